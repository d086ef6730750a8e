/*
 * Callback the dialog fires once its presenter reports a successful restore.
 */
package pl.miberen.logger.ui.sensors.dialogs.encryption.reset

interface RestoreDefaultsListener {
    fun onDefaultsRestored()
}
