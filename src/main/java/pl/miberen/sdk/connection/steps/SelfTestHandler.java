/*
 * Turns a self-test reply from the device into SelfTestData. handle reports progress and reads the
 * characteristic. parseSelfTest then checks the frame, and parseSelfTestData decodes fixed offsets
 * into tests, flash info, voltage, measurements, button state and four text fields. The result
 * goes on the SelfTestResult context, then the state machine gets CLOSE_CONNECTION. Optional
 * fields are filled only when their test bit is set.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.codec.MeasurementCodec;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.SelfTestData;
import pl.miberen.sdk.api.connection.SelfTestData.Test;
import pl.miberen.sdk.api.measurement.Measurement;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidPinException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class SelfTestHandler extends BaseStateHandler<SelfTestResult> {

  private OnProgressCallback progressCallback;

  SelfTestHandler(OnProgressCallback progressCallback) {
    this.progressCallback = progressCallback;
  }

  /**
   * Every path that does not return throws. A second byte other than 0x3b gives
   * InvalidResponseException, as does a valid checksum whose status is neither OK with the
   * expected first byte nor INVALID_PASSWORD. For example, an active session whose reply begins
   * 0x55 with OK status fails this way, because 0x66 is expected.
   */
  private SelfTestData parseSelfTest(SelfTestResult selfTestResult, byte[] bytes) {
    ResponseStatus.Status status = ResponseStatus.parseStatus(bytes[2]);
    ResponseStatus.checkStatus(status);
    if (bytes[1] == 0x3b) {
      // A frame starting with 0x66 passes through AesUtils with the session's count and name, and
      // the checksum and first-byte test then run on the transformed bytes.
      if (bytes[0] == 0x66) {
        bytes = AesUtils.encryptBodyAfterTrailer(bytes, selfTestResult.getCount(), selfTestResult.getName());
      }
      if (Checksum.verifyChecksum(selfTestResult.getAddress(), bytes)) {
        int deviceType = selfTestResult.isActive() ? 0x66 : 0x55;
        if (status == ResponseStatus.Status.OK && bytes[0] == (byte) deviceType) {
          return parseSelfTestData(bytes);
        } else if (status == ResponseStatus.Status.INVALID_PASSWORD) {
          throw new InvalidPinException();
        }
      } else {
        throw new InvalidCrcException(HexUtils.toHexString(bytes));
      }
    }
    throw new InvalidResponseException(HexUtils.toHexString(bytes));
  }

  /**
   * Offsets are fixed: test bitmap 3-4, flash bytes 5-7, voltage 8-9, three values 10-15, three
   * type codes 16-18, button 19, then text fields 20-34, 35-56, 57-76 and 77-96. The relative
   * reads need at least 20 bytes; copyOfRange zero-pads a range that runs past the end but throws
   * if it starts past it.
   */
  private SelfTestData parseSelfTestData(byte[] bytes) {
    ByteBuffer buffer = MeasurementCodec.wrapBuffer(bytes, ByteOrder.BIG_ENDIAN);
    buffer.position(3);

    List<Test> tests = parseTests(buffer.getChar());
    // Java evaluates arguments left to right, so these gets take bytes 5, 6 and 7 in order. They
    // advance the position even when the flash bit is off and the values are dropped; the button
    // byte works the same way.
    SelfTestData.ExternalFlashInfo externalFlashInfo = parseFlashInfo(tests, buffer.get(), buffer.get(), buffer.get());
    double voltage = parseBatteryVoltage(buffer.getChar());
    Map<Integer, Measurement> measurements = parseMeasurements(buffer.getChar(), buffer.getChar(), buffer.getChar(), buffer.get(), buffer.get(), buffer.get());
    SelfTestData.ButtonState buttonState = parseButtonState(tests, buffer.get());
    String modemVersion = parseModemVersion(tests, Arrays.copyOfRange(bytes, 20, 35));
    String imei = parseModemVersion(tests, Arrays.copyOfRange(bytes, 35, 57));
    String imsi = parseModemVersion(tests, Arrays.copyOfRange(bytes, 57, 77));
    String iccids = parseModemVersion(tests, Arrays.copyOfRange(bytes, 77, 97));

    return new SelfTestData(tests, externalFlashInfo, voltage, measurements, buttonState, modemVersion, imei, imsi, iccids);
  }

  @NonNull
  private List<Test> parseTests(char testBitmap) {
    List<Test> tests = new ArrayList<>();
    int bitmap = MeasurementCodec.signExtendChar(testBitmap);
    if (((bitmap) & 0b00000001) == 0b00000001) {
      tests.add(Test.MODEM);
    }
    if (((bitmap >> 1) & 0b00000001) == 0b00000001) {
      tests.add(Test.EXTERNAL_FLASH);
    }
    if (((bitmap >> 2) & 0b00000001) == 0b00000001) {
      tests.add(Test.BATTERY);
    }
    if (((bitmap >> 3) & 0b00000001) == 0b00000001) {
      tests.add(Test.MEASUREMENT);
    }
    if (((bitmap >> 4) & 0b00000001) == 0b00000001) {
      tests.add(Test.BUTTON);
    }
    return tests;
  }

  private double parseBatteryVoltage(char voltage) {
    // The raw value is divided by 1000, so 3300 gives 3.3.
    return ((double) voltage) / 1000;
  }

  @Nullable
  private SelfTestData.ButtonState parseButtonState(List<Test> tests, byte state) {
    if (!tests.contains(Test.BUTTON)) return null;
    return SelfTestData.ButtonState.of(MeasurementCodec.unsignedByte(state));
  }

  @Nullable
  private SelfTestData.ExternalFlashInfo parseFlashInfo(List<Test> tests, byte manufactureId, byte memoryInterfaceType, byte capacity) {
    if (!tests.contains(Test.EXTERNAL_FLASH)) return null;
    return new SelfTestData.ExternalFlashInfo(HexUtils.toHexString(new byte[]{manufactureId}),
        HexUtils.toHexString(new byte[]{memoryInterfaceType}),
        HexUtils.toHexString(new byte[]{capacity}));
  }

  /**
   * Slot i+1 pairs value i with type code i. A slot is left out when its code has no known type or
   * decoding returns null, so keys can have gaps such as {1, 3]; TreeMap keeps them in slot order.
   */
  private Map<Integer, Measurement> parseMeasurements(char val1, char val2, char val3, byte type1, byte type2, byte type3) {
    Map<Integer, Measurement> measurementMap = new TreeMap<>();
    int[] measurementTypes = new int[]{MeasurementCodec.unsignedByte(type1), MeasurementCodec.unsignedByte(type2), MeasurementCodec.unsignedByte(type3)};
    char[] measurementValues = new char[]{val1, val2, val3};
    for (int i = 0; i < 3; i++) {
      Measurement.Type type = MeasurementCodec.measurementTypeFromCode(measurementTypes[i]);
      if (type != null) {
        Measurement measurement = MeasurementCodec.decodeMeasurement(type, measurementValues[i]);
        if (measurement != null) {
          measurementMap.put(i + 1, measurement);
        }
      }
    }
    return measurementMap;
  }

  @Nullable
  private String parseModemVersion(List<Test> tests, byte[] version) {
    if (!tests.contains(Test.MODEM)) return null;
    return HexUtils.bytesToString(version);
  }

  @Override
  public void handle(StateMachine<ConnectionEvent, SelfTestResult, GattProvider> state, ConnectionEvent event, GattProvider gattProvider) {
    progressCallback.onProgress(66);
    BluetoothGattCharacteristic readCharacteristic = ((GattCharacteristicHolder) gattProvider).getCharacteristic();
    SelfTestResult selfTestResult = state.getContext();
    SelfTestData selfTestData = parseSelfTest(selfTestResult, readCharacteristic.getValue());
    selfTestResult.setSelfTestData(selfTestData);
    state.handleEvent(ConnectionEvent.CLOSE_CONNECTION, gattProvider);
  }

}
