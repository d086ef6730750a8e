/*
 * Stand-in for a sensor with the 5.x bootloader (a device this project cannot have), a variant of StandInSensor. As a
 * sensor it also takes the enter-bootloader frame (0x06 with its 8-character key; the SDK reads its own frame back,
 * as from a sensor that restarted). In bootloader mode it advertises as "MiberenBTL" with the status service UUID and
 * answers the frames the SDK writes to the status characteristic (no CRC; replies 0x55 and a status): 01 counter,
 * 02 its public key parts, 03 the app's public key parts (ECDH on secp256k1; the session key is the first 16 bytes of
 * the shared secret), then AES-CTR from the counter: 04 start (magic word, version, commit id), 05 hash and 06
 * signature parts, 07 before each page (pages come in pieces on the command characteristic); 08 resets it into the
 * sensor (0x10, 0x11) or the bootloader (0x20). An image whose SHA-256 is the hash given gives the sensor the version
 * given. It speaks no Nordic DFU.
 */
package device;

import static java.nio.charset.StandardCharsets.US_ASCII;
import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.KeyPair;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.UUID;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.ByteUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.EllipticCurveKeys;
import pl.miberen.sdk.ble.codec.MeasurementCodec;

public class StandInBootloaderSensor extends StandInSensor {
    private static final byte[] MAGIC = {0x3d, 0x5a, 0x21, (byte) 0x97};
    public String bootloaderKey = "AAC7B3E1";
    public boolean bootloader;
    /** The image the last update brought, as far as it came. */
    public final ByteArrayOutputStream image = new ByteArrayOutputStream();
    private final ByteArrayOutputStream page = new ByteArrayOutputStream();
    private final byte[] appKey = new byte[65], hash = new byte[32];
    private byte[] session, version;
    private KeyPair keys;
    private int ctr;

    public StandInBootloaderSensor(String address, String name) {
        super(address, name);
        commands.put(0x06, f -> new byte[]{5});
    }

    public StandInBootloaderSensor bootloader() {
        bootloader = true;
        return this;
    }

    @Override
    public byte[] advertisement() {
        if (!bootloader) return super.advertisement();
        byte[] name = "MiberenBTL".getBytes(UTF_8);
        return ByteUtils.concat(new byte[]{(byte) (name.length + 1), 0x09}, name, new byte[]{17, 0x07}, ByteBuffer.allocate(16)
                .order(ByteOrder.LITTLE_ENDIAN).putLong(STATUS_SERVICE.getLeastSignificantBits()).putLong(STATUS_SERVICE.getMostSignificantBits()).array());
    }

    @Override
    protected byte[] write(UUID characteristic, byte[] value) {
        if (!bootloader) {
            boolean enter = value[1] == 6 && Checksum.verifyChecksum(address, value)
                    && Arrays.equals(Arrays.copyOfRange(value, 2, value.length - 2), bootloaderKey.getBytes(US_ASCII));
            bootloader = enter;
            return enter ? value : super.write(characteristic, value);
        }
        if (characteristic.equals(COMMAND)) {
            page.write(value, 0, value.length);
            return null;
        }
        switch (value[1]) {
            case 1:
                keys = EllipticCurveKeys.generateKeyPair();
                appKey[0] = 4;
                image.reset();
                page.reset();
                ctr = counter;
                return reply(0xE0, MeasurementCodec.intToBytes(ctr));
            case 2:
                byte[] own = keys.getPublic().getEncoded();
                return ByteUtils.concat(new byte[]{0x55, 0}, Arrays.copyOfRange(own, own.length - 64 + 16 * value[2], own.length - 48 + 16 * value[2]));
            case 3:
                System.arraycopy(value, 3, appKey, 1 + 16 * value[2], 16);
                if (value[2] == 3) {
                    session = Arrays.copyOf(EllipticCurveKeys.computeSharedSecret(keys.getPrivate(), EllipticCurveKeys.decodePublicKey(appKey)), 16);
                }
                return reply(0xE0);
            case 4:
                byte[] start = decrypt(value, 2);
                version = Arrays.copyOfRange(start, 6, 8);
                return reply(Arrays.equals(Arrays.copyOfRange(start, 2, 6), MAGIC) ? 0xE0 : 0xE3);
            case 5:
                System.arraycopy(decrypt(value, 3), 3, hash, 16 * value[2], 16);
                return reply(0xE0);
            case 6:
                decrypt(value, 3);
                return reply(0xE0);
            case 7:
                byte[] received = AesUtils.encryptCtr(page.toByteArray(), ctr, session);
                ctr += AesUtils.blockCount(received.length);
                image.write(received, 0, received.length);
                page.reset();
                if (u16(decrypt(value, 2), 2) > 0) return reply(0xE0);
                if (Arrays.equals(sha256(image.toByteArray()), hash)) version(version[0], version[1]);
                return reply(0xEE);
            case 8:
                bootloader = value[2] == 0x20;
                return reply(0xE0);
            default:
                return reply(0xE1);
        }
    }

    private byte[] decrypt(byte[] frame, int header) {
        return AesUtils.encryptBodyFrom(frame, header, ctr++, session);
    }

    private static byte[] reply(int status, byte... body) {
        return ByteUtils.concat(new byte[]{0x55, (byte) status}, body);
    }

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
