/*
 * Builds and switches the content of the binary-logic dialog. It inflates one layout, wires both
 * buttons back to the dialog, and fills a spinner with the slots whose type is ALARM or LEAKAGE.
 * Each show method sets state, makes one content container visible and relabels the positive
 * button, so state always names the visible view. The dialog reads state and selectedSlot to
 * decide what the positive button does and which slot to send.
 */
package pl.miberen.logger.ui.details.dialogs.binary.toggle

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import kotlinx.android.synthetic.main.dialog_toggle_binary_logic.view.*
import pl.miberen.logger.R
import pl.miberen.logger.domain.model.Measurement
import pl.miberen.logger.ui.details.dialogs.DialogViewHelper
import pl.miberen.logger.utils.MeasurementVisual
import pl.miberen.logger.utils.setNegativeButton
import pl.miberen.logger.utils.setPositiveButton

class ToggleBinaryLogicDialogViewHelper(
    private val alertDialog: ToggleBinaryLogicDialog
) : DialogViewHelper(alertDialog) {

    /**
     * Slot number sent to the sensor. init replaces the -1 with the first eligible slot.
     */
    internal var selectedSlot: Int = -1

    /**
     * Inflated without a parent because the dialog has none to give yet, hence the suppressed lint
     * check.
     */
    @SuppressLint("InflateParams")
    override val layout =
        LayoutInflater.from(context).inflate(R.layout.dialog_toggle_binary_logic, null) as ViewGroup

    /**
     * The four content containers; each show method passes exactly one of them to showOnly.
     */
    override val contentViews = listOf(
        R.id.info,
        R.id.sensor_password,
        R.id.view_dialog_toggle_binary_logic,
        R.id.progress_layout
    )

    fun init(measurementTypes: Map<Int, Measurement.Type>) {
        alertDialog.setView(layout)
        alertDialog.setTitle(R.string.dialog_toggle_binary_logic_title)

        alertDialog.setPositiveButton(R.string.all_dialog_next) {
            alertDialog.onPositiveButtonClicked()
        }

        alertDialog.setNegativeButton(R.string.all_dialog_cancel) {
            alertDialog.onNegativeButtonClicked()
        }

        alertDialog.setCanceledOnTouchOutside(false)

        // Only slots with a binary measurement type can be toggled
        val validSlots = measurementTypes
            .filter {
                // The when has no else branch, so a new Measurement.Type will not compile until it
                // is classified here.
                when (it.value) {
                    Measurement.Type.TEMPERATURE,
                    Measurement.Type.HUMIDITY,
                    Measurement.Type.PRESSURE,
                    Measurement.Type.DIFFERENTIAL_PRESSURE,
                    Measurement.Type.SOIL_WATER_TENSION,
                    Measurement.Type.PULSE_COUNT,
                    Measurement.Type.ELECTRICITY_USAGE_IN_WATT_HOURS,
                    Measurement.Type.INTERNAL_AIR_QUALITY,
                    Measurement.Type.WATER_USAGE,
                    Measurement.Type.ELECTRICITY_USAGE_IN_WATTS,
                    Measurement.Type.CARBON_MONOXIDE,
                    Measurement.Type.NITROGEN_DIOXIDE,
                    Measurement.Type.HYDROGEN_SULFIDE,
                    Measurement.Type.AMBIENT_LIGHT,
                    Measurement.Type.PM1,
                    Measurement.Type.PM2_5,
                    Measurement.Type.PM10 -> false
                    Measurement.Type.ALARM,
                    Measurement.Type.LEAKAGE -> true
                }
            }
            .mapValues { context.getString(MeasurementVisual.of(type = it.value).nameId) }
            .toList()

        // Example: types {1: TEMPERATURE, 3: ALARM, 4: LEAKAGE} give validSlots [(3, alarm name),
        // (4, leakage name)], so selectedSlot starts at 3. With no ALARM or LEAKAGE slot the list
        // is empty and this indexing throws.
        selectedSlot = validSlots[0].first

        layout.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Spinner positions match validSlots indices because the adapter items are built
                // from the same list in the same order.
                selectedSlot = validSlots[position].first
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // Each item shows the type name followed by the slot number, for example "name (3)".
        val dropdownItems = validSlots.map {
            "${it.second} (${it.first})"
        }

        val adapter = ArrayAdapter(context, R.layout.item_dropdown, dropdownItems)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        layout.spinner.adapter = adapter

        layout.spinner.setSelection(0)
    }

    internal fun showEdit() {
        state = ViewState.EDIT
        showOnly(R.id.view_dialog_toggle_binary_logic)
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
    }

    internal fun showError() {
        state = ViewState.ERROR
        showOnly(R.id.info)
        layout.info.text = context.getString(R.string.dialog_toggle_binary_logic_error_common)
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    /**
     * Reached when the presenter rejects the password; pressing retry leads back to showPassword.
     */
    internal fun showInvalidPassword() {
        state = ViewState.INVALID_PASSWORD
        showOnly(R.id.info)
        layout.info.text = context.getString(R.string.all_dialog_error_wrong_key)
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    /**
     * Clears the field every time, so a retry after a wrong password starts from empty input.
     */
    internal fun showPassword() {
        state = ViewState.PASSWORD
        showOnly(R.id.sensor_password)
        layout.sensor_password.setText("")
        layout.sensor_password.requestFocus()
        alertDialog.changePositiveButtonText(R.string.all_dialog_next)
    }

    /**
     * Shown while the presenter works; the dialog ignores the positive button in this state.
     */
    internal fun showProgress() {
        state = ViewState.PROGRESS
        showOnly(R.id.progress_layout)
        alertDialog.changePositiveButtonText(R.string.all_dialog_next, false)
    }

    /**
     * Hides cancel so the only action left is OK, which dismisses the dialog.
     */
    internal fun showSuccess() {
        state = ViewState.SUCCESS
        showOnly(R.id.info)
        layout.info.text = context.getString(R.string.dialog_toggle_binary_logic_success_message)
        alertDialog.hideNegativeButton()
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
    }

    /**
     * Flow: PROGRESS on show, then PASSWORD or EDIT. EDIT and ERROR go back to PROGRESS on toggle,
     * which ends in SUCCESS, ERROR or INVALID_PASSWORD.
     */
    enum class ViewState {
        PASSWORD,
        PROGRESS,
        ERROR,
        INVALID_PASSWORD,
        EDIT,
        SUCCESS
    }

    /**
     * Set only by the show methods. Reading it before the first of them throws, and the dialog
     * prevents this by calling showProgress when it is shown.
     */
    internal lateinit var state: ViewState
}
