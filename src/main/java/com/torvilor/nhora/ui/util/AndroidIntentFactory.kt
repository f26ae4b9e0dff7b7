package com.torvilor.nhora.ui.util

import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Builds an explicit intent for cls that carries every entry of extras.
 */
class AndroidIntentFactory : IntentFactory {
    override fun makeIntent(packageContext: Context, cls: Class<*>?, extras: Bundle) =
        Intent(packageContext, cls).apply { putExtras(extras) }
}
