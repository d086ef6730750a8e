package pl.miberen.logger.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.miberen.logger.Application;
import pl.miberen.logger.domain.Cache;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesPersistenceManagerTest {
	private static SharedPreferencesPersistenceManager manager() {
		return new SharedPreferencesPersistenceManager((Application) RuntimeEnvironment.getApplication(), new Cache());
	}

	@Test
	public void sensorPasswordsAndEncryptionKeysOutliveTheManagerUntilTheSensorsAreForgotten() {
		SharedPreferencesPersistenceManager first = manager();
		first.putSensorPassword("AA:01", "1234");
		first.putEncryptionKey("AA:01", "key1");
		first.putEncryptionKey("AA:02", "key2");
		first.putEncryptionKey("AA:03", "key3");
		first.removeEncryptionKey("AA:03");

		SharedPreferencesPersistenceManager manager = manager();
		assertEquals("1234", manager.getSensorPassword("AA:01"));
		assertEquals(Map.of("AA:01", "1234"), manager.getSensorPasswords());
		assertEquals(Map.of("AA:01", "key1", "AA:02", "key2"), manager.getEncryptionKeys());

		manager.forgetSensors(List.of("AA:01"));
		assertNull(manager.getSensorPassword("AA:01"));
		assertEquals(Map.of("AA:02", "key2"), manager.getEncryptionKeys());
	}
}
