/*
 * Wraps an integer pulse count with three reserved values. Integer.MIN_VALUE means no sensor,
 * 65532 means INCOMPLETE, and Integer.MAX_VALUE means an error. The factory maps each reserved
 * value to its shared constant, and getStatus decodes the same three values. Only other numbers
 * count as VALID, and only those are printed by format.
 */
package pl.miberen.sdk.api.measurement;

import androidx.annotation.NonNull;

/** Class that provides information about pulse count. */
public class PulseCount implements Measurement<Integer> {

  public static final PulseCount NO_SENSOR = new PulseCount(Integer.MIN_VALUE);
  public static final PulseCount ERROR = new PulseCount(Integer.MAX_VALUE);
  /**
   * Because 65532 is claimed as a marker, a real count of exactly 65532 cannot be stored as a
   * VALID reading.
   */
  public static final PulseCount INCOMPLETE = new PulseCount(65532);
  private final int pulseCount;

  private PulseCount(int pulseCount) {
    this.pulseCount = pulseCount;
  }

  public static PulseCount of(int pulseCount) {
    switch (pulseCount) {
      case Integer.MIN_VALUE:
        return NO_SENSOR;
      // The same number must appear in getStatus. Otherwise INCOMPLETE would report a different
      // status from the one of gives it.
      case 65532:
        return INCOMPLETE;
      case Integer.MAX_VALUE:
        return ERROR;
      default:
        return new PulseCount(pulseCount);
    }
  }

  /** @return String representation. */
  @NonNull
  @Override
  public String format() {
    final Status status = getStatus();
    if (status == Status.VALID) {
      return String.valueOf(pulseCount);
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
    switch (pulseCount) {
      case Integer.MIN_VALUE:
        return Status.NO_SENSOR;
      case 65532:
        return Status.INCOMPLETE;
      case Integer.MAX_VALUE:
        return Status.ERROR;
      default:
        // Every unreserved value lands here, including 0 and negative counts.
        return Status.VALID;
    }
  }

  @NonNull
  @Override
  public Type getType() {
    return Type.PULSE_COUNT;
  }

  @Override
  public boolean isValid() {
    return getStatus() == Status.VALID;
  }

  /** @return Pulse count */
  @NonNull
  @Override
  public Integer get() {
    // For INCOMPLETE this returns 65532, which is a marker and not a count.
    return pulseCount;
  }
}
