/*
 * Base activity that, unless a subclass calls setV3(false) before onCreate runs, applies the app
 * theme, loads the app config, colours the navigation bar white and sets up a default-font
 * interceptor while the activity is created. attachBaseContext runs before onCreate: it fixes the
 * font scale at 1.0 and wraps the context with ViewPump, so inflated views pass through whatever
 * ViewPump configuration is in place. onResume reports every resume to the injected lifecycle
 * handler. showTroubleshootingScreen adds routing details to a bundle and hands it to the screen
 * router.
 */
package com.torvilor.nhora.core

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsControllerCompat
import com.torvilor.netgearup.R
import com.torvilor.netgearup.config.ConfigRepository
import com.torvilor.netgearup.config.ConfigViewModel
import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler
import com.torvilor.netgearup.core.app.NetgearUpApp
import com.torvilor.nhora.cam.CamWrapper
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.ui.util.setupNavigationBarColor
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import javax.inject.Inject

open class V3BaseActivity : AppCompatActivity() {

    /**
     * Filled in by injection; reading it in onResume before injection has happened throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var applicationLifecycleHandler: ApplicationLifecycleHandler

    /**
     * Defaults to true, so subclasses get the full setup unless they opt out before onCreate reads
     * this flag.
     */
    private var isV3 = true

    /** Returns whether the V3 setup is applied in onCreate. */
    protected fun isV3(): Boolean {
        return isV3
    }

    /** Switches between V2 and V3. Must be called before onCreate call. */
    protected fun setV3(enable: Boolean) {
        isV3 = enable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the flag is false, only the super call runs, with no theme, config, navigation bar
        // colour or font setup.
        if (isV3) {
            setTheme(R.style.NetgearTheme)

            getConfig()

            setupNavigationBarColor(R.color.white)

            // The default font is used for text views that set no fontPath attribute of their own.
            ViewPump.init(ViewPump.builder()
                .addInterceptor(CalligraphyInterceptor(
                    CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/roboto_regular.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()))
                .build())
        }
    }

    override fun onResume() {
        super.onResume()

        // Subclasses that override onResume must call super, or the handler never learns of this
        // activity's resumes.
        applicationLifecycleHandler.onActivityResumedManualCall(this)
    }

    override fun attachBaseContext(newBase: Context?) {
        // The incoming configuration is copied, so the base context's own configuration is left
        // unchanged while fontScale is forced to 1.0 and text sizes ignore the user's system font
        // size setting.
        var config: Configuration? = newBase?.resources?.configuration
        // Ignore the system font scale
        config = Configuration(config)
        config.fontScale = 1.0f
        applyOverrideConfiguration(config)
        // Wrapping the context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }

    /**
     * Sets the status bar colour and switches to dark status bar icons only when that colour
     * equals white. A non-white colour leaves the current icon appearance as it is.
     */
    fun setupStatusBarStyle(
        @ColorRes statusBarColorResource: Int = R.color.colorPrimaryDark
    ) {
        val statusBarColor = ContextCompat.getColor(applicationContext, statusBarColorResource)
        window.statusBarColor = statusBarColor
        val whiteColor = ContextCompat.getColor(applicationContext, R.color.white)
        if (statusBarColor == whiteColor) {
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
        }
    }

    /**
     * When a camera access token exists and the stored config is not yet marked initialized (1),
     * the view model's config is observed: each emission is marked initialized and stored on the
     * application. In every other case, the default config is loaded at once and stored.
     */
    private fun getConfig() {
        val apiToken = CamWrapper.get().accessToken
        if (!apiToken.isNullOrEmpty() && (application as NetgearUpApp).configModel.initialized != 1) {
            // Observing with this activity as owner ties updates to its lifecycle, so they stop
            // once it is destroyed.
            ConfigViewModel.get(application as NetgearUpApp).config.observe(this) {
                it.initialized = 1
                (application as NetgearUpApp).configModel = it
            }
        } else {
            val configModel = ConfigRepository(applicationContext).loadDefaultConfig()
            (application as NetgearUpApp).configModel = configModel
        }
    }

    /**
     * The caller's extras bundle, when given, is changed in place. Any existing screenName,
     * errorCode or troubleshootingUI entries are overwritten before the TROUBLESHOOTING action is
     * sent for screenName.
     */
    fun showTroubleshootingScreen(
        troubleshootingUI: String,
        screenName: String,
        errorCode: Int,
        extras: Bundle?,
    ) {
        var bundle = extras

        if (bundle == null) {
            bundle = bundleOf()
        }

        bundle.putString("screenName", screenName)
        bundle.putInt("errorCode", errorCode)
        bundle.putString("troubleshootingUI", troubleshootingUI)

        ScreenRouterService.dispatchAction(screenName, ActionEvent.TROUBLESHOOTING, bundle)
    }
}
