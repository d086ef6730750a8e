/*
 * A Runnable that can also be asked to stop, returning a boolean.
 */
package pl.miberen.sdk.connection.steps;

interface StoppableRunnable extends Runnable {
    boolean stop();
}
