/*
 * Lists object settings, each with its storage name, JSON target class and default.
 */
package com.torvilor.nhora.config

import com.torvilor.nhora.armor.ArmorContract

enum class ObjectKey(val key: String,val klass: Class<*>, val default: Any? = null) {
    ArmorContract("armor_contract",ArmorContract::class.java),
    ;
}
