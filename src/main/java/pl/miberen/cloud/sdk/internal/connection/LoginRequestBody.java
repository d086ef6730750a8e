/*
 * Mutable holder that Moshi serializes into the login request body: callers create the nested
 * credentials object, fill login and password through its setters, then attach it to the outer
 * body before sending.
 */
package pl.miberen.cloud.sdk.internal.connection;

import com.squareup.moshi.Json;

/**
 * Request JSON wrapped as {"credentials": {"login": ..., "password": ...}}.
 */
class LoginRequestBody {

    @Json(name = "credentials")
    private Credentials credentials;

    public void setCredentials(Credentials credentials) {
        this.credentials = credentials;
    }

    static class Credentials {

        @Json(name = "login")
        private String login;
        @Json(name = "password")
        private String password;

        public void setLogin(String login) {
            this.login = login;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
