/*
 * Named location placed in a hierarchy by its parent id and depth.
 */
package pl.miberen.logger.domain.model.cloud

data class Location(
    val id: Int,
    val name: String,
    val parentId: Int,
    val depth: Int,
)
