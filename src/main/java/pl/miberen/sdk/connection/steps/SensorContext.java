/*
 * Extends CommandContext with a mutable count2 and a fixed offset.
 */
package pl.miberen.sdk.connection.steps;

import androidx.annotation.NonNull;

class SensorContext extends CommandContext {
    private int count2;
    private int offset;

    /**
     * count2 starts at 0 when not given.
     */
    SensorContext(@NonNull String password, int offset, @NonNull String name) {
        this(password, 0, offset, name);
    }

    SensorContext(@NonNull String password, int count2, int offset, @NonNull String name) {
        super(password, name);
        this.count2 = count2;
        this.offset = offset;
    }

    int getCount2() {
        return count2;
    }

    int getOffset() {
        return offset;
    }

    void setCount2(int count2) {
        this.count2 = count2;
    }
}
