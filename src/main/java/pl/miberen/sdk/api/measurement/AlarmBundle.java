/*
 * Groups alarm readings into one measurement. Status becomes ERROR as soon as any member is
 * invalid, and formatting joins the members' own format() strings only when the whole group is
 * valid.
 */
package pl.miberen.sdk.api.measurement;

import androidx.annotation.NonNull;

import java.util.List;

public class AlarmBundle implements MeasurementBundle<Alarm> {
    private final List<Alarm> alarms;

    private AlarmBundle(final List<Alarm> alarms) {
        this.alarms = alarms;
    }

    /**
     * Keeps the given list reference without copying, so later changes to that list show up in
     * every method; a null list throws NullPointerException on first iteration.
     */
    public static AlarmBundle of(final List<Alarm> alarms) {
        return new AlarmBundle(alarms);
    }

    @Override
    public @NonNull String format() {
        final Status status = getStatus();
        if (status == Status.VALID) {
            final StringBuilder sb = new StringBuilder("[");
            for (final Alarm alarm : alarms) {
                sb.append(alarm.format());
                sb.append(", ");
            }
            // Drops the trailing ", " after the last member. With an empty list the builder holds
            // only "[", so nothing is cut and the result is "[]"; ON and OFF give "[ON, OFF]".
            if (sb.length() > 2) {
                sb.delete(sb.length() - 2, sb.length());
            }
            sb.append(']');
            return sb.toString();
        } else {
            return status.name();
        }
    }

    @Override
    public @NonNull Accuracy getAccuracy() {
        return Accuracy.NOT_SUPPORTED;
    }

    @Override
    public @NonNull Status getStatus() {
        for (final Alarm alarm : alarms) {
            if (!alarm.isValid()) {
                return Status.ERROR;
            }
        }
        return Status.VALID;
    }

    @Override
    public @NonNull Type getType() {
        return Type.ALARM_BUNDLE;
    }

    @Override
    public boolean isValid() {
        return getStatus() == Status.VALID;
    }

    @Override
    public @NonNull List<Alarm> get() {
        return alarms;
    }
}
