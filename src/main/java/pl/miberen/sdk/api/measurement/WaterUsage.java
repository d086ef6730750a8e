/*
 * Holds a water meter reading in litres as an int, with three reserved values. Integer.MIN_VALUE
 * means no sensor, 65532 means INCOMPLETE, and Integer.MAX_VALUE means an error. of returns the
 * matching shared constant for each reserved value, and getStatus decodes the same values. Any
 * other number is VALID and is printed as plain digits.
 */
package pl.miberen.sdk.api.measurement;

import androidx.annotation.NonNull;

/** Class that provides information about water usage meter. */
public class WaterUsage implements Measurement<Integer> {

  public static final WaterUsage NO_SENSOR = new WaterUsage(Integer.MIN_VALUE);
  public static final WaterUsage ERROR = new WaterUsage(Integer.MAX_VALUE);
  /**
   * This shared marker means a usage of exactly 65532 litres cannot be recorded as a VALID
   * reading.
   */
  public static final WaterUsage INCOMPLETE = new WaterUsage(65532);
  private final int litres;

  private WaterUsage(int litres) {
    this.litres = litres;
  }

  public static WaterUsage of(int litres) {
    switch (litres) {
      case Integer.MIN_VALUE:
        return NO_SENSOR;
      // This must stay in step with the 65532 case in getStatus, so that the marker object reports
      // INCOMPLETE.
      case 65532:
        return INCOMPLETE;
      case Integer.MAX_VALUE:
        return ERROR;
      default:
        return new WaterUsage(litres);
    }
  }

  /** @return String representation. */
  @NonNull
  @Override
  public String format() {
    final Status status = getStatus();
    if (status == Status.VALID) {
      // For example, 1500 formats as "1500", with no unit added.
      return String.valueOf(litres);
    }
    return status.name();
  }

  /**
   * @return Accuracy.NOT_SUPPORTED
   */
  @NonNull
  @Override
  public Accuracy getAccuracy() {
    return Accuracy.NOT_SUPPORTED;
  }

  @NonNull
  @Override
  public Status getStatus() {
    switch (litres) {
      case Integer.MIN_VALUE:
        return Status.NO_SENSOR;
      case 65532:
        return Status.INCOMPLETE;
      case Integer.MAX_VALUE:
        return Status.ERROR;
      default:
        return Status.VALID;
    }
  }

  @NonNull
  @Override
  public Type getType() {
    return Type.WATER_USAGE;
  }

  @Override
  public boolean isValid() {
    return getStatus() == Status.VALID;
  }

  /** @return Litres of water consumed by the water meter. */
  @NonNull
  @Override
  public Integer get() {
    // For INCOMPLETE or ERROR this still returns the stored marker number, so check isValid first.
    return litres;
  }
}
