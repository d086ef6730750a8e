/*
 * Holds a pair of power-lost and power-back timestamps, built through the nested Builder. Zero
 * means a timestamp was never set.
 */
package pl.miberen.sdk.connection.steps;

import pl.miberen.sdk.api.connection.PowerLost;

/**
 * Information for power lost power back pair
 */
class PowerLostInfo implements PowerLost {
    private long powerBackTimestamp;
    private long powerLostTimestamp;

    @Override
    public long getPowerBackTimestamp() {
        return powerBackTimestamp;
    }

    @Override
    public long getPowerLostTimestamp() {
        return powerLostTimestamp;
    }

    @Override
    public boolean isOccurred() {
        // True only when both timestamps are set and power came back after it was lost. For
        // example, lost 100 and back 250 gives true; back 0 or back 100 gives false.
        return powerLostTimestamp != 0L && powerBackTimestamp != 0L && powerBackTimestamp > powerLostTimestamp;
    }

    private PowerLostInfo(long powerLostTimestamp, long powerBackTimestamp) {
        this.powerLostTimestamp = powerLostTimestamp;
        this.powerBackTimestamp = powerBackTimestamp;
    }

    static class Builder {
        /**
         * Both default to 0, so a build() before any setter yields an object whose isOccurred is
         * false.
         */
        private long powerLostTimestamp = 0L;
        private long powerBackTimestamp = 0L;

        void setPowerBackTimestamp(long powerBackTimestamp) {
            this.powerBackTimestamp = powerBackTimestamp;
        }

        void setPowerLostTimestamp(long powerLostTimestamp) {
            this.powerLostTimestamp = powerLostTimestamp;
        }

        PowerLost build() {
            return new PowerLostInfo(powerLostTimestamp, powerBackTimestamp);
        }
    }
}
