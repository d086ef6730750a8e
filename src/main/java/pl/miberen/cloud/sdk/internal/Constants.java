/*
 * Shared network values: the API base address and the header names carrying a user's email and
 * token.
 */
package pl.miberen.cloud.sdk.internal;

public final class Constants {

    public static final String BASE_URL = "https://api.sensorcloud.example/api/v1/";
    public static final String HEADER_USER_EMAIL = "X-USER-EMAIL";
    public static final String HEADER_USER_TOKEN = "X-USER-TOKEN";
}
