/*
 * Checks that the temperature and 1-to-500 encoders keep two decimals exactly; for example, 1.13
 * must encode as the bytes of the integer 113.
 */
package pl.miberen.sdk.ble.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MeasurementCodecTest {

	@Test
	public void encodersKeepTheHundredthsOfPlainValues() {
		assertEquals(0.2, MeasurementCodec.decodeTemperature(MeasurementCodec.encodeTemperature(0.2)), 0);
		assertArrayEquals(MeasurementCodec.intToBytes(113), MeasurementCodec.encodeRange1To500(1.13));
	}
}
