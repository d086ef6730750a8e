/*
 * Copies the list on construction; the Transition objects inside stay shared.
 */
package pl.miberen.sdk.ble.machine;

import java.util.ArrayList;
import java.util.List;

// For (from)->to : [transition1, transition2]
public class Transitions {

	List<Transition> transitions;

	public Transitions(List<Transition> transitions) {

		this.transitions = new ArrayList<>(transitions);
	}

}
