/*
 * Defines the read-only view of one sensor's calibration record. It is generic in CP, so each
 * sensor family returns its own parameter class from getCalibrationParameters.
 */
package pl.miberen.sdk.api.connection.calibration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.miberen.sdk.api.measurement.Measurement;

/**
 * Interface for holding sensor calibration parameters
 */
public interface CalibrationData<CP extends CalibrationParameters> {
    @Nullable
    LastCalibrationStatus getLastCalibrationStatus();

    @NonNull
    Measurement.Type getMeasurementType();

    @NonNull
    String getSensorId();

    @NonNull
    SensorType getSensorType();

    @NonNull
    CP getCalibrationParameters();

    enum LastCalibrationStatus {
        NOT_CALIBRATED,
        CALIBRATION_OK,
        CALIBRATION_FAILED
    }
}
