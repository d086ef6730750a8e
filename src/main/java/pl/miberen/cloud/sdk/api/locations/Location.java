/*
 * Immutable value for one location: an id, a name, a parent id and a depth, all fixed at
 * construction. Nothing here checks that parentId or depth agree with any other Location.
 */
package pl.miberen.cloud.sdk.api.locations;

import androidx.annotation.NonNull;

public class Location {

    private final int id;
    private final String name;
    private final int parentId;
    private final int depth;

    public Location(int id, @NonNull String name, int parentId, int depth) {
        this.id = id;
        this.name = name;
        this.parentId = parentId;
        this.depth = depth;
    }

    public int getDepth() {
        return depth;
    }

    public int getId() {
        return id;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public int getParentId() {
        return parentId;
    }
}
