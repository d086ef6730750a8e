/*
 * Wraps one integer methane reading and encodes two reserved values in it: Integer.MIN_VALUE means
 * no sensor and Integer.MAX_VALUE means an error. The factory returns the shared NO_SENSOR or
 * ERROR object for those two values. getStatus, isValid and format work out the status again from
 * the stored number on each call.
 */
package pl.miberen.sdk.api.measurement;

import androidx.annotation.NonNull;

/** Class that provides information about methane measurement. */
public class Methane implements Measurement<Integer> {

  public static final Methane NO_SENSOR = new Methane(Integer.MIN_VALUE);
  public static final Methane ERROR = new Methane(Integer.MAX_VALUE);
  private final int value;

  private Methane(int value) {
    this.value = value;
  }

  /**
   * A sentinel input returns the shared constant, so comparing with == against NO_SENSOR or ERROR
   * works. A null argument throws when it is unboxed for the first comparison.
   */
  public static Methane of(Integer value) {
    if (value == Integer.MIN_VALUE) {
      return NO_SENSOR;
    } else if (value == Integer.MAX_VALUE) {
      return ERROR;
    } else {
      return new Methane(value);
    }
  }

  /**
   * @return raw reading, or the status name if the measurement is not valid
   */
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
    return Type.METHANE;
  }

  @Override
  public boolean isValid() {
    return getStatus() == Status.VALID;
  }

  @NonNull
  @Override
  public Integer get() {
    // The raw number is returned even for a sentinel, so check isValid before using it.
    return value;
  }
}
