/*
 * Gathers transitions leaving one root state: on() adds edges from the root, and merge splices
 * other groups whose UNDEFINED sources it binds to the root. Each returned Transitions holds a
 * copy of the list as it stands at that moment.
 */
package pl.miberen.sdk.ble.machine;

import java.util.ArrayList;
import java.util.List;

public class TransitionRootBuilder {
	private List<Transition> transitions;
	private State state;

	public TransitionRootBuilder(State state, List<Transition> transitions) {
		this.state = state;
		this.transitions = transitions;
	}

	public Transitions on(State to, Event event){
		transitions.add(new Transition(state, to, event));
		return new Transitions(transitions);
	}

	public Transitions build(){
		return new Transitions(transitions);
	}

	public Transitions merge(Transitions transitions1, Transitions transitions2, Transitions... _transitions){
		ArrayList<Transition> list = new ArrayList<>();
		list.addAll(transitions1.transitions);
		list.addAll(transitions2.transitions);

		for (Transitions _ts : _transitions){
			list.addAll(_ts.transitions);
		}

		for (Transition t : list){
			t.replaceUndefinedFrom(state);
		}

		// The root's own edges go last, so merged groups win on a shared source and event.
		list.addAll(transitions);

		return new Transitions(list);
	}
}
