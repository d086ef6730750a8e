/*
 * Stand-in for a gateway in configuration mode (part of the stand-in BLE devices, see StandInSensor). It advertises
 * the 21-byte GATEWAY manufacturer data and answers the gateway frames on the data characteristic from its own state:
 * 0x01 counter handshake (the session key is the password), 0x02 password check (a frame the password does not
 * decrypt answers INCORRECT_CHECKSUM), 0x03 exit configuration mode, 0x04/0x08 network write/read, 0x05/0x09 server
 * write/read, 0x06/0x0A the four encryption keys write/read, 0x07 password change, 0x0B software versions.
 */
package device;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.UUID;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.ByteUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.codec.MeasurementCodec;

public class StandInGateway extends StandInSensor {
    private static final String NIL = "00000000-0000-0000-0000-000000000000";
    public String password = "admin", ip = "192.168.1.20", mask = "255.255.255.0", gateway = "192.168.1.1",
            dns = "8.8.8.8", ntp = "pool.ntp.org", server = "cloud.example.com", token = "";
    public final String[] keys = {"first", "", "", ""};
    public boolean dhcp, tls = true, sync = true, configurationMode = true;
    public int port = 8883;

    public StandInGateway(String address, String name) {
        super(address, name);
        commands.clear();
        commands.put(0x01, f -> {
            sessionKey = AesUtils.keyFromString(password);
            nonce = ++counter;
            return ok(MeasurementCodec.intToBytes(nonce));
        });
        commands.put(0x02, f -> ok());
        commands.put(0x03, f -> {
            configurationMode = false;
            return ok();
        });
        commands.put(0x04, f -> {
            dhcp = f[2] == 1;
            ip = ip(f, 3);
            mask = ip(f, 7);
            gateway = ip(f, 11);
            dns = ip(f, 15);
            ntp = text(f, 19, f.length);
            return ok();
        });
        commands.put(0x08, f -> ok(ByteUtils.concat(new byte[]{(byte) (dhcp ? 1 : 0)}, MeasurementCodec.ipToBytes(ip),
                MeasurementCodec.ipToBytes(mask), MeasurementCodec.ipToBytes(gateway), MeasurementCodec.ipToBytes(dns),
                ntp.getBytes(UTF_8))));
        commands.put(0x05, f -> {
            sync = f[2] == 1;
            token = text(f, 3, 39).replace(NIL, "");
            port = u16(f, 39);
            tls = f[41] != 0;
            server = text(f, 42, f.length);
            return ok();
        });
        commands.put(0x09, f -> ok(ByteUtils.concat(new byte[]{(byte) (sync ? 1 : 0)},
                MeasurementCodec.encodeString36(token.isEmpty() ? NIL : token), new byte[]{(byte) (port >> 8), (byte) port,
                        (byte) (tls ? 1 : 0)}, server.getBytes(UTF_8))));
        commands.put(0x06, f -> {
            for (int i = 0; i < 4; i++) keys[i] = text(f, 2 + 16 * i, 18 + 16 * i);
            return ok();
        });
        commands.put(0x0A, f -> {
            ByteBuffer data = ByteBuffer.allocate(64);
            for (String key : keys) data.put(Arrays.copyOf(AesUtils.keyFromString(key), 15)).put((byte) 0);
            return ok(data.array());
        });
        commands.put(0x07, f -> {
            password = text(f, 2, 18);
            nonce = AesUtils.blockCount(f.length);
            return ok();
        });
        commands.put(0x0B, f -> ok(new byte[]{1, 2, 0, 0, 1, 0, 0, 0, 2, 1, 0, 0, 0, 9, 0, 0}));
    }

    /** A frame the password does not decrypt answers the password check with INCORRECT_CHECKSUM. */
    @Override
    protected byte[] write(UUID characteristic, byte[] value) {
        byte[] reply = super.write(characteristic, value);
        return reply[0] == 0x55 && reply[2] == 7 ? Checksum.appendChecksum(address, new byte[]{0x55, value[1], 6}) : reply;
    }

    /** Name, then manufacturer data 620: MAC at [1..6], version 1.2 at [12] and [11], CRC at [19..20]. */
    @Override
    public byte[] advertisement() {
        byte[] data = ByteBuffer.allocate(21).put((byte) 0x6C).put((byte) 2).put((byte) 0).put(HexUtils.hexToBytes(address.replace(":", "")))
                .put(new byte[4]).put((byte) 2).put((byte) 1).put(new byte[6]).array();
        byte[] nameBytes = name.getBytes(UTF_8);
        return ByteUtils.concat(new byte[]{(byte) (nameBytes.length + 1), 0x09}, nameBytes, new byte[]{24, (byte) 0xFF, 0x6C, 0x02},
                Arrays.copyOfRange(Checksum.appendChecksum(address, data), 2, 23));
    }

    private static String ip(byte[] frame, int at) {
        return MeasurementCodec.ipToString(ByteBuffer.wrap(frame).getInt(at));
    }

    private static String text(byte[] frame, int from, int to) {
        return new String(frame, from, to - from, UTF_8).replace("\0", "");
    }
}
