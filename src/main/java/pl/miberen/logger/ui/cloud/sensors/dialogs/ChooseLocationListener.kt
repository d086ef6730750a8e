/*
 * Callback that receives the node chosen in the location dialog.
 */
package pl.miberen.logger.ui.cloud.sensors.dialogs

import pl.miberen.logger.ui.cloud.sensors.utils.location.LocationNode

interface ChooseLocationListener {

    fun onLocationSelected(node: LocationNode)
}
