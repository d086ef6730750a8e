/*
 * Names two chart display modes, smooth and rectangular.
 */
package pl.miberen.logger.utils

enum class ChartDisplayType {
    SMOOTH,
    RECTANGULAR;

}
