/*
 * Immutable record of one alarm raised by a rule. It holds the rule's id and name, an optional
 * slot, the measured value and threshold, the times it was raised, deactivated and confirmed, its
 * status and reason, who confirmed it and the recipients. All fields are set once in the
 * constructor and read through getters. The nullable annotations mark fields that may be absent,
 * such as the deactivation and confirmation times.
 */
package pl.miberen.cloud.sdk.api.alarms;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;
import java.util.List;

import pl.miberen.cloud.sdk.api.measurements.types.Measurement;
import pl.miberen.cloud.sdk.api.user.User;

public class Alarm {

    public enum Reason {
        TEMPERATURE,
        HUMIDITY,
        PRESSURE,
        DIFFERENTIAL_PRESSURE,
        PULSE_COUNT,
        ELECTRICITY_USAGE,
        WATER_USAGE,
        BATTERY,
        LOST,
        ALARM
    }

    /**
     * AlarmsApi.setStatusFilters takes one of these values.
     */
    public enum Status {
        INACTIVE,
        ACTIVE,
        CONFIRMED
    }

    private final int id;
    private final int ruleId;
    private final String ruleName;
    /**
     * Boxed so it can be null, unlike the plain int slot that AlarmsApi.confirm takes.
     */
    private final Integer slot;
    private final Measurement measurement;
    private final Measurement threshold;
    private final Date raisedAtTimestamp;
    private final Date deactivatedAtTimestamp;
    private final Date confirmedAtTimestamp;
    private final Status status;
    private final Reason reason;
    private final User confirmedBy;
    /**
     * The list and the Date fields keep the caller's objects as passed in, so later changes to
     * them show through the getters.
     */
    private final List<String> recipients;

    public Alarm(
            int id, int ruleId, @NonNull String ruleName, @Nullable Integer slot,
            @Nullable Measurement measurement, @Nullable Measurement threshold,
            @NonNull Date raisedAtTimestamp, @Nullable Date deactivatedAtTimestamp,
            @Nullable Date confirmedAtTimestamp, @NonNull Status status,
            @NonNull Reason reason, @Nullable User confirmedBy, @NonNull List<String> recipients
    ) {
        this.id = id;
        this.ruleId = ruleId;
        this.ruleName = ruleName;
        this.slot = slot;
        this.measurement = measurement;
        this.threshold = threshold;
        this.raisedAtTimestamp = raisedAtTimestamp;
        this.deactivatedAtTimestamp = deactivatedAtTimestamp;
        this.confirmedAtTimestamp = confirmedAtTimestamp;
        this.status = status;
        this.reason = reason;
        this.confirmedBy = confirmedBy;
        this.recipients = recipients;
    }

    @Nullable
    public Date getConfirmedAtTimestamp() {
        return confirmedAtTimestamp;
    }

    @Nullable
    public User getConfirmedBy() {
        return confirmedBy;
    }

    @Nullable
    public Date getDeactivatedAtTimestamp() {
        return deactivatedAtTimestamp;
    }

    public int getId() {
        return id;
    }

    @Nullable
    public Measurement getMeasurement() {
        return measurement;
    }

    @NonNull
    public Date getRaisedAtTimestamp() {
        return raisedAtTimestamp;
    }

    @NonNull
    public Reason getReason() {
        return reason;
    }

    @NonNull
    public List<String> getRecipients() {
        return recipients;
    }

    public int getRuleId() {
        return ruleId;
    }

    @NonNull
    public String getRuleName() {
        return ruleName;
    }

    @Nullable
    public Integer getSlot() {
        return slot;
    }

    @NonNull
    public Status getStatus() {
        return status;
    }

    @Nullable
    public Measurement getThreshold() {
        return threshold;
    }
}
