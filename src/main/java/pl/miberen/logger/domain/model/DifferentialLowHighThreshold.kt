/*
 * Sealed, so its subclasses must stay in this package and module.
 */
package pl.miberen.logger.domain.model

/**
 * Passes min and max to LowHighThreshold and keeps the differential, which may be null.
 */
sealed class DifferentialLowHighThreshold<T : Any?>(min: T?, max: T?, val differential: Differential<T>?) : LowHighThreshold<T>(min, max)
