package pl.miberen.sdk.api.connection.calibration;

/**
 * Interface implemented by classes holding sensor calibration procedure parameters
 */
public interface CalibrationProcedureParameters {
}
