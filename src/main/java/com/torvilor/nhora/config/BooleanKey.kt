package com.torvilor.nhora.config

/**
 * On/off feature flags read through [FeatureConfig]; default is the value used when no provider
 * answers.
 */
enum class BooleanKey(val key: String, val default: Boolean = false) {
    ;
}
