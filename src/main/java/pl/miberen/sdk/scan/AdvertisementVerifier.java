/*
 * Decides whether an advertisement should be accepted, using one Verifier per DeviceType and the
 * last payload accepted for the same address. verify picks the payload for the type and asks the
 * verifier to check the address, then the change against the cached payload. Only when both checks
 * pass does it store the new payload. After clearCache, the next advertisement from each address
 * is compared against null.
 */
package pl.miberen.sdk.scan;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import pl.miberen.sdk.core.SdkConstants;

class AdvertisementVerifier {
    // Latest accepted payload per device address
    private final Map<String, byte[]> cache = new ConcurrentHashMap<String, byte[]>() {
    };
    private final Map<DeviceType, Verifier> verifiers = new HashMap<>();

    AdvertisementVerifier() {
        registerVerifiers();
    }

    /**
     * Logger E0 and Inspector EF read service data under derived UUIDs. Bootloader mode gets an
     * empty array, and every other type reads manufacturer data id 620.
     */
    private byte[] selectPayload(DeviceType type, AdvertisementData record) {
        switch (type) {
            case LOGGER_E0:
                return record.getServiceData(SdkConstants.DERIVED_UUID_ONE);
            case INSPECTOR_EF:
                return record.getServiceData(SdkConstants.DERIVED_UUID_TWO);
            case BOOTLOADER_MODE:
                return new byte[0];
            default:
                return record.getManufacturerData(620);
        }
    }

    private void registerVerifiers() {
        long filterTimeMillis = SdkConstants.THREE_SECONDS_IN_MILLIS;
        // One DuplicateFilter instance serves four device types, so any state it keeps spans all
        // of them.
        DuplicateFilter duplicateFilter = new DuplicateFilter(filterTimeMillis);
        verifiers.put(DeviceType.LOGGER_E0, duplicateFilter);
        verifiers.put(DeviceType.LOGGER_E1, duplicateFilter);
        verifiers.put(DeviceType.INSPECTOR_EF, duplicateFilter);
        verifiers.put(DeviceType.INSPECTOR_E2, duplicateFilter);

        PassthroughVerifier passthroughVerifier = new PassthroughVerifier(filterTimeMillis);
        verifiers.put(DeviceType.BEACON_EB, passthroughVerifier);

        verifiers.put(DeviceType.INSPECTOR_V4, new AdvertisementFilter());
        verifiers.put(DeviceType.GATEWAY, new SignatureVerifier());
        verifiers.put(DeviceType.BOOTLOADER_MODE, new AcceptAllFilter());
    }

    void clearCache() {
        cache.clear();
    }

    boolean verify(String address, DeviceType deviceType, AdvertisementData advertisementData) {
        byte[] latestPayload = cache.get(address);
        byte[] payload = selectPayload(deviceType, advertisementData);
        // A type with no registered verifier throws NullPointerException here instead of returning
        // false.
        Verifier verifier = Objects.requireNonNull(verifiers.get(deviceType));
        if (verifier.verifyAddress(address, payload) && verifier.verifyUpdate(payload, latestPayload)) {
            cache.put(address, payload);
            return true;
        }
        return false;
    }

}
