/*
 * Holds a helper that returns Unit, for places that need an expression doing nothing.
 */
package pl.miberen.report.sdk.pdf

internal fun doNothing() = Unit
