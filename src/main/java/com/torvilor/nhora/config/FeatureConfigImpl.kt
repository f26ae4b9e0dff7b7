/*
 * Combines registered providers into one config. Each lookup asks providers in ascending priority
 * order and takes the first non-null answer, falling back to the key's default. addProvider
 * rebuilds the list sorted by priority, and get creates a shared instance lazily.
 */
package com.torvilor.nhora.config

import androidx.annotation.VisibleForTesting

class FeatureConfigImpl : FeatureConfig {

    private var priorityProviders: List<Pair<Int, FeatureConfig.FeatureConfigProvider>> = emptyList()

    override fun getBoolean(key: BooleanKey): Boolean = priorityProviders
        .asSequence()
        .mapNotNull { it.second.getBoolean(key) }
        .firstOrNull() ?: key.default

    override fun getObject(key: ObjectKey): Any? = priorityProviders
        .asSequence()
        .mapNotNull { it.second.getObject(key) }
        .firstOrNull() ?: key.default

    fun addProvider(priority: Int, provider: FeatureConfig.FeatureConfigProvider) {
        // Lower numbers are asked first: providers added with 10 and then 0 are asked in the order
        // 0, 10. The sort is stable, so equal priorities keep their insertion order.
        priorityProviders =
            priorityProviders.toMutableList().apply {
                add(priority to provider)

                if (this.size > 1) {
                    this.sortWith { o1, o2 -> o1.first.compareTo(o2.first) }
                }
            }
    }

    companion object {

        @VisibleForTesting
        var INSTANCE: FeatureConfigImpl? = null

        @JvmStatic
        fun get(): FeatureConfigImpl =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: FeatureConfigImpl().also { INSTANCE = it }
            }
    }
}
