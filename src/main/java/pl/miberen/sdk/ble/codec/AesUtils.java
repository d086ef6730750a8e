/*
 * Encrypts byte frames with AES in counter mode. For each 16-byte chunk, a counter block built
 * from the nonce is encrypted with AES/ECB and XORed into the data. Because the whole cipher is an
 * XOR, running the same call again with the same nonce and key gives back the input. The wrappers
 * leave a fixed 2- or 3-byte prefix in plain form. They take the key either as raw bytes or as a
 * string turned into 16 bytes.
 */
package pl.miberen.sdk.ble.codec;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    private static final int BLOCK_SIZE = 16;
    private static final int HEADER_LENGTH = 2;
    private static final int TRAILER_LENGTH = 1;

    /**
     * Rounds up to whole 16-byte blocks: 0 gives 0, 16 gives 1, 17 gives 2.
     */
    public static int blockCount(int length) {
        return length / BLOCK_SIZE + (length % BLOCK_SIZE > 0 ? 1 : 0);
    }

    /**
     * Example: a 34-byte encrypted frame has 32 payload bytes, which is 2 blocks.
     */
    public static int payloadBlockCount(byte[] encrypted) {
        // dlugosc naglowka 2b
        return blockCount(encrypted.length - 2);
    }

    /**
     * Copies the first headerSize bytes unchanged and encrypts the rest. Example: a 20-byte frame
     * with headerSize 2 encrypts 18 bytes, using nonce for the first 16 and nonce+1 for the last
     * 2. headerSize must not exceed frame.length, or copyOfRange throws.
     */
    public static byte[] encryptBodyFrom(byte[] frame, int headerSize, int nonce, byte[] key) {
        byte[] result = new byte[frame.length];

        byte[] bodyToEncrypt = Arrays.copyOfRange(frame, headerSize, frame.length);
        byte[] encryptedBody = encryptCtr(bodyToEncrypt, nonce, key);

        System.arraycopy(frame, 0, result, 0, headerSize);
        System.arraycopy(encryptedBody, 0, result, headerSize, encryptedBody.length);

        return result;
    }

    public static byte[] encryptCtrWithKeyString(byte[] data, int nonceNo, String key) {
        return encryptCtr(data, nonceNo, keyFromString(key));
    }

    /**
     * The counter goes up by one for each chunk. Example: 40 bytes give chunks of 16, 16 and 8
     * bytes under nonce, nonce+1 and nonce+2. A short final chunk only uses as many keystream
     * bytes as it has.
     */
    public static byte[] encryptCtr(byte[] data, int nonce, byte[] key) {
        int dataLength = data.length;
        if (dataLength <= BLOCK_SIZE) {
            return encryptCounterBlock(data, nonce, key);
        }

        byte[] buffer = new byte[dataLength];
        for (int i = 0; i < dataLength; i += BLOCK_SIZE) {
            int blockSize = Math.min(dataLength - i, BLOCK_SIZE);
            byte[] block = Arrays.copyOfRange(data, i, i + blockSize);
            byte[] encryptedBlock = encryptCounterBlock(block, nonce, key);
            System.arraycopy(encryptedBlock, 0, buffer, i, encryptedBlock.length);
            nonce++;
        }
        return buffer;
    }

    /**
     * NoPadding works here because the counter block is always exactly 16 bytes. Checked JCE
     * failures, such as a key that is not a valid AES length, are rethrown as
     * IllegalArgumentException.
     */
    private static byte[] aesEcbEncrypt(byte[] value, byte[] key) {
        final Cipher cipher;
        try {
            cipher = Cipher.getInstance("AES/ECB/NoPadding");
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            return cipher.doFinal(value);
        } catch (IllegalBlockSizeException |
                BadPaddingException |
                InvalidKeyException |
                NoSuchPaddingException |
                NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static byte[] encryptCounterBlock(byte[] data, int nonce, byte[] key) {
        byte[] enCounterBlock = aesEcbEncrypt(counterBlock(nonce), key);
        return xorBytes(data, enCounterBlock);
    }

    public static byte[] encryptBodyAfterHeader(byte[] frame, int nonce, String key) {
        return encryptBodyFrom(frame, HEADER_LENGTH, nonce, keyFromString(key));
    }

    public static byte[] encryptBodyAfterHeaderWithKey(byte[] frame, int nonceNo, byte[] aesKey) {
        return encryptBodyFrom(frame, HEADER_LENGTH, nonceNo, aesKey);
    }

    public static byte[] encryptBodyAfterTrailer(byte[] frame, int nonce, String key) {
        return encryptBodyFrom(frame, HEADER_LENGTH + TRAILER_LENGTH, nonce, keyFromString(key));
    }

    /**
     * ByteBuffer writes big-endian by default, and four putInt calls fill all 16 bytes. Example:
     * nonce 1 gives 00 00 00 01 four times.
     */
    private static byte[] counterBlock(int nonce) {
        ByteBuffer buffer = ByteBuffer.allocate(16);
        for (int i = 0; i < 4; i++) {
            buffer.putInt(nonce);
        }
        return buffer.array();
    }

    /**
     * Takes the first 16 UTF-8 bytes of the string and fills any remaining positions with zeros.
     * Example: "abc" becomes 61 62 63 followed by 13 zero bytes.
     */
    public static byte[] keyFromString(String stringKey) {
        byte[] keyAsBytes = stringKey.getBytes(Charset.forName("UTF-8"));
        byte[] result = new byte[BLOCK_SIZE];
        int keyAsBytesLength = keyAsBytes.length;

        for (int i = 0; i < BLOCK_SIZE; i++) {
            byte keyAsByte;
            if (i < keyAsBytesLength) {
                keyAsByte = keyAsBytes[i % keyAsBytesLength];
            } else {
                keyAsByte = 0;
            }
            result[i] = keyAsByte;

        }
        return result;
    }

    /**
     * The result has the length of value, so toXor must be at least that long. Callers pass chunks
     * of at most 16 bytes against a 16-byte keystream.
     */
    private static byte[] xorBytes(byte[] value, byte[] toXor) {
        int valueLength = value.length;
        byte[] result = new byte[valueLength];

        for (int i = 0; i < valueLength; ++i) {
            byte xored = (byte) ((toXor[i]) ^ (value[i]));
            result[i] = xored;
        }
        return result;
    }
}
