/*
 * A modal dialog built from the permission strings. OK opens this app's system settings page, and
 * Cancel finishes every activity in the task's affinity. isDisplayed is set by show() and cleared
 * by either button, so callers can avoid showing the dialog twice.
 */
package pl.miberen.logger.ui.dialogs.permission

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import pl.miberen.logger.R
import pl.miberen.logger.utils.setNegativeButton
import pl.miberen.logger.utils.setPositiveButton

class PermissionDialog(
    private val activity: Activity,
) : AlertDialog(activity, R.style.MiberenDialogStyle) {

    init {
        setTitle(R.string.permission_dialog_title)
        setMessage(context.getString(R.string.permission_dialog_text))
        setPositiveButton(R.string.all_dialog_ok) { handlePositiveButtonClicked() }
        setNegativeButton(R.string.all_dialog_cancel) { handleNegativeButtonClicked() }
        // With outside touches and back presses disabled, only the two buttons can close the
        // dialog, and only they reset isDisplayed.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    /**
     * Becomes true only in show() and false only in the button handlers, so a dismiss() from other
     * code leaves it true.
     */
    var isDisplayed = false

    private fun handleNegativeButtonClicked() {
        isDisplayed = false
        activity.finishAffinity()
    }

    private fun handlePositiveButtonClicked() {
        isDisplayed = false
        // A "package:<name>" URI points the settings action at this app's own details page.
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", activity.packageName, null)
        )
        activity.startActivity(intent)
    }

    override fun show() {
        super.show()
        isDisplayed = true
    }
}
