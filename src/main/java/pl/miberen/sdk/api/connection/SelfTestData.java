/*
 * Self-test result delivered by executeGetSelfTestData. It holds the list of tests the device
 * supports, plus external flash identifiers, battery voltage, measurements keyed by integer,
 * button state and modem identity strings. Only availableTests is declared non-null; the flash
 * info, button state and the four modem strings are nullable, and battery voltage is a primitive
 * double. Nested ButtonState turns a raw int into a pressed or not-pressed status, and
 * ExternalFlashInfo holds three identifier strings.
 */
package pl.miberen.sdk.api.connection;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

import pl.miberen.sdk.api.measurement.Measurement;

public class SelfTestData {

    @Nullable
    private final ExternalFlashInfo externalFlashInfo;
    /**
     * Unlike the nullable fields, a primitive double cannot signal that a reading is absent.
     */
    private final double batteryVoltage;
    private final Map<Integer, Measurement> measurements;
    @Nullable
    private final SelfTestData.ButtonState buttonState;
    @NonNull
    private final List<Test> availableTests;
    @Nullable
    private final String imei;
    @Nullable
    private final String iccid;
    @Nullable
    private final String modemVersion;
    @Nullable
    private final String modemApplicationVersion;

    /**
     * The parameter order differs from the field order, with availableTests first here, so
     * positional calls must follow this list.
     */
    public SelfTestData(
            @NonNull List<Test> availableTests,
            @Nullable ExternalFlashInfo externalFlashInfo,
            double batteryVoltage,
            Map<Integer, Measurement> measurements,
            @Nullable ButtonState buttonState,
            @Nullable String imei,
            @Nullable String iccid,
            @Nullable String modemVersion,
            @Nullable String modemApplicationVersion
    ) {
        this.externalFlashInfo = externalFlashInfo;
        this.batteryVoltage = batteryVoltage;
        this.measurements = measurements;
        this.buttonState = buttonState;
        this.availableTests = availableTests;
        this.imei = imei;
        this.iccid = iccid;
        this.modemVersion = modemVersion;
        this.modemApplicationVersion = modemApplicationVersion;
    }

    /**
     * Wraps the raw int button value, and instances come only from of because the constructor is
     * private.
     */
    public static class ButtonState {

        private final int value;

        private ButtonState(int value) {
            this.value = value;
        }

        public static ButtonState of(int value) {
            return new ButtonState(value);
        }

        @NonNull
        public Status getStatus() {
            // Only 255 means NOT_PRESSED; every other value, including 0 or a negative one, reads
            // as PRESSED.
            return value == 255 ? Status.NOT_PRESSED : Status.PRESSED;
        }

        public int getValue() {
            return value;
        }

        @SuppressLint("DefaultLocale")
        @Override
        @NonNull
        public String toString() {
            // Renders the status name and the raw value, so of(255) gives NOT_PRESSED (value=255).
            return String.format("%s (value=%d)", getStatus().name(), value);
        }

        /**
         * This enum is package-private, so code outside this package can call getStatus but cannot
         * name the Status type.
         */
        enum Status {
            PRESSED, NOT_PRESSED
        }
    }

    public static class ExternalFlashInfo {

        @NonNull
        private final String manufacturerId;
        @NonNull
        private final String deviceId1;
        @NonNull
        private final String deviceId2;

        public ExternalFlashInfo(@NonNull String manufacturerId, @NonNull String deviceId1, @NonNull String deviceId2) {
            this.manufacturerId = manufacturerId;
            this.deviceId1 = deviceId1;
            this.deviceId2 = deviceId2;
        }

        @NonNull
        public String getDeviceId1() {
            return deviceId1;
        }

        @NonNull
        public String getDeviceId2() {
            return deviceId2;
        }

        @NonNull
        public String getManufacturerId() {
            return manufacturerId;
        }

        @NonNull
        @Override
        public String toString() {
            // Formats all three identifiers on one line, for example manufacturerId=A,
            // deviceId1=B, deviceId2=C.
            return String.format("manufacturerId=%s, deviceId1=%s, deviceId2=%s", manufacturerId, deviceId1, deviceId2);
        }
    }

    public enum Test {
        MODEM, EXTERNAL_FLASH, BATTERY, MEASUREMENT, BUTTON
    }

    @NonNull
    public List<Test> getAvailableTests() {
        return availableTests;
    }

    public double getBatteryVoltage() {
        return batteryVoltage;
    }

    @Nullable
    public SelfTestData.ButtonState getButtonState() {
        return buttonState;
    }

    @Nullable
    public ExternalFlashInfo getExternalFlashInfo() {
        return externalFlashInfo;
    }

    @Nullable
    public String getIccid() {
        return iccid;
    }

    @Nullable
    public String getImei() {
        return imei;
    }

    /**
     * This is the only reference getter with no nullability annotation, so callers cannot assume a
     * non-null map.
     */
    public Map<Integer, Measurement> getMeasurements() {
        return measurements;
    }

    @Nullable
    public String getModemApplicationVersion() {
        return modemApplicationVersion;
    }

    @Nullable
    public String getModemVersion() {
        return modemVersion;
    }
}
