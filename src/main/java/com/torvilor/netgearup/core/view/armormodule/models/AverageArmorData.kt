/*
 * Pairs a title and a type label with a required integer value.
 */
package com.torvilor.netgearup.core.view.armormodule.models

data class AverageArmorData(
    val title: String = "",
    val type: String = "",
    val value: Int
)
