/*
 * Mutable pair of sat and gddc doubles, both zero by default.
 */
package pl.miberen.logger.domain.statistics

data class SatValue(var sat: Double = 0.0, var gddc: Double = 0.0) {

}
