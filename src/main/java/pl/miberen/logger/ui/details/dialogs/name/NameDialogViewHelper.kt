/*
 * Holds the name dialog's layout and tracks which step the dialog is on. Each show method records
 * a ViewState, shows a single content view, and sets the positive button text. NameDialog reads
 * state on every positive click to pick its next action. The sensorName property reads from and
 * writes to the name field directly.
 */
package pl.miberen.logger.ui.details.dialogs.name

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import kotlinx.android.synthetic.main.dialog_name.view.*
import pl.miberen.logger.R
import pl.miberen.logger.ui.details.dialogs.DialogViewHelper
import pl.miberen.logger.utils.setNegativeButton
import pl.miberen.logger.utils.setPositiveButton
import pl.miberen.logger.utils.showKeyboard

class NameDialogViewHelper(
  private val alertDialog: NameDialog
) : DialogViewHelper(alertDialog) {
  enum class ViewState {
    NAME, PASSWORD, PROGRESS, ERROR, INVALID_PASSWORD, SUCCESS
  }

  @SuppressLint("InflateParams")
  override val layout: ViewGroup = LayoutInflater.from(context).inflate(R.layout.dialog_name, null) as ViewGroup
  /**
   * These are the views that showOnly switches between.
   */
  override val contentViews = listOf(R.id.info, R.id.sensor_password, R.id.progress_layout, R.id.sensor_name)
  internal lateinit var state: ViewState

  internal var sensorName: String
    get() = layout.sensor_name.text.toString()
    set(name) {
      layout.sensor_name.setText(name)
    }

  internal fun init(sensorName: String) {
    layout.sensor_name.setText(sensorName)
    alertDialog.setView(layout)
    alertDialog.setTitle(R.string.dialog_name_title)
    // Both buttons call back into the dialog, which chooses what to do from state.
    alertDialog.setPositiveButton(R.string.all_dialog_next) { alertDialog.onPositiveButtonClicked() }
    alertDialog.setNegativeButton(R.string.all_dialog_cancel) { alertDialog.onNegativeButtonClicked() }
    alertDialog.setCanceledOnTouchOutside(false)
  }

  internal fun isNameFormatCorrect(): Boolean {
    // Only an empty name is rejected, so a name made only of spaces passes.
    return layout.sensor_name.text.toString().isNotEmpty()
  }

  internal fun showError() {
    state = ViewState.ERROR
    showOnly(R.id.info)
    layout.info.text = context.getString(R.string.dialog_name_error_common)
    alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
  }

  internal fun showInvalidPassword() {
    state = ViewState.INVALID_PASSWORD
    showOnly(R.id.info)
    layout.info.text = context.getString(R.string.all_dialog_error_wrong_key)
    alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
  }

  internal fun showNameEdit() {
    state = ViewState.NAME
    showOnly(R.id.sensor_name)
    // The cursor goes to the end of the current name so the user can keep typing.
    layout.sensor_name.setSelection(layout.sensor_name.text.length)
    layout.sensor_name.requestFocus()
    showKeyboard(context)
    alertDialog.changePositiveButtonText(R.string.all_dialog_next)
  }

  internal fun showPasswordForm() {
    state = ViewState.PASSWORD
    showOnly(R.id.sensor_password)
    // The field is cleared, so the form is empty again after an invalid password.
    layout.sensor_password.setText("")
    layout.sensor_password.requestFocus()
    alertDialog.changePositiveButtonText(R.string.all_dialog_next)
  }

  internal fun showProgress() {
    state = ViewState.PROGRESS
    showOnly(R.id.progress_layout)
    alertDialog.changePositiveButtonText(R.string.all_dialog_next, false)
  }

  internal fun showSuccess() {
    state = ViewState.SUCCESS
    showOnly(R.id.info)
    layout.info.text = context.getString(R.string.dialog_name_success_message)
    // Only OK is left, which leads the dialog to save the password and dismiss.
    alertDialog.hideNegativeButton()
    alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
  }
}
