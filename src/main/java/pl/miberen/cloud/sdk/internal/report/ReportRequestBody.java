/*
 * JSON body for the report request, written by Moshi as an object whose single "report" key holds
 * the options. MiberenReportApi fills every field of Report before sending. Output and resolution
 * come from ReportMapper, and both dates arrive as already-formatted strings.
 */
package pl.miberen.cloud.sdk.internal.report;

import com.squareup.moshi.Json;

class ReportRequestBody {

    @Json(name = "report")
    private Report report;

    public Report getReport() {
        return report;
    }

    public void setReport(Report report) {
        this.report = report;
    }

    static class Report {

        @Json(name = "from_date")
        private String fromDate;
        @Json(name = "output")
        private String output;
        /**
         * Integer from ReportMapper.map(MeasurementPeriod), for example 20 for PERIOD_1_HOUR.
         */
        @Json(name = "resolution")
        private Integer resolution;
        @Json(name = "upto_date")
        private String uptoDate;

        public String getFromDate() {
            return fromDate;
        }

        public String getOutput() {
            return output;
        }

        public Integer getResolution() {
            return resolution;
        }

        public String getUptoDate() {
            return uptoDate;
        }

        public void setFromDate(String fromDate) {
            this.fromDate = fromDate;
        }

        public void setOutput(String output) {
            this.output = output;
        }

        public void setResolution(Integer resolution) {
            this.resolution = resolution;
        }

        public void setUptoDate(String uptoDate) {
            this.uptoDate = uptoDate;
        }
    }
}
