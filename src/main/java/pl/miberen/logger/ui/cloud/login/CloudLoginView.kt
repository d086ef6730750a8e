/*
 * Custom layout for the cloud login screen, acting as the contract's view. Its presenter and Flow
 * are injected through an activity subcomponent when inflation finishes. Click listeners are
 * attached only when the view joins a window, and only after the new-app banner has been shown.
 * The view reads credentials from its fields and forwards actions to the presenter, which calls
 * back with toasts, the URL dialog or a successful login.
 */
package pl.miberen.logger.ui.cloud.login

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.textfield.TextInputEditText

import flow.Flow

import javax.inject.Inject

import pl.miberen.logger.R
import pl.miberen.logger.di.application.activity.view.cloud.login.CloudLoginModule
import pl.miberen.logger.ui.banner.NewAppBannerKey
import pl.miberen.logger.utils.getActivity
import pl.miberen.logger.utils.getActivityComponent
import pl.miberen.logger.utils.hideKeyboard
import pl.miberen.logger.utils.toast

class CloudLoginView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, style: Int = 0) : ConstraintLayout(context, attributeSet, style), CloudLoginContract.View {
    @Inject
    lateinit var presenter: CloudLoginContract.Presenter

    @Inject
    lateinit var flowInstance: Flow

    /**
     * Extends the activity component with a module built around this view, which fills the
     * presenter and flowInstance fields.
     */
    private fun injectFields() = context.getActivityComponent().plus(CloudLoginModule(this)).inject(this)

    private fun handleCloseButtonClick() {
        presenter.goBack()
    }

    private fun handleLoginButtonClick() {
        if (areCredentialsBlank) {
            context toast R.string.login_cannot_be_empty
        } else {
            presenter.login(loginInput, passwordInput, shouldSaveCredentials)
        }
    }

    /**
     * If either field is blank, login is stopped with a toast before the presenter is called. A
     * login of only spaces counts as blank.
     */
    private val areCredentialsBlank
        get() = loginInput.isBlank() || passwordInput.isBlank()

    /**
     * The login is trimmed but the password is not, so spaces in the password are kept.
     */
    private val loginInput
        get() = findViewById<TextInputEditText>(R.id.login_edittext).text.toString().trim()

    private val passwordInput
        get() = findViewById<TextInputEditText>(R.id.password_edittext).text.toString()

    private val shouldSaveCredentials
        get() = findViewById<CheckBox>(R.id.save_credentials_checkbox).isChecked

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // In the layout editor there is no activity or injection, so setup is skipped.
        if (isInEditMode) return

        // If the banner hasn't been shown yet, the screen switches to the banner and returns
        // early, without attaching listeners.
        if (!getActivity(this).hasShownAppBanner) {
            flowInstance.set(NewAppBannerKey())
            return
        }

        findViewById<TextView>(R.id.login_button).setOnClickListener { handleLoginButtonClick() }
        findViewById<AppCompatImageView>(R.id.logo_icon).setOnClickListener { presenter.handleLogoClick() }
        findViewById<AppCompatImageView>(R.id.close_icon).setOnClickListener { handleCloseButtonClick() }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) return
        // Injection runs here so the presenter exists before onAttachedToWindow wires clicks to
        // it.
        injectFields()
    }

    override fun onInvalidCredentials() {
        context toast R.string.login_error_credentials
    }

    override fun onLoginError() {
        context toast R.string.login_error_unknown
    }

    /**
     * Hides the keyboard before leaving the screen, then moves to cloud sensors and notifies the
     * activity that the user is logged in.
     */
    override fun onLoginSuccess() {
        context toast R.string.login_success
        context.hideKeyboard(this)
        presenter.redirectToCloudSensors()
        context.getActivity().onLoginStateChanged(true)
    }

    @SuppressLint("InflateParams")
    override fun showCustomMiberenCloudUrlDialog(customUrl: String?) {
        val layoutView = LayoutInflater.from(context).inflate(R.layout.dialog_cloud_custom_base_url, null)
        val urlTextView = layoutView.findViewById<EditText>(R.id.sensor_cloud_base_url)
        customUrl?.let { urlTextView.setText(customUrl) }

        val builder = AlertDialog.Builder(context)
        builder.setTitle("Miberen Cloud URL")
        builder.setView(layoutView)
        // A blank entry clears the custom URL, so the SDK uses its default server; otherwise the
        // text is saved and applied untrimmed.
        builder.setPositiveButton(R.string.all_dialog_ok) { _, _ ->
            if (urlTextView.text.toString().isNotBlank()) {
                presenter.updateCustomMiberenCloudUrl(urlTextView.text.toString())
            } else {
                presenter.clearCustomMiberenCloudUrl()
            }
        }
        builder.setNegativeButton(R.string.all_dialog_cancel) { dialog, _ -> dialog.dismiss() }
        val dialog = builder.create()
        // Outside taps don't close the dialog; only OK or Cancel does.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    override fun showInvalidUrlToast() {
        Toast.makeText(context, "URL invalid! Custom url was cleared!", Toast.LENGTH_LONG).show()
    }
}
