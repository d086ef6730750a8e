/*
 * Builds a network configuration request and writes it to the data characteristic. handle
 * validates the four IP strings and the NTP length, then concatenates a two-byte header, the DHCP
 * flag, four encoded addresses and the NTP bytes. It appends a checksum keyed by the context
 * address. For an active context it encrypts the request and advances the context counter by the
 * number of blocks. Invalid input throws InvalidInputException before anything is written.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.ByteUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.codec.IpAddressUtil;
import pl.miberen.sdk.ble.codec.MeasurementCodec;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.gateway.NetworkConfiguration;
import pl.miberen.sdk.exceptions.InvalidInputException;

class NetworkConfigWriteStep extends BaseStateHandler<NetworkConfigTask> {

    private OnProgressCallback progressCallback;

    private static final byte DHCP_ENABLED = 1;
    private static final byte DHCP_DISABLED = 0;

    /**
     * The same conversion feeds both the length check and the request, so the limit applies to the
     * bytes actually sent.
     */
    private byte[] toAddressBytes(String url) {
        return HexUtils.stringToBytes(url);
    }

    /**
     * The address argument only names the field in the message, for example "Provided dns ip
     * address is incorrect".
     */
    private void checkIpAddress(String ipAddress, String address) {
        if (!IpAddressUtil.isValidIpAddress(ipAddress)) {
            throw new InvalidInputException("Provided " + address + " ip address is incorrect");
        }
    }

    private void checkNtpAddress(String ipAddress) {
        // Up to 64 converted bytes are allowed; 65 throws.
        if (toAddressBytes(ipAddress).length > 64) {
            throw new InvalidInputException("Ntp address is too long");
        }
    }

    NetworkConfigWriteStep(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, NetworkConfigTask, GattProvider> stateMachine, ConnectionEvent event, GattProvider eventData) {
        progressCallback.onProgress(33);
        BluetoothGattCharacteristic dataCharacteristic = getDataCharacteristic(eventData.getGatt());
        NetworkConfigTask networkConfigTask = stateMachine.getContext();
        NetworkConfiguration networkConfiguration = networkConfigTask.getNetworkConfiguration();
        String gatewayAddr = networkConfiguration.getIpAddress();
        String subnetmask = networkConfiguration.getNetMask();
        String gwAddr = networkConfiguration.getGate();
        String dnsAddr = networkConfiguration.getDns();
        String ntpAddr = networkConfiguration.getNtp();
        checkIpAddress(gatewayAddr, "gateway");
        checkIpAddress(subnetmask, "net mask");
        checkIpAddress(gwAddr, "gate");
        checkIpAddress(dnsAddr, "dns");
        checkNtpAddress(ntpAddr);
        // Byte 0 is -69 for an active context or -86 otherwise; byte 1 is always 4.
        byte[] request = new byte[]{
                networkConfigTask.isActive() ? (byte) -69 : (byte) -86,
                4,
        };
        byte[] isDhcpEnabled = encodeDhcpFlag(networkConfiguration.isDHCPEnabled());
        byte[] gateWayBytes = MeasurementCodec.ipToBytes(gatewayAddr);
        byte[] subnetMaskBytes = MeasurementCodec.ipToBytes(subnetmask);
        byte[] gwAddrBytes = MeasurementCodec.ipToBytes(gwAddr);
        byte[] dnsAddrBytes = MeasurementCodec.ipToBytes(dnsAddr);
        byte[] ntpBytes = toAddressBytes(ntpAddr);
        // Field order is fixed, and the variable-length NTP bytes come last, after the four
        // fixed-size addresses.
        request = ByteUtils.concat(request, isDhcpEnabled, gateWayBytes, subnetMaskBytes, gwAddrBytes, dnsAddrBytes, ntpBytes);
        // The checksum is appended before encryption, so it covers the unencrypted bytes.
        request = Checksum.appendChecksum(networkConfigTask.getAddress(), request);
        if (networkConfigTask.isActive()) {
            request = AesUtils.encryptBodyAfterHeader(request, networkConfigTask.getCount(), networkConfigTask.getName());
            // The counter advances by the encrypted request's block count, so later steps that
            // call getCount see the advanced value.
            networkConfigTask.add(AesUtils.payloadBlockCount(request));
        }
        dataCharacteristic.setValue(request);
        eventData.getGatt().writeCharacteristic(dataCharacteristic);
    }

    private byte[] encodeDhcpFlag(boolean dhcpFlag) {
        return new byte[]{dhcpFlag ? DHCP_ENABLED : DHCP_DISABLED};
    }
}
