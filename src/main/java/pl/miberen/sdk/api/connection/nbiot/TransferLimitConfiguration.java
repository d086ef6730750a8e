/*
 * Holds the transfer limit amount and its timer, read by executeGetTransferLimit and written by
 * executeSetTransferLimit. Both are plain ints with no range check.
 */
package pl.miberen.sdk.api.connection.nbiot;

public class TransferLimitConfiguration {
    private final int transferLimit;
    private final int transferLimitTimer;

    public TransferLimitConfiguration(int transferLimit,
                                      int transferLimitTimer) {
        this.transferLimit = transferLimit;
        this.transferLimitTimer = transferLimitTimer;
    }

    public int getTransferLimit() {
        return transferLimit;
    }

    public int getTransferLimitTimer() {
        return transferLimitTimer;
    }
}
