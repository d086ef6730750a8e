/*
 * Callback that passes the new sensor name back to its caller.
 */
package pl.miberen.logger.ui.details.dialogs.name

interface NameChangedListener {
  fun onNameChanged(name: String)
}
