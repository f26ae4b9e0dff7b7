/*
 * Holds the toolbar title, the back and info button visibility with their click handlers (no-ops
 * by default), and the background color resource.
 */
package com.torvilor.nhora.core

import com.torvilor.netgearup.R

data class ComposeToolbarState(
    val title: String,
    val toolbarBackButtonVisible: Boolean,
    val onToolbarBackButtonPressed: () -> Unit = {},
    val toolbarInfoButtonVisible: Boolean,
    val onToolbarInfoButtonPressed: () -> Unit = {},
    val toolbarBackgroundColor: Int = R.color.toolbar_background,
)
