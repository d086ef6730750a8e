/*
 * Enumerates seven registration states; reordering the constants changes their ordinals.
 */
package pl.miberen.logger.domain.model

enum class RegistrationStatus {
    NOT_REGISTERED_NOT_SEARCHING,
    REGISTERED,
    NOT_REGISTERED_SEARCHING,
    REGISTRATION_DENIED,
    UNKNOWN,
    REGISTERED_ROAMING,
    REGISTERED_EMERGENCY_ONLY
}
