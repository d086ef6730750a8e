/*
 * Holds a name, passed on to DeviceAddress, together with an upper and a lower integer bound.
 */
package pl.miberen.sdk.connection.steps;

class BoundedRange extends DeviceAddress {

    private int upperBound;
    private int lowerBound;

    /**
     * Arguments come upper first, then lower; nothing here checks their order.
     */
    BoundedRange(String name, int upperBound, int lowerBound) {
        super(name);
        this.upperBound = upperBound;
        this.lowerBound = lowerBound;
    }

    int getLowerBound() {
        return lowerBound;
    }

    int getUpperBound() {
        return upperBound;
    }
}
