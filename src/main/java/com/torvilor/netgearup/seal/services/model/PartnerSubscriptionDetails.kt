/*
 * Holds a partner subscription's keys, tokens, account IDs, host and dates, all as mutable
 * non-null strings.
 */
package com.torvilor.netgearup.seal.services.model

data class PartnerSubscriptionDetails(
    var serviceAccountId  : String,
    var apiKey            : String,
    var accessToken       : String,
    var refreshToken      : String,
    var chpAccountId      : String,
    var serviceHost       : String,
    var createdDate       : String,
    var modifiedDate      : String
)
