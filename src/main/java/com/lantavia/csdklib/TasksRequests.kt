package com.lantavia.csdklib

import android.content.Context

/**
 * Task requests of the cloud library: the task and app id tables, and the calls, which
 * [TaskRequestsKt] builds and sends.
 */
object TasksRequests {

    enum class TASKS {
        TASK_ID_SCAN,
        TASK_ID_QSCAN,
        TASK_ID_CLEAN,
        TASK_ID_VA_SCAN,
        TASK_ID_VA_NETWORK_SCAN
    }

    /** App id suffixes; toString() gives the suffix sent after the partner id. */
    enum class APPIDS(private val suffix: String) {
        APP_ID_INVALID(""),
        APP_ID_CENTRAL("connect_mgmt"),
        APP_ID_CL("cl"),
        APP_ID_BMS("bms"),
        APP_ID_AVFORMAC("avformac"),
        APP_ID_PARENTAL("parentaladvisor"),
        APP_ID_DEVMGMT("devicemanagement"),
        APP_ID_BOX("box"),
        APP_ID_BOX_V2("boxse"),
        APP_ID_BOX_MGMT("box_mgmt"),
        APP_ID_AVFREE("avfree"),
        APP_ID_IOS_SECURITY("iossecurity");

        override fun toString(): String = suffix
    }

    /** One app of an optimize-startup task; status 1 turns its start-up on, 0 off. */
    class OptimizeApp(val name: String?, val owner: String?, val qid: String?, private val status: Int, val time: Long) {
        fun getStatus(): Int = status
    }

    @JvmField
    val FIELDS_DISK = arrayOf("temp_files", "recycle_bin", "log_files")

    @JvmField
    val FIELDS_REG = arrayOf("registry_keys")

    @JvmField
    val FIELDS_PRIV = arrayOf("browser_history", "browser_cookies")

    @JvmStatic
    fun getTaskId(task: TASKS): String {
        return when (task) {
            TASKS.TASK_ID_SCAN -> "scan"
            TASKS.TASK_ID_QSCAN -> "quick_scan"
            TASKS.TASK_ID_CLEAN -> "clean"
            TASKS.TASK_ID_VA_SCAN -> "va_scan"
            TASKS.TASK_ID_VA_NETWORK_SCAN -> "va_network_scan"
        }
    }

    @JvmStatic
    fun getSummaryTask(
        context: Context?,
        listener: StdResponseListener?,
        task: TASKS,
        deviceId: String?,
        appIdSuffix: APPIDS
    ) {
        TaskRequestsKt.getSummaryTask(context, listener, task, deviceId, appIdSuffix)
    }
}
