/*
 * Declares the analytics events for a sensor firmware update, one per outcome, each carrying the
 * sensor serial and both software versions.
 */
package pl.miberen.logger.domain.app

import pl.miberen.logger.domain.model.SoftwareVersion

interface Analytics {
    fun logSensorFirmwareUpdateAborted(serial: String, fromSoftwareVersion: SoftwareVersion, newSoftwareVersion: SoftwareVersion)
    /**
     * Only the failure event also takes a reason string.
     */
    fun logSensorFirmwareUpdateFailure(serial: String, fromSoftwareVersion: SoftwareVersion, newSoftwareVersion: SoftwareVersion, reason: String)
    fun logSensorFirmwareUpdateSuccess(serial: String, fromSoftwareVersion: SoftwareVersion, newSoftwareVersion: SoftwareVersion)
}
