/*
 * Binary threshold for the OK/alarm kind, carrying only a status.
 */
package pl.miberen.logger.domain.model

class OkAlarmThreshold(status: Status) : BinaryThreshold(status)
