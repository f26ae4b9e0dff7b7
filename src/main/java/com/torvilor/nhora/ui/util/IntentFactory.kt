/*
 * Abstracts building an Intent from a context, an optional target class and a Bundle of extras.
 */
package com.torvilor.nhora.ui.util

import android.content.Context
import android.content.Intent
import android.os.Bundle

interface IntentFactory {
    fun makeIntent(
        packageContext: Context,
        cls: Class<*>?,
        extras: Bundle
    ) : Intent
}
