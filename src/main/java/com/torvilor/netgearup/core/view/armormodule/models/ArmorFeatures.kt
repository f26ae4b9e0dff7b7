/*
 * Holds a title plus a nullable list of Feature entries, with the title empty by default.
 */
package com.torvilor.netgearup.core.view.armormodule.models

import java.util.ArrayList

data class ArmorFeatures(
    val title: String = "",
    val features: ArrayList<Feature>?
)
