/*
 * Drives the thresholds dialog's layout through a fixed set of view states. init attaches the
 * inflated layout to the dialog, sets the title and buttons that call back into the dialog's click
 * handlers, and gives the threshold list a vertical LinearLayoutManager. setThresholdsAdapter then
 * binds the list adapter. Each show method records a ViewState, calls showOnly with one of the
 * contentViews containers, fills the info text where needed and adjusts the dialog buttons. The
 * dialog reads state to decide what its positive button does next.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.device.thresholds

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import pl.miberen.logger.R
import pl.miberen.logger.ui.details.dialogs.DialogViewHelper
import pl.miberen.logger.ui.details.dialogs.nbiot.device.thresholds.utils.ThresholdAdapter
import pl.miberen.logger.utils.setNegativeButton
import pl.miberen.logger.utils.setPositiveButton

class ThresholdDialogViewHelper(private val alertDialog: ThresholdsDialog) :
    DialogViewHelper(alertDialog) {

    /**
     * Each value is set by exactly one show method, and the dialog's positive-button handler
     * branches on it.
     */
    enum class ViewState {
        EDIT_THRESHOLDS,
        PASSWORD,
        PROGRESS,
        ERROR,
        INVALID_PASSWORD,
        SUCCESS,
        INTERNAL_ERROR,
        FETCHING_ERROR
    }

    /**
     * These are the four containers the show methods pass to showOnly. The info view is shared by
     * every error state and by success, which differ only in text and buttons.
     */
    override val contentViews: List<Int> =
        listOf(R.id.info, R.id.sensor_password_container, R.id.progress_layout, R.id.threshold_edit_container)
    /**
     * The layout is inflated with a null parent because the dialog hosts it through setView in
     * init. The InflateParams lint warning about a null root is suppressed.
     */
    @SuppressLint("InflateParams")
    override val layout: ViewGroup = LayoutInflater.from(alertDialog.context)
        .inflate(R.layout.dialog_thresholds, null) as ViewGroup
    /**
     * A show method must set this before it is read, or Kotlin throws
     * UninitializedPropertyAccessException. The dialog's show listener calls showProgress first.
     */
    internal lateinit var state: ViewState

    internal fun init() {
        alertDialog.setView(layout)
        alertDialog.setTitle(R.string.dialog_thresholds_title)
        alertDialog.setPositiveButton(R.string.all_dialog_next) { alertDialog.onPositiveButtonClicked() }
        alertDialog.setNegativeButton(R.string.all_dialog_cancel) { alertDialog.onNegativeButtonClicked() }
        // Outside touches don't dismiss the dialog, so it closes only through its buttons or an
        // explicit dismiss.
        alertDialog.setCanceledOnTouchOutside(false)
        val rv_thresholds: RecyclerView = layout.findViewById(R.id.thresholds)
        // The layout manager is set once here. setThresholdsAdapter looks up the same RecyclerView
        // again instead of keeping a reference.
        rv_thresholds.layoutManager = LinearLayoutManager(context)
    }

    internal fun setThresholdsAdapter(thresholdAdapter: ThresholdAdapter) {
        val rv_thresholds: RecyclerView = layout.findViewById(R.id.thresholds)
        rv_thresholds.adapter = thresholdAdapter
    }

    internal fun showEdit() {
        state = ViewState.EDIT_THRESHOLDS
        showOnly(R.id.threshold_edit_container)
        alertDialog.changePositiveButtonText(R.string.all_dialog_next)
    }

    internal fun showError() {
        state = ViewState.ERROR
        showOnly(R.id.info)
        val info: TextView = layout.findViewById(R.id.info)
        info.text = context.getString(R.string.dialog_thresholds_error_common)
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showFetchingError() {
        state = ViewState.FETCHING_ERROR
        showOnly(R.id.info)
        val info: TextView = layout.findViewById(R.id.info)
        info.text = context.getString(R.string.dialog_thresholds_error_fetching)
        // Cancel is hidden in this state, so retry, which refetches thresholds, is the button
        // left.
        alertDialog.hideNegativeButton()
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showInternalError() {
        state = ViewState.INTERNAL_ERROR
        showOnly(R.id.info)
        val info: TextView = layout.findViewById(R.id.info)
        info.text = context.getString(R.string.all_dialog_error_internal)
        // The positive button is hidden, and the dialog treats INTERNAL_ERROR clicks as a no-op,
        // so there is no retry from here.
        alertDialog.hidePositiveButton()
    }

    internal fun showInvalidPassword() {
        state = ViewState.INVALID_PASSWORD
        showOnly(R.id.info)
        val info: TextView = layout.findViewById(R.id.info)
        info.text = context.getString(R.string.all_dialog_error_wrong_key)
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showPasswordForm() {
        state = ViewState.PASSWORD
        showOnly(R.id.sensor_password_container)
        val sensorPassword: EditText = layout.findViewById(R.id.sensor_password)
        // The field is cleared on every entry, so after an invalid-password retry the user types
        // the password again from empty.
        sensorPassword.setText("")
        sensorPassword.requestFocus()
        alertDialog.changePositiveButtonText(R.string.all_dialog_next)
    }

    internal fun showProgress() {
        state = ViewState.PROGRESS
        showOnly(R.id.progress_layout)
        // The positive button is hidden while a request runs, and the dialog also ignores positive
        // clicks in PROGRESS.
        alertDialog.hidePositiveButton()
    }

    internal fun showSuccess() {
        state = ViewState.SUCCESS
        showOnly(R.id.info)
        val info: TextView = layout.findViewById(R.id.info)
        info.text = context.getString(R.string.dialog_thresholds_success_message)
        // Only OK remains, and in SUCCESS the dialog dismisses itself on it.
        alertDialog.hideNegativeButton()
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
    }

}
