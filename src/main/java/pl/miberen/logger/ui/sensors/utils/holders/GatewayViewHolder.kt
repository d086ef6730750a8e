/*
 * Binds a gateway row: the name and address go into text views, and the icon shows an animated
 * drawable that each holder creates once and keeps running.
 */
package pl.miberen.logger.ui.sensors.utils.holders

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import pl.miberen.logger.R
import pl.miberen.logger.domain.model.Sensor

class GatewayViewHolder(item: View) : ViewHolder(item) {
    private val animation: AnimatedVectorDrawableCompat = AnimatedVectorDrawableCompat.create(itemView.context, R.drawable.avd_gateway) as AnimatedVectorDrawableCompat

    override val layout: ViewGroup = item.findViewById<ConstraintLayout>(R.id.gateway_sensor_layout)

    override fun update(sensor: Sensor) {
        val name = layout.findViewById<TextView>(R.id.name)
        name.text = sensor.name

        val mac = layout.findViewById<TextView>(R.id.serial)
        mac.text = sensor.address

        val imageView: AppCompatImageView = layout.findViewById(R.id.icon)
        imageView.setImageDrawable(animation)
        // Starting only when idle keeps a rebind of the same holder from restarting the animation
        // at its first frame.
        if(!animation.isRunning) animation.start()
    }
}
