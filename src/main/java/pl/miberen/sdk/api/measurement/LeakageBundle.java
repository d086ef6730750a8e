/*
 * Combines several leak readings into one measurement. Its status is ERROR if any member is
 * invalid and VALID otherwise, including when the list is empty, and format() lists the member
 * texts only for a valid group.
 */
package pl.miberen.sdk.api.measurement;

import androidx.annotation.NonNull;

import java.util.List;

public class LeakageBundle implements MeasurementBundle<Leakage> {
    private final List<Leakage> leakages;

    private LeakageBundle(final List<Leakage> leakages) {
        this.leakages = leakages;
    }

    /**
     * Stores the caller's list reference, so later edits to it change the bundle's status and
     * output; a null list throws NullPointerException on first use.
     */
    public static LeakageBundle of(final List<Leakage> leakages) {
        return new LeakageBundle(leakages);
    }

    @Override
    public @NonNull String format() {
        final Status status = getStatus();
        if (status == Status.VALID) {
            final StringBuilder sb = new StringBuilder("[");
            for (final Leakage leakage : leakages) {
                sb.append(leakage.format());
                sb.append(", ");
            }
            // Removes the final ", " separator. An empty list leaves only "[", so nothing is
            // trimmed and the output is "[]"; two members give "[LEAKAGE DETECTED, LEAKAGE NOT
            // DETECTED]".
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
        for (final Leakage leakage : leakages) {
            if (!leakage.isValid()) {
                return Status.ERROR;
            }
        }
        return Status.VALID;
    }

    @Override
    public @NonNull Type getType() {
        return Type.LEAKAGE_BUNDLE;
    }

    @Override
    public boolean isValid() {
        return getStatus() == Status.VALID;
    }

    @Override
    public @NonNull List<Leakage> get() {
        return leakages;
    }
}
