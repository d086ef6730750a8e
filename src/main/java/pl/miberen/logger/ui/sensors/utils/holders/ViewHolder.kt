/*
 * Base row holder whose subclasses expose their root layout and refill the row from a Sensor
 * through update.
 */
package pl.miberen.logger.ui.sensors.utils.holders

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.miberen.logger.domain.model.Sensor

abstract class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
    abstract fun update(sensor: Sensor)
    abstract val layout: ViewGroup
}
