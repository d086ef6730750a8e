/*
 * Handle to an open connection, where terminate reports its outcome as a boolean.
 */
package pl.miberen.sdk.api.connection;

public interface Connection {

    boolean terminate();
}
