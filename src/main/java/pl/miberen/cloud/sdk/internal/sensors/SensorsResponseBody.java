/*
 * Holds the decoded JSON of a paged sensor list, with Moshi mapping each key named in a @Json
 * annotation onto the field below it. The outer object carries paging figures and an _embedded
 * wrapper whose efentos list holds one record per device. Each record can in turn embed a list of
 * flags, and each flag has a link object that holds an href. SensorsService returns this type for
 * its two list endpoints and returns the record type alone for a single lookup. Nothing here
 * validates or converts values, and timestamps stay as strings.
 */
package pl.miberen.cloud.sdk.internal.sensors;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * Every field is a boxed type or a reference, so a key the server leaves out stays null rather
 * than becoming 0 or false. Callers must null-check before unboxing. The class is package-private,
 * so only code in this package can see the decoded body.
 */
class SensorsResponseBody {

    /**
     * When the response has no _embedded key, getEmbedded returns null and there is no efentos
     * list to read.
     */
    @Json(name = "_embedded")
    private Embedded embedded;
    /**
     * The server's figures are copied as sent. Nothing here checks that count, totalCount and the
     * page numbers agree with each other or with the size of the efentos list.
     */
    @Json(name = "count")
    private Integer count;
    @Json(name = "total_count")
    private Integer totalCount;
    @Json(name = "total_pages")
    private Integer totalPages;
    @Json(name = "first_page")
    private Integer firstPage;
    @Json(name = "last_page")
    private Integer lastPage;
    /**
     * To page through results, a caller can compare currentPage with lastPage and pass the next
     * number as the page query parameter in SensorsService. Either value may be null.
     */
    @Json(name = "current_page")
    private Integer currentPage;

    /**
     * Returns the stored wrapper itself, not a copy, so edits made through it show up in this
     * body.
     */
    public Embedded getEmbedded() {
        return embedded;
    }

    /**
     * Moshi's reflective adapter writes fields directly, so decoding does not need setters like
     * this one. They only matter to code that builds or edits a body by hand.
     */
    public void setEmbedded(Embedded embedded) {
        this.embedded = embedded;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }

    public Integer getFirstPage() {
        return firstPage;
    }

    public void setFirstPage(Integer firstPage) {
        this.firstPage = firstPage;
    }

    public Integer getLastPage() {
        return lastPage;
    }

