/*
 * Turns Bluetooth UUID bytes, given in little-endian order, into java.util.UUID. A 16-byte value
 * is a full UUID. A 2- or 4-byte short value is placed into the top 32 bits of the Bluetooth base
 * UUID.
 */
package pl.miberen.sdk.ble.codec;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;

public class BluetoothUuids {
    public static final UUID bluetoothBaseUuid = UUID.fromString("00000000-0000-1000-8000-00805F9B34FB");

    public static UUID uuidFromBytes(byte[] uuidBytes) {
        if (uuidBytes == null) {
            throw new IllegalArgumentException("uuidBytes cannot be null");
        }
        int uuidLength = uuidBytes.length;
        if (uuidLength != 2 && uuidLength != 4 && uuidLength != 16) {
            throw new IllegalArgumentException("uuidBytes length invalid - " + uuidLength);
        }
        if (uuidLength == 16) {
            // Reading little-endian longs with bytes 8–15 as msb and bytes 0–7 as lsb reverses the
            // whole 16-byte order.
            ByteBuffer buf = ByteBuffer.wrap(uuidBytes).order(ByteOrder.LITTLE_ENDIAN);
            long msb = buf.getLong(8);
            long lsb = buf.getLong(0);
            return new UUID(msb, lsb);
        }
        long shortUuid;
        if (uuidLength == 2) {
            shortUuid = uuidBytes[0] & 0xFF;
            shortUuid += (uuidBytes[1] & 0xFFL) << 8;
        } else {
            shortUuid = uuidBytes[0] & 0xFF;
            shortUuid += (uuidBytes[1] & 0xFF) << 8;
            shortUuid += (uuidBytes[2] & 0xFF) << 16;
            shortUuid += (uuidBytes[3] & 0xFF) << 24;
        }
        // The base msb is 0x0000000000001000, so shifting by 32 fills the first eight hex digits.
        // Example: bytes {0x0F, 0x18} give 0000180F-0000-1000-8000-00805F9B34FB.
        long msb = bluetoothBaseUuid.getMostSignificantBits() + (shortUuid << 32);
        long lsb = bluetoothBaseUuid.getLeastSignificantBits();
        return new UUID(msb, lsb);
    }

    /**
     * Splits the int into four little-endian bytes and takes the 4-byte path.
     */
    public static UUID uuidFromInt(int value) {
        byte[] uuidBytes = new byte[] {(byte) (0xff & value), (byte) ((0xff & value >>> 8)),
                (byte) ((0xff & value >>> 16)), (byte) ((0xff & value >>> 24))};
        return uuidFromBytes(uuidBytes);
    }
}
