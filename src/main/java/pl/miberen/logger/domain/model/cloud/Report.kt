/*
 * Groups the report formats and sampling periods that report generation takes.
 */
package pl.miberen.logger.domain.model.cloud

class Report {

    enum class Type {
        PDF, CSV
    }

    enum class MeasurementPeriod {
        PERIOD_3_MIN, PERIOD_15_MIN, PERIOD_30_MIN, PERIOD_1_HOUR, PERIOD_6_HOURS, PERIOD_12_HOURS
    }
}
