/*
 * Holds the login response as Moshi reads it, with each field bound to its JSON key through @Json.
 * The top level holds the session token and an "_embedded" object; that object holds the signed-in
 * user and a list of organizations, each read into a Company. All values are boxed or String, so a
 * key missing from the JSON leaves null rather than zero or false. MiberenConnectionApi.login
 * reads the token and the nested user's email from it. The getters and setters only read and write
 * the fields.
 */
package pl.miberen.cloud.sdk.internal.connection;

import com.squareup.moshi.Json;

import java.util.List;

class LoginResponseBody {
    @Json(name = "_embedded")
    private Embedded embedded;
    @Json(name = "token")
    private String token;

    public Embedded getEmbedded() {
        return embedded;
    }

    public String getToken() {
        return token;
    }

    public void setEmbedded(Embedded embedded) {
        this.embedded = embedded;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Static because Moshi's reflective adapter cannot build non-static inner classes, which need
     * an enclosing instance.
     */
    static class Embedded {
        @Json(name = "user")
        private User user;
        @Json(name = "organizations")
        private List<Company> companies = null;

        public List<Company> getCompanies() {
            return companies;
        }

        public User getUser() {
            return user;
        }

        public void setCompanies(List<Company> companies) {
            this.companies = companies;
        }

        public void setUser(User user) {
            this.user = user;
        }

        /**
         * Every field here is nullable; login checks only the email, so the others may be null
         * without failing the login.
         */
        static class User {
            @Json(name = "email")
            private String email;
            @Json(name = "first_name")
            private String firstName;
            @Json(name = "id")
            private Integer id;
            @Json(name = "last_name")
            private String lastName;
            @Json(name = "locale")
            private String locale;
            /**
             * Boxed Integer, so a missing count reads as null, not 0.
             */
            @Json(name = "sign_in_count")
            private Integer signInCount;
            /**
             * Boxed Boolean, so a missing flag is null and must be checked before unboxing.
             */
            @Json(name = "supervisor")
            private Boolean supervisor;
            @Json(name = "time_zone")
            private String timeZone;
            @Json(name = "username")
            private String username;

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
         * A Company carries its own token field, separate from the session token at the top level.
         */
        static class Company {
            @Json(name = "can_sand_email?")
            private Boolean canSandEmail;
            @Json(name = "can_sand_sms?")
            private Boolean canSandSms;
            /**
             * Kept as the raw JSON string; nothing here parses it into a date.
             */
            @Json(name = "created_at")
            private String createdAt;
            /**
             * Like the other counters and limits, a boxed Integer that stays null when its key is
             * absent.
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
