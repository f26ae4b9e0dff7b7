/*
 * Schedules a staged reminder notification for the current router, driven by an experiment key.
 * scheduleLocalNotification reads the stored reminder JSON for the key and serial number on an IO
 * coroutine and builds the experiment object. It then either continues the stored stage through
 * processExistingReminderType or starts fresh at NEXT_DAY through scheduleNewAlarmType. Both paths
 * end in setAndStoreAlarm, which cancels the previous alarm, sets a new one with a title and
 * message bundle, and saves the reminder back as JSON. Stages run NEXT_DAY, then
 * SUBSEQUENT_3RD_DAY, then SUBSEQUENT_7TH_DAY, and nothing is scheduled after the last one
 * expires.
 */
package com.torvilor.netgearup.core.utils

import android.content.Context
import android.os.Bundle

import com.google.gson.Gson
import com.torvilor.netgearup.core.circle.util.AlarmHelper
import com.torvilor.netgearup.core.circle.util.CircleHelper
import com.torvilor.netgearup.core.circle.util.RemindMeLaterLNExperiment
import com.torvilor.netgearup.core.model.LocalStorageModel
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.model.vo.circle.RemindMeLaterInfo
import com.torvilor.netgearup.core.model.vo.circle.TrialNotificationModel

import java.sql.Timestamp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import org.apache.commons.lang3.StringUtils

/**
 * The router serial number ties a stored reminder to one router, and localStorageModel holds the
 * reminder state between calls.
 */
