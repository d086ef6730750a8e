/*
 * Command context that carries one fixed int value, alongside the address and key it passes to
 * CommandContext.
 */
package pl.miberen.sdk.connection.steps;

class IndexedValueInfo extends CommandContext {
	private final int value;

	IndexedValueInfo(String address, int value, String key) {
		super(address, key);
		this.value = value;
	}

	int getValue() {
		return value;
	}
}
