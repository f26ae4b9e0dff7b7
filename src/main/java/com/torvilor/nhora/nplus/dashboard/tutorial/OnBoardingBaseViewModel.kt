package com.torvilor.nhora.nplus.dashboard.tutorial

import com.torvilor.nhora.core.BaseViewModel

/**
 * Base of the dashboard onboarding's view models.
 */
open class OnBoardingBaseViewModel : BaseViewModel()
