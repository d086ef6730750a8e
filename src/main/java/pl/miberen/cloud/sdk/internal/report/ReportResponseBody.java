/*
 * Moshi-bound record the server returns after a report request. MiberenReportApi checks only that
 * a body exists and that its id is non-null. Every other field is parsed and stored but never
 * handed to the caller. Fields are boxed or reference types, so keys absent from the JSON stay
 * null instead of failing the decode.
 */
package pl.miberen.cloud.sdk.internal.report;

import com.squareup.moshi.Json;

import java.util.List;

@SuppressWarnings({"unused,", "WeakerAccess"})
class ReportResponseBody {

    // Stays null when the key is missing; the list is not defaulted to empty.
    @Json(name = "content")
    private List<String> content = null;
    @Json(name = "created_at")
    private String createdAt;
    // Bound to the JSON key miberen_ids and left null when that key is absent.
    @Json(name = "miberen_ids")
    private List<Integer> miberenIds = null;
    @Json(name = "enabled")
    private Boolean enabled;
    // Kept as the raw string from the JSON, without date parsing.
    @Json(name = "from_date")
    private String fromDate;
    // Its presence is the success test in MiberenReportApi.
    @Json(name = "id")
    private Integer id;
    @Json(name = "name")
    private String name;
    // Same JSON key as the output field of the request, read back here as a plain string.
    @Json(name = "output")
    private String output;
    @Json(name = "recipients")
    private List<String> recipients = null;
    @Json(name = "recipients_count")
    private Integer recipientsCount;
    // Same JSON key as the resolution field of the request, read back here as a boxed integer.
    @Json(name = "resolution")
    private Integer resolution;
    @Json(name = "status")
    private String status;
    @Json(name = "type")
    private String type;
    // Kept as the raw string from the JSON, without date parsing.
    @Json(name = "upto_date")
    private String uptoDate;

    public List<String> getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public List<Integer> getMiberenIds() {
        return miberenIds;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public String getFromDate() {
        return fromDate;
    }

    // A null return here makes MiberenReportApi send the response to the error callback as invalid
    // rather than to completion.
    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOutput() {
        return output;
    }

    public List<String> getRecipients() {
        return recipients;
    }

    public Integer getRecipientsCount() {
        return recipientsCount;
    }

    public Integer getResolution() {
        return resolution;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getUptoDate() {
        return uptoDate;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setMiberenIds(List<Integer> miberenIds) {
        this.miberenIds = miberenIds;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOutput(String output) {
        this.output = output;
    }

    public void setRecipients(List<String> recipients) {
        this.recipients = recipients;
    }

    public void setRecipientsCount(Integer recipientsCount) {
        this.recipientsCount = recipientsCount;
    }

    public void setResolution(Integer resolution) {
        this.resolution = resolution;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUptoDate(String uptoDate) {
        this.uptoDate = uptoDate;
    }

}
