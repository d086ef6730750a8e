/*
 * Moshi maps one page of the orgcells response into these nested holders: page counters at the
 * top, then the orgcell list under _embedded, each entry with id, name, parent and depth.
 */
package pl.miberen.cloud.sdk.internal.locations;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * Moshi model of one page of a company's orgcells. Paging uses only current_page and last_page.
 */
class LocationsResponseBody {

    /**
     * Both counters are boxed, so a field missing from the JSON stays null; the paging code
     * rejects that instead of guessing a page.
     */
    @Json(name = "current_page")
    private Integer currentPage;
    @Json(name = "last_page")
    private Integer lastPage;
    @Json(name = "_embedded")
    private Embedded embedded;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public Integer getLastPage() {
        return lastPage;
    }

    public Embedded getEmbedded() {
        return embedded;
    }

    static class Embedded {

        @Json(name = "orgcells")
        private List<Orgcell> orgcells = null;

        public List<Orgcell> getOrgcells() {
            return orgcells;
        }

        static class Orgcell {

            @Json(name = "id")
            private Integer id;
            @Json(name = "name")
            private String name;
            /**
             * Null for a top-level location.
             */
            @Json(name = "parent_id")
            private Integer parentId;
            @Json(name = "depth")
            private Integer depth;

            public Integer getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public Integer getParentId() {
                return parentId;
            }

            public Integer getDepth() {
                return depth;
            }
        }
    }
}
