/*
 * Declares the persisted settings and credentials as read-only properties, each changed only
 * through its matching set, put, remove or clear method: custom cloud address, startup screen,
 * power user mode, sensor and gateway passwords, encryption keys and cloud session.
 */
package pl.miberen.logger.domain.app

import pl.miberen.logger.domain.model.Authorization

interface PersistenceManager {
    // Custom server
    val customMiberenCloudUrl: String?
    fun setCustomMiberenCloudUrl(customUrl: String)
    fun clearCustomMiberenCloudUrl()

    // Startup screen
    val startupScreen: StartupScreen
    fun setStartupScreen(screen: StartupScreen)

    // Power user mode
    val isPowerUserMode: Boolean
    fun setPowerUserMode(isEnabled: Boolean)

    // Local storage sensors
    val activationEnergy: Double
    fun forgetSensors(sensors: List<String>)
    fun getSensorPassword(serial: String): String?
    val sensorPasswords: Map<String, String>
    /**
     * Sensor passwords are keyed by serial, and getSensorPassword may return null.
     */
    fun putSensorPassword(serial: String, password: String)
    fun getGatewayPassword(serial: String): String?
    fun putGatewayPassword(serial: String, password: String)
    fun removeGatewayPassword(serial: String)
    val encryptionKeys: Map<String, String>
    /**
     * Both the address and the key are nullable here, so implementations must handle null
     * arguments.
     */
    fun putEncryptionKey(address: String?, key: String?)
    fun removeEncryptionKey(address: String?)
    val defaultEncryptionKeys: List<String>
    val defaultEncryptionKeysWithLabels: Map<String, String>
    fun putDefaultEncryptionKeys(defaultKeys: Map<String, String>)

    // MiberenCloud
    val cloudAuthorization: Authorization?
    fun saveCloudLogin(email: String, token: String)
    /**
     * The nullable organization and location IDs allow a state where nothing is selected.
     */
    val selectedOrganizationId: Int?
    fun selectOrganization(organizationId: Int)
    val selectedLocationId: Int?
    fun selectLocation(locationId: Int)
    fun clearSessionData()

    /**
     * The values that startupScreen can hold.
     */
    enum class StartupScreen {
        SENSORS,
        CLOUD,
    }
}
