/*
 * Mutable user profile whose fields default to zero or blank strings; fullName picks a display
 * name by fallback.
 */
package pl.miberen.logger.domain.model.cloud

data class User(
    var id: Int = 0,
    var username: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var email: String = "",
) {
    /**
     * Both names non-blank gives them joined by a space; otherwise a non-blank username; otherwise
     * email, even if blank.
     */
    val fullName: String get() = when {
        firstName.isNotBlank() && lastName.isNotBlank() -> "$firstName $lastName"
        username.isNotBlank() -> username
        else -> email
    }
}
