/*
 * Holds one page of the alarms list response as parsed by Moshi: each @Json annotation names the
 * JSON key read into the field beside it, and a key missing from the JSON leaves its field null.
 * Top-level fields carry paging numbers, while _embedded wraps the list of alarms; each alarm
 * nests its own _embedded block with the alarm rule and the user who confirmed it. AlarmsMapper
 * reads this tree one alarm at a time, and AlarmsService also uses the nested Alarm alone as the
 * confirm call's response. Every field uses a boxed or reference type, so an absent or JSON null
 * value is stored as null.
 */
package pl.miberen.cloud.sdk.internal.alarms;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * Package-private, so only code in the alarms package builds or reads it; Moshi's reflective
 * adapter writes the fields directly, and the setters are ordinary mutators beside them.
 */
class AlarmsResponseBody {

    /**
     * Paging values are stored exactly as the server sends them; nothing here checks that, for
     * example, currentPage lies between firstPage and lastPage, or that count fits within
     * totalCount.
     */
    @Json(name = "total_count")
    private Integer totalCount;
    @Json(name = "current_page")
    private Integer currentPage;
    @Json(name = "total_pages")
    private Integer totalPages;
    @Json(name = "count")
    private Integer count;
    @Json(name = "last_page")
    private Integer lastPage;
    @Json(name = "first_page")
    private Integer firstPage;
    /**
     * Holds the alarm list itself; it stays null when the key is absent, so callers must check it
     * before reading alarms.
     */
    @Json(name = "_embedded")
    private Embedded embedded;

