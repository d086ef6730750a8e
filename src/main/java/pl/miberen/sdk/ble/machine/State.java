/*
 * Marker type for machine states; UNDEFINED marks a transition whose source is not yet assigned.
 */
package pl.miberen.sdk.ble.machine;

public interface State {
	State UNDEFINED = new State() {
	};

}
