/*
 * Exception that carries a message describing which input was rejected.
 */
package pl.miberen.logger.domain

class InvalidInputException(message: String?) : Exception(message)
