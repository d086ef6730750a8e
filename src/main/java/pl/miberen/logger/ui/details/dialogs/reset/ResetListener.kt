/*
 * Notified by the reset dialog when the user acknowledges a successful reset.
 */
package pl.miberen.logger.ui.details.dialogs.reset

interface ResetListener {
    fun onResetSuccess()
}
