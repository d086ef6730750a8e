/*
 * Stand-in for a BLE sensor (a device this project cannot have). It holds a sensor's state: address, name, software
 * version, up to three measurement slots, PIN, optional AES key, logging period, the records it logged from its own
 * slot values, battery, tx power, pulse-count ratio and calibration memory. It advertises that state as the
 * INSPECTOR_V4 manufacturer data the SDK decodes, and answers the frames the SDK writes from it by the protocol the
 * SDK follows: CRC-16 over MAC + frame, the 0x12 counter handshake, AES-CTR sessions, replies read back after each
 * write, and the download's notifications. Variants (NB-IoT, gateway, bootloader) put more codes into commands or
 * override write(). StandInDevices installs sensors; ShadowStandInGatt and ShadowStandInScanner carry them.
 */
package device;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import pl.miberen.sdk.api.measurement.Measurement;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.ByteUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.MeasurementCodec;
import pl.miberen.sdk.core.SdkConstants;

public class StandInSensor {
    /** A command: the plain request frame without its CRC in; the reply's status and body out, or null for none. */
    public interface Command {
        byte[] answer(byte[] frame);
    }

    public static final UUID CONFIG = UUID.fromString("1c30f101-5144-37b7-804c-3dd7b2425b54"),
            DATA = UUID.fromString("d150cdfa-97c7-5f87-5445-abd82961df32"),
            STATUS_SERVICE = UUID.fromString("cc5fc457-ac66-11e9-a2a3-2a2ae2dbcce4"),
            STATUS = UUID.fromString("cc5f5a3a-ac66-11e9-a2a3-2a2ae2dbcce4"),
            COMMAND = UUID.fromString("cc5f5b8e-ac66-11e9-a2a3-2a2ae2dbcce4");
    /** The 7-byte commit id that firmware 5.0 and later sends with its version. */
    private static final byte[] COMMIT = "5c0ffee".getBytes(UTF_8);
    /** Type codes of the 0x14 slots reply (firmware before 4.57), by the 0x36 code of types 1 to 7. */
    private static final int[] OLD_TYPE_CODES = {0, 1, 3, 8, 9, 10, 14, 16};

    public final String address;
    public final Map<Integer, Command> commands = new HashMap<>();
    public final Measurement.Type[] types = new Measurement.Type[3];
    public final double[] values = new double[3];
    /** Logged records, newest first, one value per slot. */
    public final List<double[]> records = new ArrayList<>();
    /** Per slot: sensor type code (4 bytes), parameters (32), sensor id (18), as 0x3E reads and 0x3F writes them. */
    public final byte[][] calibration = new byte[3][];
    public final byte[] calibrationStatus = new byte[3];
    public String name;
    public byte[] key;
    public int major = 5, minor = 2, pin, period = 600, counter = 1, txPower = 4, ratio = 1, calibrationDays;
    public int batteryVoltage = 3000, batteryMinVoltage = 2950, batteryReset, features;
    public boolean batteryOk = true;
    public long newestRecord = System.currentTimeMillis(), loggingStart = newestRecord;
    private final String factoryName;
    /** The session: its key and the next counter (a command may set it where the SDK counts otherwise). */
    protected byte[] sessionKey;
    protected int nonce;
    private boolean keyExchange;
    private byte[] download;
    private int sent;
    protected final List<byte[]> notifications = new ArrayList<>();

