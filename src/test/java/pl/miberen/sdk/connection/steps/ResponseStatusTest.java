/*
 * Checks the two status decoders. ResponseStatus maps a status byte to its enum constant by
 * position, and its checkStatus throws only for INVALID_COMMAND and SENSOR_IS_BUSY.
 * ResponseCodeParser decodes bootloader replies, whose codes lie in the E0 range.
 */
package pl.miberen.sdk.connection.steps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import pl.miberen.sdk.exceptions.DeviceIsBusyException;
import pl.miberen.sdk.exceptions.UnsupportedCommandException;

public class ResponseStatusTest {

	@Test
	public void statusBytesMapInOrderAndOnlyUnsupportedAndBusyThrow() {
		for (ResponseStatus.Status status : ResponseStatus.Status.values()) {
			// The status byte equals the constant's ordinal, so reordering or inserting constants
			// changes what each byte means.
			assertEquals(status, ResponseStatus.parseStatus((byte) status.ordinal()));
		}
		// An unknown byte throws rather than giving null, so the enum has at most twelve
		// constants.
		assertThrows(IllegalArgumentException.class, () -> ResponseStatus.parseStatus((byte) 0x0C));
		assertThrows(UnsupportedCommandException.class, () -> ResponseStatus.checkStatus(ResponseStatus.Status.INVALID_COMMAND));
		assertThrows(DeviceIsBusyException.class, () -> ResponseStatus.checkStatus(ResponseStatus.Status.SENSOR_IS_BUSY));
		// Other failure statuses, such as INVALID_PASSWORD, pass checkStatus without throwing.
		ResponseStatus.checkStatus(ResponseStatus.Status.INVALID_PASSWORD);
	}

	@Test
	public void bootloaderRepliesUseTheE0Family() {
		assertEquals(ResponseCodeParser.ResponseStatus.OK, ResponseCodeParser.parseStatus((byte) 0xE0));
		assertEquals(ResponseCodeParser.ResponseStatus.INVALID_STATE, ResponseCodeParser.parseStatus((byte) 0xE1));
		assertEquals(ResponseCodeParser.ResponseStatus.PENDING, ResponseCodeParser.parseStatus((byte) 0xE6));
		assertEquals(ResponseCodeParser.ResponseStatus.UPDATE_IS_DONE, ResponseCodeParser.parseStatus((byte) 0xEE));
		// 00, a valid ResponseStatus byte, is not a bootloader code and is rejected.
		assertThrows(IllegalArgumentException.class, () -> ResponseCodeParser.parseStatus((byte) 0x00));
	}
}
