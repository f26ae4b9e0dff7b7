/*
 * Data source whose loadData adds nothing, so the inherited map stays empty and every lookup
 * returns null.
 */
package com.torvilor.nhora.screenrouting.repo.network

import android.content.Context

import com.torvilor.nhora.screenrouting.repo.ScreenRouterDataSource

class ScreenRouterRemoteDataSource(context: Context) : ScreenRouterDataSource(context) {
    override fun loadData(context: Context) {

    }
}
