/*
 * Adapter-to-owner callbacks for confirming an alarm and loading more.
 */
package pl.miberen.logger.ui.cloud.details.pages.alarm.utils

interface AlarmsListener {

    fun onConfirmAlarm(alarmId: Int)

    fun onLoadRequested()
}
