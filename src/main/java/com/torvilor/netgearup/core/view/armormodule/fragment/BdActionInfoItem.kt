/*
 * Holds one numbered action line: its position, counted from 1, and its text.
 */
package com.torvilor.netgearup.core.view.armormodule.fragment

data class BdActionInfoItem(
    var count: Int?, var desc: String = ""
)
