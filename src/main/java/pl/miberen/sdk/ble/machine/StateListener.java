package pl.miberen.sdk.ble.machine;

/**
 * Called by finish() with the state the machine ends in.
 */
public interface StateListener {
	void onStateChange(State newState);
}
