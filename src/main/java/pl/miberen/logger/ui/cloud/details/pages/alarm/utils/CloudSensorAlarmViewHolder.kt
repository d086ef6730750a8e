/*
 * Fills one alarm row of a list from an Alarm: the rule name, the recipient count, a tinted icon,
 * the dates, the cause text, the recipient list and the confirm controls. bind drives everything
 * by calling private helpers, and each helper looks up its own views through itemView.findViewById
 * and writes text, visibility or a drawable. The detail views (confirmed_by, recipients_details,
 * cause) are filled on every bind but are shown only through updateDetailsVisibility. That method
 * can also be called on its own to toggle details without refilling the row. A click on the
 * confirm button passes the alarm id to AlarmsListener.
 */
package pl.miberen.logger.ui.cloud.details.pages.alarm.utils

import android.graphics.PorterDuff
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import java.text.SimpleDateFormat
import java.util.Locale

import pl.miberen.logger.R
import pl.miberen.logger.domain.model.DifferentialPressure
import pl.miberen.logger.domain.model.ElectricityUsageInWatts
import pl.miberen.logger.domain.model.Humidity
import pl.miberen.logger.domain.model.Pressure
import pl.miberen.logger.domain.model.PulseCount
import pl.miberen.logger.domain.model.Temperature
import pl.miberen.logger.domain.model.WaterUsage
import pl.miberen.logger.domain.model.cloud.Alarm
import pl.miberen.logger.ui.cloud.sensors.utils.CloudViewHolder
import pl.miberen.logger.utils.AlarmVisual
import pl.miberen.logger.utils.DifferentialPressureVisual
import pl.miberen.logger.utils.ElectricityUsageInWattsVisual
import pl.miberen.logger.utils.HumidityVisual
import pl.miberen.logger.utils.MeasurementVisual
import pl.miberen.logger.utils.PressureVisual
import pl.miberen.logger.utils.PulseCountVisual
import pl.miberen.logger.utils.TemperatureVisual
import pl.miberen.logger.utils.WaterUsageVisual

/**
 * Holds no fields of its own; every view is looked up on itemView and written from the Alarm
 * passed in.
 */
class CloudSensorAlarmViewHolder(view: View) : CloudViewHolder(view) {
    /**
     * Text is filled before updateDetailsVisibility runs, so the detail views already hold this
     * alarm's text when they appear. The click listener is replaced on each bind, so a click
     * confirms the id of the alarm bound last.
     */
    fun bind(displayingDetails: Boolean, alarm: Alarm, listener: AlarmsListener) {
        itemView.findViewById<TextView>(R.id.rule_name).text = alarm.alarmRuleName
        setIcon(alarm)
        itemView.findViewById<TextView>(R.id.recipients).text = alarm.recipients.size.toString()
        formatDates(alarm)
        formatRecipientsDetails(alarm.recipients)
        formatCause(alarm)
        formatStatus(alarm.status)
        updateDetailsVisibility(displayingDetails, alarm)
        itemView.findViewById<TextView>(R.id.confirm_button).setOnClickListener { listener.onConfirmAlarm(alarm.id) }
    }

    /**
     * Each detail view follows its own rule: confirmed_by shows only for a CONFIRMED alarm,
     * recipients_details only when there is at least one recipient, and cause whenever details are
     * on. With displayingDetails false all three are GONE, which collapses the row to its summary.
     */
    fun updateDetailsVisibility(displayingDetails: Boolean, alarm: Alarm) {
        itemView.findViewById<TextView>(R.id.confirmed_by).visibility =
            if (displayingDetails && alarm.status == Alarm.Status.CONFIRMED) View.VISIBLE else View.GONE
        itemView.findViewById<TextView>(R.id.recipients_details).visibility =
            if (displayingDetails && alarm.recipients.isNotEmpty()) View.VISIBLE else View.GONE
        itemView.findViewById<TextView>(R.id.cause).visibility =
            if (!displayingDetails) View.GONE else View.VISIBLE
    }

    private fun setIcon(alarm: Alarm) {
        val drawable =
            ContextCompat.getDrawable(itemView.context, getIcon(alarm.reason))
        val color = ContextCompat.getColor(itemView.context, getIconColor(alarm.status))
        // SRC_ATOP paints the status color only over the drawable's opaque pixels, so the icon
        // keeps its shape and takes the color for its status. The safe call skips tinting when no
        // drawable is found, and the image view then receives null.
        drawable?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        itemView.findViewById<AppCompatImageView>(R.id.icon).setImageDrawable(drawable)
    }

    /**
     * Returns a color resource id, not a color value; setIcon resolves it with
     * ContextCompat.getColor.
     */
    private fun getIconColor(status: Alarm.Status): Int {
        return when (status) {
            Alarm.Status.ACTIVE -> R.color.cloud_alarm_active_color
            Alarm.Status.INACTIVE -> R.color.cloud_alarm_inactive_color
            Alarm.Status.CONFIRMED -> R.color.cloud_alarm_confirmed_color
        }
    }

