package pl.miberen.sdk.api.connection.calibration;

import androidx.annotation.Nullable;

/**
 * Class holds calibration parameters for MeAirQuality5 sensor
 */
public class MeAirQuality5CalibrationParameters implements CalibrationParameters {

    /**
     * Three resistances are stored as Integer and the two concentrations as Double; each may be
     * null independently when not known.
     */
    @Nullable
    private final Integer sensorResistanceInCleanAir;
    @Nullable
    private final Integer sensorResistanceInGasConcentration1;
    /**
     * Pairs with sensorResistanceInGasConcentration1; the two describe one calibration point.
     */
    @Nullable
    private final Double gasConcentration1;
    @Nullable
    private final Integer sensorResistanceInGasConcentration2;
    /**
     * Pairs with sensorResistanceInGasConcentration2; the two describe the second calibration
     * point.
     */
    @Nullable
    private final Double gasConcentration2;

    /**
     * @param sensorResistanceInCleanAir                sensor resistance in clean air.
     *                                                  Null can be passed when value is not known or not available.
     * @param sensorResistanceInGasConcentration1       sensor resistance in first known gas concentration.
     *                                                  Null can be passed when value is not known or not available.
     * @param gasConcentration1                         first known gas concentration used for sensor calibration.
     *                                                  Null can be passed when value is not known or not available.
     * @param sensorResistanceInGasConcentration2       sensor resistance in second known gas concentration.
     *                                                  Null can be passed when value is not known or not available.
     * @param gasConcentration2                         second known gas concentration used for sensor calibration.
     *                                                  Null can be passed when value is not known or not available.
     */
    public MeAirQuality5CalibrationParameters(
            @Nullable Integer sensorResistanceInCleanAir,
            @Nullable Integer sensorResistanceInGasConcentration1,
            @Nullable Double gasConcentration1,
            @Nullable Integer sensorResistanceInGasConcentration2,
            @Nullable Double gasConcentration2
    ) {
        this.sensorResistanceInCleanAir = sensorResistanceInCleanAir;
        this.sensorResistanceInGasConcentration1 = sensorResistanceInGasConcentration1;
        this.gasConcentration1 = gasConcentration1;
        this.sensorResistanceInGasConcentration2 = sensorResistanceInGasConcentration2;
        this.gasConcentration2 = gasConcentration2;
    }

    /**
     * Nullable; callers must check before unboxing.
     */
    @Nullable
    public Double getGasConcentration1() {
        return gasConcentration1;
    }

    @Nullable
    public Double getGasConcentration2() {
        return gasConcentration2;
    }

    @Nullable
    public Integer getSensorResistanceInCleanAir() {
        return sensorResistanceInCleanAir;
    }

    @Nullable
    public Integer getSensorResistanceInGasConcentration1() {
        return sensorResistanceInGasConcentration1;
    }

    @Nullable
    public Integer getSensorResistanceInGasConcentration2() {
        return sensorResistanceInGasConcentration2;
    }
}
