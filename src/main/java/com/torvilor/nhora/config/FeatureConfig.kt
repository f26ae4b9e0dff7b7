/*
 * Reads boolean and object settings by key; providers return null when they hold no value.
 */
package com.torvilor.nhora.config

interface FeatureConfig {

    fun getBoolean(key: BooleanKey): Boolean

    fun getObject(key: ObjectKey): Any?

    interface FeatureConfigProvider {
        fun getBoolean(key: BooleanKey): Boolean?
        fun getObject(key:ObjectKey): Any?
    }

}
