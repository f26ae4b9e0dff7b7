package com.torvilor.nhora.data.network.soap.auth

import com.torvilor.nhora.network.Error
import com.torvilor.nhora.util.Result

/**
 * This interface provides methods to carry out Login via soap protocol.
 */

interface AuthenticationDataSource  {

    /**
     * On success the String is the session token taken from the response.
     */
    suspend fun soapLogin(
        username: String,
        password: String
    ): Result<Error, String>
}
