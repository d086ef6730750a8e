/*
 * Moshi target for a sensor's measurement list: the list sits under _embedded, and each entry
 * holds measured and received timestamps as strings plus three parallel groups of slot fields.
 */
package pl.miberen.cloud.sdk.internal.measurements;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * Moshi model of a sensor's measurements; each one holds its slots as a sensor record does.
 */
class MeasurementsResponseBody {

    /**
     * Null when the JSON lacks _embedded; the API class checks for that before reading the list.
     */
    @Json(name = "_embedded")
    private Embedded embedded;

    public Embedded getEmbedded() {
        return embedded;
    }

    static class Embedded {

        @Json(name = "measurements")
        private List<Measurement> measurements = null;

        public List<Measurement> getMeasurements() {
            return measurements;
        }

        static class Measurement {

            /**
             * Kept as raw strings; MeasurementsMapper parses both through DateUtils and checks the
             * results with checkNotNull.
             */
            @Json(name = "measured_at")
            private String measuredAt;
            @Json(name = "received_at")
            private String receivedAt;
            /**
             * Slot n is described by four fields with the same number: parameter, raw value,
             * unified value and ok flag, all passed together to ConverterUtils.toMeasurement.
             */
            @Json(name = "slot1_parameter")
            private String slot1Parameter;
            @Json(name = "slot2_parameter")
            private String slot2Parameter;
            @Json(name = "slot3_parameter")
            private String slot3Parameter;
            /**
             * Boxed, so a missing or JSON null value stays null instead of becoming 0.0.
             */
            @Json(name = "slot1_value")
            private Double slot1Value;
            @Json(name = "slot2_value")
            private Double slot2Value;
            @Json(name = "slot3_value")
            private Double slot3Value;
            /**
             * Passed beside the raw value of the same slot; how the two are combined is decided in
             * ConverterUtils.
             */
            @Json(name = "slot1_value_unified")
            private Double slot1ValueUnified;
            @Json(name = "slot2_value_unified")
            private Double slot2ValueUnified;
            @Json(name = "slot3_value_unified")
            private Double slot3ValueUnified;
            /**
             * Boxed Boolean, so an absent flag is null rather than false.
             */
            @Json(name = "slot1_value_ok")
            private Boolean slot1ValueOk;
            @Json(name = "slot2_value_ok")
            private Boolean slot2ValueOk;
            @Json(name = "slot3_value_ok")
            private Boolean slot3ValueOk;

            /**
             * There are no setters, so the fields are filled only while parsing and read through
             * these getters.
             */
            public String getMeasuredAt() {
                return measuredAt;
            }

            public String getReceivedAt() {
                return receivedAt;
            }

            public String getSlot1Parameter() {
                return slot1Parameter;
            }

            public String getSlot2Parameter() {
                return slot2Parameter;
            }

            public String getSlot3Parameter() {
                return slot3Parameter;
            }

            public Double getSlot1Value() {
                return slot1Value;
            }

            public Double getSlot2Value() {
                return slot2Value;
            }

            public Double getSlot3Value() {
                return slot3Value;
            }

            public Double getSlot1ValueUnified() {
                return slot1ValueUnified;
            }

            public Double getSlot2ValueUnified() {
                return slot2ValueUnified;
            }

            public Double getSlot3ValueUnified() {
                return slot3ValueUnified;
            }

            public Boolean getSlot1ValueOk() {
                return slot1ValueOk;
            }

            public Boolean getSlot2ValueOk() {
                return slot2ValueOk;
            }

            public Boolean getSlot3ValueOk() {
                return slot3ValueOk;
            }
        }
    }
}
