/*
 * Login yields this email and token, which other cloud calls take.
 */
package pl.miberen.logger.domain.model.cloud

data class Session(
    val email: String,
    val token: String
)
