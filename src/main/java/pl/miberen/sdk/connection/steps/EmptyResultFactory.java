/*
 * Ignores the command and returns a records result with an empty list, a default-built
 * PowerLostInfo and false.
 */
package pl.miberen.sdk.connection.steps;

import java.util.ArrayList;

class EmptyResultFactory implements CommandFactory {
    @Override
    public RecordsResult create(RetryingCommand command) {
        return RecordsResult.of(new ArrayList<>(), new PowerLostInfo.Builder().build(), false);
    }
}
