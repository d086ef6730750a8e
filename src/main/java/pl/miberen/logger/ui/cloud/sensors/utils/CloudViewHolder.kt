/*
 * Abstract RecyclerView.ViewHolder base that adds nothing to the view it wraps.
 */
package pl.miberen.logger.ui.cloud.sensors.utils

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class CloudViewHolder(view: View) : RecyclerView.ViewHolder(view)
