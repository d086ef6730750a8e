/*
 * Checks encryptCtrWithKeyString against the JDK's own AES/CTR cipher, one 16-byte block at a
 * time. It also checks the two framing variants: each must leave its leading plain-text bytes
 * untouched and must undo itself when applied a second time with the same nonce and key.
 */
package pl.miberen.sdk.ble.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class AesUtilsTest {

	/**
	 * One block of standard AES-CTR whose counter block is the nonce written four times.
	 */
	private static byte[] reference(byte[] block, int nonce) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
		// The key string's UTF-8 bytes, cut or zero-padded to 16, form the AES-128 key. The
		// counter block is the 32-bit nonce written big-endian four times.
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf("key".getBytes(StandardCharsets.UTF_8), 16), "AES"),
				new IvParameterSpec(ByteBuffer.allocate(16).putInt(nonce).putInt(nonce).putInt(nonce).putInt(nonce).array()));
		return cipher.doFinal(block);
	}

	@Test
	public void eachBlockIsXoredWithTheAesOfItsOwnNonceUnderTheZeroPaddedKey() throws Exception {
		byte[] data = new byte[20];
		Arrays.fill(data, (byte) 0x5A);
		byte[] encrypted = AesUtils.encryptCtrWithKeyString(data, 41, "key");

		assertArrayEquals(reference(Arrays.copyOf(data, 16), 41), Arrays.copyOf(encrypted, 16));
		// The 4-byte tail is the second block, so it uses nonce 42: the nonce grows by one per
		// 16-byte block, and a short block takes only the start of its keystream.
		assertArrayEquals(reference(Arrays.copyOfRange(data, 16, 20), 42), Arrays.copyOfRange(encrypted, 16, 20));
		// Characters after the 16th are ignored, so both strings give the same key.
		assertArrayEquals(AesUtils.keyFromString("0123456789abcdef"), AesUtils.keyFromString("0123456789abcdefXYZ"));
	}

	@Test
	public void requestsKeepTheirHeaderAndRepliesTheirStatusInPlainText() {
		byte[] request = {(byte) 0xBB, 0x03, 1, 2, 3, 4};
		byte[] sent = AesUtils.encryptBodyAfterHeader(request, 7, "key");
		assertArrayEquals(Arrays.copyOf(request, 2), Arrays.copyOf(sent, 2));
		assertFalse(Arrays.equals(request, sent));
		// CTR is its own inverse, so encrypting the encrypted request again with nonce 7 restores
		// it.
		assertArrayEquals(request, AesUtils.encryptBodyAfterHeader(sent, 7, "key"));

		byte[] reply = {0x66, 0x03, 0x00, 9, 9};
		byte[] received = AesUtils.encryptBodyAfterTrailer(reply, 7, "key");
		// Replies keep three leading bytes in plain text, one more than requests keep.
		assertArrayEquals(Arrays.copyOf(reply, 3), Arrays.copyOf(received, 3));
		assertArrayEquals(reply, AesUtils.encryptBodyAfterTrailer(received, 7, "key"));
	}
}
