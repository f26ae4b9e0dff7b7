/*
 * Groups the navigation controller, storage model, lifecycle handler and wizard controllers into
 * one value. Being a data class, its equals, hashCode and copy cover all nine fields.
 */
package com.torvilor.netgearup.core.control

import android.app.Activity
import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler
import com.torvilor.netgearup.core.model.LocalStorageModel
import com.torvilor.netgearup.extender.control.ExtenderWizardController
import com.torvilor.netgearup.orbi.control.OrbiWizardController
import com.torvilor.netgearup.router.control.CableRouterWizardController
import com.torvilor.netgearup.router.control.RouterWizardController

data class ShowNewSystemSetupDataClass(
    val navController: NavController,
    val localStorageModel: LocalStorageModel,
    val applicationLifecycleHandler: ApplicationLifecycleHandler,
    var upController: UpController? = null,
    var activity: Activity? = null,
    val extenderWizardController: ExtenderWizardController,
    val routerWizardController: RouterWizardController,
    val cableRouterWizardController: CableRouterWizardController,
    var orbiWizardController: OrbiWizardController? = null,
)
