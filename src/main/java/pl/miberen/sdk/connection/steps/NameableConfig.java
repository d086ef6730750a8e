/*
 * Extends CommandContext with a string value that starts empty and can be replaced later; the
 * no-argument constructor passes an empty name and password.
 */
package pl.miberen.sdk.connection.steps;

class NameableConfig extends CommandContext {

    private String value = "";

    NameableConfig() {
        this("", "");
    }

    String getValue() {
        return value;
    }

    void setValue(String value) {
        this.value = value;
    }

    NameableConfig(String name, String password) {
        super(name, password);
    }
}
