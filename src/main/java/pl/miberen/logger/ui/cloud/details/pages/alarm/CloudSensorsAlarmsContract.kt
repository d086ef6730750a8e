/*
 * Defines the calls between the alarms view and its presenter: init with ids, then page loads and
 * confirmations, each answered by a view callback.
 */
package pl.miberen.logger.ui.cloud.details.pages.alarm

import pl.miberen.logger.domain.model.cloud.Alarm

interface CloudSensorsAlarmsContract {

    interface Presenter {

        fun confirmAlarm(alarmId: Int, comment: String)

        fun init(organizationId: Int, sensorId: Int)

        fun onLoadRequested()
    }

    interface View {

        fun onAlarmConfirmed(alarm: Alarm)

        fun onAlarmsLoaded(alarmList: List<Alarm>, page: Int, totalPages: Int)

        fun onAlarmsLoadingError()
    }
}
