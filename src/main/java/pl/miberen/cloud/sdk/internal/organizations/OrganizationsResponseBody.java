/*
 * Moshi-bound shape of one page from the companies endpoint. Paging numbers sit at the top level
 * and the page's company records are nested under the "_embedded" key. Fields are boxed, so a key
 * missing from the JSON stays null. That lets MiberenOrganizationsApi reject incomplete pages. The
 * getters and setters only read and write these fields.
 */
package pl.miberen.cloud.sdk.internal.organizations;

import com.squareup.moshi.Json;

import java.util.List;

@SuppressWarnings({"unused,", "WeakerAccess"})
class OrganizationsResponseBody {

    @Json(name = "count")
    private Integer count;
    // Read as the number of the page just received. The next request asks for this value plus one.
    @Json(name = "current_page")
    private Integer currentPage;
    // Wrapper under "_embedded". Both it and its companies list must be present for a page to be
    // accepted.
    @Json(name = "_embedded")
    private Embedded embedded;
    // Paging decisions in MiberenOrganizationsApi use only current_page and last_page; this and
    // the other counters are carried as parsed.
    @Json(name = "first_page")
    private Integer firstPage;
    // Pagination continues only while currentPage is below this value, so equal values mark the
    // final page.
    @Json(name = "last_page")
    private Integer lastPage;
    @Json(name = "total_count")
    private Integer totalCount;
    @Json(name = "total_pages")
    private Integer totalPages;

    public Integer getCount() {
        return count;
    }

    // Returns null when current_page was absent, and the paging code then treats the page as
    // invalid.
    public Integer getCurrentPage() {
        return currentPage;
    }

    // Returns null when "_embedded" was absent; getCompanies is only called after this has been
    // checked.
    public Embedded getEmbedded() {
        return embedded;
    }

    public Integer getFirstPage() {
        return firstPage;
    }

    // Returns null when last_page was absent, which ends the fetch with an error.
    public Integer getLastPage() {
        return lastPage;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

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

    // Holds the company records of a single page. The organizations request joins these lists
    // across pages.
    static class Embedded {

        /**
         * Stays null when the "companies" key is missing, and the organizations request treats
         * that as invalid. An empty JSON array gives an empty list and is accepted.
         */
        @Json(name = "companies")
        private List<Company> companies = null;

        public List<Company> getCompanies() {
            return companies;
        }

        public void setCompanies(List<Company> companies) {
            this.companies = companies;
        }

        /**
         * One company record as the server sends it. OrganizationMapper reads only id, name, full
         * name, token and efentos count.
         */
        public static class Company {

            /**
             * The JSON key includes its trailing question mark, and Moshi binds the value only if
             * the name matches exactly, mark included.
             */
            @Json(name = "can_sand_email?")
            private Boolean canSandEmail;
            @Json(name = "can_sand_sms?")
            private Boolean canSandSms;
            /**
             * Kept as the raw string from the JSON; nothing in this class parses it as a date.
             */
            @Json(name = "created_at")
            private String createdAt;
            /**
             * Passed through to Organization as its efentos count.
             */
            @Json(name = "efentos_count")
            private Integer efentosCount;
            @Json(name = "emails_left")
            private Integer emailsLeft;
            @Json(name = "emails_limit")
            private Integer emailsLimit;
            @Json(name = "emails_sent")
            private Integer emailsSent;
            @Json(name = "full_name")
            private String fullName;
            /**
             * Boxed, so an absent id reaches Organization as null rather than failing during
             * decoding.
             */
            @Json(name = "id")
            private Integer id;
            @Json(name = "name")
            private String name;
            @Json(name = "sms_left")
            private Integer smsLeft;
            @Json(name = "sms_limit")
            private Integer smsLimit;
            @Json(name = "sms_sent")
            private Integer smsSent;
            /**
             * Copied into Organization unchanged by OrganizationMapper.
             */
            @Json(name = "token")
            private String token;

            public Boolean getCanSandEmail() {
                return canSandEmail;
            }

            public Boolean getCanSandSms() {
                return canSandSms;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public Integer getEfentosCount() {
                return efentosCount;
            }

            public Integer getEmailsLeft() {
                return emailsLeft;
            }

            public Integer getEmailsLimit() {
                return emailsLimit;
            }

            public Integer getEmailsSent() {
                return emailsSent;
            }

            public String getFullName() {
                return fullName;
            }

            public Integer getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public Integer getSmsLeft() {
                return smsLeft;
            }

            public Integer getSmsLimit() {
                return smsLimit;
            }

            public Integer getSmsSent() {
                return smsSent;
            }

            public String getToken() {
                return token;
            }

            public void setCanSandEmail(Boolean canSandEmail) {
                this.canSandEmail = canSandEmail;
            }

            public void setCanSandSms(Boolean canSandSms) {
                this.canSandSms = canSandSms;
            }

            public void setCreatedAt(String createdAt) {
                this.createdAt = createdAt;
            }

            public void setEfentosCount(Integer efentosCount) {
                this.efentosCount = efentosCount;
            }

            public void setEmailsLeft(Integer emailsLeft) {
                this.emailsLeft = emailsLeft;
            }

            public void setEmailsLimit(Integer emailsLimit) {
                this.emailsLimit = emailsLimit;
            }

            public void setEmailsSent(Integer emailsSent) {
                this.emailsSent = emailsSent;
            }

            public void setFullName(String fullName) {
                this.fullName = fullName;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSmsLeft(Integer smsLeft) {
                this.smsLeft = smsLeft;
            }

            public void setSmsLimit(Integer smsLimit) {
                this.smsLimit = smsLimit;
            }

            public void setSmsSent(Integer smsSent) {
                this.smsSent = smsSent;
            }

            public void setToken(String token) {
                this.token = token;
            }

        }

    }

}
