/*
 * Empty sealed base type, so a when over its subclasses can be exhaustive.
 */
package pl.miberen.logger.domain.model

sealed class Threshold
