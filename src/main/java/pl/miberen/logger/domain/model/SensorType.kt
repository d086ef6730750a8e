/*
 * Enumerates three sensor types; the trailing comma after the last is allowed.
 */
package pl.miberen.logger.domain.model

enum class SensorType {
    ALPHASENSE_A4_CARBON_MONOXIDE,
    ALPHASENSE_A4_NITROGEN_DIOXIDE,
    ALPHASENSE_A4_HYDROGEN_SULFIDE,
}
