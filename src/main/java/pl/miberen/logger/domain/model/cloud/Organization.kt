/*
 * Organization record with a short name, an optional full name, a token and a sensor count.
 */
package pl.miberen.logger.domain.model.cloud

data class Organization(
    val id: Int,
    val name: String,
    val fullName: String?,
    val token: String,
    val sensorCount: Int,
)
