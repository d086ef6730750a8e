/*
 * Carries the inputs for switching device encryption on or off: the ToggleMode, the PIN and the
 * key.
 */
package pl.miberen.sdk.connection.steps;

class ToggleEncryptionState extends CommandContext {
    private String text;
    private ToggleMode mode;
    private int value;

    ToggleEncryptionState(
            final String deviceAddress,
            final ToggleMode mode,
            final int pin,
            final String encryptionKey
    ) {
        super(deviceAddress, encryptionKey);
        this.mode = mode;
        this.value = pin;
        // The same encryptionKey also goes to the superclass; text keeps its own reference for
        // getText.
        this.text = encryptionKey;
    }

    ToggleMode getMode() {
        return mode;
    }

    String getText() {
        return text;
    }

    int getValue() {
        return value;
    }

    enum ToggleMode {
        ENABLE,
        DISABLE,
    }
}
