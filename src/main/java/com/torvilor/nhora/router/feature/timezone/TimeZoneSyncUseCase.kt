/*
 * Sends the held time zone to the router unless the app is in remote mode, and reports progress
 * through the listener. setTimeZone signals beforeSet, then uses the router's feature list to
 * choose between the offset-based device call and the simple one. Either path skips the call and
 * signals setComplete when the router already reports the same hour offset and daylight-saving
 * flag. Once a call is sent, the caller must pass its outcome to onSetResult, which records the
 * new values on the model and signals setComplete.
 */
package com.torvilor.nhora.router.feature.timezone

import com.torvilor.netgearup.core.control.DeviceAPIController
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.model.vo.TimeZone
import com.torvilor.netgearup.core.utils.FeatureListHelper
import com.torvilor.netgearup.core.utils.GlobalModeSetting
import com.torvilor.netgearup.core.wifianalytics.common.pojo.RouterDefines

class TimeZoneSyncUseCase @JvmOverloads constructor(
    private val timeZone: TimeZone = TimeZone(),
    private val deviceAPIController: DeviceAPIController,
    private val listener: Listener
) {
    interface Listener {
        fun beforeSet()
        fun setComplete()
    }

    fun setTimeZone(routerStatusModel: RouterStatusModel) {
        // In remote mode nothing is sent and beforeSet is not called; only setComplete fires.
        if (GlobalModeSetting.getMode() != GlobalModeSetting.MODE.REMOTE) {
            listener.beforeSet()
            setTimeZoneActual(routerStatusModel)
        } else {
            listener.setComplete()
        }
    }

    /**
     * The model is updated only on success, so a failed call keeps the previous values;
     * setComplete fires in both cases.
     */
    fun onSetResult(routerStatusModel: RouterStatusModel, success: Boolean) {
        if (success) {
            routerStatusModel.setNewTimeZoneInt(timeZone.timeZoneOffsetInt)
            routerStatusModel.setNewTimeZoneMin(timeZone.timeZoneOffsetMin)
            routerStatusModel.setNewDayLightSaving(timeZone.isDayLightSavingOn)
        }
        listener.setComplete()
    }

    private fun setTimeZoneActual(routerStatusModel: RouterStatusModel) {
        if (FeatureListHelper.isSyncTimezoneOffsetSupported(
                routerStatusModel.featureList.syncTimezone
            )
        ) {
            callOffsetTimeZoneSet(routerStatusModel)
        } else {
            callSimpleTimeZoneSet(routerStatusModel)
        }
    }

    private fun callOffsetTimeZoneSet(routerStatusModel: RouterStatusModel) {
        // Only the offset path leaves a manually configured router alone; the simple path does not
        // check this.
        if (!isManualConfig(routerStatusModel) && !alreadySet(routerStatusModel)) {

            deviceAPIController.sendSetTimeZoneOffset(
                timeZone.timeZoneOffsetInt,
                timeZone.isDayLightSavingOn,
                timeZone.timeZoneOffsetMin,
                "1"
            )
        } else {
            listener.setComplete()
        }
    }

    private fun callSimpleTimeZoneSet(routerStatusModel: RouterStatusModel) {
        if (!alreadySet(routerStatusModel)) {
            deviceAPIController.sendSetTimeZone(
                timeZone.timeZoneOffsetInt, timeZone.isDayLightSavingOn
            )
        } else {
            listener.setComplete()
        }
    }

    private fun isManualConfig(routerStatusModel: RouterStatusModel): Boolean {
        return routerStatusModel.getTimeZoneState() == RouterDefines.TimeZoneConfigState.MANUAL_CONFIGURED.value
    }

    /**
     * Only the hour offset and the daylight-saving flag are compared, not the minute offset. A
     * model at 5 with a matching flag counts as set even if the minutes differ.
     */
    private fun alreadySet(routerStatusModel: RouterStatusModel): Boolean {
        return hasTimeZoneSet(routerStatusModel, timeZone) && hasDayLightSavingSet(
            routerStatusModel,
            timeZone
        )
    }

    private fun hasTimeZoneSet(routerStatusModel: RouterStatusModel, timeZone: TimeZone): Boolean {
        return routerStatusModel.getNewTimeZoneInt() == timeZone.timeZoneOffsetInt
    }

    private fun hasDayLightSavingSet(routerStatusModel: RouterStatusModel, timeZone: TimeZone): Boolean {
        return routerStatusModel.getNewDayLightSaving() == timeZone.isDayLightSavingOn
    }
}
