/*
 * Declares a single method that turns a RetryingCommand into a RecordsResult.
 */
package pl.miberen.sdk.connection.steps;

interface CommandFactory {
    RecordsResult create(RetryingCommand data);
}
