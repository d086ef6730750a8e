/*
 * Drives the screens of a calibration-trigger dialog. It inflates one layout, fills a spinner with
 * the slots that measure carbon monoxide, nitrogen dioxide or hydrogen sulfide, and moves the
 * dialog between password entry, slot selection, procedure editing, confirmation, progress, errors
 * and success. Each show method records the matching ViewState, passes one content view id to
 * showOnly and relabels the buttons, while button clicks go to the alert dialog's own handlers.
 * init must run before the slot is read, and showEdit must run before anything that builds or
 * validates a procedure, because it sets the sensor type those methods switch on.
 */
package pl.miberen.logger.ui.details.dialogs.calibration.trigger

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSpinner

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import pl.miberen.logger.R
import pl.miberen.logger.di.base.MiberenAlertDialog
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.model.AlphasenseA4CalibrationProcedure
import pl.miberen.logger.domain.model.AlphasenseA4CalibrationProcedureParameters
import pl.miberen.logger.domain.model.CalibrationProcedure
import pl.miberen.logger.domain.model.Measurement
import pl.miberen.logger.domain.model.SensorType
import pl.miberen.logger.ui.details.dialogs.DialogViewHelper
import pl.miberen.logger.utils.MeasurementVisual
import pl.miberen.logger.utils.setNegativeButton
import pl.miberen.logger.utils.setPositiveButton

