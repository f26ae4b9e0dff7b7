/*
 * Experiment key and variable name read by GlassboxFeature.
 */
@file:JvmName("GlassboxFeatureKt")

package com.torvilor.nhora.glassbox

const val APP_MISC_KEY = "app_misc_v1"
const val APP_MISC_GLASSBOX_FLUSH = "GlassboxFlush"
