/*
 * Builds a fresh StateMachine around a given context from preassembled transitions.
 */
package pl.miberen.sdk.ble.machine;

public interface StateMachineFactory {
	<EVENT extends Event, CONTEXT extends Context2, DATA> StateMachine<EVENT, CONTEXT, DATA>
	create(CONTEXT context);

}
