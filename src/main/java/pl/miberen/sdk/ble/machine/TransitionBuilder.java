/*
 * Fluent builder for a linear transition list: on() appends an edge from the current end state and
 * returns a builder ending at the new target, while every builder in one chain shares the same
 * list. build and merge splice in other groups, binding their UNDEFINED sources to the current end
 * state.
 */
package pl.miberen.sdk.ble.machine;

import java.util.ArrayList;
import java.util.List;

public class TransitionBuilder implements StateMachineFactory{
	private final List<Transition> transitions;
	private State initial;
	private final State from;

	public TransitionBuilder(State initial, State from, List<Transition> transitions) {
		this.from = from;
		this.initial = initial;
		this.transitions = transitions;
	}

	@Override
	public <EVENT extends Event, CONTEXT extends Context2, DATA> StateMachine<EVENT, CONTEXT, DATA> create(CONTEXT context) {
		return StateMachine.create(initial, context, transitions);
	}

	/**
	 * Example: startAt(INIT).on(A,e1).build(startFrom(B,e2)) turns (UNDEFINED,B,e2) into (A,B,e2).
	 * Argument transitions come first, so they win over this chain's own for the same source and
	 * event.
	 */
	public StateMachineFactory build(Transitions... _transitions){
		List<Transition> list = new ArrayList<>();

		for (Transitions t : _transitions){
			list.addAll(t.transitions);
		}

		for (Transition t : list){
			t.replaceUndefinedFrom(from);
		}

		list.addAll(transitions);

		return new StateMachineFactory(){

			@Override
			public <EVENT extends Event, CONTEXT extends Context2, DATA> StateMachine<EVENT, CONTEXT, DATA> create(CONTEXT context) {
				return StateMachine.create(initial, context, list);
			}
		};
	}

	/**
	 * The result keeps this chain's start state but ends at b's end state.
	 */
	public TransitionBuilder merge(TransitionBuilder b, TransitionBuilder... _transitions) {
		List<Transition> list = new ArrayList<>(b.transitions);

		for (TransitionBuilder _t : _transitions) {
			list.addAll(_t.transitions);
		}
		for (Transition t : list){
			t.replaceUndefinedFrom(from);
		}
		list.addAll(transitions);

		return new TransitionBuilder(initial, b.from, list);
	}

	public TransitionBuilder on(State to, Event event){
		// Appends to the shared list, so earlier builders in the chain see this edge too.
		transitions.add(new Transition(from, to, event));
		return new TransitionBuilder(initial, to, transitions);
	}

}
