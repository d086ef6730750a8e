/*
 * Runs SetNameCommand and EncryptionCtrCheckState against a Robolectric GATT whose one service
 * holds a readable, writable config characteristic, then inspects the bytes written to it or read
 * from it. Setup connects to a fixed MAC, registers the service with the shadow, discovers it and
 * wraps the connection in a GattContext. Each step gets a fresh state machine at INIT around a
 * NamedIntValue, which carries the MAC, name, value, key and session counter the steps use.
 */
package pl.miberen.sdk.connection.steps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.ByteUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidNameException;

@RunWith(RobolectricTestRunner.class)
public class RequestFrameTest {
	private static final String MAC = "28:2C:02:40:00:01";
	private static final UUID CONFIG = UUID.fromString("1c30F101-5144-37b7-804c-3dd7b2425b54");
	private final BluetoothGattCharacteristic config = new BluetoothGattCharacteristic(CONFIG,
			BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE, 0);
	private GattProvider provider;

	@Before
	public void configService() {
		Context context = RuntimeEnvironment.getApplication();
		BluetoothGattService service = new BluetoothGattService(CONFIG, BluetoothGattService.SERVICE_TYPE_PRIMARY);
		service.addCharacteristic(config);
		BluetoothGatt gatt = context.getSystemService(BluetoothManager.class).getAdapter().getRemoteDevice(MAC)
				.connectGatt(context, false, new BluetoothGattCallback() {
				});
		// The service is registered on the shadow before discoverServices, so that discovery lists
		// it.
		shadowOf(gatt).addDiscoverableService(service);
		gatt.discoverServices();
		provider = new GattContext(gatt, 0);
	}

	private <C extends CommandContext> StateMachine<ConnectionEvent, C, GattProvider> machine(C context) {
		return StateMachine.startAt(ConnectionState.INIT).create(context);
	}

	private byte[] sendName(NamedIntValue context) {
		new SetNameCommand(progress -> {
		}).handle(machine(context), ConnectionEvent.NEXT_STATE, provider);
		// The command writes its frame into the characteristic's value, so reading that value back
		// gives the frame as sent.
		return config.getValue();
	}

	@Test
	public void nameFrameCarriesTheCrcOverTheMacAndTheFrameAndIsEncryptedAfterItsHeader() {
		// Expected plain frame: AA 03, the value 0x1234 high byte first, then the UTF-8 name.
		byte[] body = ByteUtils.concat(new byte[]{(byte) 0xAA, 0x03, 0x12, 0x34}, "Kitchen".getBytes(StandardCharsets.UTF_8));
		byte[] plain = sendName(new NamedIntValue(MAC, "Kitchen", 0x1234, "key"));
		// The CRC runs over the six MAC bytes followed by the frame, and is appended high byte
		// first.
		int crc = Checksum.crc16(ByteUtils.concat(new byte[]{0x28, 0x2C, 0x02, 0x40, 0x00, 0x01}, body));
		assertArrayEquals(ByteUtils.concat(body, new byte[]{(byte) (crc >> 8), (byte) crc}), plain);
		// A MAC that differs in its last byte fails the check, so the address is part of the
		// checksum.
		assertFalse(Checksum.verifyChecksum("28:2C:02:40:00:02", plain));
		// Pins crc16 to a fixed check value for the nine-digit test string, so a change to its
		// parameters shows up here.
		assertEquals(0x29B1, Checksum.crc16("123456789".getBytes(StandardCharsets.US_ASCII)));

		NamedIntValue session = new NamedIntValue(MAC, "Kitchen", 0x1234, "key");
		session.setCount(7);
		// With a counter set, the frame goes out encrypted after its header with nonce 7;
		// encrypting again with the same nonce decrypts it.
		byte[] decrypted = AesUtils.encryptBodyAfterHeader(sendName(session), 7, "key");
		// The sent header byte becomes BB. The CRC still verifies on the decrypted frame, so it is
		// computed over the frame that carries BB.
		assertEquals((byte) 0xBB, decrypted[0]);
		assertArrayEquals(Arrays.copyOfRange(body, 1, body.length), Arrays.copyOfRange(decrypted, 1, body.length));
		assertTrue(Checksum.verifyChecksum(MAC, decrypted));
		// Sending uses the counter, then advances it by one.
		assertEquals(8, session.getCount());
	}

	@Test
	public void nameLongerThanTwelveBytesIsRefusedBeforeAnyWrite() {
		// "Thirteen char" is 13 bytes, one over the 12-byte limit. The exception comes before any
		// write, so the characteristic's value stays null.
		assertThrows(InvalidNameException.class, () -> sendName(new NamedIntValue(MAC, "Thirteen char", 1, "")));
		assertNull(config.getValue());
	}

	@Test
	public void counterReplySetsTheSessionCounterAndABadCrcIsRefused() {
		NamedIntValue context = new NamedIntValue(MAC, "Kitchen", 1, "key");
		// Bytes 3 to 6 hold the counter high byte first: 00 00 01 2C is 300. appendChecksum then
		// adds two CRC bytes at indices 7 and 8.
		byte[] reply = Checksum.appendChecksum(MAC, new byte[]{0x55, 0x12, 0x00, 0, 0, 0x01, 0x2C});
		config.setValue(reply);
		GattCharacteristicHolder holder = new GattCharacteristicHolder().setup(null, config, 0);
		new EncryptionCtrCheckState<NamedIntValue>().handle(machine(context), ConnectionEvent.CHARACTERISTIC_READ, holder);
		assertEquals(300, context.getCount());
		assertTrue(context.isActive());

		// Flipping one bit of the first CRC byte must make the same reply fail with
		// InvalidCrcException.
		reply[7] ^= 1;
		assertThrows(InvalidCrcException.class, () -> new EncryptionCtrCheckState<NamedIntValue>()
				.handle(machine(context), ConnectionEvent.CHARACTERISTIC_READ, holder));
	}
}