    public StandInSensor(String address, String name) {
        this.address = address;
        this.name = factoryName = name;
        commands.put(0x12, f -> {
            sessionKey = key;
            nonce = key == null ? 0 : Math.max(counter, 1);
            return ok(MeasurementCodec.intToBytes(nonce));
        });
        commands.put(0x08, f -> ok(ByteUtils.concat(new byte[]{(byte) major, (byte) minor}, major < 5 ? new byte[0] : COMMIT)));
        commands.put(0x36, f -> ok((byte) code(0), (byte) code(1), (byte) code(2)));
        commands.put(0x14, f -> ok(ByteBuffer.allocate(12).putInt(oldCode(0)).putInt(oldCode(1)).putInt(oldCode(2)).array()));
        commands.put(0x04, f -> header(u16(f, 2)));
        commands.put(0x01, f -> sendRecords());
        commands.put(0x05, f -> sendRecords());
        commands.put(0x11, f -> {
            if (!keyExchange) return new byte[]{0x0A};
            keyExchange = false;
            key = Arrays.copyOfRange(f, 2, 18);
            return ok();
        });
        commands.put(0x0E, f -> {
            txPower = f[2];
            return ok();
        });
        commands.put(0x0C, f -> {
            if (((f[2] & 0xFF) << 16 | u16(f, 3)) != pin) return new byte[]{1};
            calibrationDays = u16(f, 5);
            return ok();
        });
        pinned(0x03, f -> {
            byte[] newName = Arrays.copyOfRange(f, 4, f.length);
            if (newName.length == 0 || newName.length > 12) return new byte[]{2};
            this.name = new String(newName, UTF_8);
            return ok();
        });
        pinned(0x10, f -> {
            keyExchange = f[4] == (byte) 0xE1;
            if (!keyExchange) key = null;
            return ok();
        });
        pinned(0x1B, f -> {
            key = null;
            this.name = factoryName;
            return ok();
        });
        pinned(0x02, f -> {
            period = u16(f, 6) >= 0x8000 ? u16(f, 6) & 0x7FFF : u16(f, 6) * 60;
            records.clear();
            newestRecord = loggingStart = System.currentTimeMillis();
            return ok();
        });
        pinned(0x3A, f -> {
            if (!isBinary(f[4] - 1)) return new byte[]{5};
            values[f[4] - 1] = ~(int) values[f[4] - 1] & 0x7FFF;
            return ok();
        });
        pinned(0x3E, f -> calibrated(f)
                ? ok(ByteUtils.concat(new byte[]{calibrationStatus[f[4] - 1]}, calibration[f[4] - 1])) : new byte[]{5});
        pinned(0x3F, f -> {
            if (!calibrated(f) || f.length != 59) return new byte[]{5};
            calibration[f[4] - 1] = Arrays.copyOfRange(f, 5, 59);
            return ok();
        });
        pinned(0x40, f -> {
            if (!calibrated(f) || !Arrays.equals(Arrays.copyOfRange(f, 5, 9), Arrays.copyOf(calibration[f[4] - 1], 4))) {
                return new byte[]{5};
            }
            calibrationStatus[f[4] - 1] = 1;
            return ok();
        });
        pinned(0x3C, f -> ok(ByteBuffer.allocate(13).put((byte) (batteryOk ? 1 : 0)).putChar((char) batteryVoltage).put((byte) 21)
                .putChar((char) batteryMinVoltage).put((byte) 4).putInt(batteryReset).put((byte) 35).put((byte) 4).array()));
        pinned(0x3D, f -> {
            batteryReset = ByteBuffer.wrap(f).getInt(4);
            batteryMinVoltage = batteryVoltage;
            return ok();
        });
        pinned(0x38, f -> ok((byte) (ratio >> 8), (byte) ratio));
        pinned(0x37, f -> {
            ratio = u16(f, 4);
            return ok();
        });
    }

    public StandInSensor version(int major, int minor) {
        this.major = major;
        this.minor = minor;
        return this;
    }

    /** Fills the next free slot (1 to 3) with a measurement type and its current value in the SDK's unit (pressure in Pa). */
    public StandInSensor slot(Measurement.Type type, double value) {
        int slot = Arrays.asList(types).indexOf(null);
        types[slot] = type;
        values[slot] = value;
        return this;
    }

    public StandInSensor pin(int pin) {
        this.pin = pin;
        return this;
    }

    public StandInSensor key(String key) {
        this.key = AesUtils.keyFromString(key);
        return this;
    }

    public StandInSensor period(int seconds) {
        period = seconds;
        return this;
    }

    /** Logs records up to count, one period apart up to now, from the slot values (binary ones as they are). */
    public StandInSensor records(int count) {
        for (int i = records.size(); i < count; i++) {
            double[] record = values.clone();
            // Records are made up from the current slot values, shifted by -1, -0.5, 0, +0.5 and
            // +1 as i runs through 0 to 4 and then repeats. A sensor logs what it actually
            // measured at each period.
            for (int slot = 0; slot < 3; slot++) if (!isBinary(slot)) record[slot] += (i % 5 - 2) * 0.5;
            records.add(record);
        }
        loggingStart = newestRecord - (long) count * period * 1000;
        return this;
    }

