/*
 * Turns one deserialized server alarm into the public Alarm model. map reads the alarm's own
 * fields plus its embedded alarm rule and confirming user, parses timestamps and numeric strings,
 * converts status and reason names to enums and copies the recipient list; required values go
 * through Preconditions.checkNotNull, while slot number, measurement, neutralization and
 * confirmation values may stay null.
 */
package pl.miberen.cloud.sdk.internal.alarms;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pl.miberen.cloud.sdk.api.alarms.Alarm;
import pl.miberen.cloud.sdk.api.measurements.types.Measurement;
import pl.miberen.cloud.sdk.api.user.User;
import pl.miberen.cloud.sdk.internal.utils.ConverterUtils;
import pl.miberen.cloud.sdk.internal.utils.DateUtils;
import pl.miberen.cloud.sdk.internal.utils.Preconditions;

class AlarmsMapper {

    /**
     * Requires responseAlarm, its embedded block and the embedded alarm rule to be non-null, since
     * each is dereferenced without a check and a null throws NullPointerException.
     */
    static Alarm map(AlarmsResponseBody.Embedded.Alarm responseAlarm) {
        final Integer id = Preconditions.checkNotNull(responseAlarm.getId());
        // The rule name and id come from the embedded alarm rule, not from the alarm's own
        // alarm_rule_name field.
        final String ruleName = Preconditions.checkNotNull(responseAlarm.getEmbedded().getAlarmRule().getName());
        final Integer alarmRuleId = Preconditions.checkNotNull(responseAlarm.getEmbedded().getAlarmRule().getId());
        final Integer slotNumber = responseAlarm.getSlotNumber();
        // Both strings are parsed only when measurement is present; for example "21.5" becomes
        // 21.5, and a present measurement with a null measurement_unified makes Double.parseDouble
        // throw.
        final Measurement measurement = responseAlarm.getMeasurement() == null ? null :
                ConverterUtils.toMeasurement(
                        responseAlarm.getReason(),
                        Double.parseDouble(responseAlarm.getMeasurement()),
                        Double.parseDouble(responseAlarm.getMeasurementUnified())
                );
        // Uses the rule's numeric threshold, not the alarm's threshold string.
        final Measurement threshold = ConverterUtils.toThreshold(responseAlarm.getReason(), responseAlarm.getEmbedded().getAlarmRule().getThreshold());
        final Date raisedAt = Preconditions.checkNotNull(DateUtils.parseTimestamp(responseAlarm.getRaisedAt()));
        final Date neutralizedAt = DateUtils.parseTimestamp(responseAlarm.getNeutralizedAt());
        final Date confirmedAt = DateUtils.parseTimestamp(responseAlarm.getConfirmedAt());
        // Status is taken from the status string only; the neutralized and confirmed flags are not
        // consulted.
        final Alarm.Status status = Preconditions.checkNotNull(AlarmStatusMapper.map(responseAlarm.getStatus()));
        final Alarm.Reason reason = resolveReason(responseAlarm.getReason());
        final List<String> notifications = resolveRecipients(responseAlarm.getEmbedded().getAlarmRule().getEmailRecipients());
        final User confirmedBy = resolveConfirmedBy(responseAlarm.getEmbedded().getConfirmedBy());

        return new Alarm(
                id,
                alarmRuleId,
                ruleName,
                slotNumber,
                measurement,
                threshold,
                raisedAt,
                neutralizedAt,
                confirmedAt,
                status,
                reason,
                confirmedBy,
                notifications
        );
    }

    /**
     * Yields null when the response has no confirming user; otherwise UserMapper builds the User.
     */
    @Nullable
    private static User resolveConfirmedBy(AlarmsResponseBody.Embedded.Alarm.AlarmEmbedded.ConfirmedBy responseConfirmedBy) {
        if (responseConfirmedBy == null) {
            return null;
        }
        return UserMapper.map(responseConfirmedBy);
    }


    /**
     * Maps the server's reason name to Alarm.Reason, for example "open_closed" to ALARM and
     * "pulse_counter" to PULSE_COUNT; an unlisted name throws IllegalStateException, and a null
     * name throws NullPointerException from the string switch.
     */
    private static Alarm.Reason resolveReason(String reason) {
        switch (reason) {
            case "temperature":
                return Alarm.Reason.TEMPERATURE;
            case "humidity":
                return Alarm.Reason.HUMIDITY;
            case "pressure":
                return Alarm.Reason.PRESSURE;
            case "pulse_counter":
                return Alarm.Reason.PULSE_COUNT;
            case "water_usage":
                return Alarm.Reason.WATER_USAGE;
            case "electricity_usage":
                return Alarm.Reason.ELECTRICITY_USAGE;
            case "open_closed":
                return Alarm.Reason.ALARM;
            case "pressure_diff":
                return Alarm.Reason.DIFFERENTIAL_PRESSURE;
            case "battery":
                return Alarm.Reason.BATTERY;
            case "lost":
                return Alarm.Reason.LOST;
            default:
                throw new IllegalStateException("unknown alarm reason");
        }
    }

    /**
     * Always returns a new ArrayList, empty when the server sent no list, so the result is never
     * null and changing it does not touch the response object.
     */
    private static List<String> resolveRecipients(List<String> recipients) {
        final ArrayList<String> mapped = new ArrayList<>();
        if (recipients != null && !recipients.isEmpty()) {
            mapped.addAll(recipients);
        }
        return mapped;
    }
}
