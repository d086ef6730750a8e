/*
 * Extends a device address with a name, an int count and an active flag; the flag changes only
 * through setCount, which sets it true exactly when the count passed in is nonzero.
 */
package pl.miberen.sdk.connection.steps;

class CommandContext extends DeviceAddress {
    private String name;
    private int count;
    private boolean active;

    CommandContext(String address, String name) {
        super(address);
        this.name = name;
    }

    int getCount() {
        return count;
    }

    String getName() {
        return name;
    }

    void increment() {
        count += 1;
    }

    void add(int quantity) {
        count += quantity;
    }

    boolean isActive() {
        return active;
    }

    void setCount(int count) {
        this.count = count;
        this.active = count != 0;
    }
}
