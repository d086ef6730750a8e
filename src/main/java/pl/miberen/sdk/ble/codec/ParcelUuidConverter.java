/*
 * Unwraps Android ParcelUuid keys or elements into plain UUIDs. The byte-array map values are put
 * in as the same references, not copies.
 */
package pl.miberen.sdk.ble.codec;

import android.os.ParcelUuid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ParcelUuidConverter {
    public static Map<UUID, byte[]> toUuidMap(Map<ParcelUuid, byte[]> map) {
        Map<UUID, byte[]> uuidMap = new HashMap<>();
        for (Map.Entry<ParcelUuid, byte[]> parcelUuidEntry : map.entrySet()) {
            uuidMap.put(parcelUuidEntry.getKey().getUuid(), parcelUuidEntry.getValue());
        }
        return uuidMap;
    }

    /**
     * Returns null for null input, not an empty list, and keeps the input order.
     */
    public static List<UUID> toUuidList(List<ParcelUuid> parcelUuids) {
        List<UUID> result = null;
        if (parcelUuids != null) {
            result = new ArrayList<>();
            for (ParcelUuid parcelUuid : parcelUuids) {
                result.add(parcelUuid.getUuid());
            }
        }
        return result;
    }
}
