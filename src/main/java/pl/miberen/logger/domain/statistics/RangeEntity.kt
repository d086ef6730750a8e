/*
 * Average of one slot's values, with minimum and maximum as TimeValue.
 */
package pl.miberen.logger.domain.statistics

class RangeEntity(val average: Double, val min: TimeValue, val max: TimeValue)
