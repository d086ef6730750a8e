/*
 * Adds a second string and an int to CommandContext; the two-argument constructor stores its name
 * argument as name2 and passes empty name and key.
 */
package pl.miberen.sdk.connection.steps;

class NamedIntValue extends CommandContext {
    private String name2;
    private int number;

    NamedIntValue(String name, String name2, int number, String aesKey) {
        super(name, aesKey);
        this.name2 = name2;
        this.number = number;
    }

    NamedIntValue(String name, int number) {
        this("", name, number, "");
    }

    String getName2() {
        return name2;
    }

    int getNumber() {
        return number;
    }
}
