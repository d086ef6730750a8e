package pl.miberen.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.Collections;
import java.util.DoubleSummaryStatistics;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import device.StandInDevices;
import device.StandInSensor;
import pl.miberen.sdk.api.connection.DeviceDetails;
import pl.miberen.sdk.api.connection.Record;
import pl.miberen.sdk.api.measurement.Measurement;
import pl.miberen.sdk.api.scan.Device;
import pl.miberen.sdk.api.scan.Scanner;
import pl.miberen.sdk.exceptions.InvalidPinException;

/** The SDK's sensor jobs as the app calls them, against stand-in sensors (stubs/device). */
@RunWith(RobolectricTestRunner.class)
public class SensorJobsTest {
	private static final String KITCHEN = "28:2C:02:41:00:01";
	private final AtomicReference<Object> answer = new AtomicReference<>();
	private final Map<String, Device> seen = new ConcurrentHashMap<>();

	@Before
	public void initialize() {
		Miberen.with(RuntimeEnvironment.getApplication());
	}

	/** Runs the main looper, where the SDK and the stand-ins post, until a job answers. */
	private Object await() throws InterruptedException {
		for (int i = 0; i < 500 && answer.get() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return answer.getAndSet(null);
	}

	private Scanner scan(Map<String, String> keys) {
		Scanner scanner = Miberen.scanner().setEncryptionKeys(keys).setErrorCallback(answer::set).build();
		scanner.scan(device -> seen.put(device.getName(), device));
		shadowOf(Looper.getMainLooper()).idle();
		return scanner;
	}

	private static double value(Map<Integer, Measurement> measurements, int slot) {
		return ((Number) measurements.get(slot).get()).doubleValue();
	}

	@Test
	public void scanReportsEachSensorWithItsReadingsDecryptedByItsKey() {
		StandInDevices.install(new StandInSensor(KITCHEN, "Kitchen").slot(Measurement.Type.TEMPERATURE, 21.5).slot(Measurement.Type.HUMIDITY, 45),
				new StandInSensor("28:2C:02:41:00:02", "Cellar").slot(Measurement.Type.TEMPERATURE, 8.25).key("cellar key"),
				new StandInSensor("28:2C:02:41:00:03", "Attic").slot(Measurement.Type.PRESSURE, 101300).key("attic key"));
		scan(Collections.singletonMap("28:2C:02:41:00:02", "cellar key"));

		assertEquals(21.5, value(seen.get("Kitchen").getMeasurements(), 1), 1e-9);
		assertEquals(45, value(seen.get("Kitchen").getMeasurements(), 2), 1e-9);
		assertEquals(Device.EncryptionStatus.ENABLED, seen.get("Cellar").getEncryptionStatus());
		assertEquals(8.25, value(seen.get("Cellar").getMeasurements(), 1), 1e-9);
		assertEquals(Device.EncryptionStatus.MISSING_KEY, seen.get("Attic").getEncryptionStatus());
		assertTrue(seen.get("Attic").getMeasurements().isEmpty());

		int counter = seen.remove("Kitchen").getCounter();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(seen.get("Kitchen").getCounter() > counter);
		assertEquals(null, answer.get());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void encryptedDownloadReturnsTheSensorsRecords() throws Exception {
		StandInDevices.install(new StandInSensor(KITCHEN, "Kitchen").slot(Measurement.Type.TEMPERATURE, 21.5)
				.slot(Measurement.Type.HUMIDITY, 45).key("secret").period(600).records(30));
		Miberen.connect(KITCHEN).setEncryptionKey("secret").setErrorCallback(answer::set)
				.executeDownload((details, records) -> answer.set(new Object[]{details, records}));

		Object[] result = (Object[]) await();
		DeviceDetails details = (DeviceDetails) result[0];
		List<Record> records = (List<Record>) result[1];
		assertEquals(30, details.getSamplesCount());
		assertEquals(600, details.getPeriod());
		assertEquals(30, records.size());
		assertEquals(600_000, records.get(0).getTimestamp() - records.get(1).getTimestamp());
		DoubleSummaryStatistics temperatures = records.stream().mapToDouble(record -> value(record.getMeasurements(), 1)).summaryStatistics();
		assertEquals(20.5, temperatures.getMin(), 1e-9);
		assertEquals(22.5, temperatures.getMax(), 1e-9);
	}

	@Test
	public void renameNeedsThePinAndShowsInTheNextAdvertisement() throws Exception {
		StandInDevices.install(new StandInSensor(KITCHEN, "Kitchen").slot(Measurement.Type.TEMPERATURE, 21.5).pin(1234));
		Miberen.connect(KITCHEN).setErrorCallback(answer::set).executeChangeName("Hall", 4321, () -> answer.set("renamed"));
		assertTrue(await() instanceof InvalidPinException);

		Miberen.connect(KITCHEN).setErrorCallback(answer::set).executeChangeName("Hall", 1234, () -> answer.set("renamed"));
		assertEquals("renamed", await());
		scan(Collections.emptyMap());
		assertEquals(KITCHEN, seen.get("Hall").getAddress());
	}
}
