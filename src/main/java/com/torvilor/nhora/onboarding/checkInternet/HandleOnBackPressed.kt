package com.torvilor.nhora.onboarding.checkInternet

/**
 * A fragment that wants the back press first. Returns false when it consumed the press, true to
 * let the activity's default back behaviour run.
 */
interface HandleOnBackPressed {
    fun onBackPressed(): Boolean
}
