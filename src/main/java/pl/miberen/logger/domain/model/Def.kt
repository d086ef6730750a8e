/*
 * Permission is just another name for String, so any string is accepted.
 */
package pl.miberen.logger.domain.model

typealias Permission = String
