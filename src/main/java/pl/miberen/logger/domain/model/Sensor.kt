/*
 * Describes one device: its name and address, encryption and connectivity state, battery level,
 * measurements keyed by Int, last-seen time and feature flags. Equality and hashing use the
 * address alone, so two copies with different readings or statuses count as one sensor in sets and
 * maps, and a copy() always equals its source. isNBIoT combines the feature list with a fixed
 * address set.
 */
package pl.miberen.logger.domain.model

data class Sensor(
    val name: String,
    val address: String,
    val encryptionKey: String,
    val encryptionStatus: EncryptionStatus,
    val period: Int,
    val softwareVersion: SoftwareVersion,
    val connectivityStatus: ConnectivityStatus,
    val batteryStatus: BatteryStatus,
    val measurements: Map<Int, Measurement<*>>,
    val lastSeenAt: Long = System.currentTimeMillis(),
    val features: List<Feature>
) {

    // Devices treated as NB-IoT even when their feature list lacks NBIOT.
    private fun isNBIoTEarlyDevice(address: String): Boolean {
        // The set is rebuilt on every call, and matching is exact, case-sensitive string equality,
        // so a lowercase address will not match.
        return setOf(
            "28:2C:02:40:13:88",
            "28:2C:02:40:11:90"
        ).contains(address)
    }

    // Sensors are identified by their address only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rejects null and subclasses before the cast below.
        if (javaClass != other?.javaClass) return false

        other as Sensor

        return address == other.address
    }

    override fun hashCode(): Int {
        return address.hashCode()
    }

    enum class ConnectivityStatus {
        CONNECTABLE, NOT_CONNECTABLE, VERSION_NOT_SUPPORTED, BOOTLOADER_MODE
    }

    enum class EncryptionStatus {
        NOT_SUPPORTED,
        DISABLED,
        DISABLED_UNEXPECTED,
        ENABLED,
        MISSING_KEY,
        INVALID_KEY
    }

    enum class BatteryStatus {
        LOW,
        OK
    }

    enum class Feature {
        BINARY,
        BEACON,
        NBIOT,
        GATEWAY
    }

    val isBinary: Boolean
        get() = features.contains(Feature.BINARY)

    val isNBIoT: Boolean
        get() = features.contains(Feature.NBIOT) || isNBIoTEarlyDevice(address)
}
