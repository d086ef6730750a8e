package pl.miberen.sdk.ble.machine;

/**
 * Called by start() with the initial state.
 */
public interface StateListener {
	void onStateChange(State newState);
}
