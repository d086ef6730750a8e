/*
 * Holds a command context plus a start and end position. The shorter constructor starts at 0, and
 * only the start can be moved afterwards, through setStart.
 */
package pl.miberen.sdk.connection.steps;

class RangeContext extends CommandContext {

    private int end;
    private int start;

    RangeContext(String name, int end, String key) {
        this(name, 0, end, key);
    }

    RangeContext(String id, int start, int end, String key) {
        super(id, key);
        this.start = start;
        this.end = end;
    }

    int getStart() {
        return start;
    }

    int getEnd() {
        return end;
    }

    void setStart(int start) {
        this.start = start;
    }
}
