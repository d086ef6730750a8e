/*
 * Converts one parsed orgcell into the public Location type; id, name and depth are each passed
 * through checkNotNull, while a missing parent is tolerated.
 */
package pl.miberen.cloud.sdk.internal.locations;

import pl.miberen.cloud.sdk.api.locations.Location;

import static pl.miberen.cloud.sdk.internal.utils.Preconditions.checkNotNull;

class LocationMapper {

    static Location map(LocationsResponseBody.Embedded.Orgcell orgcell) {
        // A top-level location gets parent id 0, which matches no location.
        Integer parentId = orgcell.getParentId();
        return new Location(checkNotNull(orgcell.getId()),
                checkNotNull(orgcell.getName()),
                parentId == null ? 0 : parentId,
                checkNotNull(orgcell.getDepth()));
    }
}
