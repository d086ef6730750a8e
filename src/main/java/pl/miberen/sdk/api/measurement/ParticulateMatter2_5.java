/*
 * Represents one integer PM2.5 reading, reserving Integer.MIN_VALUE for no sensor and
 * Integer.MAX_VALUE for an error. of maps those inputs to shared constants. getStatus, isValid and
 * format all derive their results from the single stored value.
 */
package pl.miberen.sdk.api.measurement;

import androidx.annotation.NonNull;

/** Class that provides information about particulate matter 2.5. */
public class ParticulateMatter2_5 implements Measurement<Integer> {

  public static final ParticulateMatter2_5 NO_SENSOR = new ParticulateMatter2_5(Integer.MIN_VALUE);
  public static final ParticulateMatter2_5 ERROR = new ParticulateMatter2_5(Integer.MAX_VALUE);
  private final int value;

  private ParticulateMatter2_5(int value) {
    this.value = value;
  }

  /**
   * Taking a primitive int rules out null. The two sentinels give shared objects, and every other
   * value gives a fresh instance.
   */
  public static ParticulateMatter2_5 of(int value) {
    if (value == Integer.MIN_VALUE) {
      return NO_SENSOR;
    } else if (value == Integer.MAX_VALUE) {
      return ERROR;
    } else {
      return new ParticulateMatter2_5(value);
    }
  }

  /** @return String representation. */
  @NonNull
  @Override
  public String format() {
    final Status status = getStatus();
    if (status == Status.VALID) {
      return String.valueOf(value);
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
    // This checks the same values as of, so status agrees with identity. The MIN_VALUE object is
    // NO_SENSOR, and getStatus reports NO_SENSOR for it.
    if (value == Integer.MIN_VALUE) {
      return Status.NO_SENSOR;
    }
    if (value == Integer.MAX_VALUE) {
      return Status.ERROR;
    }
    return Status.VALID;
  }

  @NonNull
  @Override
  public Type getType() {
    return Type.PM2_5;
  }

  @Override
  public boolean isValid() {
    return getStatus() == Status.VALID;
  }

  /** @return PM2.5 value. */
  @NonNull
  @Override
  public Integer get() {
    // The raw int is returned unchanged, including the sentinel values.
    return value;
  }
}
