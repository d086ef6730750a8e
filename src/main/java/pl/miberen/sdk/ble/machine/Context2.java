/*
 * Empty marker type bounding the context object a StateMachine carries.
 */
package pl.miberen.sdk.ble.machine;

public interface Context2 {

}
