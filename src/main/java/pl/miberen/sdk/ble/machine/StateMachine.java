/*
 * Event-driven finite state machine that groups transitions by source state. Each handleEvent call
 * scans the current state's list, moves to the target of the first transition whose event equals
 * the input, then runs the handler registered for that target. Handlers receive the machine itself
 * and may call handleEvent from inside, so chained steps run as nested calls. Missing transitions
 * and handler exceptions go to the ErrorHandler, which logs by default. After finish() the
 * listener hears the final state and later events are ignored.
 */
package pl.miberen.sdk.ble.machine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import pl.miberen.sdk.Log;
import pl.miberen.sdk.ble.codec.ListUtils;

//not thread safe
public class StateMachine<EVENT extends Event, CONTEXT extends Context2, DATA> {
	private final Log log = Log.get(StateMachine.class);

	/**
	 * Guards finish() so the listener gets the final state at most once; events after it are dropped.
	 */
	private AtomicBoolean finished = new AtomicBoolean(false);
	/**
	 * Set before the target's handler runs, so a handler that calls handleEvent dispatches from
	 * its own state.
	 */
	private State currentState;
	private CONTEXT context;
	private StateListener stateListener = state -> {
	};
	/**
	 * Keyed by source state; list order decides which transition wins when two share an event.
	 */
	private Map<State, List<Transition>> transitions;
	private Map<State, StateHandler<EVENT, CONTEXT, DATA>> handlers;
	private ErrorHandler errorHandler = this::logError;

	private StateMachine(State initialState, CONTEXT context, Map<State, List<Transition>> transitions) {
		currentState = initialState;
		this.context = context;
		this.transitions = transitions;
		handlers = new HashMap<>();
	}

	/**
	 * Groups transitions by getFrom() and keeps input order within each group; e.g.
	 * [(A,B,e1),(B,C,e2),(A,C,e3)] gives A→[(A,B,e1),(A,C,e3)] and B→[(B,C,e2)].
	 */
	static <EVENT extends Event, CONTEXT extends Context2, DATA> StateMachine<EVENT, CONTEXT, DATA> create(State initialState, CONTEXT context,
																										   List<Transition> transitions) {
		Map<State, List<Transition>> transitionMap = new HashMap<>();
		for (Transition transition : transitions) {
			State from = transition.getFrom();
			List<Transition> transitionList;
			if (transitionMap.containsKey(from)) {
				transitionList = Objects.requireNonNull(transitionMap.get(from));
			} else {
				transitionList = new ArrayList<>();
			}
			transitionList.add(transition);
			transitionMap.put(transition.getFrom(), transitionList);
		}

		return new StateMachine<>(initialState, context, transitionMap);
	}

	/**
	 * Returns one transition from UNDEFINED, whose source a builder's build or merge later sets to
	 * its current end state.
	 */
	public static Transitions startFrom(State to, Event event) {
		return new Transitions(ListUtils.asArrayList(new Transition[]{new Transition(State.UNDEFINED, to, event)}));
	}

	/**
	 * The machine starts at to and the chain continues from to, while the list also keeps an
	 * UNDEFINED→to transition on event.
	 */
	public static TransitionBuilder startFromWithEntry(State to, Event event) {
		return new TransitionBuilder(to, to, ListUtils.asArrayList(new Transition[]{new Transition(State.UNDEFINED, to, event)}));
	}

	public static TransitionBuilder startAt(State initialState) {
		return new TransitionBuilder(initialState, initialState, new ArrayList<>());
	}

	public static TransitionRootBuilder startWithRoot(State to, Event event) {
		return new TransitionRootBuilder(to, ListUtils.asArrayList(new Transition[]{new Transition(State.UNDEFINED, to, event)}));
	}

	private void logError(Event event, Throwable throwable) {
		log.error("Flow error", throwable);
	}

	public void finish() {
		if (finished.compareAndSet(false, true)) {
			stateListener.onStateChange(currentState);
		}
	}

	public CONTEXT getContext() {
		return context;
	}

	public StateMachine setErrorHandler(ErrorHandler errorHandler) {
		this.errorHandler = errorHandler;
		return this;
	}

	public StateMachine setStateListener(StateListener stateListener) {
		this.stateListener = stateListener;
		return this;
	}

	public void handleEvent(EVENT event, DATA data) {
		if (finished.get()) {
			return;
		}
		try {
			if (transitions.containsKey(currentState)) {
				List<Transition> table = Objects.requireNonNull(transitions.get(currentState));
				State nextState = null;
				for (Transition transition : table) {
					// Matched with the stored event's equals; the first match wins, so a later
					// transition with the same source and event is never taken.
					if (transition.getEvent().equals(event)) {
						nextState = transition.getTo();
						break;
					}
				}
				if (nextState != null) {
					currentState = nextState;
					StateHandler<EVENT, CONTEXT, DATA> handler = handlers.get(nextState);
					if (handler != null) {
						// Nested handleEvent calls made by the handler finish before this one
						// returns.
						handler.handle(this, event, data);
					}
				} else {
					String errMsg = "No Transition from getStatus " + currentState + " by event " + event + " ";
					log.info(errMsg);
					// The state stays unchanged and the failure is passed to errorHandler, not
					// thrown.
					errorHandler.onError(event, new TransitionException(errMsg));
				}
			} else {
				String errMsg = "No Transition from getStatus " + currentState;
				log.info(errMsg);
				errorHandler.onError(event, new TransitionException(errMsg));
			}

		} catch (Exception e) {
			// Handler exceptions are reported here, not rethrown, and the machine stays in the
			// target state it already entered.
			log.warn("Exception occurred for (" + currentState + ", " + event + ")", e);
			errorHandler.onError(event, e);
		}
	}

	public StateMachine addHandler(State id, StateHandler<EVENT, CONTEXT, DATA> handler){
		handlers.put(id, handler);
		return this;
	}
}
