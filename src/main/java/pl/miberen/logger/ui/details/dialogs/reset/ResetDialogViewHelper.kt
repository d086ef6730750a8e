/*
 * Holds the reset dialog's inflated layout and moves it between screens. Each show method records
 * a ViewState, makes one content view visible and relabels the positive button. The dialog reads
 * state to decide what a click means, and reads the period and its validity from the picker view.
 * The info view is shared by the confirm, error, invalid-password and success screens, which
 * differ only in text and button label.
 */
package pl.miberen.logger.ui.details.dialogs.reset

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import kotlinx.android.synthetic.main.dialog_reset.view.*
import pl.miberen.logger.R
import pl.miberen.logger.domain.model.SoftwareVersion
import pl.miberen.logger.ui.details.dialogs.DialogViewHelper
import pl.miberen.logger.ui.details.dialogs.reset.view.PeriodPickerView
import pl.miberen.logger.utils.setNegativeButton
import pl.miberen.logger.utils.setPositiveButton
import pl.miberen.logger.utils.showKeyboard

class ResetDialogViewHelper(
    private val alertDialog: ResetDialog
) : DialogViewHelper(alertDialog) {

    /**
     * Inflated without a parent because the dialog takes it through setView in init.
     */
    @SuppressLint("InflateParams")
    override val layout: ViewGroup =
        LayoutInflater.from(context).inflate(R.layout.dialog_reset, null) as ViewGroup
    /**
     * The content views that showOnly chooses from when switching screens.
     */
    override val contentViews = listOf(
        R.id.sensor_period,
        R.id.sensor_password,
        R.id.progress_layout,
        R.id.info
    )

    /**
     * Set only by the show methods, and the first of them to run is showPeriod from the dialog's
     * show listener.
     */
    internal lateinit var state: ViewState

    /**
     * Read from the picker on every access, so it reflects the user's choice at the moment the
     * reset starts.
     */
    internal val periodInSeconds: Int
        get() = (layout.period_picker as PeriodPickerView).periodInSeconds

    internal fun init() {
        alertDialog.setView(layout)
        alertDialog.setTitle(R.string.dialog_reset_title)
        alertDialog.setPositiveButton(R.string.all_dialog_next) {
            alertDialog.onPositiveButtonClicked()
        }
        alertDialog.setNegativeButton(R.string.all_dialog_cancel) {
            alertDialog.onNegativeButtonClicked()
        }
        // Tapping outside does not close the dialog, so the flow cannot be dropped by a stray
        // touch.
        alertDialog.setCanceledOnTouchOutside(false)
    }

    internal fun initPeriodPicker(
        periodInSeconds: Int,
        capacity: Int,
        version: SoftwareVersion,
        isBinary: Boolean
    ) {
        (layout.period_picker as PeriodPickerView).init(periodInSeconds, capacity, version, isBinary)
    }

    internal fun isPeriodValid() = (layout.period_picker as PeriodPickerView).isValid()

    internal fun showConfirm() {
        state = ViewState.CONFIRM
        showOnly(R.id.info)
        layout.info.text = context.getString(R.string.dialog_reset_confirm_message)
        alertDialog.changePositiveButtonText(R.string.all_dialog_next)
    }

    internal fun showError() {
        state = ViewState.ERROR
        showOnly(R.id.info)
        layout.info.text = context.getString(R.string.dialog_reset_error_common)
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showInvalidPassword() {
        state = ViewState.INVALID_PASSWORD
        showOnly(R.id.info)
        layout.info.text = context.getString(R.string.all_dialog_error_wrong_key)
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showPasswordForm() {
        state = ViewState.PASSWORD
        showKeyboard(context)
        showOnly(R.id.sensor_password)
        // Clears any earlier entry, so after an invalid password the user types the password again
        // from scratch.
        layout.sensor_password.setText("")
        layout.sensor_password.requestFocus()
        alertDialog.changePositiveButtonText(R.string.all_dialog_next)
    }

    internal fun showPeriod() {
        state = ViewState.PERIOD
        showOnly(R.id.sensor_period)
        alertDialog.changePositiveButtonText(R.string.all_dialog_next)
    }

    internal fun showProgress() {
        state = ViewState.PROGRESS
        showOnly(R.id.progress_layout)
        // Unlike every other screen, this one passes false along with the label.
        alertDialog.changePositiveButtonText(R.string.all_dialog_next, false)
    }

    internal fun showSuccess() {
        state = ViewState.SUCCESS
        showOnly(R.id.info)
        layout.info.text = context.getString(R.string.dialog_reset_success_message)
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
        // The negative button is hidden, so OK is the remaining button, and it saves the password
        // and notifies the listener.
        alertDialog.hideNegativeButton()
    }

    /**
     * PROGRESS has no branch of its own in the dialog's click handling.
     */
    enum class ViewState {
        PERIOD,
        PASSWORD,
        CONFIRM,
        PROGRESS,
        ERROR,
        INVALID_PASSWORD,
        SUCCESS
    }
}
