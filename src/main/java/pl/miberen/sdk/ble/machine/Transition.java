/*
 * One edge of the machine: when event arrives in state from, move to to. from stays mutable so a
 * transition made before its source is known can receive one later, and equality covers all three
 * fields.
 */
package pl.miberen.sdk.ble.machine;

class Transition {
	private final Event event;
	private final State to;
	private State from;

	Transition(State from, State to, Event event) {
		this.from = from;
		this.to = to;
		this.event = event;
	}

	/**
	 * Only an UNDEFINED source is replaced, compared by identity; the object is changed in place,
	 * so every list holding it sees the new source.
	 */
	void replaceUndefinedFrom(State from) {
		if (this.from == State.UNDEFINED)
			this.from = from;
	}

	Event getEvent() {
		return event;
	}

	State getFrom() {
		return from;
	}

	State getTo() {
		return to;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Transition)) return false;

		Transition that = (Transition) o;

		if (from != null ? !from.equals(that.from) : that.from != null) return false;
		if (to != null ? !to.equals(that.to) : that.to != null) return false;
		return event != null ? event.equals(that.event) : that.event == null;
	}

	@Override
	public int hashCode() {
		int result = from != null ? from.hashCode() : 0;
		result = 31 * result + (to != null ? to.hashCode() : 0);
		result = 31 * result + (event != null ? event.hashCode() : 0);
		return result;
	}
}
