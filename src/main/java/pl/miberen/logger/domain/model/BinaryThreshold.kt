/*
 * Thresholds whose whole state is one status: active, inactive or incorrect.
 */
package pl.miberen.logger.domain.model

sealed class BinaryThreshold(val status: Status) : Threshold() {
    enum class Status {
        ACTIVE,
        INACTIVE,
        INCORRECT
    }
}