    public void setLastPage(Integer lastPage) {
        this.lastPage = lastPage;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Wraps the efentos array. Because it is a static nested class it holds no reference to an
     * outer body, which lets Moshi build it on its own; Moshi rejects non-static inner classes.
     */
    static class Embedded {

        /**
         * The field stays null when the key is absent, while an empty JSON array gives an empty
         * list, so callers have to tell the two cases apart.
         */
        @Json(name = "efentos")
        private List<Miberen> efentos = null;

        /**
         * Returns the stored list itself, so a caller that adds or removes items changes this
         * wrapper's contents.
         */
        public List<Miberen> getEfentos() {
            return efentos;
        }

        public void setEfentos(List<Miberen> efentos) {
            this.efentos = efentos;
        }

        /**
         * One device record. It appears inside the paged list and is also the whole body of the
         * single-sensor request in SensorsService. It is static so Moshi can build it without an
         * enclosing instance.
         */
        static class Miberen {

            @Json(name = "id")
            private Integer id;
            @Json(name = "name")
            private String name;
            @Json(name = "signal")
            private Integer signal;
            /**
             * battery_level and min_battery_level are decoded as Double, so both whole and
             * fractional JSON numbers are accepted.
             */
            @Json(name = "battery_level")
            private Double batteryLevel;
            /**
             * measured_at and created_at are kept as raw strings. Any date parsing is left to the
             * caller, so a change in the server's date format does not break decoding here.
             */
            @Json(name = "measured_at")
            private String measuredAt;
            @Json(name = "alarms_count")
            private Integer alarmsCount;
            @Json(name = "alarms_monitoring")
            private String alarmsMonitoring;
            @Json(name = "created_at")
            private String createdAt;
            @Json(name = "status")
            private String status;
            @Json(name = "min_battery_level")
            private Double minBatteryLevel;
            /**
             * This is the same kind of id that SensorsService puts in the orgcell_id path segment
             * when it lists sensors for a location.
             */
            @Json(name = "orgcell_id")
            private Integer orgcellId;
            /**
             * The slot fields form three parallel groups: slotN_parameter, slotN_value,
             * slotN_value_unified and slotN_value_ok all describe slot N. For slot 2, a caller
             * reads slot2Parameter together with slot2Value, slot2ValueUnified and slot2ValueOk.
             * Only the digit in the key ties each group together.
             */
            @Json(name = "slot1_parameter")
            private String slot1Parameter;
            @Json(name = "slot2_parameter")
            private String slot2Parameter;
            @Json(name = "slot3_parameter")
            private String slot3Parameter;
            @Json(name = "slot1_value")
            private Double slot1Value;
            @Json(name = "slot2_value")
            private Double slot2Value;
            @Json(name = "slot3_value")
            private Double slot3Value;
            @Json(name = "slot1_value_unified")
            private Double slot1ValueUnified;
            @Json(name = "slot2_value_unified")
            private Double slot2ValueUnified;
            @Json(name = "slot3_value_unified")
            private Double slot3ValueUnified;
            /**
             * These are Boolean rather than boolean, so a missing or null flag reads as null,
             * which is distinct from false.
             */
            @Json(name = "slot1_value_ok")
            private Boolean slot1ValueOk;
            @Json(name = "slot2_value_ok")
            private Boolean slot2ValueOk;
            @Json(name = "slot3_value_ok")
            private Boolean slot3ValueOk;
            /**
             * cloud_key_number and serial_number are stored as text, so any leading zeros or
             * letters the server sends survive decoding.
             */
            @Json(name = "cloud_key_number")
            private String cloudKeyNumber;
            @Json(name = "serial_number")
            private String serialNumber;
            @Json(name = "measurement_interval")
            private Integer measurementInterval;
            @Json(name = "version")
            private Integer version;
            /**
             * The record's own _embedded maps to Embedded_. It is a separate type from the outer
             * Embedded because it carries flags instead of efentos.
             */
            @Json(name = "_embedded")
            private Embedded_ embedded;

            /**
             * Returns null when the server left out id. Unboxing that null into an int would throw
             * NullPointerException.
             */
            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Integer getSignal() {
                return signal;
            }

            public void setSignal(Integer signal) {
                this.signal = signal;
            }

            public Double getBatteryLevel() {
                return batteryLevel;
            }

            public void setBatteryLevel(Double batteryLevel) {
                this.batteryLevel = batteryLevel;
            }

            public String getMeasuredAt() {
                return measuredAt;
            }

            public void setMeasuredAt(String measuredAt) {
                this.measuredAt = measuredAt;
            }

            public Integer getAlarmsCount() {
                return alarmsCount;
            }

            public void setAlarmsCount(Integer alarmsCount) {
                this.alarmsCount = alarmsCount;
            }

            public String getAlarmsMonitoring() {
                return alarmsMonitoring;
            }

            public void setAlarmsMonitoring(String alarmsMonitoring) {
                this.alarmsMonitoring = alarmsMonitoring;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public void setCreatedAt(String createdAt) {
                this.createdAt = createdAt;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public Double getMinBatteryLevel() {
                return minBatteryLevel;
            }

            public void setMinBatteryLevel(Double minBatteryLevel) {
                this.minBatteryLevel = minBatteryLevel;
            }

            public Integer getOrgcellId() {
                return orgcellId;
            }

            public void setOrgcellId(Integer orgcellId) {
                this.orgcellId = orgcellId;
            }

            public String getSlot1Parameter() {
                return slot1Parameter;
            }

            public void setSlot1Parameter(String slot1Parameter) {
                this.slot1Parameter = slot1Parameter;
            }

            public String getSlot2Parameter() {
                return slot2Parameter;
            }

            public void setSlot2Parameter(String slot2Parameter) {
                this.slot2Parameter = slot2Parameter;
            }

            public String getSlot3Parameter() {
                return slot3Parameter;
            }

            public void setSlot3Parameter(String slot3Parameter) {
                this.slot3Parameter = slot3Parameter;
            }

            public Double getSlot1Value() {
                return slot1Value;
            }

            public void setSlot1Value(Double slot1Value) {
                this.slot1Value = slot1Value;
            }

            public Double getSlot2Value() {
                return slot2Value;
            }

            public void setSlot2Value(Double slot2Value) {
                this.slot2Value = slot2Value;
            }

            public Double getSlot3Value() {
                return slot3Value;
            }

            public void setSlot3Value(Double slot3Value) {
                this.slot3Value = slot3Value;
            }

            public Double getSlot1ValueUnified() {
                return slot1ValueUnified;
            }

            public void setSlot1ValueUnified(Double slot1ValueUnified) {
                this.slot1ValueUnified = slot1ValueUnified;
            }

            public Double getSlot2ValueUnified() {
                return slot2ValueUnified;
            }

            public void setSlot2ValueUnified(Double slot2ValueUnified) {
                this.slot2ValueUnified = slot2ValueUnified;
            }

            public Double getSlot3ValueUnified() {
                return slot3ValueUnified;
            }

            public void setSlot3ValueUnified(Double slot3ValueUnified) {
                this.slot3ValueUnified = slot3ValueUnified;
            }

            public Boolean getSlot1ValueOk() {
                return slot1ValueOk;
            }

            public void setSlot1ValueOk(Boolean slot1ValueOk) {
                this.slot1ValueOk = slot1ValueOk;
            }

            public Boolean getSlot2ValueOk() {
                return slot2ValueOk;
            }

            public void setSlot2ValueOk(Boolean slot2ValueOk) {
                this.slot2ValueOk = slot2ValueOk;
            }

            public Boolean getSlot3ValueOk() {
                return slot3ValueOk;
            }

            public void setSlot3ValueOk(Boolean slot3ValueOk) {
                this.slot3ValueOk = slot3ValueOk;
            }

            public String getCloudKeyNumber() {
                return cloudKeyNumber;
            }

            public void setCloudKeyNumber(String cloudKeyNumber) {
                this.cloudKeyNumber = cloudKeyNumber;
            }

            public String getSerialNumber() {
                return serialNumber;
            }

            public void setSerialNumber(String serialNumber) {
                this.serialNumber = serialNumber;
            }

            public Integer getMeasurementInterval() {
                return measurementInterval;
            }

            public void setMeasurementInterval(Integer measurementInterval) {
                this.measurementInterval = measurementInterval;
            }

            public Integer getVersion() {
                return version;
            }

            public void setVersion(Integer version) {
                this.version = version;
            }

            /**
             * Returns null when the record has no _embedded key, so check it before calling
             * getFlags.
             */
            public Embedded_ getEmbedded() {
                return embedded;
            }

            public void setEmbedded(Embedded_ embedded) {
                this.embedded = embedded;
            }

            /**
             * Holds the record's flags. Like the outer efentos list, the field is null when the
             * key is absent.
             */
            static class Embedded_ {

                @Json(name = "flags")
                private List<Flag> flags = null;

                public List<Flag> getFlags() {
                    return flags;
                }

                public void setFlags(List<Flag> flags) {
                    this.flags = flags;
                }

                /**
                 * A flag pairs a name with a _links object. The link target is reached through
                 * getLinks().getSelf().getHref(), and any step of that chain may return null.
                 */
                static class Flag {

                    @Json(name = "name")
                    private String name;
                    @Json(name = "_links")
                    private Links links;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public Links getLinks() {
                        return links;
                    }

                    public void setLinks(Links links) {
                        this.links = links;
                    }

                    /**
                     * Mirrors the nested shape {"self": {"href": ...}}, so two wrapper objects sit
                     * between a flag and its link string.
                     */
                    static class Links {

                        @Json(name = "self")
                        private Self self;

                        public Self getSelf() {
                            return self;
                        }

                        public void setSelf(Self self) {
                            this.self = self;
                        }

                        static class Self {

                            /**
                             * href is kept exactly as the string the server sent; nothing here
                             * resolves it against a base URL.
                             */
                            @Json(name = "href")
                            private String href;

                            public String getHref() {
                                return href;
                            }

                            public void setHref(String href) {
                                this.href = href;
                            }

                        }

                    }

                }

            }

        }

    }

}
