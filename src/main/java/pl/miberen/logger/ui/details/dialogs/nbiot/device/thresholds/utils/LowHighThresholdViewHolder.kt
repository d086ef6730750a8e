/*
 * Binds one threshold row to a low/high/differential threshold and reads the user's edits back.
 * update stores the slot and dispatches on the threshold's concrete type to an updateThreshold
 * overload. That overload sets measurementType and the title, then fills the fields through
 * updateAll. update then sets the keyboard input types and whether the differential mode controls
 * are shown. Checkbox listeners installed at construction keep each field's enabled state and text
 * in step with its checkbox. verify checks format, per-type bounds and order, and getThreshold
 * turns the checked fields into a typed Threshold paired with the slot; both depend on update
 * having set measurementType first.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.device.thresholds.utils

import android.annotation.SuppressLint
import android.text.InputType
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.google.android.material.textfield.TextInputLayout
import pl.miberen.logger.R
import pl.miberen.logger.domain.exhaustive
import pl.miberen.logger.domain.model.AmbientLightThreshold
import pl.miberen.logger.domain.model.BinaryThreshold
import pl.miberen.logger.domain.model.CarbonMonoxideThreshold
import pl.miberen.logger.domain.model.Differential
import pl.miberen.logger.domain.model.DifferentialPressureThreshold
import pl.miberen.logger.domain.model.ElectricityUsageInWattHoursThreshold
import pl.miberen.logger.domain.model.ElectricityUsageInWattsThreshold
import pl.miberen.logger.domain.model.HumidityThreshold
import pl.miberen.logger.domain.model.HydrogenSulfideThreshold
import pl.miberen.logger.domain.model.InternalAirQualityThreshold
import pl.miberen.logger.domain.model.Measurement
import pl.miberen.logger.domain.model.NitrogenDioxideThreshold
import pl.miberen.logger.domain.model.ParticulateMatter10Threshold
import pl.miberen.logger.domain.model.ParticulateMatter1Threshold
import pl.miberen.logger.domain.model.ParticulateMatter2_5Threshold
import pl.miberen.logger.domain.model.PressureThreshold
import pl.miberen.logger.domain.model.PulseCountThreshold
import pl.miberen.logger.domain.model.SoftwareVersion
import pl.miberen.logger.domain.model.SoilWaterTensionThreshold
import pl.miberen.logger.domain.model.TemperatureThreshold
import pl.miberen.logger.domain.model.Threshold
import pl.miberen.logger.domain.model.WaterUsageThreshold
import pl.miberen.logger.domain.toRoundString
import pl.miberen.logger.utils.MeasurementVisual

/**
 * Handles every Measurement.Type except ALARM and LEAKAGE. Each helper that switches on the type
 * throws IllegalStateException for those two, and update throws for BinaryThreshold, so a row of
 * this kind never binds one.
 */
class LowHighThresholdViewHolder(item: View) : ThresholdViewHolder(item) {

    /**
     * Set only by the updateThreshold overloads. Reading it before update has run throws
     * UninitializedPropertyAccessException, and every per-type decision below (bounds, error
     * strings, parsing) reads it.
     */
    private lateinit var measurementType: Measurement.Type

    /**
     * The mode sent with a differential. The spinner listener and updateDifferential write it;
     * getDifferential reads it, and so does the differential checkbox listener when it puts the
     * spinner back on the last mode after the box is checked again.
     */
    private var selectedDifferentialMode: Differential.AverageCalculationMode =
        Differential.AverageCalculationMode.CONTINUOUS

    private val differentialModeLabel = item.findViewById<TextView>(R.id.differential_mode_label)
    private val differentialModeSpinner = item.findViewById<Spinner>(R.id.differential_mode_spinner)
    private val differentialNumberLayout = item.findViewById<TextInputLayout>(R.id.differential_number_layout)
    private val differentialNumberEditText = item.findViewById<EditText>(R.id.differential_number_value_edittext)
    private val titleTextView = item.findViewById<TextView>(R.id.title_textview)
    private val lowerCheckbox = item.findViewById<AppCompatCheckBox>(R.id.lower_value_checkbox)
    private val lowerLayout = item.findViewById<TextInputLayout>(R.id.lower_value_layout)
    private val lowerTextEdit = item.findViewById<EditText>(R.id.lower_value_edittext)
    private val upperCheckbox = item.findViewById<AppCompatCheckBox>(R.id.upper_value_checkbox)
    private val upperLayout = item.findViewById<TextInputLayout>(R.id.upper_value_layout)
    private val upperTextEdit = item.findViewById<EditText>(R.id.upper_value_edittext)
    private val differentialCheckbox = item.findViewById<AppCompatCheckBox>(R.id.differential_value_checkbox)
    private val differentialLayout = item.findViewById<TextInputLayout>(R.id.differential_layout)
    private val differentialTextEdit = item.findViewById<EditText>(R.id.differential_value_edittext)
    /**
     * Stays -1 until update stores the real slot. It is shown in the title and returned as the
     * first element of getThreshold's pair.
     */
    private var slot = -1

