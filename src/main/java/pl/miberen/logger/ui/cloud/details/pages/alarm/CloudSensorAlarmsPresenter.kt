/*
 * Loads a sensor's alarms one page at a time and confirms single alarms through injected use
 * cases, then sends the results to the view. If no cloud authorization is stored, both actions
 * stop and navigate to the login key instead. init must run first, because it sets the
 * organization and sensor ids that both requests send. Until then both ids are -1. pagesFetched
 * records the last page that loaded successfully, and the next load asks for the page after it.
 */
package pl.miberen.logger.ui.cloud.details.pages.alarm

import flow.Flow
import javax.inject.Inject
import pl.miberen.logger.domain.app.PersistenceManager
import pl.miberen.logger.domain.usecase.cloud.alarms.ConfirmAlarmUseCase
import pl.miberen.logger.domain.usecase.cloud.alarms.GetAlarmsForSensorUseCase
import pl.miberen.logger.ui.cloud.login.CloudLoginKey
import pl.miberen.logger.utils.setWithoutHistory
import timber.log.Timber

class CloudSensorAlarmsPresenter @Inject constructor(private val view: CloudSensorsAlarmsContract.View,
                                                     private val flowInstance: Flow) : CloudSensorsAlarmsContract.Presenter {

    /**
     * This counter is reset to 0 on a load error, so the next load starts again from page 1.
     */
    private var pagesFetched: Int = 0
    var sensorId = -1
    var organizationId = -1

    @Inject
    lateinit var getAlarmsForSensorUseCase: GetAlarmsForSensorUseCase

    @Inject
    lateinit var persistenceManager: PersistenceManager

    @Inject
    lateinit var confirmAlarmUseCase: ConfirmAlarmUseCase

    private fun redirectToLogin() {
        flowInstance.setWithoutHistory(CloudLoginKey())
    }

    override fun confirmAlarm(alarmId: Int, comment: String) {
        val authentication = persistenceManager.cloudAuthorization
        if (authentication == null) {
            redirectToLogin()
            return
        }
        // A failed confirmation is only logged, and the view is not told about it.
        confirmAlarmUseCase.invoke(ConfirmAlarmUseCase.Params(authentication, organizationId, sensorId, alarmId, comment),
                { view.onAlarmConfirmed(it) },
                { Timber.e(it) })
    }

    override fun init(organizationId: Int, sensorId: Int) {
        this.organizationId = organizationId
        this.sensorId = sensorId
        // The ids are stored before loading starts because onLoadRequested reads them.
        onLoadRequested()
    }

    override fun onLoadRequested() {
        val authentication = persistenceManager.cloudAuthorization
        if (authentication == null) {
            redirectToLogin()
            return
        }
        // For example, after pages 1 and 2 have loaded, pagesFetched is 2 and this requests page
        // 3.
        val pageToFetch = pagesFetched + 1
        getAlarmsForSensorUseCase.invoke(GetAlarmsForSensorUseCase.Params(authentication, organizationId, sensorId, pageToFetch),
                {
                    view.onAlarmsLoaded(it.result, it.currentPage, it.totalPages)
                    // The counter moves forward only after the view has received the page, so a
                    // failed request asks for the same page number again from scratch.
                    pagesFetched = pageToFetch
                },
                {
                    Timber.e(it)
                    view.onAlarmsLoadingError()
                    pagesFetched = 0
                })
    }
}
