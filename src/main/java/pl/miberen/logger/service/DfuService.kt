/*
 * Runs Nordic DFU firmware updates through DfuBaseService, sending notification taps to
 * NotificationActivity with debug output off.
 */
package pl.miberen.logger.service

import android.app.Activity
import no.nordicsemi.android.dfu.DfuBaseService

/**
 * Service used for DFU
 */

class DfuService : DfuBaseService() {
    override fun getNotificationTarget(): Class<out Activity> = NotificationActivity::class.java
    override fun isDebug() = false
}