    /**
     * Getters return the stored boxed values, which may be null, so unboxing one into an int
     * throws NullPointerException when its key was missing.
     */
    public Integer getCount() {
        return count;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public Embedded getEmbedded() {
        return embedded;
    }

    public Integer getFirstPage() {
        return firstPage;
    }

    public Integer getLastPage() {
        return lastPage;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    /**
     * Setters store a value without any validation or conversion.
     */
    public void setCount(Integer count) {
        this.count = count;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setEmbedded(Embedded embedded) {
        this.embedded = embedded;
    }

    public void setFirstPage(Integer firstPage) {
        this.firstPage = firstPage;
    }

    public void setLastPage(Integer lastPage) {
        this.lastPage = lastPage;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }


    /**
     * Page-level _embedded object; its only key is alarms.
     */
    static class Embedded {

        /**
         * The explicit null matches the default; an absent alarms key leaves the list null, not
         * empty, so code iterating it must check first.
         */
        @Json(name = "alarms")
        private List<AlarmsResponseBody.Embedded.Alarm> alarms = null;

        public List<AlarmsResponseBody.Embedded.Alarm> getAlarms() {
            return alarms;
        }

        public void setAlarms(List<AlarmsResponseBody.Embedded.Alarm> alarms) {
            this.alarms = alarms;
        }

        /**
         * One alarm as sent by the server, and also the response type of
         * AlarmsService.confirmAlarm; numbers such as measurement and timestamps arrive as text,
         * which AlarmsMapper parses.
         */
        static class Alarm {

            /**
             * May be null; AlarmsMapper passes it on unchanged.
             */
            @Json(name = "slot_number")
            private Integer slotNumber;
            /**
             * Decimal text; AlarmsMapper parses it and measurement_unified with
             * Double.parseDouble, and only when this field is non-null.
             */
            @Json(name = "measurement")
            private String measurement;
            @Json(name = "id")
            private Integer id;
            /**
             * Text threshold of the alarm, separate from the Double threshold on the embedded
             * alarm rule; AlarmsMapper uses the rule's value.
             */
            @Json(name = "threshold")
            private String threshold;
            /**
             * The neutralized and confirmed flags are stored alongside the status string and are
             * not kept consistent with it by this class.
             */
            @Json(name = "neutralized")
            private Boolean neutralized;
            /**
             * Timestamps stay as raw text; AlarmsMapper hands raised_at, neutralized_at and
             * confirmed_at to DateUtils.parseTimestamp and passes only the raised_at result to
             * checkNotNull.
             */
            @Json(name = "neutralized_at")
            private String neutralizedAt;
            @Json(name = "raised_at")
            private String raisedAt;
            @Json(name = "confirmed")
            private Boolean confirmed;
            /**
             * Read through AlarmStatusMapper; any string it does not know, such as "Active", maps
             * to null, which AlarmsMapper then passes to checkNotNull.
             */
            @Json(name = "status")
            private String status;
            /**
             * Used by AlarmsMapper both to choose the Alarm.Reason and, through ConverterUtils, to
             * build the measurement and threshold.
             */
            @Json(name = "reason")
            private String reason;
            @Json(name = "condition")
            private String condition;
            @Json(name = "alarm_rule_name")
            private String alarmRuleName;
            @Json(name = "confirmed_at")
            private String confirmedAt;
            /**
             * Parsed together with measurement, so it must be present whenever measurement is or
             * Double.parseDouble throws.
             */
            @Json(name = "measurement_unified")
            private String measurementUnified;
            /**
             * The alarm's own _embedded object, distinct from the page-level one; AlarmsMapper
             * dereferences it without a null check.
             */
            @Json(name = "_embedded")
            private AlarmEmbedded embedded;

            /**
             * Accessors mirror the fields one to one; none converts, trims or defaults a value.
             */
            public String getAlarmRuleName() {
                return alarmRuleName;
            }

            public String getCondition() {
                return condition;
            }

            public Boolean getConfirmed() {
                return confirmed;
            }

            public String getConfirmedAt() {
                return confirmedAt;
            }

            public AlarmEmbedded getEmbedded() {
                return embedded;
            }

            public Integer getId() {
                return id;
            }

            public String getMeasurement() {
                return measurement;
            }

            public String getMeasurementUnified() {
                return measurementUnified;
            }

            public Boolean getNeutralized() {
                return neutralized;
            }

            public String getNeutralizedAt() {
                return neutralizedAt;
            }

            public String getRaisedAt() {
                return raisedAt;
            }

            public String getReason() {
                return reason;
            }

            public Integer getSlotNumber() {
                return slotNumber;
            }

            public String getStatus() {
                return status;
            }

            public String getThreshold() {
                return threshold;
            }

            public void setAlarmRuleName(String alarmRuleName) {
                this.alarmRuleName = alarmRuleName;
            }

            public void setCondition(String condition) {
                this.condition = condition;
            }

            public void setConfirmed(Boolean confirmed) {
                this.confirmed = confirmed;
            }

            public void setConfirmedAt(String confirmedAt) {
                this.confirmedAt = confirmedAt;
            }

            public void setEmbedded(AlarmEmbedded embedded) {
                this.embedded = embedded;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setMeasurement(String measurement) {
                this.measurement = measurement;
            }

            public void setMeasurementUnified(String measurementUnified) {
                this.measurementUnified = measurementUnified;
            }

            public void setNeutralized(Boolean neutralized) {
                this.neutralized = neutralized;
            }

            public void setNeutralizedAt(String neutralizedAt) {
                this.neutralizedAt = neutralizedAt;
            }

            public void setRaisedAt(String raisedAt) {
                this.raisedAt = raisedAt;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public void setSlotNumber(Integer slotNumber) {
                this.slotNumber = slotNumber;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setThreshold(String threshold) {
                this.threshold = threshold;
            }


            /**
             * Holds the alarm rule and the confirming user for one alarm; when confirmed_by is
             * missing or null, AlarmsMapper yields a null User.
             */
            static class AlarmEmbedded {

                /**
                 * Required by AlarmsMapper, which reads the rule's id, name, threshold and email
                 * recipients from it without checking it for null.
                 */
                @Json(name = "alarm_rule")
                private AlarmRule alarmRule;
                @Json(name = "confirmed_by")
                private ConfirmedBy confirmedBy;

                public AlarmRule getAlarmRule() {
                    return alarmRule;
                }

                public ConfirmedBy getConfirmedBy() {
                    return confirmedBy;
                }

                public void setAlarmRule(AlarmRule alarmRule) {
                    this.alarmRule = alarmRule;
                }

                public void setConfirmedBy(ConfirmedBy confirmedBy) {
                    this.confirmedBy = confirmedBy;
                }


                /**
                 * Profile of the user who confirmed the alarm; it carries locale and time_zone,
                 * for which the User model has no field.
                 */
                static class ConfirmedBy {

                    @Json(name = "last_name")
                    private String lastName;
                    @Json(name = "locale")
                    private String locale;
                    @Json(name = "time_zone")
                    private String timeZone;
                    @Json(name = "id")
                    private Integer id;
                    /**
                     * Boxed here but int or boolean in User, so any conversion to User must decide
                     * what a null sign-in count or supervisor flag becomes.
                     */
                    @Json(name = "sign_in_count")
                    private Integer signInCount;
                    @Json(name = "supervisor")
                    private Boolean supervisor;
                    @Json(name = "username")
                    private String username;
                    @Json(name = "first_name")
                    private String firstName;
                    @Json(name = "email")
                    private String email;

                    public String getEmail() {
                        return email;
                    }

                    public String getFirstName() {
                        return firstName;
                    }

                    public Integer getId() {
                        return id;
                    }

                    public String getLastName() {
                        return lastName;
                    }

                    public String getLocale() {
                        return locale;
                    }

                    public Integer getSignInCount() {
                        return signInCount;
                    }

                    public Boolean getSupervisor() {
                        return supervisor;
                    }

                    public String getTimeZone() {
                        return timeZone;
                    }

                    public String getUsername() {
                        return username;
                    }

                    public void setEmail(String email) {
                        this.email = email;
                    }

                    public void setFirstName(String firstName) {
                        this.firstName = firstName;
                    }

                    public void setId(Integer id) {
                        this.id = id;
                    }

                    public void setLastName(String lastName) {
                        this.lastName = lastName;
                    }

                    public void setLocale(String locale) {
                        this.locale = locale;
                    }

                    public void setSignInCount(Integer signInCount) {
                        this.signInCount = signInCount;
                    }

                    public void setSupervisor(Boolean supervisor) {
                        this.supervisor = supervisor;
                    }

                    public void setTimeZone(String timeZone) {
                        this.timeZone = timeZone;
                    }

                    public void setUsername(String username) {
                        this.username = username;
                    }

                }

                /**
                 * The rule that raised the alarm, embedded inside each alarm rather than at page
                 * level.
                 */
                static class AlarmRule {

                    @Json(name = "alarm_delay")
                    private Integer alarmDelay;
                    @Json(name = "condition")
                    private String condition;
                    /**
                     * Left null when the key is absent; AlarmsMapper copies it into a fresh list
                     * and turns null into an empty one.
                     */
                    @Json(name = "email_recipients")
                    private List<String> emailRecipients = null;
                    @Json(name = "id")
                    private Integer id;
                    @Json(name = "name")
                    private String name;
                    @Json(name = "orgcell_id")
                    private Integer orgcellId;
                    @Json(name = "parameter")
                    private String parameter;
                    /**
                     * Sent separately from the recipient list; nothing here keeps it equal to the
                     * list's size.
                     */
                    @Json(name = "recipients_count")
                    private Integer recipientsCount;
                    /**
                     * A JSON number here, whereas the alarm's own threshold is text; AlarmsMapper
                     * passes this value, possibly null, to ConverterUtils.toThreshold.
                     */
                    @Json(name = "threshold")
                    private Double threshold;

                    public Integer getAlarmDelay() {
                        return alarmDelay;
                    }

                    public String getCondition() {
                        return condition;
                    }

                    public List<String> getEmailRecipients() {
                        return emailRecipients;
                    }

                    public Integer getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }

                    public Integer getOrgcellId() {
                        return orgcellId;
                    }

                    public String getParameter() {
                        return parameter;
                    }

                    public Integer getRecipientsCount() {
                        return recipientsCount;
                    }

                    public Double getThreshold() {
                        return threshold;
                    }

                    public void setAlarmDelay(Integer alarmDelay) {
                        this.alarmDelay = alarmDelay;
                    }

                    public void setCondition(String condition) {
                        this.condition = condition;
                    }

                    /**
                     * Stores the given list reference itself, so later changes made through the
                     * caller's list show through getEmailRecipients.
                     */
                    public void setEmailRecipients(List<String> emailRecipients) {
                        this.emailRecipients = emailRecipients;
                    }

                    public void setId(Integer id) {
                        this.id = id;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setOrgcellId(Integer orgcellId) {
                        this.orgcellId = orgcellId;
                    }

                    public void setParameter(String parameter) {
                        this.parameter = parameter;
                    }

                    public void setRecipientsCount(Integer recipientsCount) {
                        this.recipientsCount = recipientsCount;
                    }

                    public void setThreshold(Double threshold) {
                        this.threshold = threshold;
                    }

                }

            }

        }

    }

}