    /** Calibration memory for a slot: the sensor type code of the calibration API, parameters not set. */
    public StandInSensor calibration(int slot, int sensorTypeCode) {
        byte[] unset = new byte[32];
        Arrays.fill(unset, (byte) 0xFF);
        calibration[slot - 1] = ByteUtils.concat(MeasurementCodec.intToBytes(sensorTypeCode), unset,
                MeasurementCodec.encodeString18("CAL" + slot));
        return this;
    }

    /** A fresh connection: no session, no transfer. */
    void connect() {
        sessionKey = null;
        nonce = 0;
        keyExchange = false;
        download = null;
        notifications.clear();
    }

    /** The next advertisement (name, then manufacturer data 620); each one carries a new counter. */
    public byte[] advertisement() {
        counter++;
        int minutes = period / 60, binary = isBinary(0) || isBinary(1) || isBinary(2) ? 8 : 0;
        ByteBuffer data = ByteBuffer.allocate(24).put((byte) 0x6C).put((byte) 2).put((byte) 0).put((byte) major).put((byte) minor)
                .put((byte) ((batteryOk ? 1 : 0) | (key != null ? 2 : 0) | binary | features)).putInt(counter)
                .putChar((char) (minutes <= 0x7FFF ? 0x8000 | minutes : minutes / 60)).put((byte) 0)
                .put((byte) code(0)).put((byte) code(1)).put((byte) code(2));
        for (int slot = 0; slot < 3; slot++) data.putChar(types[slot] == null ? 0 : encode(types[slot], values[slot]));
        byte[] payload = Arrays.copyOfRange(Checksum.appendChecksum(address, data.putChar((char) calibrationDays).array()), 2, 26);
        if (key != null) System.arraycopy(AesUtils.encryptCtr(Arrays.copyOfRange(payload, 8, 24), counter, key), 0, payload, 8, 16);
        byte[] nameBytes = name.getBytes(UTF_8);
        return ByteUtils.concat(new byte[]{(byte) (nameBytes.length + 1), 0x09}, nameBytes,
                new byte[]{27, (byte) 0xFF, 0x6C, 0x02}, payload);
    }

    /**
     * A frame the SDK wrote to a characteristic; the reply returned is what it reads back next. An encrypted frame is
     * read with the first session counter from the current one on whose plaintext the CRC holds; the reply is
     * encrypted from the counter after the request's blocks.
     */
    protected byte[] write(UUID characteristic, byte[] value) {
        boolean encrypted = value[0] == (byte) 0xBB;
        byte[] frame = encrypted ? decrypt(value) : Checksum.verifyChecksum(address, value) ? value : null;
        Command command = commands.get(value[1] & 0xFF);
        byte[] answer = frame == null ? new byte[]{(byte) (encrypted ? 7 : 6)}
                : command == null ? new byte[]{3} : command.answer(Arrays.copyOf(frame, frame.length - 2));
        if (answer == null) return null;
        encrypted &= frame != null;
        byte[] reply = Checksum.appendChecksum(address,
                ByteUtils.concat(new byte[]{(byte) (encrypted ? 0x66 : 0x55), value[1]}, answer));
        return encrypted ? AesUtils.encryptBodyFrom(reply, 3, nonce, sessionKey) : reply;
    }

    private byte[] decrypt(byte[] value) {
        for (int n = nonce; sessionKey != null && n < nonce + 4; n++) {
            byte[] frame = AesUtils.encryptBodyFrom(value, 2, n, sessionKey);
            if (Checksum.verifyChecksum(address, frame)) {
                nonce = n + AesUtils.payloadBlockCount(value);
                return frame;
            }
        }
        return null;
    }

    protected static byte[] ok(byte... body) {
        return ByteUtils.concat(new byte[]{0}, body);
    }

    protected static int u16(byte[] frame, int at) {
        return (frame[at] & 0xFF) << 8 | frame[at + 1] & 0xFF;
    }

    /** Adds a command whose frame carries the PIN after its code; a wrong PIN answers INVALID_PASSWORD. */
    protected void pinned(int code, Command command) {
        commands.put(code, f -> u16(f, 2) == (pin & 0xFFFF) ? command.answer(f) : new byte[]{1});
    }

    private boolean calibrated(byte[] frame) {
        return frame[4] >= 1 && frame[4] <= 3 && calibration[frame[4] - 1] != null;
    }

