/*
 * Leakage threshold that passes only a status to the binary threshold base.
 */
package pl.miberen.logger.domain.model

class LeakageThreshold(status: Status) : BinaryThreshold(status)
