/*
 * Two flags about a router's history, both false unless set.
 */
package com.torvilor.nhora.router.storage

data class RouterMetaData(
    val wasSetupFromCob: Boolean = false,
    val hasConnectedBefore: Boolean = false
)
