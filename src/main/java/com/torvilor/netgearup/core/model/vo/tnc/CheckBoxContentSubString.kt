/*
 * Describes one piece of checkbox text: the substring, whether it is clickable, and its selection
 * state.
 */
package com.torvilor.netgearup.core.model.vo.tnc

import com.torvilor.netgearup.core.utils.TermsConditionsHelper

data class CheckBoxContentSubString(
    var subString: String?, var isClickable
    : Boolean, var selectionState: TermsConditionsHelper.TermsConditionSelectionState
)
