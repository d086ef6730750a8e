/*
 * Empty marker type for inputs that drive StateMachine transitions.
 */
package pl.miberen.sdk.ble.machine;

public interface Event {

}
