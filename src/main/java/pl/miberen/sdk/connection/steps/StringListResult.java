/*
 * Command context holding a string list next to the address and name; the two-argument constructor
 * leaves the list null until setItems.
 */
package pl.miberen.sdk.connection.steps;

import java.util.List;

class StringListResult extends CommandContext {
    private List<String> items;

    StringListResult(String address, List<String> items, String name) {
        super(address, name);
        this.items = items;
    }

    List<String> getItems() {
        return items;
    }

    void setItems(List<String> items) {
        this.items = items;
    }

    StringListResult(String address, String name) {
        super(address, name);
        this.items = null;
    }
}
