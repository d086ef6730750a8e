/*
 * Runs a step-by-step dialog for reading and editing sensor calibration parameters. Each show
 * method records a ViewState, passes one content panel to showOnly and relabels the positive
 * button. init must run first: it attaches the layout, wires both buttons to the alert dialog's
 * click handlers and fills a slot spinner with the gas-sensor slots only. showEdit fills the form
 * from read data and keeps that data as the template. isCalibrationDataCorrect marks invalid
 * fields, and only after it passes should calibrationData be read to build the object to write.
 */
package pl.miberen.logger.ui.details.dialogs.calibration.parameter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import pl.miberen.logger.R
import pl.miberen.logger.di.base.MiberenAlertDialog
import pl.miberen.logger.domain.exhaustive
import pl.miberen.logger.domain.model.AlphasenseA4CalibrationData
import pl.miberen.logger.domain.model.AlphasenseA4CalibrationParameters
import pl.miberen.logger.domain.model.CalibrationData
import pl.miberen.logger.domain.model.Measurement
import pl.miberen.logger.ui.details.dialogs.DialogViewHelper
import pl.miberen.logger.utils.MeasurementVisual
import pl.miberen.logger.utils.setNegativeButton
import pl.miberen.logger.utils.setPositiveButton
import timber.log.Timber

