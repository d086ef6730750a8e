/*
 * A snapshot of the NB-IoT device's cellular state, returned by executeGetCellularStatistics. It
 * covers the supported and current radio technology, registration, signal, SIM card, identifiers,
 * communication status and timestamps. Every field is final and set once in the constructor, and
 * the nested enums give the allowed values for the enum-typed fields. Fields marked @Nullable may
 * be absent from a snapshot, and their getters hand them back unchanged.
 */
package pl.miberen.sdk.api.connection.nbiot;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;
import java.util.List;

public class CellularStatistics {
    /**
     * The list is stored by reference, so later changes the caller makes to it show through
     * getSupportedTechnologies.
     */
    @NonNull
    private final List<SupportedTechnology> supportedTechnologies;
    @NonNull
    private final CurrentTechnology currentTechnology;
    @NonNull
    private final RegistrationStatus registrationStatus;
    @NonNull
    private final String registrationRejectCause;
    /**
     * Boxed so a missing reading is null rather than a sentinel number. Unboxing it without a
     * check throws.
     */
    @Nullable
    private final Integer signalStrength;
    @Nullable
    private final Date lastCommunicationTimestamp;
    @NonNull
    private final Integer secondsSinceLastReset;
    @NonNull
    private final CommunicationStatus communicationStatus;

    @Nullable
    private final String ipAddress;
    @NonNull
    private final SimCardStatus simCardStatus;

    @NonNull
    private final String imei;
    @NonNull
    private final String iccid;

    @NonNull
    private final EclLevel eclLevel;

    @Nullable
    private final String cellId;
    @Nullable
    private final String trackingAreaCode;
    @Nullable
    private final Date lastStatusCheckTimestamp;

    /**
     * Parameter order differs from field order: signalStrength comes before
     * registrationRejectCause, and secondsSinceLastReset, imei and iccid come last. Positional
     * calls must follow this list, not the field layout.
     */
    public CellularStatistics(
            @NonNull List<SupportedTechnology> supportedTechnologies,
            @NonNull CurrentTechnology currentTechnology,
            @NonNull RegistrationStatus registrationStatus,
            @Nullable Integer signalStrength,
            @NonNull String registrationRejectCause,
            @Nullable Date lastCommunicationTimestamp,
            @NonNull CommunicationStatus communicationStatus,
            @NonNull SimCardStatus simCardStatus,
            @Nullable String ipAddress,
            @NonNull EclLevel eclLevel,
            @Nullable String cellId,
            @Nullable String trackingAreaCode,
            @Nullable Date lastStatusCheckTimestamp,
            @NonNull Integer secondsSinceLastReset,
            @NonNull String imei,
            @NonNull String iccid) {
        this.supportedTechnologies = supportedTechnologies;
        this.currentTechnology = currentTechnology;
        this.registrationStatus = registrationStatus;
        this.registrationRejectCause = registrationRejectCause;
        this.signalStrength = signalStrength;
        this.lastCommunicationTimestamp = lastCommunicationTimestamp;
        this.secondsSinceLastReset = secondsSinceLastReset;
        this.communicationStatus = communicationStatus;
        this.ipAddress = ipAddress;
        this.simCardStatus = simCardStatus;
        this.imei = imei;
        this.iccid = iccid;
        this.eclLevel = eclLevel;
        this.cellId = cellId;
        this.trackingAreaCode = trackingAreaCode;
        this.lastStatusCheckTimestamp = lastStatusCheckTimestamp;
    }

    @Nullable
    public String getCellId() {
        return cellId;
    }

    @NonNull
    public CommunicationStatus getCommunicationStatus() {
        return communicationStatus;
    }

    @NonNull
    public CurrentTechnology getCurrentTechnology() {
        return currentTechnology;
    }

    @NonNull
    public EclLevel getEclLevel() {
        return eclLevel;
    }

    @NonNull
    public String getIccid() {
        return iccid;
    }

    @NonNull
    public String getImei() {
        return imei;
    }

    @Nullable
    public String getIpAddress() {
        return ipAddress;
    }

    @Nullable
    public Date getLastCommunicationTimestamp() {
        return lastCommunicationTimestamp;
    }

    @Nullable
    public Date getLastStatusCheckTimestamp() {
        return lastStatusCheckTimestamp;
    }

    @NonNull
    public String getRegistrationRejectCause() {
        return registrationRejectCause;
    }

    @NonNull
    public RegistrationStatus getRegistrationStatus() {
        return registrationStatus;
    }

    @NonNull
    public Integer getSecondsSinceLastReset() {
        return secondsSinceLastReset;
    }

    @Nullable
    public Integer getSignalStrength() {
        return signalStrength;
    }

    @NonNull
    public SimCardStatus getSimCardStatus() {
        return simCardStatus;
    }

    @NonNull
    public List<SupportedTechnology> getSupportedTechnologies() {
        return supportedTechnologies;
    }

    @Nullable
    public String getTrackingAreaCode() {
        return trackingAreaCode;
    }

    /**
     * LEVEL_UNKNOWN is listed first, so its ordinal is 0 and LEVEL_0 has ordinal 1. Any mapping by
     * ordinal must allow for that offset.
     */
    public enum EclLevel {
        LEVEL_UNKNOWN,
        LEVEL_0,
        LEVEL_1,
        LEVEL_2,
    }

    /**
     * NOT_DETECTED_OR_ERROR covers both a missing card and a card error in a single value.
     */
    public enum SimCardStatus {
        OK,
        NOT_DETECTED_OR_ERROR,
        PIN_REQUIRED,
    }

    public enum CommunicationStatus {
        OK,
        SERVER_ERROR,
        ENCODING_ERROR,
        SOCKET_ERROR,
        TIMEOUT,
        MISMATCH,
        UNAUTHORIZED,
        UNEXPECTED_ERROR,
        NOT_REGISTERED,
        NOT_SUPPORTED
    }

    /**
     * CurrentTechnology adds UNKNOWN to the two values of SupportedTechnology. Converting between
     * the enums by name therefore works for NBIOT and LTE_M but has no target for UNKNOWN.
     */
    public enum CurrentTechnology {
        UNKNOWN,
        NBIOT,
        LTE_M,
    }

    public enum SupportedTechnology {
        NBIOT,
        LTE_M,
    }
}
