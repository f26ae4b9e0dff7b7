/*
 * Pairs the name of the active router with a list of RouterInfo entries.
 */
package com.torvilor.nhora.router.storage

data class RouterStorageModel(val activeRouter: String, val routers: List<RouterInfo>)
