/*
 * Stand-in for an NB-IoT logger (a device this project cannot have): the stand-in sensor with the NB-IoT feature flag
 * and the cellular side the SDK's nbiot() builder talks to. It keeps the settings the NB-IoT commands write (each as
 * the bytes its set command carried after the PIN, which its get command answers), the servers, the modem's state
 * (registration, signal, cell, IMEI, ICCID, address) and its clock, and answers statistics, cellular statistics,
 * forced transfers and installation mode (live data as notifications, one a second left) from that state.
 */
package device;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.ByteUtils;
import pl.miberen.sdk.ble.codec.MeasurementCodec;

public class StandInNbIotSensor extends StandInSensor {
    /** Key of a server in settings: 0x35 (its get code) shifted, or'ed with its index (0 data, 1 firmware update). */
    public static final int SERVER = 0x3500, UPDATE_SERVER = 0x3501;
    /** Settings by their get code, as the set command wrote them after the PIN. */
    public final Map<Integer, byte[]> settings = new HashMap<>();
    public String imei = "356938035643809", iccid = "8948031234567890123456", ip = "10.64.0.7";
    /**
     * Signal in tenths of dBm; registration as the modem reports it (1 registered) and its last reject cause (two
     * bytes); times in seconds since 1970.
     */
    public int signal = -805, registration = 1, rejectCause = 0x010F, cellId = 0x1A2B3C, clock, lastTransfer = now() - 3600,
            installationSeconds = 3;

    public StandInNbIotSensor(String address, String name) {
        super(address, name);
        features |= 0x10;
        setting(0x21, 0x20, MeasurementCodec.intToBytes(900)); // sending interval, seconds
        setting(0x2A, 0x29, MeasurementCodec.intToBytes(-1)); // ACK interval (-1 always)
        setting(0x30, 0x2F, MeasurementCodec.intToBytes(-1)); // PLMN code (-1 automatic)
        setting(0x28, 0x27, MeasurementCodec.intToBytes(-1)); // BLE turn-off time (-1 never)
        setting(0x42, 0x41, MeasurementCodec.intToBytes(3600)); // watchdog supervision period
        setting(0x33, 0x32, new byte[]{0x05, (byte) 0xDC, 0x00, 0x18}); // transfer limit 1500, timer 24
        setting(0x2E, 0x2D, new byte[]{(byte) 0xFF}); // token mode: custom token (1: the IMEI)
        setting(0x16, 0x15, MeasurementCodec.encodeString36("0f8fad5b-d9cb-469f-a165-70867728950e")); // token
        setting(0x1E, 0x1D, new byte[32]); // APN (zeros: automatic)
        setting(0x26, 0x25, null); // alarm thresholds
        settings.put(SERVER, ByteUtils.concat(MeasurementCodec.encodeString32("203.0.113.10"), new byte[]{0x16, 0x33, 1}));
        settings.put(UPDATE_SERVER, ByteUtils.concat(MeasurementCodec.encodeString32("198.51.100.7"),
                new byte[]{0x16, 0x34, 0x16, 0x33}));
        pinned(0x35, f -> ok(settings.get(SERVER | f[4])));
        pinned(0x34, f -> {
            settings.put(SERVER | f[4], Arrays.copyOfRange(f, 5, f.length));
            nonce += 1 - AesUtils.blockCount(f.length); // the SDK counts this request as one, whatever its blocks
            return ok();
        });
        pinned(0x22, f -> ok(ByteBuffer.allocate(53).putInt(lastTransfer).putInt(signal).putInt(signal + 30).putInt(230)
                .putInt(cellId).putInt(12).putInt(0).putInt(301).putInt(-10).putInt(6300).putInt(48_000).putInt(1_200)
                .putInt(lastTransfer - 86_400).put((byte) registration).array()));
        pinned(0x39, f -> ok(ByteUtils.concat(ByteBuffer.allocate(31).put((byte) 6).put((byte) 1).put((byte) registration)
                .put(quality()).putChar((char) rejectCause).putInt(lastTransfer).put((byte) 0).put((byte) 0)
                .put(MeasurementCodec.ipToBytes(ip)).put((byte) 0).putInt(cellId).putChar((char) 0x2F01).putInt(lastTransfer)
                .putInt(86_400).array(), imei.getBytes(UTF_8), Arrays.copyOf(iccid.getBytes(UTF_8), 22))));
        pinned(0x23, f -> {
            clock = ByteBuffer.wrap(f).getInt(4);
            return ok();
        });
        pinned(0x1F, f -> {
            lastTransfer = now();
            return ok();
        });
        pinned(0x2B, f -> {
            for (int left = installationSeconds; left >= 0; left--) {
                notifications.add(ByteBuffer.allocate(13).putChar((char) left).putChar((char) signal).put(quality())
                        .putInt(lastTransfer).put((byte) registration).put((byte) 1).put((byte) major).put((byte) minor).array());
            }
            return ok();
        });
    }

    /**
     * A setting its set command writes after the PIN and its get command answers as it is (thresholds: none set until
     * written). Where the SDK counts the request as one whatever its blocks, so does the reply; thresholds, APN and token
     * advance it by their blocks.
     */
    private void setting(int get, int set, byte[] initial) {
        settings.put(get, initial);
        pinned(get, f -> ok(settings.computeIfAbsent(get, code -> unsetThresholds())));
        pinned(set, f -> {
            settings.put(get, Arrays.copyOfRange(f, 4, f.length));
            int blocks = AesUtils.blockCount(f.length);
            if (set != 0x25 && set != 0x1D && set != 0x15) nonce += 1 - blocks;
            return ok();
        });
    }

    /** Three slots of low, high and differential not set, with the averaging bytes from firmware 5.3. */
    private byte[] unsetThresholds() {
        int size = major > 5 || major == 5 && minor >= 3 ? 8 : 6;
        byte[] unset = new byte[3 * size];
        for (int i = 0; i < unset.length; i++) unset[i] = (byte) (i % size < 6 ? 0xFF : 1);
        return unset;
    }

    /** Signal quality, 0 to 31, from the signal strength. */
    private byte quality() {
        return (byte) ((signal + 1130) / 20);
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }
}
