/*
 * Holds a pulse-count conversion ratio as a numerator and a denominator, on top of the
 * DeviceInfoCommand address and key.
 */
package pl.miberen.sdk.connection.steps;

class PulseCountConversionState extends DeviceInfoCommand {
    private int numerator;
    private int denominator;

    PulseCountConversionState(
            final int numerator,
            final int denominator
    ) {
        // The short form passes an empty address and an empty key to the full constructor.
        this("", numerator, denominator, "");
    }

    int getNumerator() {
        return numerator;
    }

    int getDenominator() {
        return denominator;
    }

    PulseCountConversionState(
            final String deviceAddress,
            final int numerator,
            final int denominator,
            final String encryptionKey
    ) {
        super(deviceAddress, encryptionKey);
        this.numerator = numerator;
        this.denominator = denominator;
    }
}
