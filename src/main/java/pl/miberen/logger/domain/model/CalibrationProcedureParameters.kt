/*
 * A sealed marker that keeps procedure parameter kinds within this package and module.
 */
package pl.miberen.logger.domain.model

sealed interface CalibrationProcedureParameters
