package com.torvilor.nhora.screenrouting.repo

import android.content.Context

abstract class ScreenRouterDataSource(context: Context) {
    /**
     * Data fetched from local json or from remote config
     */
    protected var data: HashMap<String, Any?> = HashMap()


    /**
     * Validity of data
     * @property data is not empty
     */
    var isDataValid: Boolean = false

    /**
     * loadData runs during superclass construction, before subclass properties are initialized, so
     * implementations must not depend on them.
     */
    init {
        loadData(context)
        // Computed once after loading; an empty map leaves the source invalid.
        isDataValid = data.size != 0
    }

    /**
     * Load data from json/Remote Config
     *
     */
    abstract fun loadData(context: Context)

    /**
     * Get value of given path
     * @param keys key lists
     */
    fun getCommand(keys: List<String>): Any? {
        // Copies the keys because the recursive walk removes them, leaving the caller's list
        // untouched.
        return if (keys.isEmpty()) null else getCommand(keys.toMutableList(), data)
    }

    /**
     * Map function
     * @param path key lists
     * @properties data already set with json data or RC data
     */
    private fun getCommand(path: MutableList<String>, data: Map<*, *>): Any? {
        val size = path.size

        val key = when (size == 0) {
            true -> return null
            else -> path[0]
        }

        return when (size) {
            // The last key returns its value as is, which may itself be a map.
            1 -> data[key]
            else -> {
                val map = data[key]

                // A missing or non-map intermediate value ends the walk with null.
                when (map) {
                    is Map<*, *> -> {
                        path.removeAt(0)
                        getCommand(path, map)
                    }
                    else -> null
                }
            }
        }
    }
}
