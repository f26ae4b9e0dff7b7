package com.torvilor.nhora.ui

import android.view.View
import androidx.annotation.DrawableRes
import com.torvilor.netgearup.R

/**
 * Toolbar state.
 *@param[title] title text to displayed on the toolbar
 *@param[toolbarBackButtonVisible] whether the back button is visible
 *@param[onToolbarBackButtonPressed] listener called when the back button is pressed
 *@param[toolbarHelpButtonVisible] whether the help button is visible
 *@param[onToolbarHelpButtonPressed] listener called when the help button is pressed
 *@param[toolbarTitleImageVisible] whether the title image is visible
 *@param[titleImage] drawable resource of the title image
 */
data class ToolbarState (
    val title: String = "",
    val toolbarBackButtonVisible : Boolean,
    val onToolbarBackButtonPressed: View.OnClickListener? = null,
    val toolbarHelpButtonVisible : Boolean,
    val onToolbarHelpButtonPressed: View.OnClickListener? = null,
    val toolbarTitleImageVisible : Boolean = false,
    @DrawableRes val titleImage: Int = R.drawable.ic_header_logo
)
