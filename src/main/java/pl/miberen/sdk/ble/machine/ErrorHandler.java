/*
 * Callback StateMachine uses to report a failed event with its cause.
 */
package pl.miberen.sdk.ble.machine;

public interface ErrorHandler {
	void onError(Event event, Throwable throwable);
}