    /**
     * Only registers listeners. differentialModeVisible is declared below, so it is initialised
     * after this block runs, but the listeners read it only when they fire, which is after
     * construction.
     */
    init {
        // Unchecking clears both the text and any error, so an unchecked bound never keeps a stale
        // value that getThreshold could pick up. CompoundButton calls this only when the checked
        // state really changes, so updateLow repeats these writes for the no-change case.
        lowerCheckbox.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            lowerLayout.error = null
            if (isChecked) {
                lowerLayout.isEnabled = true
            } else {
                lowerLayout.isEnabled = false
                lowerTextEdit.setText("")
            }
        }
        // Same behaviour as the lower checkbox, for the upper field; updateHigh repeats these
        // writes.
        upperCheckbox.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            upperLayout.error = null
            if (isChecked) {
                upperLayout.isEnabled = true
            } else {
                upperLayout.isEnabled = false
                upperTextEdit.setText("")
            }
        }
        // Position 0 maps to CONTINUOUS and every other position to WINDOW. This mirrors the item
        // order built in the differential checkbox listener and updateDifferential, and the
        // indexes used by setSpinnerSelection.
        differentialModeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedDifferentialMode = when (position) {
                    0 -> Differential.AverageCalculationMode.CONTINUOUS
                    else -> Differential.AverageCalculationMode.WINDOW
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // do nothing
            }
        }
        // Checking rebuilds the two-item mode adapter and enables the mode controls. Unchecking
        // swaps in a one-item placeholder adapter holding a prompt string, disables the spinner
        // and clears both the differential value and the measurement number.
        differentialCheckbox.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            differentialLayout.error = null
            if (isChecked) {
                // The label is only toggled between VISIBLE and INVISIBLE when mode controls are
                // shown; when hidden, update has set it to GONE and it must stay so.
                if (differentialModeVisible) {
                    differentialModeLabel.visibility = View.VISIBLE
                }
                differentialNumberLayout.isEnabled = true
                differentialModeSpinner.isEnabled = true
                differentialLayout.isEnabled = true
                // Gives a freshly checked differential a measurement number that already passes
                // verify's 1..10 check.
                differentialNumberEditText.setText("1")
                val items = arrayOf(
                    getModeText(Differential.AverageCalculationMode.CONTINUOUS),
                    getModeText(Differential.AverageCalculationMode.WINDOW),
                )
                val adapter = ArrayAdapter(itemView.context, R.layout.item_dropdown, items)
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                differentialModeSpinner.adapter = adapter
                // A new adapter resets the spinner's position, so the remembered mode is
                // reapplied. For example, with WINDOW remembered, the spinner returns to index 1.
                setSpinnerSelection(selectedDifferentialMode)
            } else {
                if (differentialModeVisible) {
                    differentialModeLabel.visibility = View.INVISIBLE
                }
                differentialLayout.isEnabled = false
                differentialTextEdit.setText("")
                // The placeholder adapter has a single item, so it cannot offer a mode; the
                // spinner is disabled as well.
                val placeholder = arrayOf(itemView.context.getString(R.string.dialog_thresholds_differential_mode))
                val placeholderAdapter = ArrayAdapter(itemView.context, R.layout.item_dropdown, placeholder)
                placeholderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                differentialModeSpinner.adapter = placeholderAdapter
                differentialModeSpinner.isEnabled = false
                differentialNumberEditText.setText("")
                differentialNumberLayout.isEnabled = false
            }
        }
        itemView.invalidate()
    }

    /**
     * Written by update from the software version and read by the differential checkbox listener
     * and updateDifferential to decide whether to touch the label. It is true until the first
     * update.
     */
    private var differentialModeVisible: Boolean = true

    /**
     * Picks the error message verify shows when the differential value fails
     * isDifferentialInBounds. Its cases line up one-to-one with isDifferentialInBounds, so a new
     * type needs an entry in both.
     */
    private fun getDifferentialExceededStringId() = when (measurementType) {
        Measurement.Type.TEMPERATURE -> R.string.dialog_thresholds_error_differential_bounds_temperature
        Measurement.Type.HUMIDITY -> R.string.dialog_thresholds_error_differential_bounds_humidity
        Measurement.Type.PRESSURE -> R.string.dialog_thresholds_error_differential_bounds_pressure
        Measurement.Type.DIFFERENTIAL_PRESSURE -> R.string.dialog_thresholds_error_differential_bounds_differential_pressure
        Measurement.Type.INTERNAL_AIR_QUALITY -> R.string.dialog_thresholds_error_differential_bounds_internal_air_quality
        Measurement.Type.ALARM, Measurement.Type.LEAKAGE,
        -> throw IllegalStateException("Threshold type not supported by holder: $measurementType")

        Measurement.Type.PULSE_COUNT -> R.string.dialog_thresholds_error_differential_bounds_pulse_count
        Measurement.Type.ELECTRICITY_USAGE_IN_WATT_HOURS -> R.string.dialog_thresholds_error_differential_bounds_electricity_usage_in_watt_hours
        Measurement.Type.WATER_USAGE -> R.string.dialog_thresholds_error_differential_bounds_water_usage
        Measurement.Type.SOIL_WATER_TENSION -> R.string.dialog_thresholds_error_differential_bounds_soil_water_tension
        Measurement.Type.ELECTRICITY_USAGE_IN_WATTS -> R.string.dialog_thresholds_error_differential_bounds_electricity_usage_in_watts
        Measurement.Type.CARBON_MONOXIDE -> R.string.dialog_thresholds_error_differential_bounds_carbon_monoxide
        Measurement.Type.NITROGEN_DIOXIDE -> R.string.dialog_thresholds_error_differential_bounds_nitrogen_dioxide
        Measurement.Type.HYDROGEN_SULFIDE -> R.string.dialog_thresholds_error_differential_bounds_hydrogen_sulfide
        Measurement.Type.AMBIENT_LIGHT -> R.string.dialog_thresholds_error_differential_bounds_ambient_light
        Measurement.Type.PM1 -> R.string.dialog_thresholds_error_differential_bounds_particulate_matter_1
        Measurement.Type.PM2_5 -> R.string.dialog_thresholds_error_differential_bounds_particulate_matter_2_5
        Measurement.Type.PM10 -> R.string.dialog_thresholds_error_differential_bounds_particulate_matter_10
    }

    /**
     * Picks the error message verify shows when a lower or upper value fails isInBounds; its cases
     * line up one-to-one with isInBounds.
     */
    private fun getExceededStringId() = when (measurementType) {
        Measurement.Type.TEMPERATURE -> R.string.dialog_thresholds_error_bounds_temperature
        Measurement.Type.HUMIDITY -> R.string.dialog_thresholds_error_bounds_humidity
        Measurement.Type.PRESSURE -> R.string.dialog_thresholds_error_bounds_pressure
        Measurement.Type.DIFFERENTIAL_PRESSURE -> R.string.dialog_thresholds_error_bounds_differential_pressure
        Measurement.Type.INTERNAL_AIR_QUALITY -> R.string.dialog_thresholds_error_bounds_internal_air_quality
        Measurement.Type.ALARM, Measurement.Type.LEAKAGE,
        -> throw IllegalStateException("Threshold type not supported by holder: $measurementType")

        Measurement.Type.PULSE_COUNT -> R.string.dialog_thresholds_error_bounds_pulse_count
        Measurement.Type.ELECTRICITY_USAGE_IN_WATT_HOURS -> R.string.dialog_thresholds_error_bounds_electricity_usage_in_watt_hours
        Measurement.Type.WATER_USAGE -> R.string.dialog_thresholds_error_bounds_water_usage
        Measurement.Type.SOIL_WATER_TENSION -> R.string.dialog_thresholds_error_bounds_soil_water_tension
        Measurement.Type.ELECTRICITY_USAGE_IN_WATTS -> R.string.dialog_thresholds_error_bounds_electricity_usage_in_watts
        Measurement.Type.CARBON_MONOXIDE -> R.string.dialog_thresholds_error_bounds_carbon_monoxide
        Measurement.Type.NITROGEN_DIOXIDE -> R.string.dialog_thresholds_error_bounds_nitrogen_dioxide
        Measurement.Type.HYDROGEN_SULFIDE -> R.string.dialog_thresholds_error_bounds_hydrogen_sulfide
        Measurement.Type.AMBIENT_LIGHT -> R.string.dialog_thresholds_error_bounds_ambient_light
        Measurement.Type.PM1 -> R.string.dialog_thresholds_error_bounds_particulate_matter_1
        Measurement.Type.PM2_5 -> R.string.dialog_thresholds_error_bounds_particulate_matter_2_5
        Measurement.Type.PM10 -> R.string.dialog_thresholds_error_bounds_particulate_matter_10
    }

    /**
     * Supplies the spinner item labels. The order of the arrays built from these calls, not this
     * function, fixes which position means which mode.
     */
    private fun getModeText(mode: Differential.AverageCalculationMode) = when (mode) {
        Differential.AverageCalculationMode.WINDOW -> itemView.context.getString(R.string.dialog_thresholds_differential_mode_window)
        Differential.AverageCalculationMode.CONTINUOUS -> itemView.context.getString(R.string.dialog_thresholds_differential_mode_continuous)
    }

    /**
     * All ranges are closed, so both ends pass. Temperature's upper end is 127 * 10.0 = 1270.0:
     * 1270.0 passes and 1270.5 fails. ELECTRICITY_USAGE_IN_WATTS only needs to be strictly
     * positive, so 0.0 fails there. AMBIENT_LIGHT starts at 0.01, so 0.0 fails there too.
     */
    private fun isDifferentialInBounds(differential: Double) = when (measurementType) {
        Measurement.Type.TEMPERATURE -> differential in 0.0..127 * 10.0
        Measurement.Type.HUMIDITY -> differential in 0.0..100.0
        Measurement.Type.PRESSURE -> differential in 0.0..800.0
        Measurement.Type.DIFFERENTIAL_PRESSURE -> differential in 0.0..1000.0
        Measurement.Type.INTERNAL_AIR_QUALITY -> differential in 0.0..500.0
        Measurement.Type.ALARM, Measurement.Type.LEAKAGE,
        -> throw IllegalStateException("Threshold type not supported by holder: $measurementType")

        Measurement.Type.PULSE_COUNT -> differential in 0.0..65278.0
        Measurement.Type.ELECTRICITY_USAGE_IN_WATT_HOURS -> differential in 0.0..65278.0
        Measurement.Type.WATER_USAGE -> differential in 0.0..65278.0
        Measurement.Type.SOIL_WATER_TENSION -> differential in 0.0..250.0
        Measurement.Type.ELECTRICITY_USAGE_IN_WATTS -> differential > 0.0
        Measurement.Type.CARBON_MONOXIDE -> differential in 0.0..65278.0
        Measurement.Type.NITROGEN_DIOXIDE -> differential in 0.0..65278.0
        Measurement.Type.HYDROGEN_SULFIDE -> differential in 0.0..652.78
        Measurement.Type.AMBIENT_LIGHT -> differential in 0.01..83865.6
        Measurement.Type.PM1 -> differential in 0.0..1000.0
        Measurement.Type.PM2_5 -> differential in 0.0..1000.0
        Measurement.Type.PM10 -> differential in 0.0..1000.0
    }

    /**
     * Lower and upper values share one range per type, and the ends are included. Pressure accepts
     * 300.0 through 1100.0, so 299.0 fails. Soil water tension accepts only -250.0 through 0.0, so
     * 5.0 fails and -100.0 passes. ELECTRICITY_USAGE_IN_WATTS has no upper end, only value > 0.
     */
    private fun isInBounds(value: Double) = when (measurementType) {
        Measurement.Type.TEMPERATURE -> value in -270.0..1000.0
        Measurement.Type.HUMIDITY -> value in 0.0..100.0
        Measurement.Type.PRESSURE -> value in 300.0..1100.0
        Measurement.Type.DIFFERENTIAL_PRESSURE -> value in -500.0..500.0
        Measurement.Type.INTERNAL_AIR_QUALITY -> value in 0.0..500.0
        Measurement.Type.ALARM, Measurement.Type.LEAKAGE,
        -> throw IllegalStateException("Threshold type not supported by holder: $measurementType")

        Measurement.Type.PULSE_COUNT -> value in 0.0..65278.0
        Measurement.Type.ELECTRICITY_USAGE_IN_WATT_HOURS -> value in 0.0..65278.0
        Measurement.Type.WATER_USAGE -> value in 0.0..65278.0
        Measurement.Type.SOIL_WATER_TENSION -> value in -250.0..0.0
        Measurement.Type.ELECTRICITY_USAGE_IN_WATTS -> value > 0
        Measurement.Type.CARBON_MONOXIDE -> value in 0.0..65278.0
        Measurement.Type.NITROGEN_DIOXIDE -> value in 0.0..65278.0
        Measurement.Type.HYDROGEN_SULFIDE -> value in 0.0..652.78
        Measurement.Type.AMBIENT_LIGHT -> value in 0.01..83865.6
        Measurement.Type.PM1 -> value in 0.0..1000.0
        Measurement.Type.PM2_5 -> value in 0.0..1000.0
        Measurement.Type.PM10 -> value in 0.0..1000.0
    }

    /**
     * The indexes must match the item order of the two-item adapter, CONTINUOUS first. Against the
     * one-item placeholder adapter, index 1 would not exist, so this is only called right after
     * the two-item adapter is set.
     */
    private fun setSpinnerSelection(mode: Differential.AverageCalculationMode) {
        val index = when (mode) {
            Differential.AverageCalculationMode.CONTINUOUS -> 0
            Differential.AverageCalculationMode.WINDOW -> 1
        }
        differentialModeSpinner.setSelection(index)
    }

    /**
     * A null argument means that part of the threshold is absent and its checkbox ends up
     * unchecked. Low, high and differential are applied independently, in this order.
     */
    private fun updateAll(
        low: String?,
        high: String?,
        differential: String?,
        mode: Differential.AverageCalculationMode?,
        averageCalculationMeasurementNumber: Int?,
    ) {
        updateLow(low)
        updateHigh(high)
        updateDifferential(differential, mode, averageCalculationMeasurementNumber)
    }

    /**
     * Restores the differential only when value, mode and measurement number are all non-null; any
     * null leaves the differential unchecked.
     */
    private fun updateDifferential(
        differential: String?,
        mode: Differential.AverageCalculationMode?,
        averageCalculationMeasurementNumber: Int?,
    ) {
        if (differential != null && mode != null && averageCalculationMeasurementNumber != null) {
            // If the box was unchecked, this fires the checkbox listener. The listener writes "1"
            // into the number field and selects the previously remembered mode. The lines below
            // overwrite both with the threshold's own values, so they must stay after this
            // assignment.
            differentialCheckbox.isChecked = true
            differentialLayout.isEnabled = true
            differentialNumberLayout.isEnabled = true
            differentialTextEdit.setText(differential)
            selectedDifferentialMode = mode
            // During update this still holds the previous bind's value, because update recomputes
            // it only after the updateThreshold call. update then sets the label visibility again.
            if (differentialModeVisible) {
                differentialModeLabel.visibility = View.VISIBLE
            }
            val items = arrayOf(
                getModeText(Differential.AverageCalculationMode.CONTINUOUS),
                getModeText(Differential.AverageCalculationMode.WINDOW),
            )
            val adapter = ArrayAdapter(itemView.context, R.layout.item_dropdown, items)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            differentialModeSpinner.adapter = adapter
            differentialModeSpinner.isEnabled = true
            // Called after the adapter is replaced, since setting an adapter resets the position.
            // For example, a WINDOW threshold ends up at index 1.
            setSpinnerSelection(mode)
            differentialNumberEditText.setText("$averageCalculationMeasurementNumber")
        } else {
            // When the box was already unchecked, the listener does not fire, so the disabled
            // state is written here directly. The value field is not cleared in this branch; the
            // listener cleared it when the box went from checked to unchecked.
            differentialNumberLayout.isEnabled = false
            differentialCheckbox.isChecked = false
            differentialLayout.isEnabled = false
            differentialNumberEditText.setText("")
            if (differentialModeVisible) {
                differentialModeLabel.visibility = View.INVISIBLE
            }
            val placeholder = arrayOf(itemView.context.getString(R.string.dialog_thresholds_differential_mode))
            val adapter = ArrayAdapter(itemView.context, R.layout.item_dropdown, placeholder)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            differentialModeSpinner.adapter = adapter
            differentialModeSpinner.isEnabled = false
        }
    }

    /**
     * Checks or unchecks the upper box before writing the text. Unchecking through the listener
     * clears the field, so the explicit setText("") only matters when the box was already
     * unchecked.
     */
    private fun updateHigh(high: String?) {
        if (high != null) {
            upperCheckbox.isChecked = true
            upperLayout.isEnabled = true
            upperTextEdit.setText(high)
        } else {
            upperCheckbox.isChecked = false
            upperLayout.isEnabled = false
            upperTextEdit.setText("")
        }
    }

    /**
     * Same pattern as updateHigh, for the lower bound.
     */
    private fun updateLow(low: String?) {
        if (low != null) {
            lowerCheckbox.isChecked = true
            lowerLayout.isEnabled = true
            lowerTextEdit.setText(low)
        } else {
            lowerCheckbox.isChecked = false
            lowerLayout.isEnabled = false
            lowerTextEdit.setText("")
        }
    }

    /**
     * The decimal types (temperature, watts, hydrogen sulfide, ambient light) turn their values
     * into text with toRoundString; the integer types use "%d".
     */
    @SuppressLint("SetTextI18n")
    private fun updateThreshold(threshold: TemperatureThreshold) {
        measurementType = Measurement.Type.TEMPERATURE
        // updateTitle reads measurementType, so it must come after the assignment above.
        updateTitle()
        updateAll(
            threshold.getLow()?.toRoundString(),
            threshold.high?.toRoundString(),
            threshold.differential?.value?.toRoundString(),
            threshold.differential?.mode,
            threshold.differential?.averageCalculationMeasurementNumber,
        )
    }

    /**
     * Uses slot and measurementType, so both must already be set; update stores slot before any
     * updateThreshold runs.
     */
    private fun updateTitle() {
        titleTextView.text = format(
            slot,
            itemView.context.getString(MeasurementVisual.of(measurementType).nameId),
        )
    }

    /**
     * Returns null for a null value, whatever the mode controls hold. Otherwise the measurement
     * number is parsed with toInt, which throws NumberFormatException on empty or non-integer
     * text, so this is only safe once verify has passed its 1..10 check.
     */
    fun <T : Any> getDifferential(value: T?): Differential<T>? {
        return if (value != null) {
            Differential(
                value,
                selectedDifferentialMode,
                differentialNumberEditText.text.toString().toInt(),
            )
        } else {
            null
        }
    }

    override fun getThreshold(): Pair<Int, Threshold> {
        val lower = if (lowerCheckbox.isChecked) lowerTextEdit.text.toString() else null
        val upper = if (upperCheckbox.isChecked) upperTextEdit.text.toString() else null
        val differential = if (differentialCheckbox.isChecked) differentialTextEdit.text.toString() else null
        return when (measurementType) {
            Measurement.Type.TEMPERATURE -> TemperatureThreshold(
                lower?.toDouble(),
                upper?.toDouble(),
                getDifferential(differential?.toDouble()),
            ).let { slot to it }

            Measurement.Type.HUMIDITY -> HumidityThreshold(
                lower?.toInt(),
                upper?.toInt(),
                getDifferential(differential?.toInt()),
            ).let { slot to it }

            Measurement.Type.PRESSURE -> PressureThreshold(
                lower?.toInt(),
                upper?.toInt(),
                getDifferential(differential?.toInt()),
            ).let { slot to it }

            Measurement.Type.DIFFERENTIAL_PRESSURE -> DifferentialPressureThreshold(
                lower?.toInt(),
                upper?.toInt(),
                getDifferential(differential?.toInt()),
            ).let { slot to it }

            Measurement.Type.INTERNAL_AIR_QUALITY -> InternalAirQualityThreshold(
                lower?.toInt(),
                upper?.toInt(),
                getDifferential(differential?.toInt()),
            ).let { slot to it }

            // Unreachable in normal use, since update never sets these types; kept so the when
            // stays exhaustive over Measurement.Type.
            Measurement.Type.ALARM, Measurement.Type.LEAKAGE,
            -> throw IllegalStateException("Threshold type not supported by holder: $measurementType")

            Measurement.Type.PULSE_COUNT -> PulseCountThreshold(
                lower?.toInt(),
                upper?.toInt(),
                getDifferential(differential?.toInt()),
            ).let { slot to it }

            Measurement.Type.ELECTRICITY_USAGE_IN_WATT_HOURS -> ElectricityUsageInWattHoursThreshold(
                lower?.toInt(),
                upper?.toInt(),
                getDifferential(differential?.toInt()),
            ).let { slot to it }

            Measurement.Type.WATER_USAGE -> WaterUsageThreshold(
                lower?.toInt(),
                upper?.toInt(),
                getDifferential(differential?.toInt()),
            ).let { slot to it }

            Measurement.Type.SOIL_WATER_TENSION -> SoilWaterTensionThreshold(
                lower?.toInt(),
                upper?.toInt(),
                getDifferential(differential?.toInt()),
            ).let { slot to it }

            Measurement.Type.ELECTRICITY_USAGE_IN_WATTS -> ElectricityUsageInWattsThreshold(
                lower?.toDouble(),
                upper?.toDouble(),
                getDifferential(differential?.toDouble()),
            ).let { slot to it }

            Measurement.Type.CARBON_MONOXIDE -> CarbonMonoxideThreshold(
                lower?.toInt(),
                upper?.toInt(),
                getDifferential(differential?.toInt()),
            ).let { slot to it }

            Measurement.Type.NITROGEN_DIOXIDE -> NitrogenDioxideThreshold(
                lower?.toInt(),
                upper?.toInt(),
                getDifferential(differential?.toInt()),
            ).let { slot to it }

            Measurement.Type.HYDROGEN_SULFIDE -> HydrogenSulfideThreshold(
                lower?.toDouble(),
                upper?.toDouble(),
                getDifferential(differential?.toDouble()),
            ).let { slot to it }

            Measurement.Type.AMBIENT_LIGHT -> AmbientLightThreshold(
                lower?.toDouble(),
                upper?.toDouble(),
                getDifferential(differential?.toDouble()),
            ).let { slot to it }

            Measurement.Type.PM1 -> ParticulateMatter1Threshold(
                lower?.toInt(),
                upper?.toInt(),
                getDifferential(differential?.toInt()),
            ).let { slot to it }

            Measurement.Type.PM2_5 -> ParticulateMatter2_5Threshold(
                lower?.toInt(),
                upper?.toInt(),
                getDifferential(differential?.toInt()),
            ).let { slot to it }

            Measurement.Type.PM10 -> ParticulateMatter10Threshold(
                lower?.toInt(),
                upper?.toInt(),
                getDifferential(differential?.toInt()),
            ).let { slot to it }
        }
    }

    /**
     * The order matters. slot is stored first for the title, the overload then sets
     * measurementType, which the input-type choice below reads, and only afterwards is
     * differentialModeVisible computed and the mode controls shown or hidden.
     */
    override fun update(slot: Int, threshold: Threshold, softwareVersion: SoftwareVersion) {
        this.slot = slot
        // Each branch both sets measurementType and fills the fields. BinaryThreshold is rejected
        // with an exception carrying an empty message.
        when (threshold) {
            is TemperatureThreshold -> updateThreshold(threshold)
            is HumidityThreshold -> updateThreshold(threshold)
            is PressureThreshold -> updateThreshold(threshold)
            is DifferentialPressureThreshold -> updateThreshold(threshold)
            is InternalAirQualityThreshold -> updateThreshold(threshold)
            is BinaryThreshold -> throw IllegalStateException("")
            is PulseCountThreshold -> updateThreshold(threshold)
            is ElectricityUsageInWattHoursThreshold -> updateThreshold(threshold)
            is WaterUsageThreshold -> updateThreshold(threshold)
            is SoilWaterTensionThreshold -> updateThreshold(threshold)
            is ElectricityUsageInWattsThreshold -> updateThreshold(threshold)
            is CarbonMonoxideThreshold -> updateThreshold(threshold)
            is NitrogenDioxideThreshold -> updateThreshold(threshold)
            is HydrogenSulfideThreshold -> updateThreshold(threshold)
            is AmbientLightThreshold -> updateThreshold(threshold)
            is ParticulateMatter1Threshold -> updateThreshold(threshold)
            is ParticulateMatter2_5Threshold -> updateThreshold(threshold)
            is ParticulateMatter10Threshold -> updateThreshold(threshold)
        }.exhaustive
        val type = when (measurementType) {
            // The input type must allow every value that isInBounds accepts. For example,
            // temperature down to -270.0 needs both the signed and decimal flags. Soil water
            // tension only accepts -250..0, so it gets the signed flag.
            Measurement.Type.TEMPERATURE, Measurement.Type.ELECTRICITY_USAGE_IN_WATTS,
            -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL

            // Every type in this group has a range starting at 0 and whole-number values, so
            // neither the sign flag nor the decimal flag is set.
            Measurement.Type.PULSE_COUNT,
            Measurement.Type.ELECTRICITY_USAGE_IN_WATT_HOURS,
            Measurement.Type.PM1,
            Measurement.Type.PM2_5,
            Measurement.Type.PM10,
            Measurement.Type.CARBON_MONOXIDE,
            Measurement.Type.NITROGEN_DIOXIDE,
            Measurement.Type.WATER_USAGE,
            -> InputType.TYPE_CLASS_NUMBER

            // These types parse with toInt and at least one accepts negatives or fixed ranges.
            // Differential pressure goes down to -500 and soil water tension to -250, hence the
            // sign flag without the decimal flag.
            Measurement.Type.HUMIDITY, Measurement.Type.INTERNAL_AIR_QUALITY, Measurement.Type.PRESSURE,
            Measurement.Type.SOIL_WATER_TENSION, Measurement.Type.DIFFERENTIAL_PRESSURE,
            -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED

            // Both have non-negative fractional ranges, 0.01..83865.6 and 0.0..652.78, so they
            // need the decimal flag but not the sign flag.
            Measurement.Type.AMBIENT_LIGHT, Measurement.Type.HYDROGEN_SULFIDE,
            -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL

            Measurement.Type.ALARM, Measurement.Type.LEAKAGE,
            -> throw IllegalStateException("Threshold type not supported by holder: $measurementType")
        }
        // The same flags go to all three value fields, so the differential field accepts the same
        // keys as the bounds. The measurement-number field keeps whatever input type its layout
        // gives it.
        upperTextEdit.inputType = type
        lowerTextEdit.inputType = type
        differentialTextEdit.inputType = type
        // The mode spinner and measurement-number field are shown only when isAtLeast returns true
        // for this version against SoftwareVersion(5, 3); otherwise both are GONE. getDifferential
        // still reads the hidden number field and the remembered mode.
        differentialModeVisible = softwareVersion.isAtLeast(SoftwareVersion(5, 3))
        differentialModeSpinner.visibility = if (differentialModeVisible) View.VISIBLE else View.GONE
        differentialNumberLayout.visibility = if (differentialModeVisible) View.VISIBLE else View.GONE
        // The spinner is enabled exactly while the differential box is checked, so the label is
        // visible with a checked differential and INVISIBLE otherwise. INVISIBLE keeps its space,
        // while GONE removes it when the controls are hidden.
        if (differentialModeVisible) {
            differentialModeLabel.visibility = if (differentialModeSpinner.isEnabled) View.VISIBLE else View.INVISIBLE
        } else {
            differentialModeLabel.visibility = View.GONE
        }
    }

    /**
     * Runs in three stages, each returning false on failure and setting error messages on the
     * layouts: format of every checked field, then per-type bounds, then lower versus upper.
     */
    override fun verify(): Boolean {
        // Clears earlier messages so that a field fixed since the last call does not keep its
        // error.
        lowerLayout.error = null
        upperLayout.error = null
        differentialLayout.error = null
        val isLowerChecked = lowerCheckbox.isChecked
        val isUpperChecked = upperCheckbox.isChecked
        val isDifferentialChecked = differentialCheckbox.isChecked
        val lower = lowerTextEdit.text
        val upper = upperTextEdit.text
        val differential = differentialTextEdit.text
        val averageCalculationMeasurementNumberText = differentialNumberEditText.text
        // An unchecked field never counts as an error. A checked one fails when empty or when
        // toFloatOrNull cannot parse it, for example "abc" or "-".
        val lowError = isLowerChecked && (lower.isEmpty() || lower.toString().toFloatOrNull() == null)
        val upperError = isUpperChecked && (upper.isEmpty() || upper.toString().toFloatOrNull() == null)
        val differentialError = isDifferentialChecked && (differential.isEmpty() || differential.toString().toFloatOrNull() == null)
        val isNumericMeasurementNumber = averageCalculationMeasurementNumberText.toString().toIntOrNull()
        // The measurement number is checked only with a checked differential, and the check runs
        // even when the field is hidden. "0", "11" and "" all fail; "1" and "10" pass.
        val differentialNumberError = isDifferentialChecked && (isNumericMeasurementNumber == null || isNumericMeasurementNumber !in 1..10)

        if (!lowError && !upperError && !differentialError && !differentialNumberError) {
            var error = false
            if (isLowerChecked) {
                if (!isInBounds(lower.toString().toDouble())) {
                    lowerLayout.error = itemView.context.getString(getExceededStringId())
                    error = true
                } else {
                    lowerLayout.error = null
                }
            }
            if (isUpperChecked) {
                if (!isInBounds(upper.toString().toDouble())) {
                    upperLayout.error = itemView.context.getString(getExceededStringId())
                    error = true
                } else {
                    upperLayout.error = null
                }
            }
            if (isDifferentialChecked) {
                if (!isDifferentialInBounds(differential.toString().toDouble())) {
                    differentialLayout.error = itemView.context.getString(getDifferentialExceededStringId())
                    error = true
                } else {
                    differentialLayout.error = null
                }
            }
            // Stops before the order check so that range messages already set are not replaced by
            // the order message.
            if (error) return false

            // Only applies when both bounds are checked. An equal pair passes; lower 20 with upper
            // 10 fails and puts the same message on both fields.
            if (isUpperChecked && isLowerChecked) {
                if (upper.toString().toDouble() < lower.toString().toDouble()) {
                    upperLayout.error = itemView.context.getString(R.string.dialog_thresholds_error_upper_limit_must_be_higher)
                    lowerLayout.error = itemView.context.getString(R.string.dialog_thresholds_error_upper_limit_must_be_higher)
                    return false
                } else {
                    upperLayout.error = null
                    lowerLayout.error = null
                }
            }
        } else {
            if (lowError) {
                lowerLayout.error = itemView.context.getString(R.string.all_invalid_format)
            } else {
                lowerLayout.error = null
            }
            if (upperError) {
                upperLayout.error = itemView.context.getString(R.string.all_invalid_format)
            } else {
                upperLayout.error = null
            }
            if (differentialError) {
                differentialLayout.error = itemView.context.getString(R.string.all_invalid_format)
            } else {
                differentialLayout.error = null
            }
            if (differentialNumberError) {
                // This is the only place where the measurement-number layout's error is set or
                // cleared.
                differentialNumberLayout.error = itemView.context.getString(R.string.dialog_thresholds_differential_number_error)
            } else {
                differentialNumberLayout.error = null
            }
            return false
        }
        return true
    }

    /**
     * "%d" requires an integer argument; these values are built with toInt in getThreshold, so
     * they format without a fractional part. For example, 45 becomes "45".
     */
    private fun updateThreshold(threshold: HumidityThreshold) {
        measurementType = Measurement.Type.HUMIDITY
        updateTitle()
        updateAll(
            threshold.getLow()?.let { "%d".format(it) },
            threshold.high?.let { "%d".format(it) },
            threshold.differential?.value?.let { "%d".format(it) },
            threshold.differential?.mode,
            threshold.differential?.averageCalculationMeasurementNumber,
        )
    }

    /**
     * Same integer formatting as humidity. Values read back must lie in 300..1100 per isInBounds.
     */
    private fun updateThreshold(threshold: PressureThreshold) {
        measurementType = Measurement.Type.PRESSURE
        updateTitle()
        updateAll(
            threshold.getLow()?.let { "%d".format(it) },
            threshold.high?.let { "%d".format(it) },
            threshold.differential?.value?.let { "%d".format(it) },
            threshold.differential?.mode,
            threshold.differential?.averageCalculationMeasurementNumber,
        )
    }

    /**
     * Differential pressure bounds can be negative down to -500, and "%d" keeps the minus sign
     * that the signed input flag allows the user to type back.
     */
    private fun updateThreshold(threshold: DifferentialPressureThreshold) {
        measurementType = Measurement.Type.DIFFERENTIAL_PRESSURE
        updateTitle()
        updateAll(
            threshold.getLow()?.let { "%d".format(it) },
            threshold.high?.let { "%d".format(it) },
            threshold.differential?.value?.let { "%d".format(it) },
            threshold.differential?.mode,
            threshold.differential?.averageCalculationMeasurementNumber,
        )
    }

    private fun updateThreshold(threshold: InternalAirQualityThreshold) {
        measurementType = Measurement.Type.INTERNAL_AIR_QUALITY
        updateTitle()
        updateAll(
            threshold.getLow()?.let { "%d".format(it) },
            threshold.high?.let { "%d".format(it) },
            threshold.differential?.value?.let { "%d".format(it) },
            threshold.differential?.mode,
            threshold.differential?.averageCalculationMeasurementNumber,
        )
    }

    /**
     * Pulse count values and differentials both range 0..65278, and the same range applies to the
     * next two integer types.
     */
    private fun updateThreshold(threshold: PulseCountThreshold) {
        measurementType = Measurement.Type.PULSE_COUNT
        updateTitle()
        updateAll(
            threshold.getLow()?.let { "%d".format(it) },
            threshold.high?.let { "%d".format(it) },
            threshold.differential?.value?.let { "%d".format(it) },
            threshold.differential?.mode,
            threshold.differential?.averageCalculationMeasurementNumber,
        )
    }

    private fun updateThreshold(threshold: ElectricityUsageInWattHoursThreshold) {
        measurementType = Measurement.Type.ELECTRICITY_USAGE_IN_WATT_HOURS
        updateTitle()
        updateAll(
            threshold.getLow()?.let { "%d".format(it) },
            threshold.high?.let { "%d".format(it) },
            threshold.differential?.value?.let { "%d".format(it) },
            threshold.differential?.mode,
            threshold.differential?.averageCalculationMeasurementNumber,
        )
    }

    private fun updateThreshold(threshold: WaterUsageThreshold) {
        measurementType = Measurement.Type.WATER_USAGE
        updateTitle()
        updateAll(
            threshold.getLow()?.let { "%d".format(it) },
            threshold.high?.let { "%d".format(it) },
            threshold.differential?.value?.let { "%d".format(it) },
            threshold.differential?.mode,
            threshold.differential?.averageCalculationMeasurementNumber,
        )
    }

    /**
     * Bounds for this type are at or below zero, for example -120 shown as "-120", while its
     * differential range is 0..250.
     */
    private fun updateThreshold(threshold: SoilWaterTensionThreshold) {
        measurementType = Measurement.Type.SOIL_WATER_TENSION
        updateTitle()
        updateAll(
            threshold.getLow()?.let { "%d".format(it) },
            threshold.high?.let { "%d".format(it) },
            threshold.differential?.value?.let { "%d".format(it) },
            threshold.differential?.mode,
            threshold.differential?.averageCalculationMeasurementNumber,
        )
    }

    @SuppressLint("SetTextI18n")
    private fun updateThreshold(threshold: ElectricityUsageInWattsThreshold) {
        measurementType = Measurement.Type.ELECTRICITY_USAGE_IN_WATTS
        updateTitle()
        updateAll(
            threshold.getLow()?.toRoundString(),
            threshold.high?.toRoundString(),
            threshold.differential?.value?.toRoundString(),
            threshold.differential?.mode,
            threshold.differential?.averageCalculationMeasurementNumber,
        )
    }

    private fun updateThreshold(threshold: CarbonMonoxideThreshold) {
        measurementType = Measurement.Type.CARBON_MONOXIDE
        updateTitle()
        updateAll(
            threshold.getLow()?.let { "%d".format(it) },
            threshold.high?.let { "%d".format(it) },
            threshold.differential?.value?.let { "%d".format(it) },
            threshold.differential?.mode,
            threshold.differential?.averageCalculationMeasurementNumber,
        )
    }

    private fun updateThreshold(threshold: NitrogenDioxideThreshold) {
        measurementType = Measurement.Type.NITROGEN_DIOXIDE
        updateTitle()
        updateAll(
            threshold.getLow()?.let { "%d".format(it) },
            threshold.high?.let { "%d".format(it) },
            threshold.differential?.value?.let { "%d".format(it) },
            threshold.differential?.mode,
            threshold.differential?.averageCalculationMeasurementNumber,
        )
    }

    /**
     * Hydrogen sulfide is a decimal type with values up to 652.78, so it uses toRoundString rather
     * than "%d".
     */
    @SuppressLint("SetTextI18n")
    private fun updateThreshold(threshold: HydrogenSulfideThreshold) {
        measurementType = Measurement.Type.HYDROGEN_SULFIDE
        updateTitle()
        updateAll(
            threshold.getLow()?.toRoundString(),
            threshold.high?.toRoundString(),
            threshold.differential?.value?.toRoundString(),
            threshold.differential?.mode,
            threshold.differential?.averageCalculationMeasurementNumber,
        )
    }

    /**
     * Ambient light is decimal and starts at 0.01, so a bound of 0 read back from the field fails
     * verify.
     */
    @SuppressLint("SetTextI18n")
    private fun updateThreshold(threshold: AmbientLightThreshold) {
        measurementType = Measurement.Type.AMBIENT_LIGHT
        updateTitle()
        updateAll(
            threshold.getLow()?.toRoundString(),
            threshold.high?.toRoundString(),
            threshold.differential?.value?.toRoundString(),
            threshold.differential?.mode,
            threshold.differential?.averageCalculationMeasurementNumber,
        )
    }

    /**
     * The three particulate matter overloads differ only in the type they set; all three share the
     * 0..1000 range in isInBounds and isDifferentialInBounds.
     */
    private fun updateThreshold(threshold: ParticulateMatter1Threshold) {
        measurementType = Measurement.Type.PM1
        updateTitle()
        updateAll(
            threshold.getLow()?.let { "%d".format(it) },
            threshold.high?.let { "%d".format(it) },
            threshold.differential?.value?.let { "%d".format(it) },
            threshold.differential?.mode,
            threshold.differential?.averageCalculationMeasurementNumber,
        )
    }

    private fun updateThreshold(threshold: ParticulateMatter2_5Threshold) {
        measurementType = Measurement.Type.PM2_5
        updateTitle()
        updateAll(
            threshold.getLow()?.let { "%d".format(it) },
            threshold.high?.let { "%d".format(it) },
            threshold.differential?.value?.let { "%d".format(it) },
            threshold.differential?.mode,
            threshold.differential?.averageCalculationMeasurementNumber,
        )
    }

    /**
     * This is the last overload dispatched from update; any new threshold type needs an overload
     * here and a branch in update, getThreshold and each per-type helper.
     */
    private fun updateThreshold(threshold: ParticulateMatter10Threshold) {
        measurementType = Measurement.Type.PM10
        updateTitle()
        updateAll(
            threshold.getLow()?.let { "%d".format(it) },
            threshold.high?.let { "%d".format(it) },
            threshold.differential?.value?.let { "%d".format(it) },
            threshold.differential?.mode,
            threshold.differential?.averageCalculationMeasurementNumber,
        )
    }
}