    private boolean isBinary(int slot) {
        return slot >= 0 && slot < 3 && (types[slot] == Measurement.Type.ALARM || types[slot] == Measurement.Type.LEAKAGE);
    }

    /** The slot's type code, as the SDK reads it from the advertisement and the 0x36 reply. */
    private int code(int slot) {
        int code = 21;
        while (code > 0 && MeasurementCodec.measurementTypeFromCode(code) != types[slot]) code--;
        return code;
    }

    private int oldCode(int slot) {
        return code(slot) < OLD_TYPE_CODES.length ? OLD_TYPE_CODES[code(slot)] : 0;
    }

    private int width(int slot) {
        Measurement.Type type = types[slot];
        return type == null ? 0 : type == Measurement.Type.HUMIDITY || type == Measurement.Type.SOIL_WATER_TENSION ? 1 : 2;
    }

    /** The 0x04 reply: the logged records (at most the number asked for; a binary sensor's in blocks of 14) go out after the ack 0x01. */
    private byte[] header(int wanted) {
        boolean binary = isBinary(0);
        int count = Math.min(records.size(), wanted), blocks = binary ? (count + 13) / 14 : count;
        ByteBuffer data = ByteBuffer.allocate(blocks * (width(0) + width(1) + width(2)));
        for (int i = 0; i < blocks; i++) {
            for (int slot = 0; slot < 3; slot++) {
                char encoded = types[slot] == null ? 0 : binary ? block(slot, i, count) : encode(types[slot], records.get(i)[slot]);
                if (width(slot) == 1) data.put((byte) encoded);
                else if (width(slot) == 2) data.putChar(encoded);
            }
        }
        download = data.array();
        sent = 0;
        // No record is added as time passes, so the age of the newest record keeps growing from
        // the moment the records were made. A logging sensor adds one each period, which keeps
        // that age below one period.
        long age = (System.currentTimeMillis() - newestRecord) / 1000;
        long reset = major > 4 || minor >= 55 ? loggingStart / 1000 : (loggingStart + SdkConstants.TEN_YEARS_IN_MILLIS) / 60_000;
        return ok(ByteBuffer.allocate(13).put((byte) 3).putInt((int) reset).putChar((char) blocks)
                .putChar((char) Math.min(age, 0xFFFF)).putChar((char) MeasurementCodec.setHighBit(period)).putChar((char) blocks).array());
    }

    /**
     * A binary slot's block: bit n is record 14 × block + n (bit 0 the newest; bits past the oldest record repeat it);
     * bit 14, unread by the SDK, keeps the block from leading with a marker's zero byte.
     */
    private char block(int slot, int block, int count) {
        int bits = 0x4000;
        for (int n = 0; n < 14; n++) bits |= (encode(types[slot], records.get(Math.min(block * 14 + n, count - 1))[slot]) & 1) << n;
        return (char) bits;
    }

    /** Queues notifications of 20 / record size whole records each, up to each 1000th record, where the SDK asks on. */
    private byte[] sendRecords() {
        int size = width(0) + width(1) + width(2), perPacket = 20 / size;
        do {
            int from = sent++ * perPacket * size;
            notifications.add(Arrays.copyOfRange(download, from, Math.min(download.length, from + perPacket * size)));
        } while (sent * perPacket * size < download.length && sent * perPacket % 1000 != 0);
        return null;
    }

    /** A value in the type's unit as the sensor encodes it on the air and in its records. */
    static char encode(Measurement.Type type, double value) {
        switch (type) {
            case TEMPERATURE:
                return MeasurementCodec.encodeTemperature(value);
            case HUMIDITY:
            case ALARM:
            case LEAKAGE:
            case INTERNAL_AIR_QUALITY:
                return (char) value;
            case PRESSURE:
                return (char) (value / 10);
            case DIFFERENTIAL_PRESSURE:
                return (char) (value + 0x8000);
            case SOIL_WATER_TENSION:
                return (char) (1 - value);
            case HYDROGEN_SULFIDE:
                return MeasurementCodec.encodeHundredths(value);
            case AMBIENT_LIGHT:
                return MeasurementCodec.encodeExponential(value);
            case NOISE_LEVEL:
                return (char) Math.round(value * 10);
            default:
                return (char) (value + 1);
        }
    }
}
