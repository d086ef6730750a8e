/*
 * Keeps an ordered list of sensors in which those needing a firmware update stay grouped at the
 * front, in arrival order, ahead of all others. add() and update() preserve that grouping, and
 * removeMissing() prunes sensors not seen recently, with a shorter timeout for gateways.
 */
package pl.miberen.logger.utils

import java.util.concurrent.TimeUnit
import pl.miberen.logger.domain.model.Sensor

/**
 * Wraps the given list without copying it, so its holder sees every change; copy() gives an
 * independent list.
 */
class SensorList(
    private val list: MutableList<Sensor>,
) : Iterable<Sensor> {

    fun add(sensor: Sensor): Int {
        if (sensor.shouldFirmwareBeUpdated()) {
            // indexOfLast gives -1 when no sensor is flagged, so the first flagged one goes to
            // index 0; with flagged sensors at 0 and 1, the next goes to 2.
            val index = list.indexOfLast { it.shouldFirmwareBeUpdated() } + 1
            list.add(index, sensor)
            return index
        }
        list.add(sensor)
        return list.lastIndex
    }

    fun addAll(list: SensorList) {
        list.forEach {
            add(it)
        }
    }

    fun copy(): SensorList {
        // Shallow copy: the new list is separate but holds the same Sensor objects.
        return SensorList(list.toMutableList())
    }

    fun get(position: Int) = list[position]

    fun indexOf(sensor: Sensor) = list.indexOf(sensor)

    override fun iterator(): Iterator<Sensor> = list.iterator()

    fun removeAll() {
        list.clear()
    }

    fun removeMissing() {
        val currentTimeMillis = System.currentTimeMillis()
        // Removing through the iterator allows deletion during the loop.
        val iterator = list.listIterator()
        while (iterator.hasNext()) {
            val sensor = iterator.next()
            val lastMeasurementTimeout =
                if (sensor.features.contains(Sensor.Feature.GATEWAY)) 3 else 30
            // toSeconds truncates and the test is strictly greater: a gateway last seen 3999 ms
            // ago counts as 3 s and stays, while one seen 4000 ms ago is removed.
            if (TimeUnit.MILLISECONDS.toSeconds(currentTimeMillis - sensor.lastSeenAt) > lastMeasurementTimeout) {
                iterator.remove()
            }
        }
    }

    fun set(position: Int, sensor: Sensor) {
        list[position] = sensor
    }

    fun size() = list.size

    fun update(sensor: Sensor): Int {
        // Lookup relies on Sensor equality, so a sensor found here is replaced in place rather
        // than moved.
        val position = indexOf(sensor)
        when (position) {
            -1 -> add(sensor)
            else -> set(position, sensor)
        }
        // Returns the old position, or -1 when the sensor was newly inserted; the index chosen by
        // add() is not returned.
        return position
    }
}
