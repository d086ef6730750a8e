/*
 * Checks the device's reply to a data request, then builds a header parser and packet buffer sized
 * by the request's measurement type map. It stores that buffer as the request's state and writes a
 * two-byte command back on the same characteristic.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class DataRequestHandler extends BaseStateHandler<RetryingCommand> {

  /**
   * The reply needs at least three bytes. ResponseStatus checks the status first; then the frame
   * must begin 0x55 0x04 with an OK status, or InvalidResponseException carries a hex dump.
   */
  private void checkResponse(byte[] bytes) {
    ResponseStatus.Status status = ResponseStatus.parseStatus(bytes[2]);
    ResponseStatus.checkStatus(status);
    if (bytes[0] != 0x55 || bytes[1] != 0x04 || status != ResponseStatus.Status.OK) {
      throw new InvalidResponseException(HexUtils.toHexString(bytes));
    }
  }

  @Override
  public void handle(StateMachine<ConnectionEvent, RetryingCommand, GattProvider> state, ConnectionEvent event, GattProvider gattProvider) {
    RetryingCommand request = state.getContext();

    BluetoothGatt gatt = gattProvider.getGatt();
    BluetoothGattCharacteristic readCharacteristic = ((GattCharacteristicHolder) gattProvider).getCharacteristic();

    checkResponse(readCharacteristic.getValue());

    MeasurementTypeMap typeMap = state.getContext().getInfo();
    // The reply is read here, before setValue below replaces the characteristic's value.
    final MeasurementHeaderParser measurementHeaderParser = new MeasurementHeaderParser(readCharacteristic.getValue(), typeMap.totalSize());
    final PacketBuffer packetBuffer = new PacketBuffer(measurementHeaderParser);

    request.setState(packetBuffer);
    readCharacteristic.setValue(new byte[]{(byte) 0xaa, 0x01});
    gatt.writeCharacteristic(readCharacteristic);
  }
}
