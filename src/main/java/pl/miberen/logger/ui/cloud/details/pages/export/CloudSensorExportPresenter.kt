/*
 * Turns an export request into a report generation call. It reads the stored cloud authorization,
 * converts both dates to Date values via toZonedMillis, and runs GenerateReportForSensorUseCase
 * with success and failure routed back to the view. Without stored authorization no report is
 * requested, and flowInstance is sent to the login key instead.
 */
package pl.miberen.logger.ui.cloud.details.pages.export

import flow.Flow
import java.util.Date
import javax.inject.Inject
import org.threeten.bp.LocalDateTime
import pl.miberen.logger.domain.app.PersistenceManager
import pl.miberen.logger.domain.model.cloud.Report
import pl.miberen.logger.domain.toZonedMillis
import pl.miberen.logger.domain.usecase.cloud.report.GenerateReportForSensorUseCase
import pl.miberen.logger.ui.cloud.login.CloudLoginKey
import pl.miberen.logger.utils.setWithoutHistory
import timber.log.Timber

class CloudSensorExportPresenter @Inject constructor(
    private val view: CloudSensorExportContract.View,
    private val flowInstance: Flow
) : CloudSensorExportContract.Presenter {

    /**
     * The use case and persistence manager are field-injected, so both must be set before export
     * runs; only the view and Flow come through the constructor.
     */
    @Inject
    lateinit var generateReportForSensorUseCase: GenerateReportForSensorUseCase

    @Inject
    lateinit var persistenceManager: PersistenceManager

    private fun redirectToLogin() {
        flowInstance.setWithoutHistory(CloudLoginKey())
    }

    override fun export(sensorId: Int, organizationId: Int, from: LocalDateTime, to: LocalDateTime, type: Report.Type, period: Report.MeasurementPeriod) {
        val authorization = persistenceManager.cloudAuthorization
        if (authorization == null) {
            redirectToLogin()
            return
        }
        generateReportForSensorUseCase(GenerateReportForSensorUseCase.Params(
            authorization,
            organizationId,
            sensorId,
            type,
            period,
            Date(from.toZonedMillis()),
            Date(to.toZonedMillis())
        ), {
            view.onSuccess()
        }, {
            Timber.e(it)
            view.onError()
        })
    }

}
