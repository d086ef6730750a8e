/*
 * Carries the inputs of a calibration exchange on top of the address and encryption name held by
 * CommandContext. The sensor channel and measurement period are fixed at construction, while the
 * calibration data can be replaced later.
 */
package pl.miberen.sdk.connection.steps;

import pl.miberen.sdk.api.connection.calibration.CalibrationData;

class CalibrationContext extends CommandContext {

    private final int sensorChannel;
    private final int measurementPeriod;
    private CalibrationData calibrationData;

    CalibrationContext(String address, int sensorChannel, CalibrationData calibrationData, int measurementPeriod, String encryptionName) {
        super(address, encryptionName);
        this.sensorChannel = sensorChannel;
        this.measurementPeriod = measurementPeriod;
        this.calibrationData = calibrationData;
    }

    CalibrationData getCalibrationData() {
        return calibrationData;
    }

    int getMeasurementPeriod() {
        return measurementPeriod;
    }

    int getSensorChannel() {
        return sensorChannel;
    }

    void setCalibrationData(CalibrationData calibrationData) {
        this.calibrationData = calibrationData;
    }

    /**
     * Leaves calibration data null, so getCalibrationData returns null until setCalibrationData is
     * called.
     */
    CalibrationContext(String address, int sensorChannel, int measurementPeriod, String encryptionName) {
        super(address, encryptionName);
        this.sensorChannel = sensorChannel;
        this.measurementPeriod = measurementPeriod;
        this.calibrationData = null;
    }
}
