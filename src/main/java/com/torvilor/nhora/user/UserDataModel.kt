/*
 * Holds a user's AccessId as the model the user repository stores.
 */
package com.torvilor.nhora.user

import com.torvilor.nhora.network.chp.AccessId

data class UserDataModel(
    val accessId: AccessId
)
