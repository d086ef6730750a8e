package pl.miberen.logger.domain.model.cloud

/**
 * Feature of a sensor (e.g. Favourite), kept in the sensor's details.
 */
sealed class Feature(val id: Int)
