package com.torvilor.nhora.util

import java.util.ArrayDeque

/**
 * Keeps at most maxCapacity items; adding to a full buffer drops the oldest one.
 */
class CircularBuffer<T>(private val maxCapacity: Int) : Iterable<T> {

    private val items = ArrayDeque<T>(maxCapacity)

    @Synchronized
    fun add(item: T): Boolean {
        if (items.size >= maxCapacity) items.pollFirst()
        return items.add(item)
    }

    @Synchronized
    override fun iterator(): Iterator<T> = ArrayList(items).iterator()
}
