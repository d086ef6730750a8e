/*
 * Checks the event flow of StateMachine: a transition declared with on() moves the state and runs
 * that state's handler, an undeclared event reaches the error handler, and finish notifies the
 * state listener once.
 */
package pl.miberen.sdk.ble.machine;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class StateMachineTest {
	private enum Step implements State { CONNECT, READ }

	private enum Signal implements Event { CONNECTED, READ_DONE }

	@Test
	public void eventsMoveThroughHandlersUntilTheFinishAndErrorsReachTheHandler() {
		List<String> seen = new ArrayList<>();
		StateMachine<Signal, Context2, String> machine = StateMachine.startAt(Step.CONNECT)
				.on(Step.READ, Signal.READ_DONE)
				.create(new Context2() {
				});
		machine.addHandler(Step.READ, (stateMachine, event, data) -> seen.add("read " + data));
		machine.setErrorHandler((event, throwable) -> seen.add("error " + event));
		machine.setStateListener(state -> seen.add("finished in " + state));

		// CONNECT has no transition for CONNECTED, so this event goes to the error handler.
		machine.handleEvent(Signal.CONNECTED, "ignored");
		machine.handleEvent(Signal.READ_DONE, "frame");
		// Only the first finish reaches the listener, and the event after it reaches nothing, as
		// the expected list shows.
		machine.finish();
		machine.finish();
		machine.handleEvent(Signal.READ_DONE, "after the finish");

		assertEquals(List.of("error CONNECTED", "read frame", "finished in READ"), seen);
	}
}
