/*
 * Calls the SDK's connect-and-download job directly against a StandInSensor registered in
 * StandInDevices. Callbacks store their result in the answer field, and await pumps the main
 * looper until that field is set. The test then checks the details and the records the job
 * returned.
 */
package pl.miberen.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.DoubleSummaryStatistics;
import java.util.List;
import java.util.Map;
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

/** The SDK's sensor jobs as the app calls them, against stand-in sensors (stubs/device). */
@RunWith(RobolectricTestRunner.class)
public class SensorJobsTest {
	private static final String KITCHEN = "28:2C:02:41:00:01";
	/**
	 * Set by the success and the error callback alike, then read and cleared by await.
	 */
	private final AtomicReference<Object> answer = new AtomicReference<>();

	@Before
	public void initialize() {
		// Initializes the SDK with the application before each test.
		Miberen.with(RuntimeEnvironment.getApplication());
	}

	/** Runs the main looper, where the SDK and the stand-ins post, until a job answers. */
	private Object await() throws InterruptedException {
		// Up to 500 rounds, each idling the looper and then sleeping 10 ms, so at least about 5 s
		// of sleep. Returns null if nothing answers by then.
		for (int i = 0; i < 500 && answer.get() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// Clears the answer, so a later await waits for a new one.
		return answer.getAndSet(null);
	}

	private static double value(Map<Integer, Measurement> measurements, int slot) {
		// The slot's value is read as a Number and widened to double, whatever its numeric type.
		return ((Number) measurements.get(slot).get()).doubleValue();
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
		// A period of 600 s gives 600,000 ms between records, and the newer record comes first.
		assertEquals(600_000, records.get(0).getTimestamp() - records.get(1).getTimestamp());
		// Reads slot 1 of every record as the temperatures.
		DoubleSummaryStatistics temperatures = records.stream().mapToDouble(record -> value(record.getMeasurements(), 1)).summaryStatistics();
		// The values range from 20.5 to 22.5, which is 1 below and 1 above the slot's 21.5.
		assertEquals(20.5, temperatures.getMin(), 1e-9);
		assertEquals(22.5, temperatures.getMax(), 1e-9);
	}
}