class CalibrationParameterDialogViewHelper(private val alertDialog: MiberenAlertDialog) :
    DialogViewHelper(alertDialog) {

    /**
     * The layout is inflated with a null parent because the dialog hosts it through setView in
     * init; the lint suppression covers that null root.
     */
    @SuppressLint("InflateParams")
    override val layout: ViewGroup =
        LayoutInflater.from(context)
            .inflate(R.layout.dialog_calibration_parameter, null) as ViewGroup

    /**
     * Ids of the step panels handed to showOnly; every show method passes exactly one of these.
     */
    override val contentViews: List<Int> =
        listOf(
            R.id.info,
            R.id.sensor_password,
            R.id.view_dialog_calibration_edit,
            R.id.view_dialog_calibration_slot_selection,
            R.id.progress_layout
        )

    /**
     * Assigned only in showEdit, so reading calibrationData before showEdit throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var initialCalibrationData: CalibrationData<*>

    /**
     * Holds a slot key from the measurement-type map, not a spinner position; it stays -1 until
     * init runs.
     */
    internal var selectedSlot: Int = -1

    /**
     * Set first in every show method, so it names the step now on screen; reading it before any
     * show call throws.
     */
    internal lateinit var state: ViewState

    internal fun showPassword() {
        state = ViewState.PASSWORD
        showOnly(R.id.sensor_password)
        // Clearing the field means a retry after an invalid password starts with an empty entry.
        layout.findViewById<EditText>(R.id.sensor_password).setText("")
        layout.findViewById<EditText>(R.id.sensor_password).requestFocus()
        alertDialog.changePositiveButtonText(R.string.all_dialog_next)
    }

    internal fun showInvalidPassword() {
        state = ViewState.INVALID_PASSWORD
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).setText(context.getString(R.string.all_dialog_error_wrong_key))
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showSlotSelection() {
        state = ViewState.SLOT_SELECTION
        showOnly(R.id.view_dialog_calibration_slot_selection)
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
    }

    internal fun showProgress() {
        state = ViewState.PROGRESS
        showOnly(R.id.progress_layout)
        alertDialog.changePositiveButtonText(R.string.all_dialog_next, false)
    }

    /**
     * Rebuilt from the current form text on every access rather than cached, so it reflects the
     * latest edits.
     */
    internal val calibrationData: CalibrationData<*>
        get() = createCalibrationDataFromInput()

    internal fun showErrorOnRead() {
        state = ViewState.READ_ERROR
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info)
            .setText(context.getString(R.string.dialog_calibration_parameter_get_error_common))
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showEdit(calibrationData: CalibrationData<*>) {
        state = ViewState.EDIT
        showOnly(R.id.view_dialog_calibration_edit)
        initialCalibrationData = calibrationData
        // The status row is hidden entirely when the read data carries no last-calibration status.
        layout.findViewById<View>(R.id.last_calibration_status).visibility =
            if (calibrationData.lastCalibrationStatus != null) View.VISIBLE else View.GONE
        calibrationData.lastCalibrationStatus?.let {
            when (it) {
                CalibrationData.LastCalibrationStatus.NOT_CALIBRATED -> {
                    layout.findViewById<TextView>(R.id.last_calibration_status)
                        .setText(context.getString(R.string.dialog_calibration_last_status_not_calibrated))
                }

                CalibrationData.LastCalibrationStatus.CALIBRATION_OK -> {
                    layout.findViewById<TextView>(R.id.last_calibration_status)
                        .setText(context.getString(R.string.dialog_calibration_last_status_success))
                }

                CalibrationData.LastCalibrationStatus.CALIBRATION_FAILED -> {
                    layout.findViewById<TextView>(R.id.last_calibration_status)
                        .setText(context.getString(R.string.dialog_calibration_last_status_failed))
                }
            }.exhaustive
        }
        layout.findViewById<TextInputEditText>(R.id.edit_sensor_id).setText(calibrationData.sensorId)
        // Only Alphasense A4 data has editable numeric parameters; for any other type the
        // parameter group is hidden, an error is logged and just the sensor ID remains.
        when (calibrationData) {
            is AlphasenseA4CalibrationData -> {
                layout.findViewById<LinearLayout>(R.id.layout_alphasense_a4_calibration_parameters).visibility =
                    View.VISIBLE
                layout.findViewById<TextInputEditText>(R.id.edit_working_electrode_sensor_zero_current)
                    .setText(calibrationData.calibrationParameters.workingElectrodeSensorZeroCurrent.toString())
                layout.findViewById<TextInputEditText>(R.id.edit_auxiliary_electrode_sensor_zero_current)
                    .setText(calibrationData.calibrationParameters.auxiliaryElectrodeSensorZeroCurrent.toString())
                layout.findViewById<TextInputEditText>(R.id.edit_sensor_sensitivity)
                    .setText(calibrationData.calibrationParameters.sensorSensitivity.toString())
            }

            else -> {
                layout.findViewById<LinearLayout>(R.id.layout_alphasense_a4_calibration_parameters).visibility =
                    View.GONE
                Timber.e("Unsupported calibration data: $calibrationData")
            }
        }
        // No ViewState guard is applied here, so the form can be refilled by calling showEdit
        // again.
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
    }

    internal fun showErrorOnSet() {
        state = ViewState.SET_ERROR
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info)
            .setText(context.getString(R.string.dialog_calibration_parameter_error_common))
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showSuccess() {
        state = ViewState.SUCCESS
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info)
            .setText(context.getString(R.string.dialog_calibration_parameter_success_message))
        alertDialog.hideNegativeButton()
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
    }

    /**
     * Old error messages are cleared first so a corrected field stops showing one. Every field is
     * checked without stopping early, so all invalid fields are marked in a single pass.
     */
    fun isCalibrationDataCorrect(): Boolean {
        layout.findViewById<TextInputLayout>(R.id.layout_working_electrode_sensor_zero_current).error = null
        layout.findViewById<TextInputLayout>(R.id.layout_auxiliary_electrode_sensor_zero_current).error = null
        layout.findViewById<TextInputLayout>(R.id.layout_sensor_sensitivity).error = null
        layout.findViewById<TextInputLayout>(R.id.layout_sensor_id).error = null
        var isCorrect = true
        val workingElectrodeSensorZeroCurrent =
            layout.findViewById<TextInputEditText>(R.id.edit_working_electrode_sensor_zero_current).text?.toString()
                ?.toIntOrNull()
        // The accepted range is the signed 16-bit range. "40000" parses but fails the range, and
        // "abc" gives null from toIntOrNull; both show the error.
        if (workingElectrodeSensorZeroCurrent == null || workingElectrodeSensorZeroCurrent !in -32768..32767) {
            layout.findViewById<TextInputLayout>(R.id.layout_working_electrode_sensor_zero_current).error =
                context.getString(R.string.dialog_calibration_edit_working_electrode_sensor_zero_current_error)
            isCorrect = false
        }
        val auxiliaryElectrodeSensorZeroCurrent =
            layout.findViewById<TextInputEditText>(R.id.edit_auxiliary_electrode_sensor_zero_current).text?.toString()
                ?.toIntOrNull()
        if (auxiliaryElectrodeSensorZeroCurrent == null || auxiliaryElectrodeSensorZeroCurrent !in -32768..32767) {
            layout.findViewById<TextInputLayout>(R.id.layout_auxiliary_electrode_sensor_zero_current).error =
                context.getString(R.string.dialog_calibration_edit_auxiliary_electrode_sensor_zero_current_error)
            isCorrect = false
        }
        // Examples: "0" lies in neither range and is rejected, "-5" lies in the first range and is
        // accepted, and "32768" lies in neither and is rejected.
        val sensorSensitivity =
            layout.findViewById<TextInputEditText>(R.id.edit_sensor_sensitivity).text?.toString()?.toIntOrNull()
        // Sensitivity must fit in a signed 16-bit value and must not be zero
        if (sensorSensitivity == null || sensorSensitivity !in -32768..-1 && sensorSensitivity !in 1..32767) {
            layout.findViewById<TextInputLayout>(R.id.layout_sensor_sensitivity).error =
                context.getString(R.string.dialog_calibration_edit_sensor_sensitivity_error)
            isCorrect = false
        }
        val sensorId = layout.findViewById<TextInputEditText>(R.id.edit_sensor_id).text?.toString()
        // isNullOrBlank also rejects an ID made only of spaces; no other format rule applies to
        // the sensor ID.
        if (sensorId.isNullOrBlank()) {
            layout.findViewById<TextInputLayout>(R.id.layout_sensor_id).error =
                context.getString(R.string.dialog_calibration_edit_sensor_id_error)
            isCorrect = false
        }
        return isCorrect
    }

    /**
     * Uses toInt, which throws NumberFormatException on bad text, so it depends on
     * isCalibrationDataCorrect having passed. A when that returns a value with a single is-branch
     * compiles only while that branch covers every possible subtype, so adding another
     * CalibrationData subtype requires a branch here. The explicit cast is needed because a
     * lateinit var does not smart-cast. copy keeps the read data's other fields, clears
     * lastCalibrationStatus and replaces the parameters and the sensor ID.
     */
    private fun createCalibrationDataFromInput(): CalibrationData<*> {
        return when (initialCalibrationData) {
            is AlphasenseA4CalibrationData -> {
                val workingElectrodeSensorZeroCurrent =
                    layout.findViewById<TextInputEditText>(R.id.edit_working_electrode_sensor_zero_current).text
                        .toString().toInt()
                val auxiliaryElectrodeSensorZeroCurrent =
                    layout.findViewById<TextInputEditText>(R.id.edit_auxiliary_electrode_sensor_zero_current).text
                        .toString().toInt()
                val sensorSensitivity =
                    layout.findViewById<TextInputEditText>(R.id.edit_sensor_sensitivity).text.toString().toInt()
                val parameters = AlphasenseA4CalibrationParameters(workingElectrodeSensorZeroCurrent, auxiliaryElectrodeSensorZeroCurrent, sensorSensitivity)
                (initialCalibrationData as AlphasenseA4CalibrationData).copy(
                    lastCalibrationStatus = null,
                    calibrationParameters = parameters,
                    sensorId = layout.findViewById<TextInputEditText>(R.id.edit_sensor_id).text.toString()
                )
            }
        }
    }

    fun init(measurementTypes: Map<Int, Measurement.Type>) {
        // Button handlers only forward to the alert dialog's own click callbacks; the step logic
        // lives behind those callbacks.
        alertDialog.setView(layout)
        alertDialog.setTitle(R.string.dialog_calibration_parameter_title)
        alertDialog.setPositiveButton(R.string.all_dialog_next) {
            alertDialog.onPositiveButtonClicked()
        }
        alertDialog.setNegativeButton(R.string.all_dialog_cancel) {
            alertDialog.onNegativeButtonClicked()
        }
        // Touching outside must not dismiss the dialog in the middle of a step.
        alertDialog.setCanceledOnTouchOutside(false)
        // Keeps only slots measuring carbon monoxide, nitrogen dioxide or hydrogen sulfide. Every
        // Measurement.Type is listed because the when is the lambda's result, so a new enum
        // constant will not compile until it is classified here. For example, {0: TEMPERATURE, 2:
        // NITROGEN_DIOXIDE} yields [(2, its display name)].
        val validSlots = measurementTypes.filter {
            when (it.value) {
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
                    -> false

                Measurement.Type.PM1,
                Measurement.Type.PM2_5,
                Measurement.Type.PM10,
                    -> false
            }
        }.mapValues {
            // mapValues keeps the slot keys and swaps each type for its localized name; toList
            // turns the map into an indexable list of pairs in map iteration order.
            context.getString(MeasurementVisual.of(it.value).nameId)
        }.toList()
        // Starts on the first valid slot to match the spinner's initial selection below; with no
        // gas slot, index 0 throws IndexOutOfBoundsException.
        selectedSlot = validSlots[0].first
        layout.findViewById<AppCompatSpinner>(R.id.spinner)
            .setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // position indexes validSlots directly because options is built from the same
                    // list in the same order.
                    selectedSlot = validSlots[position].first
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            })
        // Each label shows the name followed by the slot key, e.g. a slot 2 entry becomes "<name>
        // (2)".
        val options = validSlots.map {
            "${it.second} (${it.first})"
        }
        val adapter = ArrayAdapter(context, R.layout.item_dropdown, options)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        layout.findViewById<AppCompatSpinner>(R.id.spinner).adapter = adapter
        // Selecting position 0 keeps the visible choice in line with the selectedSlot value set
        // above.
        layout.findViewById<AppCompatSpinner>(R.id.spinner).setSelection(0)
    }

    /**
     * One value for each show method, recording which step the dialog is currently on.
     */
    enum class ViewState {
        PASSWORD, SLOT_SELECTION, READ_ERROR, PROGRESS, SET_ERROR, INVALID_PASSWORD, EDIT, SUCCESS
    }
}
