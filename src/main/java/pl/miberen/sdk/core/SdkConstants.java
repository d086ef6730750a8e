/*
 * Shared constants for the SDK: fixed and derived UUIDs, durations in milliseconds, a four-byte
 * mask and the zero Date.
 */
package pl.miberen.sdk.core;

import java.util.Date;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import pl.miberen.sdk.ble.codec.BluetoothUuids;

public final class SdkConstants {

  public final static UUID APP_UUID = UUID.fromString("1a306025-5144-37b7-804c-3dd7b2425b54");

  /**
   * 60 * 24 * 365 * 10 = 5,256,000 minutes, which is 315,360,000,000 ms; leap days are not
   * counted.
   */
  public final static long TEN_YEARS_IN_MILLIS = TimeUnit.MINUTES.toMillis(60 * 24 * 365 * 10);

  /**
   * Each byte is -1, so every bit of all four bytes is set.
   */
  public final static byte[] ALL_ONES_MASK = {-1, -1, -1, -1};

  public final static long THREE_SECONDS_IN_MILLIS = TimeUnit.SECONDS.toMillis(3);

  public final static UUID DERIVED_UUID_ONE = BluetoothUuids.uuidFromInt(61697);
  public final static UUID DERIVED_UUID_TWO = BluetoothUuids.uuidFromInt(24613);
  public final static UUID DERIVED_UUID_THREE = BluetoothUuids.uuidFromInt(65113);
  public final static UUID TIME_BASED_UUID =
      UUID.fromString("cc5fc457-ac66-11e9-a2a3-2a2ae2dbcce4");

  public final static long TWO_MINUTES_IN_MILLIS = TimeUnit.MINUTES.toMillis(2);
  public final static Date EPOCH = new Date(0);
  public final static UUID NIL_UUID = UUID.fromString("00000000-0000-0000-0000-000000000000");

}
