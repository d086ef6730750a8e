/*
 * Holds one spinner entry's slot, measurement type and text.
 */
package pl.miberen.logger.ui.details.utils

import pl.miberen.logger.domain.model.Measurement

class MeasurementSpinnerItem(slot: Int, type: Measurement.Type, text: String) {
    val slot: Int
    val type: Measurement.Type
    val text: String

    init {
        this.slot = slot
        this.type = type
        this.text = text
    }

    /**
     * Text "Temp" with slot 2 gives "Temp (2)".
     */
    val textWithSlotNumber: String
        get() = "$text ($slot)"
}
