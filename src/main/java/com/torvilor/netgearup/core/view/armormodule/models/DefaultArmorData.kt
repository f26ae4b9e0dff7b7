/*
 * Bundles an optional LeftView with title, subtitle and description text.
 */
package com.torvilor.netgearup.core.view.armormodule.models

data class DefaultArmorData(
    val leftView: LeftView?,
    val title: String = "",
    val subtitle: String = "",
    val description: String = ""
)