    /**
     * Returns a drawable resource id. BATTERY and LOST use fixed drawables, and every other reason
     * takes the icon of the matching measurement visual. Because this when is used as a value, any
     * new Alarm.Reason must be handled here or the code stops compiling.
     */
    private fun getIcon(reason: Alarm.Reason): Int {
        return when (reason) {
            Alarm.Reason.TEMPERATURE -> TemperatureVisual.iconId
            Alarm.Reason.HUMIDITY -> HumidityVisual.iconId
            Alarm.Reason.DIFFERENTIAL_PRESSURE -> DifferentialPressureVisual.iconId
            Alarm.Reason.PRESSURE -> PressureVisual.iconId
            Alarm.Reason.ALARM -> AlarmVisual.iconId
            Alarm.Reason.BATTERY -> R.drawable.vd_battery_low
            Alarm.Reason.LOST -> R.drawable.vd_lost_signal
            Alarm.Reason.PULSE_COUNT -> PulseCountVisual.iconId
            Alarm.Reason.ELECTRICITY_USAGE -> ElectricityUsageInWattsVisual.iconId
            Alarm.Reason.WATER_USAGE -> WaterUsageVisual.iconId
        }
    }

    /**
     * For measurement reasons, alarm.measurement and alarm.threshold must both be of the type that
     * matches the reason, because the unchecked as casts throw ClassCastException otherwise.
     * BATTERY, LOST and ALARM ignore both fields and show a fixed string.
     */
    private fun formatCause(alarm: Alarm) {
        itemView.findViewById<TextView>(R.id.cause).text = when (alarm.reason) {
            Alarm.Reason.TEMPERATURE -> getValueText(
                alarm.measurement as Temperature,
                alarm.threshold as Temperature
            )

            Alarm.Reason.HUMIDITY -> {
                getValueText(
                    alarm.measurement as Humidity,
                    alarm.threshold as Humidity
                )
            }

            Alarm.Reason.PRESSURE -> getValueText(
                alarm.measurement as Pressure,
                alarm.threshold as Pressure
            )

            Alarm.Reason.DIFFERENTIAL_PRESSURE -> getValueText(
                alarm.measurement as DifferentialPressure,
                alarm.threshold as DifferentialPressure
            )

            Alarm.Reason.BATTERY -> itemView.context.getString(R.string.cloud_alarm_reason_low_battery)
            Alarm.Reason.LOST -> itemView.context.getString(R.string.cloud_alarm_reason_lost)
            Alarm.Reason.ALARM -> itemView.context.getString(R.string.cloud_alarm_reason_occurred)
            Alarm.Reason.PULSE_COUNT -> getValueText(
                alarm.measurement as PulseCount,
                alarm.threshold as PulseCount
            )

            Alarm.Reason.ELECTRICITY_USAGE -> getValueText(
                alarm.measurement as ElectricityUsageInWatts,
                alarm.threshold as ElectricityUsageInWatts
            )

            Alarm.Reason.WATER_USAGE -> getValueText(
                alarm.measurement as WaterUsage,
                alarm.threshold as WaterUsage
            )
        }
    }

