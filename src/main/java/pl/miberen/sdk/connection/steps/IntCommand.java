package pl.miberen.sdk.connection.steps;

/**
 * Command data carrying an int value and an extra int.
 */
class IntCommand extends CommandContext {

    private int value;
    private int extra;

    IntCommand(String deviceId, int extra, String pin) {
        // The order of the two ints matters: value comes first and extra second in the full
        // constructor, so this call passes 0 as value.
        this(deviceId, 0, extra, pin);
    }

    int getValue() {
        return value;
    }

    int getExtra() {
        return extra;
    }

    void setValue(int value) {
        this.value = value;
    }

    IntCommand(String deviceId, int value, int extra, String pin) {
        super(deviceId, pin);
        this.value = value;
        this.extra = extra;
    }
}
