/*
 * Common base type letting the adapter hold both row kinds.
 */
package pl.miberen.logger.ui.cloud.details.pages.measurements.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class CloudSensorMeasurementsHolder(view: View) : RecyclerView.ViewHolder(view)
