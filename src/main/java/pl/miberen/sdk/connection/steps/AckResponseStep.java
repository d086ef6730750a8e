/*
 * Checks the reply that a device returns after a request that uses the TxPowerTask context, then
 * asks the state machine to close the connection. handle reports progress and takes the
 * characteristic value from the event data. It passes that value and the shared context to
 * checkAck. Any rejection leaves handle as an exception, so CLOSE_CONNECTION is raised only for an
 * accepted reply.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class AckResponseStep extends BaseStateHandler<TxPowerTask> {
    private OnProgressCallback progressCallback;

    /**
     * Accepts a reply only when byte 1 is 14, the checksum keyed by the context address passes,
     * the status in byte 2 is OK, and byte 0 is 102 for an active context or 85 otherwise. Any
     * other case throws InvalidResponseException carrying the hex dump. checkStatus runs on byte 2
     * before any of these tests.
     */
    private void checkAck(TxPowerTask task, byte[] value) {
        ResponseStatus.Status status = ResponseStatus.parseStatus(value[2]);
        ResponseStatus.checkStatus(status);
        if (value[1] == 14) {
            // an encrypted response is marked by its first byte
            if (value[0] == 102) {
                // The transformed array replaces value, so the checksum and the byte 0 test below
                // run on it; the context's counter and name drive the transform.
                value = AesUtils.encryptBodyAfterTrailer(value, task.getCount(), task.getName());
            }
            if (!Checksum.verifyChecksum(task.getAddress(), value)) {
                throw new InvalidCrcException(HexUtils.toHexString(value));
            }
            // Example: a reply starting with 102 passes for an active context, but the same reply
            // fails for an inactive one, which expects 85.
            int expectedCode = task.isActive() ? 102 : 85;
            if (status == ResponseStatus.Status.OK && value[0] == expectedCode) {
                return;
            }
        }
        throw new InvalidResponseException(HexUtils.toHexString(value));
    }

    AckResponseStep(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, TxPowerTask, GattProvider> stateMachine, ConnectionEvent event, GattProvider eventData) {
        progressCallback.onProgress(66);
        GattCharacteristicHolder data = (GattCharacteristicHolder) eventData;
        BluetoothGattCharacteristic characteristic = data.getCharacteristic();
        checkAck(stateMachine.getContext(), characteristic.getValue());
        stateMachine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, eventData);
    }
}
