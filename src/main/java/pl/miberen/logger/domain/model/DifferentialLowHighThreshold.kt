package pl.miberen.logger.domain.model

/**
 * Sealed, so every subclass must live in this module and package; differential may be null.
 */
sealed class DifferentialLowHighThreshold<T : Any?>(low: T, high: T, val differential: Differential<T>?) : LowHighThreshold<T>(low, high)
