/*
 * Holds one text value next to the device id and pin passed to CommandContext.
 */
package pl.miberen.sdk.connection.steps;

/**
 * Command data carrying a text value.
 */
class TextCommand extends CommandContext {

    private String text;

    TextCommand(String deviceId, String text, String pin) {
        super(deviceId, pin);
        this.text = text;
    }

    String getText() {
        return text;
    }
}
