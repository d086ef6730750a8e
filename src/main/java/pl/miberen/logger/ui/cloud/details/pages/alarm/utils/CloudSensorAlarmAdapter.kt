/*
 * Displays alarms as expandable rows, with an optional trailing loader row whose binding requests
 * the next page. alarms and expanded are parallel lists that add and replace keep at the same
 * length. New data always starts collapsed.
 */
package pl.miberen.logger.ui.cloud.details.pages.alarm.utils

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import pl.miberen.logger.R
import pl.miberen.logger.domain.model.cloud.Alarm
import pl.miberen.logger.ui.cloud.sensors.utils.CloudViewHolder
import pl.miberen.logger.ui.cloud.sensors.utils.sensors.CloudLoadViewHolder
import pl.miberen.logger.utils.replaceWithList

class CloudSensorAlarmAdapter(private val listener: AlarmsListener) :
    RecyclerView.Adapter<CloudViewHolder>() {

    /**
     * True while more pages remain; it adds one extra row after the last alarm.
     */
    private var shouldShowLoader = false
    private val expanded: MutableList<Boolean> = ArrayList()

    /**
     * Public so the view can check whether anything has been loaded yet.
     */
    val alarms: MutableList<Alarm> = ArrayList()

    fun add(listToAdd: List<Alarm>, isLastPage: Boolean) {
        alarms.addAll(listToAdd)
        expanded.addAll(listToAdd.map { false })
        shouldShowLoader = !isLastPage
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return alarms.size + if (shouldShowLoader) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // With 5 alarms and the loader shown, positions 0 to 4 are content and position 5 is the
        // loader.
        return if (position == alarms.size) LOADER else CONTENT
    }

    fun replace(newAlarmList: List<Alarm>, isLastPage: Boolean) {
        replaceWithList(alarms, newAlarmList)
        // Both lists are refilled together so their indices stay aligned.
        replaceWithList(expanded, newAlarmList.map { false })
        shouldShowLoader = !isLastPage
        notifyDataSetChanged()
    }

    /**
     * Matches by id and ignores an alarm that is not in the list. The row's expanded state is
     * kept.
     */
    fun updateAlarm(alarm: Alarm) {
        val position = alarms.indexOfFirst { it.id == alarm.id }
        if (position != -1) {
            alarms[position] = alarm
            notifyItemChanged(position)
        }
    }

    override fun onBindViewHolder(holder: CloudViewHolder, position: Int) {
        when (holder) {
            is CloudSensorAlarmViewHolder -> {
                holder.bind(expanded[position], alarms[position], listener)
                // The click handler captures the position at bind time; a click flips the stored
                // flag and refreshes only this holder's details.
                holder.itemView.setOnClickListener {
                    expanded[position] = !expanded[position]
                    holder.updateDetailsVisibility(expanded[position], alarms[position])
                }
            }
            is CloudLoadViewHolder -> listener.onLoadRequested()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CloudViewHolder {
        return when (viewType) {
            CONTENT -> {
                val view = LayoutInflater.from(
                    parent.context
                ).inflate(R.layout.item_cloud_alarm, parent, false)
                CloudSensorAlarmViewHolder(view)
            }
            LOADER -> {
                val view = LayoutInflater.from(
                    parent.context
                ).inflate(R.layout.item_cloud_load, parent, false)
                CloudLoadViewHolder(view)
            }
            else -> throw IllegalStateException()
        }
    }

    companion object {

        const val CONTENT = 0
        const val LOADER = 1
    }
}
