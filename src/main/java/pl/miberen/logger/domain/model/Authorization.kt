/*
 * Pairs an email with a token, and data-class equality compares both of them.
 */
package pl.miberen.logger.domain.model

data class Authorization(val email: String, val token: String)
