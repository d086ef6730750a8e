/*
 * Immutable holder for the token and email of a logged-in session. Both are set once in the
 * constructor and returned unchanged by the getters.
 */
package pl.miberen.cloud.sdk.api.connection;

import androidx.annotation.NonNull;

public class Session {

    private final String token;
    private final String email;

    public Session(@NonNull String token, @NonNull String email) {
        this.token = token;
        this.email = email;
    }

    @NonNull
    public String getEmail() {
        return email;
    }

    @NonNull
    public String getToken() {
        return token;
    }
}
