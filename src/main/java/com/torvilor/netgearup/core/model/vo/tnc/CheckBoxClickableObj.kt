/*
 * Pairs an optional clickable text with its terms-and-conditions selection state, and both fields
 * can be reassigned.
 */
package com.torvilor.netgearup.core.model.vo.tnc

import com.torvilor.netgearup.core.utils.TermsConditionsHelper

data class CheckBoxClickableObj(
    var clickableStr: String?,
    var selectionState: TermsConditionsHelper.TermsConditionSelectionState
)
