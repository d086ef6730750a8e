/*
 * Builds the bootloader exit dialog's content and switches it between four states. Each show
 * function records the state the dialog reads on button clicks, shows either the info text or the
 * progress layout, and relabels the buttons. init must run first, because it attaches the layout
 * and wires both buttons back to the dialog's click handlers.
 */
package pl.miberen.logger.ui.sensors.dialogs.bootloader

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import pl.miberen.logger.R
import pl.miberen.logger.ui.details.dialogs.DialogViewHelper
import pl.miberen.logger.utils.setNegativeButton
import pl.miberen.logger.utils.setPositiveButton

class BootloaderExitDialogViewHelper(private val alertDialog: BootloaderExitDialog) : DialogViewHelper(alertDialog) {

    enum class ViewState {
        CONFIRM, PROGRESS, ERROR, SUCCESS
    }

    /**
     * Set only by the show functions; reading it before showConfirm has run throws, so button
     * clicks rely on the show listener having fired.
     */
    internal lateinit var state: ViewState

    /**
     * Inflated without a parent because the dialog takes it through setView.
     */
    @SuppressLint("InflateParams")
    override val layout: ViewGroup =
        LayoutInflater.from(context).inflate(R.layout.dialog_bootloader_exit, null) as ViewGroup

    /**
     * Lists the views that showOnly toggles between.
     */
    override val contentViews = listOf(R.id.info, R.id.progress_layout)

    /**
     * Outside touches do not close the dialog; the initial next label is replaced by showConfirm
     * on show.
     */
    fun init() {
        alertDialog.run {
            setView(layout)
            setTitle(R.string.dialog_bootloader_exit_title)
            setPositiveButton(R.string.all_dialog_next, ::onPositiveButtonClicked)
            setNegativeButton(R.string.all_dialog_cancel, ::onNegativeButtonClicked)
            setCanceledOnTouchOutside(false)
        }
    }

    internal fun showConfirm() {
        state = ViewState.CONFIRM
        showOnly(R.id.info)
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
        layout.findViewById<TextView>(R.id.info)
            .text = context.getString(R.string.dialog_bootloader_exit_confirm)
    }

    /**
     * The centered alignment set here stays for later states, since showConfirm and showSuccess do
     * not reset it.
     */
    internal fun showError() {
        state = ViewState.ERROR
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).run {
            text = context.getString(R.string.dialog_bootloader_exit_error_common)
            textAlignment = TextView.TEXT_ALIGNMENT_CENTER
        }
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    /**
     * While this state holds, the dialog ignores positive clicks.
     */
    internal fun showProgress() {
        state = ViewState.PROGRESS
        showOnly(R.id.progress_layout)
        alertDialog.changePositiveButtonText(R.string.all_dialog_next, false)
    }

    internal fun showSuccess() {
        state = ViewState.SUCCESS
        showOnly(R.id.info)
        // With the negative button hidden, OK is the only action left, and it dismisses.
        alertDialog.hideNegativeButton()
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
        layout.findViewById<TextView>(R.id.info)
            .text = context.getString(R.string.dialog_bootloader_exit_success)
    }
}
