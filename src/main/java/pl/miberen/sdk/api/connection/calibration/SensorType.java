/*
 * Enumerates the six sensor kinds; each calibration data class accepts only its own family.
 */
package pl.miberen.sdk.api.connection.calibration;

public enum SensorType {
    ALPHASENSE_A4_CARBON_MONOXIDE,
    ALPHASENSE_A4_NITROGEN_DIOXIDE,
    ALPHASENSE_A4_HYDROGEN_SULFIDE,
    ME_AIR_QUALITY_5_AMMONIA,
    ME_AIR_QUALITY_5_METHANE,
    NOISE_LEVEL
}
