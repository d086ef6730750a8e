/*
 * Checks a server-configuration reply and turns it into an UpdateServerConfiguration. handle
 * stores the result on the ServerConfigRequest context, then sends CLOSE_CONNECTION to the state
 * machine. validateResponse requires 0x35 as the second byte, and parseResponse reads fixed
 * offsets.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.codec.MeasurementCodec;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.nbiot.UpdateServerConfiguration;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidPinException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class UpdateServerConfigHandler extends BaseStateHandler<ServerConfigRequest> {

  private OnProgressCallback progressCallback;

  UpdateServerConfigHandler(OnProgressCallback progressCallback) {
    this.progressCallback = progressCallback;
  }

  /**
   * Bytes 3-34 form a 32-byte text field. Big-endian chars at 35 and 37 give firmware and hardware
   * versions, so the reply needs at least 39 bytes. The absolute getChar calls leave the buffer
   * position alone.
   */
  private UpdateServerConfiguration parseResponse(byte[] data) {
    byte[] imeiBytes = Arrays.copyOfRange(data, 3, 35);
    ByteBuffer buffer = MeasurementCodec.wrapBuffer(data, ByteOrder.BIG_ENDIAN);

    String imei = MeasurementCodec.bytesToString(imeiBytes);

    char firmwareVersion = buffer.getChar(35);
    MeasurementCodec.charToInt(firmwareVersion);

    char hardwareVersion = buffer.getChar(37);
    MeasurementCodec.charToInt(hardwareVersion);

    return new UpdateServerConfiguration(imei, firmwareVersion, hardwareVersion);
  }

  /**
   * Returns only when the checksum passes and the status is OK with a first byte that matches the
   * session mode. INVALID_PASSWORD maps to InvalidPinException, a failed checksum to
   * InvalidCrcException, and anything else to InvalidResponseException.
   */
  private UpdateServerConfiguration validateResponse(ServerConfigRequest request, byte[] bytes) {
    ResponseStatus.Status status = ResponseStatus.parseStatus(bytes[2]);
    ResponseStatus.checkStatus(status);
    if (bytes[1] == 0x35) {
      // A 0x66 frame passes through AesUtils with the request's count and name before the checksum
      // is checked.
      if (bytes[0] == 0x66) {
        bytes = AesUtils.encryptBodyAfterTrailer(bytes, request.getCount(), request.getName());
      }
      if (Checksum.verifyChecksum(request.getAddress(), bytes)) {
        // The first byte must match the session mode: 0x66 when encrypted, 0x55 otherwise.
        int deviceType = request.isActive() ? 0x66 : 0x55;
        if (status == ResponseStatus.Status.OK && bytes[0] == (byte) deviceType) {
          return parseResponse(bytes);
        } else if (status == ResponseStatus.Status.INVALID_PASSWORD) {
          throw new InvalidPinException();
        }
      } else {
        throw new InvalidCrcException(HexUtils.toHexString(bytes));
      }
    }
    throw new InvalidResponseException(HexUtils.toHexString(bytes));
  }

  @Override
  public void handle(StateMachine<ConnectionEvent, ServerConfigRequest, GattProvider> state, ConnectionEvent event, GattProvider gattProvider) {
    progressCallback.onProgress(66);
    BluetoothGattCharacteristic readCharacteristic = ((GattCharacteristicHolder) gattProvider).getCharacteristic();
    ServerConfigRequest serverConfigRequest = state.getContext();
    UpdateServerConfiguration config = validateResponse(serverConfigRequest, readCharacteristic.getValue());
    serverConfigRequest.setServerConfig(config);
    state.handleEvent(ConnectionEvent.CLOSE_CONNECTION, gattProvider);
  }

}
