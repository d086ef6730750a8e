/*
 * Builds Inspector V4 advertisements by hand and runs them through type detection,
 * AdvertisementVerifier and InspectorV4Converter. Each payload is 24 bytes: 22 data bytes, then a
 * two-byte CRC over the MAC, the company bytes 6C 02 and those data bytes. The tests change the
 * version and flag bytes and corrupt the CRC to show which frames the filter lets through. They
 * also show how an encrypted frame is read by trying a list of keys.
 */
package pl.miberen.sdk.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.miberen.sdk.api.scan.Device;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.ByteUtils;
import pl.miberen.sdk.ble.codec.Checksum;

@RunWith(RobolectricTestRunner.class)
public class InspectorV4AdvertisementTest {
	private static final String MAC = "28:2C:02:40:00:01";
	private final AdvertisementVerifier verifier = new AdvertisementVerifier();

	/**
	 * Version major.1, the given flags, counter 5, 10 minutes, one temperature channel at 20.5 and
	 * the CRC over MAC + 6C 02 + payload.
	 */
	private static byte[] payload(int major, int flags) {
		byte[] data = {0x6C, 0x02, 0, (byte) major, 1, (byte) flags, 0, 0, 0, 5, (byte) 0x80, 10, 0, 1, 0, 0, 0x42, (byte) 0x9A, 0, 0, 0, 0, 0, 0};
		// The company bytes lead the array only so that the CRC covers them. appendChecksum makes
		// 26 bytes, and copying from index 2 drops the company bytes again.
		return Arrays.copyOfRange(Checksum.appendChecksum(MAC, data), 2, 26);
	}

	/**
	 * A name, then manufacturer data of company 620.
	 */
	private static ScanEntry advertisement(byte[] payload) {
		// A 2-byte name structure of type 09 holding "S", then a 27-byte structure of type FF. The
		// 27 bytes are the type byte, company 6C 02 (little-endian 620) and the 24-byte payload.
		byte[] record = ByteUtils.concat(new byte[]{2, 0x09, 'S', 27, (byte) 0xFF, 0x6C, 0x02}, payload);
		return ScanEntry.fromAdvertisement(RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class)
				.getAdapter().getRemoteDevice(MAC), -60, record);
	}

	private boolean accepted(byte[] payload) {
		return verifier.verify(MAC, DeviceType.INSPECTOR_V4, advertisement(payload).getRecord());
	}

	private static Device convert(byte[] payload, List<String> keys) {
		return new InspectorV4Converter(Collections.emptyMap(), keys).convert(advertisement(payload));
	}

	@Test
	public void plainAdvertisementBecomesAConnectableSensorOnce() {
		ScanEntry entry = advertisement(payload(4, 0));
		assertEquals(DeviceType.INSPECTOR_V4, DeviceTypeDetector.create(entry).detect());
		assertTrue(accepted(payload(4, 0)));
		// An identical frame from the same MAC, even in a new ScanEntry, is refused the second
		// time.
		assertFalse(accepted(payload(4, 0)));

		Device device = new InspectorV4Converter(Collections.emptyMap(), Collections.emptyList()).convert(entry);
		assertEquals(4, device.getSoftwareVersion().getMajor());
		// The period comes from data byte 11 as a count of minutes.
		assertEquals(10, device.getPeriod());
		assertEquals(20.5, (Double) device.getMeasurements().get(1).get(), 1e-9);
		assertEquals(Device.EncryptionStatus.DISABLED, device.getEncryptionStatus());
		assertEquals(Device.ConnectivityStatus.CONNECTABLE, device.getConnectivityStatus());
	}

	@Test
	public void filterWantsVersion4AndAValidCrcUnlessTheEncryptedFlagIsSet() {
		byte[] corrupt = payload(4, 0);
		// Index 23 is the CRC's last byte, so one flipped bit must fail the check.
		corrupt[23] ^= 1;
		assertFalse(accepted(corrupt));
		assertFalse(accepted(payload(3, 0)));
		byte[] encrypted = payload(4, 2);
		encrypted[23] ^= 1;
		// With flag value 2 set, the verifier accepts the frame despite the bad CRC.
		assertTrue(accepted(encrypted));
		assertTrue(accepted(payload(6, 0)));
		// Version 6 passes the filter, unlike version 3, but converts to VERSION_NOT_SUPPORTED.
		assertEquals(Device.ConnectivityStatus.VERSION_NOT_SUPPORTED, convert(payload(6, 0), Collections.emptyList()).getConnectivityStatus());
	}

	@Test
	public void encryptedAdvertisementIsReadWithTheFirstKeyWhoseCrcMatches() {
		byte[] encrypted = payload(4, 2);
		// Encrypts payload bytes 8 to 23, the CRC included, under "secret" with nonce 5, which is
		// the counter at payload index 7.
		System.arraycopy(AesUtils.encryptCtrWithKeyString(Arrays.copyOfRange(encrypted, 8, 24), 5, "secret"), 0, encrypted, 8, 16);

		// "other" decrypts to a CRC that does not match, so the converter moves on to "secret" and
		// reports it as the key.
		Device device = convert(encrypted, Arrays.asList("other", "secret"));
		assertEquals(Device.EncryptionStatus.ENABLED, device.getEncryptionStatus());
		assertEquals("secret", device.getEncryptionKey());
		assertEquals(20.5, (Double) device.getMeasurements().get(1).get(), 1e-9);

		// With no key whose CRC matches, the status is MISSING_KEY and no measurements are given.
		Device locked = convert(encrypted, Collections.singletonList("other"));
		assertEquals(Device.EncryptionStatus.MISSING_KEY, locked.getEncryptionStatus());
		assertTrue(locked.getMeasurements().isEmpty());
	}
}