    private fun formatDates(alarm: Alarm) {
        // A new formatter is built on each call in the device's default locale, giving
        // day.month.year then hour:minute:second on a 24-hour clock.
        val format = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())
        itemView.findViewById<TextView>(R.id.date_from).text =
            format.format(alarm.raisedAt)
        // An ACTIVE alarm has no end yet, so "-" is shown; for INACTIVE and CONFIRMED alarms
        // neutralizedAt is formatted instead.
        itemView.findViewById<TextView>(R.id.date_to).text =
            if (alarm.status != Alarm.Status.ACTIVE) format.format(alarm.neutralizedAt) else "-"
        // The confirmation text is written only when confirmedAt is set. The format string
        // receives the confirmer's full name first and the formatted confirmation time second.
        alarm.confirmedAt?.let {
            itemView.findViewById<TextView>(R.id.confirmed_by).text =
                String.format(
                    itemView.context.getString(R.string.cloud_alarm_confirmed_by),
                    alarm.confirmedBy?.fullName,
                    format.format(alarm.confirmedAt)
                )
        }
    }

    /**
     * The confirm button is usable only for an INACTIVE alarm; ACTIVE and CONFIRMED hide it and
     * show a status text in confirm_info instead.
     */
    private fun formatStatus(status: Alarm.Status) {
        when (status) {
            Alarm.Status.ACTIVE -> {
                // INVISIBLE rather than GONE keeps the space of both views, so the row layout does
                // not shift when the status changes.
                itemView.findViewById<TextView>(R.id.confirm_button).visibility = View.INVISIBLE
                itemView.findViewById<TextView>(R.id.confirm_info).apply {
                    visibility = View.VISIBLE
                    text = itemView.context.getString(R.string.cloud_alarm_active)
                }
            }

            Alarm.Status.INACTIVE -> {
                itemView.findViewById<TextView>(R.id.confirm_button).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.confirm_info).visibility = View.INVISIBLE
            }

            Alarm.Status.CONFIRMED -> {
                itemView.findViewById<TextView>(R.id.confirm_button).visibility = View.INVISIBLE
                itemView.findViewById<TextView>(R.id.confirm_info).apply {
                    visibility = View.VISIBLE
                    text = itemView.context.getString(R.string.cloud_alarm_confirmed)
                }
            }
        }
    }

    private fun formatRecipientsDetails(recipients: List<String>) {
        // reduce throws on an empty list, so this guard is required. With no recipients the text
        // is not written, and updateDetailsVisibility hides the view anyway. For example, ["ops",
        // "lab"] reduces to "ops\nlab" before it is put into the format string.
        if (recipients.isNotEmpty()) {
            // One recipient per line
            itemView.findViewById<TextView>(R.id.recipients_details).text =
                String.format(
                    itemView.context.getString(R.string.cloud_alarm_notification_sent_to),
                    recipients.reduce { acc, s -> "$acc\n$s" }
                )
        }
    }

    /**
     * Picks the "above" string only when the measurement is strictly greater than the threshold
     * and "below" otherwise, so an equal value reads as below. For example, 25.0 against a
     * threshold of 20.0 gives above, and 20.0 against 20.0 gives below. The format string receives
     * the formatted measurement first and the formatted threshold second.
     */
    private fun getValueText(value: Temperature, threshold: Temperature): String {
        return String.format(
            itemView.context.getString(
                if (value.value > threshold.value)
                    R.string.cloud_alarm_reason_value_above
                else
                    R.string.cloud_alarm_reason_value_below
            ),
            MeasurementVisual.format(itemView.context, value),
            MeasurementVisual.format(itemView.context, threshold)
        )
    }

    /**
     * Follows the same above/below rule as the Temperature overload, applied to Humidity;
     * formatCause reaches it through the Humidity cast.
     */
    private fun getValueText(value: Humidity, threshold: Humidity): String {
        return String.format(
            itemView.context.getString(
                if (value.value > threshold.value)
                    R.string.cloud_alarm_reason_value_above
                else
                    R.string.cloud_alarm_reason_value_below
            ),
            MeasurementVisual.format(itemView.context, value),
            MeasurementVisual.format(itemView.context, threshold)
        )
    }

    /**
     * Follows the same rule for Pressure; it is kept separate from DifferentialPressure, whose
     * overload is chosen by its own cast.
     */
    private fun getValueText(value: Pressure, threshold: Pressure): String {
        return String.format(
            itemView.context.getString(
                if (value.value > threshold.value)
                    R.string.cloud_alarm_reason_value_above
                else
                    R.string.cloud_alarm_reason_value_below
            ),
            MeasurementVisual.format(itemView.context, value),
            MeasurementVisual.format(itemView.context, threshold)
        )
    }

    private fun getValueText(value: DifferentialPressure, threshold: DifferentialPressure): String {
        return String.format(
            itemView.context.getString(
                if (value.value > threshold.value)
                    R.string.cloud_alarm_reason_value_above
                else
                    R.string.cloud_alarm_reason_value_below
            ),
            MeasurementVisual.format(itemView.context, value),
            MeasurementVisual.format(itemView.context, threshold)
        )
    }

    /**
     * Follows the same rule for PulseCount, so a count equal to the threshold also reads as below.
     */
    private fun getValueText(value: PulseCount, threshold: PulseCount): String {
        return String.format(
            itemView.context.getString(
                if (value.value > threshold.value)
                    R.string.cloud_alarm_reason_value_above
                else
                    R.string.cloud_alarm_reason_value_below
            ),
            MeasurementVisual.format(itemView.context, value),
            MeasurementVisual.format(itemView.context, threshold)
        )
    }

    /**
     * Follows the same rule for ElectricityUsageInWatts, which formatCause's ELECTRICITY_USAGE
     * branch selects through its cast.
     */
    private fun getValueText(value: ElectricityUsageInWatts, threshold: ElectricityUsageInWatts): String {
        return String.format(
            itemView.context.getString(
                if (value.value > threshold.value)
                    R.string.cloud_alarm_reason_value_above
                else
                    R.string.cloud_alarm_reason_value_below
            ),
            MeasurementVisual.format(itemView.context, value),
            MeasurementVisual.format(itemView.context, threshold)
        )
    }

    /**
     * Follows the same rule for WaterUsage; this is where formatCause's WATER_USAGE branch ends
     * up.
     */
    private fun getValueText(value: WaterUsage, threshold: WaterUsage): String {
        return String.format(
            itemView.context.getString(
                if (value.value > threshold.value)
                    R.string.cloud_alarm_reason_value_above
                else
                    R.string.cloud_alarm_reason_value_below
            ),
            MeasurementVisual.format(itemView.context, value),
            MeasurementVisual.format(itemView.context, threshold)
        )
    }
}