internal class TriggerCalibrationDialogViewHelper(
    private val alertDialog: MiberenAlertDialog,
) : DialogViewHelper(alertDialog) {

    enum class ViewState {
        PASSWORD,
        SLOT_SELECTION,
        READ_ERROR,
        PROGRESS,
        SET_ERROR,
        INVALID_PASSWORD,
        EDIT,
        CONFIRMATION,
        SUCCESS,
    }

    /**
     * Inflated with a null parent because the dialog has no parent view yet, which is what the
     * lint suppression covers.
     */
    @SuppressLint("InflateParams")
    override val layout = LayoutInflater
        .from(context)
        .inflate(R.layout.dialog_calibration_trigger, null) as ViewGroup

    /**
     * Every id that a show method below passes to showOnly comes from this list.
     */
    override val contentViews: List<Int> = listOf(
        R.id.info,
        R.id.view_dialog_calibration_wrong_access_token,
        R.id.view_dialog_calibration_password_input,
        R.id.view_dialog_calibration_procedure_edit,
        R.id.view_dialog_calibration_slot_selection,
        R.id.progress_layout
    )

    /**
     * Internal so other code can tell which screen is shown; INVALID_PASSWORD, READ_ERROR,
     * SET_ERROR and SUCCESS all reuse the same info view, so only this value tells them apart.
     */
    internal lateinit var state: ViewState

    private lateinit var sensorType: SensorType

    /**
     * Stays -1 until init picks the first valid slot, and after that it follows the spinner.
     */
    internal var selectedSlot = -1

    /**
     * Rebuilt from the current input on every call rather than cached, so it always reflects what
     * is checked and typed now.
     */
    internal fun getCalibrationProcedure(): CalibrationProcedure<*> = createCalibrationProcedureFromInput()

    // builds the procedure from the parameters entered by the user
    private fun createCalibrationProcedureFromInput(): CalibrationProcedure<*> =
        when (sensorType) {
            // Reading sensorType before showEdit has set it throws, because the field is lateinit.
            SensorType.ALPHASENSE_A4_CARBON_MONOXIDE,
            SensorType.ALPHASENSE_A4_NITROGEN_DIOXIDE,
            SensorType.ALPHASENSE_A4_HYDROGEN_SULFIDE,
            -> AlphasenseA4CalibrationProcedure(
                sensorType = sensorType,
                calibrationProcedureParameters = when (val checkedId = layout.findViewById<RadioGroup>(R.id.alphasense_procedure_type).checkedRadioButtonId) {
                    // The checked radio button chooses the parameters; if none is checked,
                    // checkedRadioButtonId is -1 and the else branch throws.
                    R.id.alphasense_electronic_radio_btn -> AlphasenseA4CalibrationProcedureParameters.Electronic
                    R.id.alphasense_sensor_sensitivity_radio_btn -> AlphasenseA4CalibrationProcedureParameters.SensorSensitivity(
                        layout.findViewById<TextInputEditText>(R.id.edit_sensor_sensitivity_parameter).text.toString()
                            .toDouble(),
                    )
                    else -> throw IllegalStateException("Unknown radiobutton id $checkedId")
                },
            )
        }

    fun init(measurementTypes: Map<Int, Measurement.Type>) {
        alertDialog.setView(layout)
        alertDialog.setTitle(R.string.dialog_calibration_trigger_title)
        alertDialog.setPositiveButton(R.string.all_dialog_next, alertDialog::onPositiveButtonClicked)
        alertDialog.setNegativeButton(R.string.all_dialog_cancel, alertDialog::onNegativeButtonClicked)
        alertDialog.setCanceledOnTouchOutside(false)
        // Keeps only the gas slots and turns each into a (slot number, display name) pair. For
        // example {1: TEMPERATURE, 2: CARBON_MONOXIDE, 3: NITROGEN_DIOXIDE} gives [(2, CO name),
        // (3, NO2 name)]. Because the when is exhaustive over Measurement.Type, adding a new type
        // will not compile until it is classified here.
        val validSlots = measurementTypes.filterValues { measurementType ->
            when (measurementType) {
                Measurement.Type.CARBON_MONOXIDE,
                Measurement.Type.NITROGEN_DIOXIDE,
                Measurement.Type.HYDROGEN_SULFIDE,
                -> true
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
                Measurement.Type.ALARM,
                Measurement.Type.LEAKAGE,
                Measurement.Type.AMBIENT_LIGHT,
                Measurement.Type.PM1,
                Measurement.Type.PM2_5,
                Measurement.Type.PM10,
                -> false
            }
        }.mapValues { (_, measurementType) ->
            context.getString(MeasurementVisual.of(measurementType).nameId)
        }.toList()
        // Throws if no slot has a gas type, so the caller must only open this dialog for a sensor
        // with at least one gas slot.
        selectedSlot = validSlots[0].first
        val spinner = layout.findViewById<AppCompatSpinner>(R.id.spinner)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The spinner position indexes validSlots directly, because the adapter below is
                // built from the same list in the same order.
                selectedSlot = validSlots[position].first
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // nothing selected
            }
        }
        // Each entry reads as the name followed by the slot number in brackets, e.g. "name (2)"
        // for slot 2.
        val adapter = ArrayAdapter(
            context,
            R.layout.item_dropdown,
            validSlots.map { "${it.second} (${it.first})" }
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
        spinner.setSelection(0)
    }

    @Suppress("LongMethod")
    fun isCalibrationProcedureCorrect(): Boolean {
        var valid = true

        val parameterInputLayout = layout.findViewById<TextInputLayout>(R.id.layout_sensor_sensitivity_parameter)
        // Clears any error left over from an earlier attempt, so only the current input can mark
        // the field.
        parameterInputLayout.error = null

        when (sensorType) {
            SensorType.ALPHASENSE_A4_CARBON_MONOXIDE,
            SensorType.ALPHASENSE_A4_NITROGEN_DIOXIDE,
            SensorType.ALPHASENSE_A4_HYDROGEN_SULFIDE,
            -> when (layout.findViewById<RadioGroup>(R.id.alphasense_procedure_type).checkedRadioButtonId) {
                // The electronic procedure has no parameter, so there is nothing to check.
                R.id.alphasense_electronic_radio_btn -> doNothing()
                R.id.alphasense_sensor_sensitivity_radio_btn -> {
                    // Parsed as an Int, so "1.5" or an empty field gives null and fails the check.
                    val value = layout.findViewById<TextInputEditText>(R.id.edit_sensor_sensitivity_parameter)
                        .text?.toString()?.toIntOrNull()
                    // Accepts 1 through 0xFFFFFF (16777215) inclusive; 0, negatives and anything
                    // above that range are rejected.
                    if (value == null || value !in 1..0xFFFFFF) {
                        parameterInputLayout.error =
                            context.getString(R.string.dialog_calibration_trigger_calibration_type_sensor_sensitivity_parameter_error)
                        valid = false
                    }
                }
            }
        }
        return valid
    }

    /**
     * Electronic calibration needs an extra confirmation step and sensor-sensitivity calibration
     * does not. Because this builds the procedure, the same rules about sensorType and valid input
     * apply.
     */
    fun requiresConfirmation() = when (val calibrationProcedure = getCalibrationProcedure()) {
        is AlphasenseA4CalibrationProcedure -> when (calibrationProcedure.calibrationProcedureParameters) {
            AlphasenseA4CalibrationProcedureParameters.Electronic -> true
            is AlphasenseA4CalibrationProcedureParameters.SensorSensitivity -> false
        }
    }

    /**
     * Callers should use this only when requiresConfirmation returned true, since the
     * sensor-sensitivity branch throws.
     */
    fun showConfirmation() {
        state = ViewState.CONFIRMATION
        // The warning text is shown in the view that is also used for the wrong-access-token
        // layout.
        showOnly(R.id.view_dialog_calibration_wrong_access_token)
        when (val calibrationProcedure = getCalibrationProcedure()) {
            is AlphasenseA4CalibrationProcedure -> when (calibrationProcedure.calibrationProcedureParameters) {
                AlphasenseA4CalibrationProcedureParameters.Electronic -> {
                    layout.findViewById<TextView>(R.id.warning).text =
                        context.getString(R.string.dialog_calibration_trigger_confirmation_alphasense_electronic)
                    alertDialog.changeNegativeButtonText(R.string.all_dialog_cancel, true)
                    alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
                }
                is AlphasenseA4CalibrationProcedureParameters.SensorSensitivity -> {
                    // error() throws IllegalStateException, which signals that a caller skipped
                    // the requiresConfirmation check.
                    error("Should not request confirmation for sensor sensitivity calibration")
                }
            }
        }
    }

    internal fun showPassword() {
        state = ViewState.PASSWORD
        showOnly(R.id.view_dialog_calibration_password_input)
        // Clears any password left from an earlier attempt, such as after showInvalidPassword, and
        // puts the cursor in the field.
        layout.findViewById<EditText>(R.id.sensor_password).setText("")
        layout.findViewById<EditText>(R.id.sensor_password).requestFocus()
        alertDialog.changePositiveButtonText(R.string.all_dialog_next)
    }

    internal fun showProgress() {
        state = ViewState.PROGRESS
        showOnly(R.id.progress_layout)
        // The button is hidden while work is running.
        alertDialog.changePositiveButtonText(R.string.all_dialog_next, show = false)
    }

    /**
     * The spinner was already filled by init, so this only reveals it and relabels the button.
     */
    internal fun showSlotSelection() {
        state = ViewState.SLOT_SELECTION
        showOnly(R.id.view_dialog_calibration_slot_selection)
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
    }

    internal fun showEdit(sensorType: SensorType) {
        state = ViewState.EDIT
        showOnly(R.id.view_dialog_calibration_procedure_edit)
        // Stored here so that later validation, building and confirmation of the procedure use the
        // type of the sensor being edited.
        this.sensorType = sensorType
        when (sensorType) {
            SensorType.ALPHASENSE_A4_CARBON_MONOXIDE,
            SensorType.ALPHASENSE_A4_NITROGEN_DIOXIDE,
            SensorType.ALPHASENSE_A4_HYDROGEN_SULFIDE,
            -> {
                // The sensitivity field's visibility changes only when the checked radio button
                // changes; this listener does not run for the state the layout starts in.
                layout.findViewById<LinearLayout>(R.id.layout_alphasense_a4_calibration_procedure).setVisibility(VISIBLE)
                layout.findViewById<RadioGroup>(R.id.alphasense_procedure_type).setOnCheckedChangeListener { _, checkedId ->
                    // set visibility of parameter specific for procedure type
                    layout.findViewById<TextInputLayout>(R.id.layout_sensor_sensitivity_parameter).setVisibility(
                        if (checkedId == R.id.alphasense_sensor_sensitivity_radio_btn) VISIBLE else GONE
                    )
                }
            }
        }
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
    }

    internal fun showInvalidPassword() {
        state = ViewState.INVALID_PASSWORD
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text =
            context.getString(R.string.all_dialog_error_wrong_key)
        // Retry relabels the positive button; what a retry does is up to whoever reads state.
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showErrorOnRead() {
        state = ViewState.READ_ERROR
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text =
            context.getString(R.string.dialog_calibration_trigger_get_error_common)
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showErrorOnSet() {
        state = ViewState.SET_ERROR
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text =
            context.getString(R.string.dialog_calibration_trigger_error_common)
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    /**
     * Hiding the negative button leaves OK as the only action, since the calibration has finished.
     */
    internal fun showSuccess() {
        state = ViewState.SUCCESS
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text =
            context.getString(R.string.dialog_calibration_trigger_success_message)
        alertDialog.hideNegativeButton()
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
    }
}
