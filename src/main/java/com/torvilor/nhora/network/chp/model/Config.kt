/*
 * Groups general, network, satellite and account settings into one config value.
 */
package com.torvilor.nhora.network.chp.model

data class Config (
            val general: General,
            val network: Network,
            val satellites: Satellites,
            val account: Account
        )
