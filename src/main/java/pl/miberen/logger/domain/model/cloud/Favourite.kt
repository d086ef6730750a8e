/*
 * Feature subtype marking a sensor as favourite, carrying only its id.
 */
package pl.miberen.logger.domain.model.cloud

class Favourite(id: Int) : Feature(id)
