package pl.miberen.sdk.api.connection.calibration;

/**
 * Interface implemented by classes holding calibration parameters for specific sensor
 */
public interface CalibrationParameters {
}
