/*
 * Routes server errors from the network layer to a screen action or an error message. handleError
 * picks a handler by error type. Each handler either sends the screen named by the saved "target"
 * argument to an admin-login or SSO action through ScreenRouterService, or posts a generic message
 * resource to showError. Subclasses supply stateLd, which is exposed lazily as state, and may
 * override start.
 */
package com.torvilor.nhora.core

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.torvilor.netgearup.R
import com.torvilor.nhora.network.Error
import com.torvilor.nhora.network.ErrorType
import com.torvilor.nhora.network.chp.ChpErrorCodes
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.util.ActionLiveData

open abstract class BaseToolbarNavViewModel<S : BaseViewModel.State>(
    val savedStateHandle: SavedStateHandle
) : BaseTSViewModel() {

    /**
     * Empty string when the "target" argument is absent; this value is the screen name passed to
     * both dispatchAction calls below.
     */
    val screenName = savedStateHandle.get<String>("target") ?: ""

    val state by lazy { stateLd }
    abstract val stateLd: LiveData<S>

    val showError: ActionLiveData<Int> by lazy { ActionLiveData() }

    /**
     * Read on each access; false when the key is missing or holds anything but true.
     */
    val backVisible get() = savedStateHandle.get<Boolean>("back_visible") == true

    fun handleError(error: Error) {
        // Error types other than the SOAP and CHP server errors fall through, so nothing is
        // dispatched or posted.
        when (error.type) {
            ErrorType.SOAP_SERVER_ERROR.code -> handleSoapErrors(error)
            ErrorType.CHP_SERVER_ERROR.code -> handleChpErrors(error)
        }
    }

    private fun handleSoapErrors(error: Error) {
        // A status of 403, or a code of 401 or 423, leads to admin login; any other SOAP error
        // shows the generic message.
        if (error.status == 403 || error.code == 401 || error.code == 423)
            ScreenRouterService.dispatchAction(screenName, ActionEvent.ADMIN_LOGIN)
        else showError.postValue(R.string.some_thing_went_wrong)
    }

    private fun handleChpErrors(error: Error) {
        when(ChpErrorCodes.from(error.code)) {
            ChpErrorCodes.INVALID_SSO_TOKEN,
            ChpErrorCodes.USER_NOT_FOUND,
            ChpErrorCodes.USER_ID_EMAIL_SSO_TOKEN_NOT_MATCHED,
            ChpErrorCodes.DATABASE_NOT_CONNECTED -> {
                // These four codes route to SSO and pass CLOSE's name as "targetedAction"; every
                // other code shows the generic message.
                ScreenRouterService.dispatchAction(screenName, ActionEvent.SSO, bundleOf(
                        "targetedAction" to ActionEvent.CLOSE.name
                    ))
            }
            else -> showError.postValue(R.string.some_thing_went_wrong)
        }
    }

    open fun start() {
    }
}
