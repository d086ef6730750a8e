/*
 * A sealed marker, so every calibration parameter kind must be declared in this package and
 * module.
 */
package pl.miberen.logger.domain.model

sealed interface CalibrationParameters
