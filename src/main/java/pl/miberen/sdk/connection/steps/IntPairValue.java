/*
 * Extends CommandContext with a mutable current value and a fixed total; the three-argument
 * constructor starts current at 0, and only setCurrent changes it afterward.
 */
package pl.miberen.sdk.connection.steps;

class IntPairValue extends CommandContext {
    private int current;
    private int total;

    IntPairValue(String name, int start, int total, String aesKey) {
        super(name, aesKey);
        this.current = start;
        this.total = total;
    }

    IntPairValue(String name, int total, String aesKey) {
        this(name, 0, total, aesKey);
    }

    int getTotal() {
        return total;
    }

    int getCurrent() {
        return current;
    }

    void setCurrent(int current) {
        this.current = current;
    }
}
