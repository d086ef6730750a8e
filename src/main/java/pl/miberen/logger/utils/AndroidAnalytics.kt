/*
 * Reports sensor firmware update outcomes to Firebase Analytics. Each of the three log methods
 * sends the same event name with a Bundle of five strings: the serial, the old and new versions, a
 * reason and a state of success, failure or aborted. Success and aborted always send a dash as the
 * reason; only failure passes the caller's reason through.
 */
package pl.miberen.logger.utils

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import pl.miberen.logger.domain.app.Analytics
import pl.miberen.logger.domain.model.SoftwareVersion

class AndroidAnalytics(private val firebaseAnalytics: FirebaseAnalytics) : Analytics {

    /**
     * Major and minor are written in hex, joined by a comma and a space, so version 4.19 becomes
     * "4, 13" because 19 is 0x13 and 4 is 0x4.
     */
    private fun SoftwareVersion.getAnalyticsName(): String {
        return "${Integer.toHexString(versionMajor)}, ${Integer.toHexString(versionMinor)}"
    }

    override fun logSensorFirmwareUpdateSuccess(
        serial: String,
        fromSoftwareVersion: SoftwareVersion,
        newSoftwareVersion: SoftwareVersion
    ) {
        firebaseAnalytics.logEvent(SoftwareVersionUpdate.eventName,
            Bundle().apply {
                putString(SoftwareVersionUpdate.serialKey, serial)
                putString(SoftwareVersionUpdate.fromSoftwareVersionKey, fromSoftwareVersion.getAnalyticsName())
                putString(SoftwareVersionUpdate.toSoftwareVersionKey, newSoftwareVersion.getAnalyticsName())
                // A dash keeps the reason key present on every event of this name, even when there
                // is no failure text.
                putString(SoftwareVersionUpdate.reasonKey, "-")
                putString(SoftwareVersionUpdate.stateKey, SoftwareVersionUpdate.successStateValue)
            })
    }

    override fun logSensorFirmwareUpdateFailure(
        serial: String,
        fromSoftwareVersion: SoftwareVersion,
        newSoftwareVersion: SoftwareVersion,
        reason: String
    ) {
        // This Bundle differs from the success one only in the caller's reason and the failure
        // state.
        firebaseAnalytics.logEvent(SoftwareVersionUpdate.eventName, Bundle().apply {
            putString(SoftwareVersionUpdate.serialKey, serial)
            putString(SoftwareVersionUpdate.fromSoftwareVersionKey, fromSoftwareVersion.getAnalyticsName())
            putString(SoftwareVersionUpdate.toSoftwareVersionKey, newSoftwareVersion.getAnalyticsName())
            putString(SoftwareVersionUpdate.reasonKey, reason)
            putString(SoftwareVersionUpdate.stateKey, SoftwareVersionUpdate.failureStateValue)
        })
    }

    override fun logSensorFirmwareUpdateAborted(
        serial: String,
        fromSoftwareVersion: SoftwareVersion,
        newSoftwareVersion: SoftwareVersion
    ) {
        firebaseAnalytics.logEvent(SoftwareVersionUpdate.eventName, Bundle().apply {
            putString(SoftwareVersionUpdate.serialKey, serial)
            putString(SoftwareVersionUpdate.fromSoftwareVersionKey, fromSoftwareVersion.getAnalyticsName())
            putString(SoftwareVersionUpdate.toSoftwareVersionKey, newSoftwareVersion.getAnalyticsName())
            putString(SoftwareVersionUpdate.reasonKey, "-")
            putString(SoftwareVersionUpdate.stateKey, SoftwareVersionUpdate.abortedStateValue)
        })
    }

    /**
     * These keys and state values are shared by all three events; renaming any of them changes the
     * data every outcome reports.
     */
    object SoftwareVersionUpdate {
        const val abortedStateValue = "aborted"
        const val eventName = "software_version_update"
        const val failureStateValue = "failure"
        const val fromSoftwareVersionKey = "from_software_version"
        const val reasonKey = "reason"
        const val serialKey = "serial"
        const val stateKey = "state"
        const val successStateValue = "success"
        const val toSoftwareVersionKey = "to_software_version"
    }

}
