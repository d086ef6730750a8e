/*
 * Writes a short fixed request to the config characteristic for any GatewayDeviceContext: a
 * two-byte header, a checksum keyed by the context address, and encryption when the context is
 * active.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.machine.StateMachine;

class WriteRequestStep<CONTEXT extends GatewayDeviceContext> extends BaseStateHandler<CONTEXT> {
    @Override
    public void handle(StateMachine<ConnectionEvent, CONTEXT, GattProvider> stateMachine, ConnectionEvent event, GattProvider eventData) {
        byte[] request;
        BluetoothGattCharacteristic configCharacteristic = getConfigCharacteristic(eventData.getGatt());
        CONTEXT context = stateMachine.getContext();
        // Byte 0 is -69 when active or -86 otherwise; byte 1 is 54 when the context supports
        // statistics or 20 otherwise.
        request = new byte[]{
                context.isActive() ? (byte) -69 : (byte) -86,
                context.supportsStatistics() ? (byte) 54 : (byte) 20
        };
        request = Checksum.appendChecksum(stateMachine.getContext().getAddress(), request);
        if (context.isActive()) {
            request = AesUtils.encryptBodyAfterHeader(request, context.getCount(), context.getName());
            // The counter advances by exactly one here, whereas NetworkConfigWriteStep adds the
            // encrypted request's block count.
            context.increment();
        }
        configCharacteristic.setValue(request);
        eventData.getGatt().writeCharacteristic(configCharacteristic);
    }
}
