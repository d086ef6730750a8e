/*
 * Links the export screen and its presenter: the view calls export with sensor, organization, date
 * range, type and period, and the presenter answers through onSuccess or onError.
 */
package pl.miberen.logger.ui.cloud.details.pages.export

import org.threeten.bp.LocalDateTime
import pl.miberen.logger.domain.model.cloud.Report

interface CloudSensorExportContract {

    interface View {

        fun onSuccess()

        fun onError()

    }

    interface Presenter {

        fun export(
                sensorId: Int,
                organizationId: Int,
                from: LocalDateTime,
                to: LocalDateTime,
                type: Report.Type,
                period: Report.MeasurementPeriod
        )

    }

}
