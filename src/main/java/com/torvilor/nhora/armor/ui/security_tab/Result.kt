/*
 * Pairs a value of type T with a loading flag that starts out true.
 */
package com.torvilor.nhora.armor.ui.security_tab

data class Result<T>(
    val data: T,
    val isLoading: Boolean = true,
)
