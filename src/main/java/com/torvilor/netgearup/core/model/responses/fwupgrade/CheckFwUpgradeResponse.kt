/*
 * Response model saying whether a firmware upgrade is required, extending BaseResModel.
 */
package com.torvilor.netgearup.core.model.responses.fwupgrade

import com.torvilor.netgearup.core.model.responses.BaseResModel

data class CheckFwUpgradeResponse (
    var upgradeRequired: Boolean
): BaseResModel()
