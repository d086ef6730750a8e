/*
 * Carries two int values and a calibration procedure for a command step, alongside the device
 * address and serial number kept by CommandContext. All three are set once in the constructor and
 * only read afterwards.
 */
package pl.miberen.sdk.connection.steps;

import pl.miberen.sdk.api.connection.calibration.CalibrationProcedure;

class CalibrationCommandData extends CommandContext {
    private final int firstValue;
    private final int secondValue;
    private CalibrationProcedure procedure;

    /**
     * The procedure sits between the two ints in the argument list.
     */
    CalibrationCommandData(String deviceAddress, int firstValue, CalibrationProcedure procedure, int secondValue, String deviceSerialNumber) {
        super(deviceAddress, deviceSerialNumber);
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.procedure = procedure;
    }

    CalibrationProcedure getProcedure() {
        return procedure;
    }

    int getSecondValue() {
        return secondValue;
    }

    int getFirstValue() {
        return firstValue;
    }
}
