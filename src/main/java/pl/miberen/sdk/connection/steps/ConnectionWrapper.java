/*
 * Exposes a StoppableRunnable through the Connection interface: terminate forwards to stop and
 * returns its result.
 */
package pl.miberen.sdk.connection.steps;

import pl.miberen.sdk.api.connection.Connection;

class ConnectionWrapper implements Connection {
    private final StoppableRunnable target;

    ConnectionWrapper(StoppableRunnable target) {
        this.target = target;
    }

    @Override
    public boolean terminate() {
        return target.stop();
    }
}
