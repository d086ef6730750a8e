/*
 * View holder for a loading row, adding nothing to CloudViewHolder.
 */
package pl.miberen.logger.ui.cloud.sensors.utils.sensors

import android.view.View
import pl.miberen.logger.ui.cloud.sensors.utils.CloudViewHolder

class CloudLoadViewHolder(
    view: View
) : CloudViewHolder(view)
