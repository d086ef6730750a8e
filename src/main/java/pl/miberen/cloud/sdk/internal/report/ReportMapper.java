/*
 * Translates the public report options into the values the report request sends. The output type
 * becomes a lowercase string and the measurement period an integer resolution. Each switch throws
 * IllegalStateException for any constant it does not list.
 */
package pl.miberen.cloud.sdk.internal.report;

import pl.miberen.cloud.sdk.api.report.ReportApi;

class ReportMapper {
    static String map(ReportApi.Type type) {
        switch (type) {
            case PDF:
                return "pdf";
            case CSV:
                return "csv";
        }
        throw new IllegalStateException("unknown report type");
    }

    static Integer map(ReportApi.MeasurementPeriod period) {
        switch (period) {
            case PERIOD_3_MIN:
                return 1;
            case PERIOD_15_MIN:
                return 5;
            case PERIOD_30_MIN:
                return 10;
            case PERIOD_1_HOUR:
                return 20;
            case PERIOD_6_HOURS:
                return 120;
            case PERIOD_12_HOURS:
                return 240;
        }
        throw new IllegalStateException("unknown period");
    }
}
