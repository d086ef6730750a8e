/*
 * Turns the context of a finished download into a DeviceDetails and a record list, and passes both
 * to the caller's callback. complete first picks a record factory from the software version and
 * channel type combination, builds the records with it, then assembles the details from the same
 * context.
 */
package pl.miberen.sdk.connection.steps;

import pl.miberen.sdk.api.connection.DeviceDetails;
import pl.miberen.sdk.api.connection.OnDownloadResultCallback;
import pl.miberen.sdk.api.scan.SoftwareVersion;

class DownloadResultDispatcher {

    private String deviceId;
    private OnDownloadResultCallback callback;

    DownloadResultDispatcher(String deviceId, OnDownloadResultCallback callback) {
        this.deviceId = deviceId;
        this.callback = callback;
    }

    /**
     * The checks run from the highest version down, so version 2 or later picks the factory by
     * type combination and never reaches RecordDecoder. MIXED yields an empty result. Version 1
     * uses RecordDecoder. Anything lower, or an unhandled combination, throws
     * IllegalStateException.
     */
    private CommandFactory selectProtocol(RetryingCommand context) {
        SoftwareVersion version = context.getSoftwareVersion();
        if (version.isAtLeast(new SoftwareVersion(2))) {
            MeasurementTypeMap.TypeCombination channelType = context.getInfo().getCombination();
            switch (channelType) {
                case STANDARD:
                    return new RecordBuilder();
                case BINARY:
                    return new MeasurementRecordBuilder();
                case MIXED:
                    return new EmptyResultFactory();
                default:
                    throw new IllegalStateException("Not supported type combination");
            }
        }
        if (version.isAtLeast(new SoftwareVersion(1))) {
            return new RecordDecoder();
        }
        throw new IllegalStateException("Unknown version");
    }

    void complete(RetryingCommand context) {
        RecordsResult result = selectProtocol(context).create(context);
        // The power-lost flag and completeness come from the decoded result; every other field is
        // read straight from the context.
        DeviceDetails deviceDetails = DeviceDetailsImpl.create(
                deviceId,
                context.getState().getConfig(),
                result.getPowerLost(),
                result.isComplete(),
                context.getInfo().getMeasurementTypes(),
                context.getSoftwareVersion(),
                context.getModel()
        );
        callback.onComplete(deviceDetails, result.getRecords());
    }

}
