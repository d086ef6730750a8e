package pl.miberen.logger.domain.app

import pl.miberen.logger.domain.model.Authorization

interface PersistenceManager {
    // Custom server
    fun getCustomMiberenCloudUrl(): String?
    fun setCustomMiberenCloudUrl(customUrl: String)
    fun clearCustomMiberenCloudUrl()

    // Startup screen
    fun getStartupScreen(): StartupScreen
    fun setStartupScreen(screen: StartupScreen)

    // Power user mode
    fun isPowerUserMode(): Boolean
    fun setPowerUserMode(isEnabled: Boolean)

    // Local storage sensors
    fun getActivationEnergy(): Double
    /**
     * Takes a list of sensor serials to drop from local storage.
     */
    fun forgetSensors(sensors: List<String>)
    fun getSensorPassword(serial: String): String?
    fun getSensorPasswords(): Map<String, String>
    fun putSensorPassword(serial: String, password: String)
    fun getGatewayPassword(serial: String): String?
    fun putGatewayPassword(serial: String, password: String)
    fun removeGatewayPassword(serial: String)
    /**
     * Returns encryption keys keyed by address, as stored through putEncryptionKey.
     */
    fun getEncryptionKeys(): Map<String, String>
    /**
     * Address and key are nullable here, so callers may pass null for either.
     */
    fun putEncryptionKey(address: String?, key: String?)
    fun removeEncryptionKey(address: String?)
    fun getDefaultEncryptionKeys(): List<String>
    fun getDefaultEncryptionKeysWithLabels(): Map<String, String>
    fun putDefaultEncryptionKeys(defaultKeys: Map<String, String>)

    // MiberenCloud
    fun getCloudAuthorization(): Authorization?
    fun saveCloudLogin(email: String, token: String)
    fun getSelectedOrganizationId(): Int?
    fun selectOrganization(organizationId: Int)
    fun getSelectedLocationId(): Int?
    fun selectLocation(locationId: Int)
    /**
     * Clears the stored cloud session data.
     */
    fun clearSessionData()

    enum class StartupScreen {
        SENSORS,
        CLOUD,
    }
}
