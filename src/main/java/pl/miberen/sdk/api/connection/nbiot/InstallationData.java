/*
 * The result of executeEnterInstallationMode. It holds a countdown in seconds, signal strength and
 * quality, the time data was last fetched, the registration and ping status, and a firmware
 * version string. Values are set once in the constructor and read through getters.
 */
package pl.miberen.sdk.api.connection.nbiot;

import androidx.annotation.NonNull;

import java.util.Date;

public class InstallationData {

    private final int secondsLeft;
    /**
     * Unlike signalQuality, this is a double, so it can carry fractional readings.
     */
    private final double signalStrength;
    private final int signalQuality;
    private final Date lastDataFetchTimestamp;
    private final RegistrationStatus registrationStatus;

    private final PingStatus pingStatus;
    private final String firmwareVersion;

    public InstallationData(int secondsLeft,
                            double signalStrength,
                            int signalQuality,
                            @NonNull Date lastDataFetchTimestamp,
                            @NonNull RegistrationStatus registrationStatus,
                            @NonNull PingStatus pingStatus,
                            String firmwareVersion) {
        this.secondsLeft = secondsLeft;
        this.signalStrength = signalStrength;
        this.signalQuality = signalQuality;
        this.lastDataFetchTimestamp = lastDataFetchTimestamp;
        this.registrationStatus = registrationStatus;
        this.pingStatus = pingStatus;
        this.firmwareVersion = firmwareVersion;
    }

    @NonNull
    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    @NonNull
    public Date getLastDataFetchTimestamp() {
        return lastDataFetchTimestamp;
    }

    @NonNull
    public PingStatus getPingStatus() {
        return pingStatus;
    }

    @NonNull
    public RegistrationStatus getRegistrationStatus() {
        return registrationStatus;
    }

    public int getSecondsLeft() {
        return secondsLeft;
    }

    public int getSignalQuality() {
        return signalQuality;
    }

    public double getSignalStrength() {
        return signalStrength;
    }

    /**
     * Only two outcomes exist, so a ping result maps one-to-one onto a boolean.
     */
    public enum PingStatus {
        FAILED,
        SUCCESSFUL
    }
}
