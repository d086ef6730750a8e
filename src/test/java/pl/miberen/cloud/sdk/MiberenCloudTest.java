/*
 * Exercises the cloud SDK against a local CloudServer, logging in before each test and keeping the
 * session's email and token for the calls that follow. Every SDK call reports through a callback
 * that stores its value or its error in the shared answer reference. await then pumps the main
 * looper until that reference fills, and clears it for the next call. Each test therefore issues
 * one call and awaits it before the next, because an answer that arrives early would be read in
 * place of the one expected.
 */
package pl.miberen.cloud.sdk;

import static java.util.stream.Collectors.toList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloud.CloudServer;
import pl.miberen.cloud.sdk.api.PartialResult;
import pl.miberen.cloud.sdk.api.connection.Session;
import pl.miberen.cloud.sdk.api.locations.Location;
import pl.miberen.cloud.sdk.api.measurements.Record;
import pl.miberen.cloud.sdk.api.measurements.types.Temperature;
import pl.miberen.cloud.sdk.api.organizations.Organization;
import pl.miberen.cloud.sdk.api.sensors.Sensor;
import pl.miberen.cloud.sdk.exceptions.UnsuccessfulResponseException;

/** The SDK against the stand-in cloud server (stubs/cloud), logged in as the seed's user "anna". */
@RunWith(RobolectricTestRunner.class)
public class MiberenCloudTest {
    /**
     * The one slot that success and error callbacks both write; null means no answer yet, so a
     * callback that delivered null would look the same as no answer at all.
     */
    private final AtomicReference<Object> answer = new AtomicReference<>();
    private CloudServer server;
    private String email;
    private String token;

    @Before
    public void logIn() throws Exception {
        // Port 0 lets the server take a free port, and server.url() then carries that port into
        // the SDK configuration.
        server = new CloudServer(0);
        MiberenCloud.with(new Configuration.Builder().setCustomServerUrl(server.url()));
        // The error callback writes to the same slot, so a failed login makes await return the
        // exception, and the assignment to Session on the next line then fails with a
        // ClassCastException.
        MiberenCloud.connection("anna", "secret").setErrorCallback(answer::set).login(answer::set);
        Session session = await();
        email = session.getEmail();
        token = session.getToken();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Runs the main looper, where the SDK posts its callbacks, until one answers. */
    @SuppressWarnings("unchecked")
    private <T> T await() throws InterruptedException {
        // At most 500 rounds of a 10 ms sleep, about five seconds; after that the loop ends and
        // await returns null instead of failing.
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // getAndSet(null) empties the slot so the next await waits for a fresh answer; the cast is
        // unchecked, so a wrong type shows only where the caller uses the value.
        return (T) answer.getAndSet(null);
    }

    @Test
    public void aLoggedOutTokenIsInactiveAndRefused() throws Exception {
        MiberenCloud.session(email, token).isActive(answer::set);
        assertEquals(true, await());
        MiberenCloud.session(email, token).logout(() -> answer.set("out"));
        assertEquals("out", await());
        MiberenCloud.session(email, token).isActive(answer::set);
        assertEquals(false, await());
        MiberenCloud.organizations(email, token).setErrorCallback(answer::set).getAll(answer::set);
        // After logout the same token is refused, and the refusal reaches the error callback as an
        // UnsuccessfulResponseException carrying HTTP 401.
        assertEquals(401, this.<UnsuccessfulResponseException>await().getCode());
    }

    @Test
    public void walksAllPagesOfOrganizationsAndLocations() throws Exception {
        MiberenCloud.organizations(email, token).getAll(answer::set);
        List<Organization> organizations = await();
        assertEquals(List.of("Dairy Ltd", "City Lab", "Corner Store"),
                organizations.stream().map(Organization::getFullName).collect(toList()));
        assertEquals(5, organizations.get(0).getSensorCount());
        MiberenCloud.locations(email, token).getAllForOrganization(10, answer::set);
        List<Location> locations = await();
        assertEquals(List.of(0, 100, 100), locations.stream().map(Location::getParentId).collect(toList()));
    }

    @Test
    public void skipsASensorThatFailsTheMapping() throws Exception {
        // "Broken probe" in location 102 has no min_battery_level
        MiberenCloud.sensors(email, token).setPart(1).getAllForLocation(10, 102, answer::set);
        // A PartialResult still arrives when one sensor cannot be mapped: that sensor is left out,
        // and the others come through.
        PartialResult<List<Sensor>> result = await();
        assertEquals(List.of("Office air"), result.getResult().stream().map(Sensor::getName).collect(toList()));
    }

    @Test
    public void fetchesAnHourOfMeasurementsNewestFirst() throws Exception {
        Date to = new Date();
        // The window is the last hour, 3_600_000 ms before now; the assertions expect 12 records,
        // newest first, with a Temperature at measurement index 1.
        MiberenCloud.measurements(email, token).forSensor(10, 1000, new Date(to.getTime() - 3_600_000), to, answer::set);
        List<Record> records = await();
        assertEquals(12, records.size());
        assertTrue(records.get(0).getMeasuredAtTimestamp().after(records.get(1).getMeasuredAtTimestamp()));
        assertTrue(records.get(0).getMeasurements().get(1) instanceof Temperature);
    }
}
