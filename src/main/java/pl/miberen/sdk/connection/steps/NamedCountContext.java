/*
 * Adds a replaceable text and a fixed count2 to the address and name held by CommandContext.
 */
package pl.miberen.sdk.connection.steps;

class NamedCountContext extends CommandContext {

    private String text;
    private final int count2;

    NamedCountContext(String address, String text, int count2, String name) {
        super(address, name);
        this.text = text;
        this.count2 = count2;
    }

    int getCount2() {
        return count2;
    }

    String getText() {
        return text;
    }

    void setText(String text) {
        this.text = text;
    }

    /**
     * Starts the text empty rather than null, so getText only returns null after setText(null).
     */
    NamedCountContext(String address, int count2, String name) {
        this(address, "", count2, name);
    }

}
