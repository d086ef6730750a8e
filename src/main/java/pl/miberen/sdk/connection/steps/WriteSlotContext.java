/*
 * Holds a command context with a fixed start and end position; unlike RangeContext, neither can
 * change after construction.
 */
package pl.miberen.sdk.connection.steps;

class WriteSlotContext extends CommandContext {

    private final int end;

    private final int start;

    WriteSlotContext(String name, int start, int end, String key) {
        super(name, key);
        this.end = end;
        this.start = start;
    }

    int getStart() {
        return start;
    }

    int getEnd() {
        return end;
    }
}
