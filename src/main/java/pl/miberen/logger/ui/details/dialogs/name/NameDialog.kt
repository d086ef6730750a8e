/*
 * Dialog that renames a sensor in steps: edit the name, fetch or enter the sensor password, call
 * the rename, then confirm. The positive button sends each click to a handler chosen by the view
 * helper's current state. Presenter callbacks move the helper into its next state. The password is
 * kept in the view helper, and it is saved only after a successful rename.
 */
package pl.miberen.logger.ui.details.dialogs.name

import javax.inject.Inject
import pl.miberen.logger.di.application.activity.view.dialogs.name.NameModule
import pl.miberen.logger.di.base.MiberenAlertDialog
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.details.DetailsKey
import timber.log.Timber

class NameDialog : MiberenAlertDialog, NameContract.View {

  @Inject
  lateinit var presenter: NameContract.Presenter
  private val viewHelper: NameDialogViewHelper

  private val serial: String
  private val encryptionKey: String
  private val activity: MainActivity
  private val listener: NameChangedListener

  /**
   * Fields are assigned before injectFields, because injection reads activity. The view helper
   * exists before init sets up the layout and buttons.
   */
  constructor(
    activity: MainActivity,
    serial: String,
    sensorName: String,
    encryptionKey: String,
    listener: NameChangedListener
  ) : super(activity) {
    this.encryptionKey = encryptionKey
    this.serial = serial
    this.activity = activity
    this.listener = listener
    viewHelper = NameDialogViewHelper(this)
    injectFields()
    viewHelper.init(sensorName)
    // The state is first set when the dialog is shown, so it is set before any button can be
    // clicked.
    setOnShowListener { viewHelper.showNameEdit() }
    Timber.i("NameDialog created")
  }

  constructor(
    activity: MainActivity,
    key: DetailsKey,
    listener: NameChangedListener
  ) : this(activity, key.serial, key.name, key.encryptionKey, listener)

  override fun onInvalidPassword() {
    viewHelper.showInvalidPassword()
  }

  override fun onError() {
    viewHelper.showError()
  }

  override fun onSuccess() {
    viewHelper.showSuccess()
  }

  /**
   * A stored password skips the form and goes straight to the rename. Without one, the user is
   * asked to type it.
   */
  override fun onPasswordFetched(sensorPassword: String?) {
    if (sensorPassword == null) {
      viewHelper.showPasswordForm()
    } else {
      viewHelper.sensorPassword = sensorPassword
      doChangeName()
    }
  }

  public override fun onNegativeButtonClicked() {
    presenter.onCancel()
    dismiss()
  }

  /**
   * Background work is also cancelled when the dialog closes any other way than through the
   * negative button.
   */
  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    presenter.onCancel()
  }

  /**
   * PROGRESS falls to the else branch, so clicks during a pending rename do nothing.
   */
  public override fun onPositiveButtonClicked() {
    when (viewHelper.state) {
      NameDialogViewHelper.ViewState.NAME -> verifyName()
      NameDialogViewHelper.ViewState.PASSWORD -> verifySensorPassword()
      // A retry resends the same name and password.
      NameDialogViewHelper.ViewState.ERROR -> doChangeName()
      NameDialogViewHelper.ViewState.INVALID_PASSWORD -> viewHelper.showPasswordForm()
      NameDialogViewHelper.ViewState.SUCCESS -> saveAndDismiss()
      else -> doNothing()
    }
  }

  /**
   * The presenter answers through onPasswordFetched.
   */
  private fun verifyName() {
    if (viewHelper.isNameFormatCorrect()) {
      presenter.fetchPassword(serial)
      viewHelper.hideKeyboard()
    }
  }

  private fun verifySensorPassword() {
    if (viewHelper.isSensorPasswordFormatCorrect()) {
      viewHelper.hideKeyboard()
      doChangeName()
    }
  }

  private fun doChangeName() {
    viewHelper.showProgress()
    // The password string is converted with toInt before it is sent.
    presenter.doChangeName(serial, encryptionKey, viewHelper.sensorName, viewHelper.sensorPassword.toInt())
  }

  /**
   * The password is stored and the listener is notified only once the rename has succeeded.
   */
  private fun saveAndDismiss() {
    presenter.saveSensorPassword(serial, viewHelper.sensorPassword)
    listener.onNameChanged(viewHelper.sensorName)
    dismiss()
  }

  private fun injectFields() {
    activity.component.plus(NameModule(this)).inject(this)
  }
}
