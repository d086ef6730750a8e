/*
 * Protects messages with a 16-bit CRC tied to one device. The serial number, given as hex digits
 * with optional colons, is decoded and placed before the message when the CRC is computed, but
 * only the message and its two CRC bytes (high byte first) are returned. verifyChecksum rebuilds
 * the same prefix, so both ends need the same serial string.
 */
package pl.miberen.sdk.ble.codec;

import java.util.Arrays;

public class Checksum {
    public static byte[] appendChecksum(String deviceSerialNumber, byte[] message) {
        byte[] serialNumberBytes = HexUtils.hexToBytes(deviceSerialNumber.replace(":", ""));
        int checksum = crc16(ByteUtils.concat(serialNumberBytes, message));
        return ByteUtils.concat(message, new byte[]{(byte) (checksum >> 8), (byte) (checksum & 0xFF)});
    }

    public static boolean verifyChecksum(String deviceSerialNumber, byte[] protocol) {
        byte[] serialNumberBytes = HexUtils.hexToBytes(deviceSerialNumber.replace(":", ""));
        byte[] bytes = ByteUtils.concat(serialNumberBytes, protocol);
        return verifyCrc(bytes);
    }

    static boolean verifyCrc(byte[] data) {
        // Fewer than three bytes cannot hold any content plus a two-byte CRC.
        if (data.length < 3) {
            return false;
        }
        int firstByte = MeasurementCodec.unsignedByte(data[data.length - 2]);
        int secondByte = MeasurementCodec.unsignedByte(data[data.length - 1]);
        int gotCrc = 0xFFFF & ((firstByte << 8) | secondByte);
        byte[] contentExceptCrc = Arrays.copyOf(data, data.length - 2);
        int calculatedCrc = crc16(contentExceptCrc);
        return gotCrc == calculatedCrc;
    }

    public static int crc16(byte[] data) {
        int crc = 0xFFFF;

        for (byte datum : data) {
            for (int bit = 0; bit < 8; ++bit) {
                // Bits are fed in most significant first; with start value 0xFFFF and polynomial
                // 0x1021 this is CRC-16/CCITT-FALSE.
                boolean inputDataBit = ((datum >> (7 - bit)) & 1) == 1;
                boolean topBit = ((crc >> 15) & 1) == 1;
                crc <<= 1;
                if (inputDataBit ^ topBit) {
                    crc ^= 0x1021;
                }
            }
        }
        // The int grows past 16 bits as it shifts, but only bit 15 is ever tested, so one final
        // mask is enough.
        crc &= 0xFFFF;
        return crc;
    }
}
