/*
 * Describes the MeAirQuality5 calibration option. It is either clean air, via the shared
 * IN_CLEAN_AIR constant with no value, or one of two gas concentrations, each built by a factory
 * that carries a concentration value.
 */
package pl.miberen.sdk.api.connection.calibration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Class holds information about calibration options available
 */
public class MeAirQuality5CalibrationProcedureParameters implements CalibrationProcedureParameters {
    /**
     * Shared instance whose optional parameter is null, since clean-air calibration takes no
     * value.
     */
    public static final MeAirQuality5CalibrationProcedureParameters IN_CLEAN_AIR = new MeAirQuality5CalibrationProcedureParameters(CalibrationType.IN_CLEAN_AIR, null);

    @NonNull
    private final CalibrationType calibrationType;
    @Nullable
    private final Double optionalParameter;

    private MeAirQuality5CalibrationProcedureParameters(
            @NonNull CalibrationType calibrationType,
            @Nullable Double optionalParameter
    ) {
        this.calibrationType = calibrationType;
        this.optionalParameter = optionalParameter;
    }

    /**
     * Boxes the primitive argument, so the result always holds a non-null value; e.g.
     * ofGasConcentration1Type(10.0) gives IN_GAS_CONCENTRATION_1 with 10.0.
     */
    public static MeAirQuality5CalibrationProcedureParameters ofGasConcentration1Type(double optionalParameter) {
        return new MeAirQuality5CalibrationProcedureParameters(CalibrationType.IN_GAS_CONCENTRATION_1, optionalParameter);
    }

    /**
     * Same as the first-concentration factory but tags the value as IN_GAS_CONCENTRATION_2.
     */
    public static MeAirQuality5CalibrationProcedureParameters ofGasConcentration2Type(double optionalParameter) {
        return new MeAirQuality5CalibrationProcedureParameters(CalibrationType.IN_GAS_CONCENTRATION_2, optionalParameter);
    }

    @NonNull
    public CalibrationType getCalibrationType() {
        return calibrationType;
    }

    @Nullable
    public Double getOptionalParameter() {
        return optionalParameter;
    }

    public enum CalibrationType {
        IN_CLEAN_AIR,
        IN_GAS_CONCENTRATION_1,
        IN_GAS_CONCENTRATION_2
    }
}
