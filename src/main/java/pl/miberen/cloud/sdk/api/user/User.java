/*
 * Immutable value object for one user: the constructor fills all seven final fields, and each
 * getter only returns one of them, so a User never changes after it is built.
 */
package pl.miberen.cloud.sdk.api.user;

import androidx.annotation.NonNull;

/**
 * This object contains information about a user.
 */


public class User {

    private final int id;
    private final String username;
    private final String firstName;
    private final String lastName;
    private final String email;
    private final boolean isSupervisor;
    private final int signInCount;

    public User(int id, @NonNull String username, @NonNull String firstName, @NonNull String lastName,
                @NonNull String email, boolean isSupervisor, int signInCount) {
        this.id = id;
        this.username = username;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.isSupervisor = isSupervisor;
        this.signInCount = signInCount;
    }

    @NonNull
    public String getEmail() {
        return email;
    }

    @NonNull
    public String getFirstName() {
        return firstName;
    }

    public int getId() {
        return id;
    }

    @NonNull
    public String getLastName() {
        return lastName;
    }

    /**
     * Kept as a primitive int, so whoever builds a User from boxed response data must settle a
     * null count before calling the constructor.
     */
    public int getSignInCount() {
        return signInCount;
    }

    @NonNull
    public String getUsername() {
        return username;
    }

    public boolean isSupervisor() {
        return isSupervisor;
    }
}
