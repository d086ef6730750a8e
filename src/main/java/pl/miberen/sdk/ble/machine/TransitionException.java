/*
 * Error StateMachine reports when the current state has no transition for an event.
 */
package pl.miberen.sdk.ble.machine;

import pl.miberen.sdk.exceptions.SdkException;

class TransitionException extends SdkException {

	TransitionException(String message) {
		super(message);
	}
}
