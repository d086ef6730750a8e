/*
 * Runs on entering a state, given the machine, triggering event and data.
 */
package pl.miberen.sdk.ble.machine;

public interface StateHandler<EVENT extends Event, CONTEXT extends Context2, DATA> {
	void handle(StateMachine<EVENT, CONTEXT, DATA> stateMachine, EVENT event, DATA data);
}
