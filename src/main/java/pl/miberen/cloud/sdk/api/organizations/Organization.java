/*
 * Immutable description of one organization: an id, a short name, an optional full name, a token
 * string and a sensor count, all set once in the constructor.
 */
package pl.miberen.cloud.sdk.api.organizations;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Organization {

    private final int id;
    private final String name;
    private final String fullName;
    private final String token;
    private final int sensorCount;

    public Organization(
            int id, @NonNull String name, @Nullable String fullName, @NonNull String token, int sensorCount) {
        this.id = id;
        this.name = name;
        this.fullName = fullName;
        this.token = token;
        this.sensorCount = sensorCount;
    }

    /**
     * Only fullName may be null here. Display code needs a fallback such as getName() when it is
     * null.
     */
    @Nullable
    public String getFullName() {
        return fullName;
    }

    public int getId() {
        return id;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public int getSensorCount() {
        return sensorCount;
    }

    @NonNull
    public String getToken() {
        return token;
    }
}
