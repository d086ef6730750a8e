package pl.miberen.sdk.api.connection.calibration;

import androidx.annotation.Nullable;

/**
 * Class holds calibration parameters for AlphasenseA4 sensors
 */
public class AlphasenseA4CalibrationParameters implements CalibrationParameters {

    /**
     * All three values are nullable Integers, not ints, so "not known or not available" stays
     * distinguishable from a real reading of zero.
     */
    @Nullable
    private final Integer workingElectrodeSensorZeroCurrent;
    @Nullable
    private final Integer auxiliaryElectrodeSensorZeroCurrent;
    @Nullable
    private final Integer sensorSensitivity;

    /**
     * @param workingElectrodeSensorZeroCurrent     working electrode, sensor zeroing current.
     *                                              Null can be passed when value is not known or not available.
     * @param auxiliaryElectrodeSensorZeroCurrent   auxiliary electrode, sensor zeroing current.
     *                                              Null can be passed when value is not known or not available.
     * @param sensorSensitivity                     sensor sensitivity.
     *                                              Null can be passed when value is not known or not available.
     */
    public AlphasenseA4CalibrationParameters(
            @Nullable Integer workingElectrodeSensorZeroCurrent,
            @Nullable Integer auxiliaryElectrodeSensorZeroCurrent,
            @Nullable Integer sensorSensitivity
    ) {
        this.workingElectrodeSensorZeroCurrent = workingElectrodeSensorZeroCurrent;
        this.auxiliaryElectrodeSensorZeroCurrent = auxiliaryElectrodeSensorZeroCurrent;
        this.sensorSensitivity = sensorSensitivity;
    }

    /**
     * Returns null when the value was not known at construction; callers must check before
     * unboxing.
     */
    @Nullable
    public Integer getAuxiliaryElectrodeSensorZeroCurrent() {
        return auxiliaryElectrodeSensorZeroCurrent;
    }

    @Nullable
    public Integer getSensorSensitivity() {
        return sensorSensitivity;
    }

    @Nullable
    public Integer getWorkingElectrodeSensorZeroCurrent() {
        return workingElectrodeSensorZeroCurrent;
    }
}
