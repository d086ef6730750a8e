/*
 * Lists the accuracy levels a measurement can report, from not supported up to high accuracy.
 */
package pl.miberen.logger.domain.model

enum class Accuracy {
    NOT_SUPPORTED,
    NOT_CALIBRATED,
    LOW_ACCURACY,
    HIGH_ACCURACY
}
