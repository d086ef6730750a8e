/*
 * Backs the PersistenceManager interface with Android SharedPreferences, split into separate files
 * for encryption keys, default keys, gateway passwords, sensor passwords and cloud session data.
 * UI settings live in the default preferences. Getters read on every access and fall back to fixed
 * defaults or, for cloud login, to the in-memory cache. Every write uses apply(), which updates
 * memory at once and writes to disk asynchronously. Selected ids use -1 to mean none.
 */
package pl.miberen.logger.utils

import android.content.Context
import android.preference.PreferenceManager
import pl.miberen.logger.Application
import pl.miberen.logger.domain.Cache
import pl.miberen.logger.domain.app.PersistenceManager
import pl.miberen.logger.domain.app.PersistenceManager.StartupScreen
import pl.miberen.logger.domain.model.Authorization
import timber.log.Timber

/**
 * The cache is read as the login fallback and cleared together with the stored session.
 */
class SharedPreferencesPersistenceManager(application: Application, private val cache: Cache) :
    PersistenceManager {
    private val encryptionKeysSharedPreferences =
        application.getSharedPreferences("encryption_keys", Context.MODE_PRIVATE)
    private val defaultKeysSharedPreferences =
        application.getSharedPreferences("default_keys", Context.MODE_PRIVATE)
    private val gatewayPasswordsSharedPreferences =
        application.getSharedPreferences("gateway_passwords", Context.MODE_PRIVATE)
    private val sensorPasswordsSharedPreferences =
        application.getSharedPreferences("sensor_passwords", Context.MODE_PRIVATE)
    private val globalSharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)
    private val cloudSharedPreferences = application.getSharedPreferences(
        "cloud", Context.MODE_PRIVATE
    )

    /**
     * The value is stored as a string; the fallback only applies when the key is absent and
     * getString returns null.
     */
    override val activationEnergy: Double
        get() = globalSharedPreferences.getString("kinetic_activation", "83.14472")
            ?.toDouble() ?: 83.14472

    override val cloudAuthorization: Authorization?
        get() {
            val email = cloudSharedPreferences.getString("email", null)
            val token = cloudSharedPreferences.getString("token", null)
            // Both fields must be stored; if either is missing the cached authorization is
            // returned instead, and that may itself be null.
            return if (token != null && email != null) {
                Authorization(
                    email,
                    token,
                )
            } else cache.authorization
        }

    override val customMiberenCloudUrl: String?
        get() {
            return cloudSharedPreferences.getString("custom_cloud_url", null)
        }

    override val defaultEncryptionKeys: List<String>
        get() {
            // The file maps each default key to its label, so the keys alone are the keys
            // themselves.
            return defaultKeysSharedPreferences.all.keys.toList()
        }

    override val defaultEncryptionKeysWithLabels: Map<String, String>
        get() {
            // The cast is unchecked; it holds only while every entry is written with putString, as
            // putDefaultEncryptionKeys does.
            return defaultKeysSharedPreferences.all as Map<String, String>
        }

    override val encryptionKeys: Map<String, String>
        get() {
            return encryptionKeysSharedPreferences.all as Map<String, String>
        }

    override val selectedLocationId: Int?
        get() {
            // -1 is the stored marker for no selection, so a real id of -1 would read as null.
            val locationId = globalSharedPreferences.getInt("location_id", -1)
            return if (locationId != -1) locationId else null
        }

    override val selectedOrganizationId: Int?
        get() {
            val organizationId = globalSharedPreferences.getInt("organization_id", -1)
            return if (organizationId != -1) organizationId else null
        }

    override val sensorPasswords: Map<String, String>
        get() {
            return sensorPasswordsSharedPreferences.all as Map<String, String>
        }

    override val startupScreen: StartupScreen
        get() {
            // Stored by enum name; a name that no longer matches a constant falls back to SENSORS.
            val screenValue = globalSharedPreferences.getString(
                "startup_screen", StartupScreen.SENSORS.name
            ) ?: StartupScreen.SENSORS.name
            return try {
                StartupScreen.valueOf(screenValue)
            } catch (e: IllegalArgumentException) {
                StartupScreen.SENSORS
            }
        }

    override val isPowerUserMode: Boolean
        get() = globalSharedPreferences.getBoolean("power_user_mode", false)

    override fun clearCustomMiberenCloudUrl() {
        cloudSharedPreferences.edit().remove("custom_cloud_url").apply()
    }

    override fun clearSessionData() {
        cloudSharedPreferences.edit().remove("email").remove("token").apply()
        // Clearing both the stored pair and the cache makes cloudAuthorization return null
        // afterwards.
        cache.authorization = null
    }

    override fun forgetSensors(sensors: List<String>) {
        // Each serial is removed from both files; the two editors are applied separately, so
        // neither removal waits on the other.
        val sensorPasswordsSharedPreferencesEditor = sensorPasswordsSharedPreferences.edit()
        val encryptionKeysSharedPreferencesEditor = encryptionKeysSharedPreferences.edit()
        sensors.forEach { sensorSerialNumber ->
            encryptionKeysSharedPreferencesEditor.remove(sensorSerialNumber)
            sensorPasswordsSharedPreferencesEditor.remove(sensorSerialNumber)
        }
        sensorPasswordsSharedPreferencesEditor.apply()
        encryptionKeysSharedPreferencesEditor.apply()
    }

    override fun getGatewayPassword(serial: String) =
        gatewayPasswordsSharedPreferences.getString(serial, null).apply {
            Timber.e("Pass: $serial")
        }

    override fun getSensorPassword(serial: String): String? {
        return sensorPasswordsSharedPreferences.getString(serial, null)
    }

    override fun putDefaultEncryptionKeys(defaultKeys: Map<String, String>) {
        // SharedPreferences runs clear() before the puts in the same edit, whatever the call
        // order, so the file ends up holding exactly defaultKeys.
        defaultKeysSharedPreferences.edit().apply {
            clear()
            defaultKeys.entries.forEach {
                putString(it.key, it.value)
            }
        }.apply()
    }

    override fun putEncryptionKey(address: String?, key: String?) {
        // On Android, putString with a null value removes the key.
        encryptionKeysSharedPreferences.edit().putString(address, key).apply()
    }

    override fun putGatewayPassword(serial: String, password: String) {
        Timber.e("New Password: $serial")
        gatewayPasswordsSharedPreferences.edit().putString(serial, password)
            .apply()
    }

    override fun putSensorPassword(serial: String, password: String) {
        sensorPasswordsSharedPreferences.edit().putString(serial, password)
            .apply()
    }

    override fun removeEncryptionKey(address: String?) {
        encryptionKeysSharedPreferences.edit().remove(address).apply()
    }

    override fun removeGatewayPassword(serial: String) {
        gatewayPasswordsSharedPreferences.edit().remove(serial).apply()
    }

    override fun setCustomMiberenCloudUrl(customUrl: String) {
        cloudSharedPreferences.edit().putString("custom_cloud_url", customUrl).apply()
    }

    override fun saveCloudLogin(email: String, token: String) {
        cloudSharedPreferences.edit().putString("email", email).putString("token", token).apply()
    }

    override fun selectLocation(locationId: Int) {
        globalSharedPreferences.edit().putInt("location_id", locationId).apply()
    }

    override fun selectOrganization(organizationId: Int) {
        // Changing organization also resets the location to -1, so selectedLocationId reads null
        // until a new one is chosen.
        globalSharedPreferences.edit()
            .putInt("organization_id", organizationId)
            .putInt("location_id", -1) // reset previously selected location
            .apply()
    }

    override fun setPowerUserMode(isEnabled: Boolean) {
        globalSharedPreferences.edit().putBoolean("power_user_mode", isEnabled).apply()
    }

    override fun setStartupScreen(screen: StartupScreen) {
        globalSharedPreferences.edit().putString("startup_screen", screen.name).apply()
    }
}
