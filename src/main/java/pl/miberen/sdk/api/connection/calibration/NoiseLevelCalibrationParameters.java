package pl.miberen.sdk.api.connection.calibration;

import androidx.annotation.Nullable;

/**
 * Class holds calibration parameters for NoiseLevel sensors
 */
public class NoiseLevelCalibrationParameters implements CalibrationParameters {
    /**
     * Two calibration points, each a noise level with its voltage; every value may be null
     * independently.
     */
    @Nullable
    private final Double noiseLevel1;
    @Nullable
    private final Integer voltageLevel1;
    @Nullable
    private final Double noiseLevel2;
    @Nullable
    private final Integer voltageLevel2;

    /**
     * @param noiseLevel1    first known noise level used for sensor calibration.
     * @param voltageLevel1  voltage level for first known noise level.
     * @param noiseLevel2    second known noise level used for sensor calibration.
     * @param voltageLevel2  voltage level for second known noise level.
     */
    public NoiseLevelCalibrationParameters(
            @Nullable Double noiseLevel1,
            @Nullable Integer voltageLevel1,
            @Nullable Double noiseLevel2,
            @Nullable Integer voltageLevel2
    ) {
        this.noiseLevel1 = noiseLevel1;
        this.voltageLevel1 = voltageLevel1;
        this.noiseLevel2 = noiseLevel2;
        this.voltageLevel2 = voltageLevel2;
    }

    /**
     * Nullable; callers must check before unboxing.
     */
    @Nullable
    public Double getNoiseLevel1() {
        return noiseLevel1;
    }

    @Nullable
    public Double getNoiseLevel2() {
        return noiseLevel2;
    }

    @Nullable
    public Integer getVoltageLevel1() {
        return voltageLevel1;
    }

    @Nullable
    public Integer getVoltageLevel2() {
        return voltageLevel2;
    }
}
