/*
 * Static entry point of the SDK. The with method must run first: it applies a
 * Configuration.Builder and sets a shared flag. Each factory method checks that flag, throws
 * IllegalStateException if it is unset, and otherwise builds a new API object bound to the given
 * token and organization id. The factories keep no state between calls, so every call yields a
 * separate object.
 */
package pl.miberen.cloud.sdk;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;

import pl.miberen.cloud.sdk.api.alarms.AlarmsApi;
import pl.miberen.cloud.sdk.api.connection.ConnectionApi;
import pl.miberen.cloud.sdk.api.locations.LocationsApi;
import pl.miberen.cloud.sdk.api.measurements.MeasurementsApi;
import pl.miberen.cloud.sdk.api.organizations.OrganizationsApi;
import pl.miberen.cloud.sdk.api.report.ReportApi;
import pl.miberen.cloud.sdk.api.sensors.SensorsApi;
import pl.miberen.cloud.sdk.api.session.SessionApi;
import pl.miberen.cloud.sdk.internal.alarms.MiberenAlarmsApi;
import pl.miberen.cloud.sdk.internal.connection.MiberenConnectionApi;
import pl.miberen.cloud.sdk.internal.locations.MiberenLocationsApi;
import pl.miberen.cloud.sdk.internal.measurements.MiberenMeasurementsApi;
import pl.miberen.cloud.sdk.internal.organizations.MiberenOrganizationsApi;
import pl.miberen.cloud.sdk.internal.report.MiberenReportApi;
import pl.miberen.cloud.sdk.internal.sensors.MiberenSensorsApi;
import pl.miberen.cloud.sdk.internal.session.MiberenSessionApi;

public final class MiberenCloud {

    private static Configuration configuration;
    /**
     * Set by with and never cleared; it is the only state the factories consult.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean();

    private MiberenCloud() {
    }

    @CheckResult
    @NonNull
    public static AlarmsApi alarms(@NonNull String token, @NonNull String organizationId) {
        isInitialized();
        // A new instance is made on each call; @CheckResult flags callers that discard it.
        return new MiberenAlarmsApi(token, organizationId);
    }

    @CheckResult
    @NonNull
    public static ConnectionApi connection(@NonNull String token, @NonNull String organizationId) {
        isInitialized();
        return new MiberenConnectionApi(token, organizationId);
    }

    /**
     * Returns nothing despite its name: it throws when with has not run, which is how every
     * factory enforces call order.
     */
    private static void isInitialized() {
        if (!initialized.get()) {
            throw new IllegalStateException("MiberenCloud SDK not initialized. " +
                    "Please initialize sdk by adding MiberenCloud.with() in Application.onCreate()");
        }
    }

    @CheckResult
    @NonNull
    public static LocationsApi locations(@NonNull String token, @NonNull String organizationId) {
        isInitialized();
        return new MiberenLocationsApi(token, organizationId);
    }

    @CheckResult
    @NonNull
    public static MeasurementsApi measurements(@NonNull String token, @NonNull String organizationId) {
        isInitialized();
        return new MiberenMeasurementsApi(token, organizationId);
    }

    @CheckResult
    @NonNull
    public static OrganizationsApi organizations(@NonNull String token, @NonNull String organizationId) {
        isInitialized();
        return new MiberenOrganizationsApi(token, organizationId);
    }

    @CheckResult
    @NonNull
    public static ReportApi report(@NonNull String token, @NonNull String organizationId) {
        isInitialized();
        return new MiberenReportApi(token, organizationId);
    }

    @CheckResult
    @NonNull
    public static SensorsApi sensors(@NonNull String token, @NonNull String organizationId) {
        isInitialized();
        return new MiberenSensorsApi(token, organizationId);
    }

    @CheckResult
    @NonNull
    public static SessionApi session(@NonNull String token, @NonNull String organizationId) {
        isInitialized();
        return new MiberenSessionApi(token, organizationId);
    }

    public static void with(Configuration.Builder builder) {
        // The flag is set before build runs, and build routes its exceptions to the error
        // callback, so the SDK counts as initialized even when logger or client setup failed.
        MiberenCloud.initialized.set(true);
        MiberenCloud.configuration = builder.build();
    }

    public static void with() {
        // Default settings: AndroidLogger output, the built-in server address and an error
        // callback that does nothing.
        MiberenCloud.with(new Configuration.Builder());
    }
}
