/*
 * Registration states shared by CellularStatistics, InstallationData and Statistics in the NB-IoT
 * package.
 */
package pl.miberen.sdk.api.connection.nbiot;

public enum RegistrationStatus {
    NOT_REGISTERED_NOT_SEARCHING,
    REGISTERED,
    NOT_REGISTERED_SEARCHING,
    REGISTRATION_DENIED,
    UNKNOWN,
    REGISTERED_ROAMING,
    REGISTERED_EMERGENCY_ONLY
}