class LocalNotificationHelper(
    var appContext: Context, var
    routerStatusModel: RouterStatusModel,
    var localStorageModel: LocalStorageModel
) {
    /**
     * Assigned inside the coroutine at the await below; every read of it happens later in that
     * same coroutine.
     */
    private lateinit var localNotificationRMLExperiment: RemindMeLaterLNExperiment
    /**
     * The key both selects the stored reminder and picks the alarm id and action in getAlarmId and
     * getRMLNotificationAction.
     */
    private lateinit var optimizelyExpKey: String

    /**
     * schedule local notification
     * @param optimizelyExpKey key
     */
    fun scheduleLocalNotification(optimizelyExpKey:String){
        // Assigned before the launch so that the coroutine and every helper it calls read this
        // call's key.
        this.optimizelyExpKey = optimizelyExpKey
        CoroutineScope(Dispatchers.IO).launch {
            // Storage is keyed by experiment key and serial number, so each key and router pair
            // has its own reminder stage.
            val remindMeLaterStorage: String = localStorageModel.getRemindMeLaterNotificationType(optimizelyExpKey, routerStatusModel.serialNumber)
            //initialize notification experiment
            val optimizelyExp = async {
                RemindMeLaterLNExperiment(appContext,optimizelyExpKey)
            }
            localNotificationRMLExperiment = optimizelyExp.await()

            // StringUtils.isEmpty is true for both null and "", so a missing entry and a blank
            // entry both start over at NEXT_DAY.
            if (!StringUtils.isEmpty(remindMeLaterStorage)) {
                val spcReminder: RemindMeLaterInfo = Gson().fromJson(remindMeLaterStorage, RemindMeLaterInfo::class.java)
                // An entry with no alarmType, or one saved for a different router serial, is
                // treated as invalid; the NEXT_DAY restart then overwrites it in storage.
                if (!StringUtils.isEmpty(spcReminder.alarmType) && routerStatusModel.serialNumber == spcReminder.serialNumber) {
                    NtgrLogger.ntgrLog(CLASS_NAME, " scheduleLocalNotification storage object processed")
                    processExistingReminderType(spcReminder)
                }else {
                    NtgrLogger.ntgrLog(CLASS_NAME, " scheduleLocalNotification storage object is inaccurate")
                    scheduleNewAlarmType(CircleHelper.RemindMeLaterOption.NEXT_DAY)
                }
            } else {
                NtgrLogger.ntgrLog(CLASS_NAME, " scheduleLocalNotification storage null")
                scheduleNewAlarmType(CircleHelper.RemindMeLaterOption.NEXT_DAY)
            }
        }
    }

    /**
     * A null option schedules nothing; otherwise a fresh RemindMeLaterInfo is built for the stage,
     * paired with that stage's click model from the experiment.
     */
    private fun scheduleNewAlarmType(option: CircleHelper.RemindMeLaterOption?) {
        NtgrLogger.ntgrLog(CLASS_NAME, " scheduleNewAlarmType $option")
        option?.let {
            val spcReminder: RemindMeLaterInfo?
            val trialNotificationModel: TrialNotificationModel?
            when (option) {
                CircleHelper.RemindMeLaterOption.NEXT_DAY -> {
                    spcReminder = RemindMeLaterInfo(CircleHelper.RemindMeLaterOption.NEXT_DAY.getREMIND_ME_LATER_OPTION(),
                        routerStatusModel.serialNumber)
                    trialNotificationModel =
                        localNotificationRMLExperiment.getTrialNotificationModel(localNotificationRMLExperiment.remindMeAlarm1StClick)
                }
                CircleHelper.RemindMeLaterOption.SUBSEQUENT_3RD_DAY -> {
                    spcReminder = RemindMeLaterInfo(CircleHelper.RemindMeLaterOption.SUBSEQUENT_3RD_DAY.getREMIND_ME_LATER_OPTION(), routerStatusModel.serialNumber)
                    trialNotificationModel =
                        localNotificationRMLExperiment.getTrialNotificationModel(localNotificationRMLExperiment.remindMeAlarm2NdClick)
                }
                CircleHelper.RemindMeLaterOption.SUBSEQUENT_7TH_DAY -> {
                    spcReminder = RemindMeLaterInfo(CircleHelper.RemindMeLaterOption.SUBSEQUENT_7TH_DAY.getREMIND_ME_LATER_OPTION(), routerStatusModel.serialNumber)
                    trialNotificationModel =
                        localNotificationRMLExperiment.getTrialNotificationModel(localNotificationRMLExperiment.remindMeAlarm3RdClick)
                }
                else -> {
                    // Any option outside the three stages leaves both values null, so nothing is
                    // set or stored.
                    spcReminder = null
                    trialNotificationModel = null
                    NtgrLogger.ntgrLog(CLASS_NAME, " scheduleNewAlarmType default executed")
                }
            }
            // Both values must be non-null; stamping the current time marks the start of the
            // stage, which processExistingReminderType later checks for expiry.
            spcReminder?.let {
                trialNotificationModel?.let {
                    spcReminder.timeStamp = System.currentTimeMillis()
                    setAndStoreAlarm(spcReminder, option, trialNotificationModel)
                }
            }
        }
    }

    /**
     * Reschedules a stored reminder, or moves on to the next reminder stage once it has expired.
     * @param spcReminder RemindMeLaterInfo
     */
    protected fun processExistingReminderType(spcReminder: RemindMeLaterInfo?) {
        NtgrLogger.ntgrLog(CLASS_NAME, "processExistingReminderType $spcReminder")
        spcReminder?.let {
            // A reminder with no alarmType or a non-positive timeStamp is ignored entirely; no new
            // stage is started in its place.
            if (!StringUtils.isEmpty(spcReminder.alarmType) && spcReminder.timeStamp > 0) {
                val option =
                    UtilityMethods.getRemindMeLaterOption(spcReminder.alarmType)
                option?.let {
                    when (option) {
                        CircleHelper.RemindMeLaterOption.NEXT_DAY -> {
                            // Expiry is judged from the stored timestamp and the
                            // futureMinutesCount that setAndStoreAlarm saved. For example, an
                            // expired NEXT_DAY entry starts SUBSEQUENT_3RD_DAY with the 2nd-click
                            // model. An unexpired entry keeps its stage, resets its timestamp to
                            // now and is rescheduled with the same model.
                            val isTimeStampExpired = DateUtils.isTimeStampExpired(Timestamp(spcReminder.timeStamp), spcReminder.futureMinutesCount)
                            if (isTimeStampExpired) {
                                scheduleNewAlarmType(
                                    CircleHelper.RemindMeLaterOption.SUBSEQUENT_3RD_DAY
                                )
                            } else {
                                spcReminder.timeStamp = System.currentTimeMillis()
                                setAndStoreAlarm(spcReminder, option,localNotificationRMLExperiment.getTrialNotificationModel(localNotificationRMLExperiment.remindMeAlarm1StClick))
                            }
                        }
                        CircleHelper.RemindMeLaterOption.SUBSEQUENT_3RD_DAY -> {
                            val isTimeStampExpired = DateUtils.isTimeStampExpired(Timestamp(spcReminder.timeStamp), spcReminder.futureMinutesCount)
                            if (isTimeStampExpired) {
                                scheduleNewAlarmType(
                                    CircleHelper.RemindMeLaterOption.SUBSEQUENT_7TH_DAY
                                )
                            } else {
                                spcReminder.timeStamp = System.currentTimeMillis()
                                setAndStoreAlarm(spcReminder, option, localNotificationRMLExperiment.getTrialNotificationModel(localNotificationRMLExperiment.remindMeAlarm2NdClick))
                            }
                        }
                        CircleHelper.RemindMeLaterOption.SUBSEQUENT_7TH_DAY -> {
                            val isTimeStampExpired = DateUtils.isTimeStampExpired(Timestamp(spcReminder.timeStamp), spcReminder.futureMinutesCount)
                            // After the 7th-day stage expires nothing is scheduled and storage is
                            // left unchanged, so later calls keep landing here.
                            if (isTimeStampExpired) {
                                //last reminder stage expired, nothing more is scheduled
                                NtgrLogger.ntgrLog(CLASS_NAME, "processExistingReminderType time expired 7th day")
                            } else {
                                spcReminder.timeStamp = System.currentTimeMillis()
                                setAndStoreAlarm(spcReminder, option, localNotificationRMLExperiment.getTrialNotificationModel(localNotificationRMLExperiment.remindMeAlarm3RdClick))
                            }
                        }
                        else -> {
                            NtgrLogger.ntgrLog(CLASS_NAME, " processExistingReminderType default execute")
                        }
                    }
                }
            }
        }
    }

    /**
     * Each of the three arguments must be non-null, or the method does nothing. It replaces any
     * earlier alarm for this key, schedules the new one and persists the reminder so the next
     * scheduleLocalNotification call can resume its stage.
     */
    private fun setAndStoreAlarm(
        reminderInfo: RemindMeLaterInfo?,
        option: CircleHelper.RemindMeLaterOption?,
        trialNotificationModel: TrialNotificationModel?,
    ) {
        NtgrLogger.ntgrLog(CLASS_NAME, " setAndStoreAlarmTimeStamp called  $option")
        reminderInfo?.let {
            option?.let {
                trialNotificationModel?.let {

                    // Ensure this alarm is cancelled if it was scheduled before
                    AlarmHelper.cancelAlarm(appContext,getAlarmId())

                    // then initialize date new.
                    trialNotificationModel.initDateAndTime(appContext)

                    // The base delay in milliseconds comes from the model's daysCount, hour and
                    // minutes, which initDateAndTime prepares just above.
                    val scheduleTimeInMillSec: Long = DateUtils.getMilliSecondsForDays(trialNotificationModel.daysCount,
                            trialNotificationModel.hour, trialNotificationModel.minutes)

                    // random offset in minutes
                    val randomTime = DateUtils.getRandomTime(trialNotificationModel.random)
                    // The random value is in minutes, so, for example, 15 adds 15 * 60 * 1000 =
                    // 900000 ms. The same minutes are added to futureMinutesCount, so the expiry
                    // check matches the alarm's actual offset.
                    val timeAdditional = scheduleTimeInMillSec + randomTime * 60 * 1000

                    //added for isTimeStampExpired check purpose.
                    reminderInfo.futureMinutesCount = DateUtils.getMinutesForDays(trialNotificationModel.daysCount, trialNotificationModel.hour, trialNotificationModel.minutes) + randomTime

                    NtgrLogger.ntgrLog(CLASS_NAME, " setAndStoreAlarmTimeStamp $reminderInfo $option $trialNotificationModel $timeAdditional $randomTime")

                    // setup Bundle Payload for alarms
                    val alarmManagerPayload = Bundle()
                    // The experiment body goes under "message" and the header under "title" in the
                    // alarm payload.
                    alarmManagerPayload.putString("message", localNotificationRMLExperiment.body)
                    alarmManagerPayload.putString("title", localNotificationRMLExperiment.header)

                    // The alarm id is the same one cancelled above, so rescheduling replaces the
                    // earlier alarm for this key instead of adding a second one.
                    AlarmHelper.setAlarmManagerForLocalNotification(appContext,getRMLNotificationAction(),timeAdditional,getAlarmId(), alarmManagerPayload)

                    val timeStampJSON = Gson().toJson(reminderInfo)
                    val serialNumber =
                        routerStatusModel.serialNumber
                    // Saved under the same serial number and key that scheduleLocalNotification
                    // reads, with futureMinutesCount and the fresh timestamp included in the JSON.
                    localStorageModel.saveRemindMeLaterNotificationType(timeStampJSON, serialNumber,optimizelyExpKey)
                }
            }
        }
    }


    /**
     * remove notification if already shown
     * @param alarmId alarm ID
     */
    fun removeNotificationIfShown(alarmId:Int){
        // The caller passes the alarm id, so this does not depend on the lateinit fields set by
        // scheduleLocalNotification.
        NtgrLogger.ntgrLog(CLASS_NAME, "removeNotificationIfShown")
        // Try to cancel if existing.
        AlarmHelper.cancelAlarm(appContext, alarmId)

        // Try to remove the notification if displayed in tray
        UtilityMethods.removeNotificationFromTray(appContext,alarmId)
    }

    /**
     * get alarm ID for alarm manager
     * @return alarm ID
     */
    private fun getAlarmId():Int{
        // Each known key has its own alarm id, and any other key maps to 0.
        return when(optimizelyExpKey){
            "app_trialrml_localnotification_cadence" -> {
                77
            }
            "app_nstrialrml_localnotification_cadence" -> {
                NS_TRIAL_REMIND_ME_LATER_ALARM_ID
            }
            "app_ns_bsdk_rml_localnotification_cadence" -> {
                NS_BSDK_REMIND_ME_LATER_ALARM_ID
            }
            else -> 0
        }
    }

    /**
     * get local notification action name
     * @return Action name
     */
    private fun getRMLNotificationAction():String{
        // Each known key has its own broadcast action, and any other key maps to "".
        return when(optimizelyExpKey){
            "app_trialrml_localnotification_cadence" -> {
                CircleHelper.LocalNotificationType.REMIND_ME_LATER.localNotificationType
            }
            "app_nstrialrml_localnotification_cadence" -> {
                NS_TRIAL_REMIND_ME_LATER_ACTION
            }
            "app_ns_bsdk_rml_localnotification_cadence" -> {
                NS_BSDK_REMIND_ME_LATER_ACTION
            }
            else -> ""
        }
    }

    /**
     * The alarm ids 81 and 82 differ from each other and from 77, so the alarms of the three keys
     * never cancel one another.
     */
    companion object{
        const val CLASS_NAME = "LocalNotificationHelper"
        const val NS_TRIAL_REMIND_ME_LATER_ALARM_ID = 81
        const val NS_TRIAL_REMIND_ME_LATER_NOTIFICATION_ID = 781
        const val NS_TRIAL_REMIND_ME_LATER_ACTION = "com.torvilor.netgearup.seal.services.action.ACTION_NS_TRIAL_RML"
        const val NS_BSDK_REMIND_ME_LATER_ALARM_ID = 82
        const val NS_BSDK_REMIND_ME_LATER_NOTIFICATION_ID = 782
        const val NS_BSDK_REMIND_ME_LATER_ACTION = "com.torvilor.netgearup.seal.services.action.ACTION_NS_BSDK_RML"
    }
}
