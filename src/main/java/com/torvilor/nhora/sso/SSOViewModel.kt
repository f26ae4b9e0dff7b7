/*
 * Drives the CAM single sign-on step of a screen flow: it reads the target screen, legacy code and
 * optional action from the saved state, opens the CAM welcome or login UI, and maps each CAM
 * response to a router action. From construction on, every model the user repository emits stores
 * the account id along with the current CAM token, language and time zone. On login or
 * registration it starts the post-login network requests and records terms acceptance once. No CAM
 * response is handled until init has registered its callback.
 */
package com.torvilor.nhora.sso

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.core.model.LocalStorageModel
import com.torvilor.netgearup.core.utils.DateUtils
import com.torvilor.netgearup.core.utils.UtilityMethods
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.cam.CamEventHandler
import com.torvilor.nhora.cam.CamResponse
import com.torvilor.nhora.cam.CamWrapper
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.legacybridge.LegacyScreen
import com.torvilor.nhora.network.NetworkManager
import com.torvilor.nhora.onboarding.cob.OnboardingStoreRepository
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.user.UserDataRepository
import com.torvilor.nhora.util.ActionLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

@HiltViewModel
class SSOViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val localStorageModel: LocalStorageModel,
    private val app: Application,
) : BaseViewModel() {

    /**
     * Falls back to an empty string when the "target" argument is missing; it is the source screen
     * for every dispatch and for back navigation.
     */
    private val screenName: String = savedStateHandle["target"] ?: ""
    private val legacyCode: String = savedStateHandle["legacy"] ?: ""
    /**
     * When present, it is converted by name with ActionEvent.valueOf after login and takes
     * priority over the legacy code.
     */
    private val targetedAction: String? = savedStateHandle["targetedAction"]
    internal val onboardingRepository = OnboardingStoreRepository.getInstance()

    /**
     * Posts true just before a CONTINUE dispatch, so it never fires for targeted, existing-user or
     * exit routes.
     */
    val proceedNext = ActionLiveData<Boolean>()

    companion object {
        private const val TAG = "SSOViewModel"
    }

    private val userRepo by lazy {
        UserDataRepository.getInstance()
    }

    /**
     * launchIn starts collecting in viewModelScope while the view model is constructed, which also
     * forces the lazy userRepo; each emitted model calls saveAccountId.
     */
    private val data = userRepo.modelFlow.mapLatest {
        saveAccountId(it.accessId.toString())
    }.launchIn(viewModelScope)

    /**
     * save account id together with the CAM access token and locale data
     */
    fun saveAccountId(accountId: String) {
        NtgrLog.log(TAG, "saveAccountId::$accountId")
        // Empty ids are skipped, so an earlier stored id is not overwritten with a blank.
        if (accountId.isNotEmpty()) {
            localStorageModel.setAccountId(
                accountId,
                CamWrapper.get().accessToken,
                UtilityMethods.getCurrentLanguage(),
                DateUtils.getTimeZone(),
                DateUtils.getTimeZoneName()
            )
        }
    }

    /**
     * method to initialize CAM SSO ui on device
     */
    fun init() {
        // open welcome screen when no access token is available, login screen otherwise
        val camWrapper = CamWrapper.get()
        // A null token and an empty token both count as not signed in.
        if (camWrapper.accessToken.isNullOrEmpty()) {
            camWrapper.openCamWelcomeScreen()
        } else {
            camWrapper.openLoginScreen()
        }
        // handle CAM events
        camWrapper.setCallback(CamEventHandler {
            when (it) {
                CamResponse.LoginSuccess, CamResponse.RegistrationSuccess -> {
                    // call events after login
                    onPostLogin()

                    // Route choice: an explicit targeted action wins, then the existing-user
                    // legacy code goes to DASHBOARD, and anything else continues.
                    if (targetedAction != null) {
                        ScreenRouterService.dispatchAction(
                            screenName,
                            ActionEvent.valueOf(targetedAction),
                        )
                    } else if (LegacyScreen.EXISTING_USER.value == legacyCode) {
                        ScreenRouterService.dispatchAction(
                            screenName,
                            ActionEvent.DASHBOARD,
                        )
                    } else {
                        proceedNext.postValue(true)
                        ScreenRouterService.dispatchAction(
                            screenName,
                            ActionEvent.CONTINUE,
                        )
                    }
                }

                // Leaving CAM navigates back from this screen and skips the post-login work.
                CamResponse.CAMExit -> {
                    onBackClicked(screenName)
                }

                else -> {
                    // Any other response continues the flow the same way as a default login, but
                    // without onPostLogin.
                    proceedNext.postValue(true)
                    ScreenRouterService.dispatchAction(
                        screenName,
                        ActionEvent.CONTINUE,
                    )
                }
            }
        })
    }

    /**
     * Work runs in a coroutine, so the caller dispatches its route before these requests finish.
     */
    private fun onPostLogin() {
        //apply events to be executed after successful login
        viewModelScope.launch {
            NetworkManager.apply {
                // setUserData runs first, and push registration is chained after it through then.
                startRequest(
                    setUserData()
                ).then(
                    registerForPushNotifications()
                )
            }
            // first() reads only the current onboarding model; termsSent makes the tracking event
            // fire once even across repeated logins.
            val model = onboardingRepository.modelFlow.first()
            if (!model.termsSent) {
                // track terms accepted
                AnalyticsImpl.getInstance()
                    .track("T&C_ACCEPTED") { }
                onboardingRepository.updateTermsSent(true)
            }
        }
    }

}
