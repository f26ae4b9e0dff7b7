/*
 * Pairs text views and an image view with the strings, image resource id and stripe-hiding flag
 * meant for them, so one value carries a layout's content.
 */
package com.torvilor.netgearup.core.circle.util

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The trailing activity and layout fields are optional and mutable, so they can be filled in after
 * construction.
 */
data class BasicLayoutInfoDataClass constructor(val tvHeader: TextView, val tvSubscriptionRequired: TextView, val tvHeaderBelowImage: TextView, val tvMessage: TextView, val tvBottomButton: TextView,
                                                val illustrationView: ImageView,
                                                val strHeader: String, val strSubscriptionRequired: String, val strHeaderBelowImage: String, val strMessage: String, val strBottomButton: String,
                                                val hideStripeLayout: Boolean,
                                                val illustrationImage: Int, var activity: Activity? = null, var llPremiumLayout: LinearLayout? = null, var llBasicLayout: LinearLayout? = null, var llHeaderStripe: LinearLayout? = null)
