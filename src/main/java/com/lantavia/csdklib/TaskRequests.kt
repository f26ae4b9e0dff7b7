/*
 * Builds JSON request bodies for remote device tasks and anti-theft actions and hands each one to
 * CloudCommManager. Each request method first calls CloudCommManager.ensureInit. Most then wrap
 * the target device id and a composed app id in a connect_destination object, add fields for the
 * action, and send the body with a service path and a method name. Anti-theft actions go to
 * connect/antitheft_mgmt and task actions to connect/tasks_mgmt, while getCapability uses
 * requestGetOneAll. The methods share no state and return nothing; the caller's listener is passed
 * on to CloudCommManager.
 */
package com.lantavia.csdklib

import android.content.Context
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

open class TaskRequestsKt {
    companion object : TaskRequestsKt() {

        /**
         * Sends send_message to the anti-theft service. shouldAlert is encoded as the integer 1 or
         * 0 rather than a JSON boolean, and a null message drops the message key entirely.
         */
        @JvmStatic
        fun alert(
            context: Context?,
            deviceId: String?,
            appIdSuffix: TasksRequests.APPIDS,
            shouldAlert: Boolean,
            message: String?,
            listener: StdResponseListener?
        ) {
            CloudCommManager.ensureInit()


            val connectDestination = JSONObject()
            // A null deviceId leaves device_id out of connect_destination, because org.json's put
            // removes the mapping instead of storing a JSON null; the same holds for every put of
            // a nullable value below.
            connectDestination.put("device_id", deviceId)
            connectDestination.put("app_id", composeAppId(context, appIdSuffix))


            val task_data = JSONObject()
            task_data.put("connect_destination", connectDestination)
            task_data.put("alert", if (shouldAlert) 1 else 0)
            task_data.put("message", message)


            CloudCommManager.request(context, "connect/antitheft_mgmt", "send_message", listener, task_data)


        }

        /**
         * Joins the partner id and the suffix with a dot, so partner id "p" and a suffix whose
         * toString is "x" give "p.x". Kotlin's toString on a null receiver yields "null", so a
         * null appIdSuffix gives "p.null" instead of throwing.
         */
        @JvmStatic
        fun composeAppId(
            context: Context?,
            appIdSuffix: TasksRequests.APPIDS?
        ): String {
            return CloudCommWorker.getPartnerId(context) + "." + appIdSuffix.toString()
        }

        /**
         * Generic task runner, called directly and by remoteExecuteOptimizer.
         * TasksRequests.getTaskId turns the task enum into task_name, and addParams becomes
         * task_params.
         */
        @JvmStatic
        fun executeTask(
            context: Context?,
            task: TasksRequests.TASKS, deviceId: String?, appIdSuffix: TasksRequests.APPIDS,
            addParams: JSONObject?,
            listener: StdResponseListener?
        ) {
            CloudCommManager.ensureInit()


            val taskId = TasksRequests.getTaskId(task)


            val connectDestination = JSONObject()
            connectDestination.put("device_id", deviceId)
            connectDestination.put("app_id", composeAppId(context, appIdSuffix))

            val paramsJSON = JSONObject()
            paramsJSON.put("task_name", taskId)
            // A null addParams is replaced by an empty object, so every execute_task body built
            // here carries task_params.
            paramsJSON.put("task_params", addParams ?: JSONObject())
            paramsJSON.put("connect_destination", connectDestination)


            CloudCommManager.request(
                context,
                "connect/tasks_mgmt",
                "execute_task",
                listener,
                paramsJSON
            )
        }

        /**
         * Reads the fixed antitheft_status setting for the destination device instead of running a
         * task. The body goes through requestGetOneAll, which is given no service path or method
         * name here. Here appIdSuffix is nullable, and a null one yields an app id ending in
         * "null".
         */
        @JvmStatic
        fun getCapability(
            context: Context?,
            deviceId: String?,
            appIdSuffix: TasksRequests.APPIDS?,
            listener: StdResponseListener?
        ) {
            CloudCommManager.ensureInit()


            val connectDestination = JSONObject()
            connectDestination.put("device_id", deviceId)
            connectDestination.put("app_id", composeAppId(context, appIdSuffix))


            val task_data = JSONObject()
            task_data.put("connect_destination", connectDestination)
            task_data.put("setting_name", "antitheft_status")


            CloudCommManager.requestGetOneAll(context, task_data, listener)
        }

        /**
         * Sends only connect_destination; locate and wipe build the same body and differ only in
         * method name.
         */
        @JvmStatic
        fun getLocation(
            context: Context?, deviceId: String?,
            appIdSuffix: TasksRequests.APPIDS, listener: StdResponseListener?
        ) {
            CloudCommManager.ensureInit()


            val connectDestination = JSONObject()
            connectDestination.put("device_id", deviceId)
            connectDestination.put("app_id", composeAppId(context, appIdSuffix))


            val taskParams = JSONObject()
            taskParams.put("connect_destination", connectDestination)


            CloudCommManager.request(
                context,
                "connect/antitheft_mgmt",
                "get_location",
                listener,
                taskParams
            )
        }

        /**
         * Same body as getTaskStatus (connect_destination plus task_name), sent as
         * get_task_summary. The listener comes second here, before task.
         */
        @JvmStatic
        fun getSummaryTask(
            context: Context?,
            listener: StdResponseListener?,
            task: TasksRequests.TASKS,
            deviceId: String?, appIdSuffix: TasksRequests.APPIDS
        ) {
            CloudCommManager.ensureInit()

            val connectDestination = JSONObject()
            connectDestination.put("device_id", deviceId)
            connectDestination.put("app_id", composeAppId(context, appIdSuffix))


            val paramsJSON = JSONObject()
            paramsJSON.put("connect_destination", connectDestination)
            paramsJSON.put("task_name", TasksRequests.getTaskId(task))


            CloudCommManager.request(
                context,
                "connect/tasks_mgmt",
                "get_task_summary",
                listener,
                paramsJSON
            )
        }

        /**
         * Unlike the other task queries, this sends no connect_destination or app id. The body
         * holds task_name and, only when deviceId is non-null and non-empty, a top-level
         * device_id, so "" is handled like null.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun getTaskOverview(
            context: Context?, listener: StdResponseListener?,
            task: TasksRequests.TASKS, deviceId: String?
        ) {
            CloudCommManager.ensureInit()

            val paramsJSON = JSONObject()
            paramsJSON.put("task_name", TasksRequests.getTaskId(task))
            if (deviceId != null && deviceId.length != 0) {
                paramsJSON.put("device_id", deviceId)
            }


            CloudCommManager.request(
                context,
                "connect/tasks_mgmt",
                "get_task_overview",
                listener,
                paramsJSON
            )
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun getTaskStatus(
            context: Context?,
            listener: StdResponseListener?,
            task: TasksRequests.TASKS, deviceId: String?,
            appIdSuffix: TasksRequests.APPIDS
        ) {
            CloudCommManager.ensureInit()


            val connectDestination = JSONObject()
            connectDestination.put("device_id", deviceId)
            connectDestination.put("app_id", composeAppId(context, appIdSuffix))

            val paramsJSON = JSONObject()
            paramsJSON.put("connect_destination", connectDestination)
            paramsJSON.put("task_name", TasksRequests.getTaskId(task))


            CloudCommManager.request(
                context,
                "connect/tasks_mgmt",
                "get_task_status",
                listener,
                paramsJSON
            )
        }

        @JvmStatic
        fun locate(
            context: Context?,
            deviceId: String?, appIdSuffix: TasksRequests.APPIDS,
            listener: StdResponseListener?
        ) {
            CloudCommManager.ensureInit()


            val connectDestination = JSONObject()
            connectDestination.put("device_id", deviceId)
            connectDestination.put("app_id", composeAppId(context, appIdSuffix))


            val task_data = JSONObject()
            task_data.put("connect_destination", connectDestination)


            CloudCommManager.request(context, "connect/antitheft_mgmt", "locate", listener, task_data)
        }

        @JvmStatic
        fun lock(
            context: Context?,
            deviceId: String?,
            appIdSuffix: TasksRequests.APPIDS,
            passcode: String?,
            listener: StdResponseListener?
        ) {
            CloudCommManager.ensureInit()


            val paramsJSON = JSONObject()


            val connectDestination = JSONObject()
            connectDestination.put("device_id", deviceId)
            connectDestination.put("app_id", composeAppId(context, appIdSuffix))


            paramsJSON.put("connect_destination", connectDestination)
            // lock_sequence is always sent as a string: null and "" both become "", and any other
            // passcode goes through unchanged, so this key is never dropped the way a null value
            // would be.
            paramsJSON.put(
                "lock_sequence", if (passcode == null || passcode.length == 0) ""
                else
                    passcode
            )


            CloudCommManager.request(context, "connect/antitheft_mgmt", "lock", listener, paramsJSON)
        }

        /**
         * Builds an execute_task body by hand rather than through executeTask. The task name is
         * the literal optimize_startup, not a getTaskId result, and the app id suffix is fixed to
         * APP_ID_DEVMGMT whatever the caller wants.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun optimizeStartupTask(
            context: Context?,
            deviceId: String?,
            optApps: List<TasksRequests.OptimizeApp>?,
            listener: StdResponseListener?
        ) {
            CloudCommManager.ensureInit()
            //connect/tasks_mgmt destination
            val connectDestination = JSONObject()
            connectDestination.put("device_id", deviceId)
            connectDestination.put(
                "app_id",
                composeAppId(context, TasksRequests.APPIDS.APP_ID_DEVMGMT)
            )


            //task
            val execTask = JSONObject()
            execTask.put("task_name", "optimize_startup")
            //task - params
            val taskParams = JSONObject()
            //params - apps
            val apps = JSONArray()
            // A null or empty list still sends an empty apps array, so task_params.apps is present
            // on every call.
            if (optApps != null && !optApps.isEmpty()) {
                //app - single

                for (optimizeApp in optApps) {
                    // Each OptimizeApp becomes one object with name, owner, qid, status and time;
                    // status comes from getStatus(), and any of these that is null is left out of
                    // that object.
                    val app = JSONObject()
                    app.put("name", optimizeApp.name)
                    app.put("owner", optimizeApp.owner)
                    app.put("qid", optimizeApp.qid)
                    app.put("status", optimizeApp.getStatus())
                    app.put("time", optimizeApp.time)
                    apps.put(app)
                }
            }
            //params - apps
            taskParams.put("apps", apps)
            //task - params
            execTask.put("task_params", taskParams)
            execTask.put("connect_destination", connectDestination)

            CloudCommManager.request(
                context,
                "connect/tasks_mgmt",
                "execute_task",
                listener,
                execTask
            )
        }

        /**
         * Maps three booleans onto integer flags for each field and delegates to executeTask with
         * TASK_ID_CLEAN, which calls ensureInit a second time. Each name in FIELDS_DISK,
         * FIELDS_REG and FIELDS_PRIV gets 1 or 0 from its group's flag, and a name listed in more
         * than one group takes the value from the later loop. For example, cleanDiskSpace=true
         * with the other two false sets every disk field to 1 and every registry and privacy field
         * to 0.
         */
        @JvmStatic
        fun remoteExecuteOptimizer(
            context: Context?,
            deviceId: String?,
            appIdSuffix: TasksRequests.APPIDS,
            cleanDiskSpace: Boolean,
            cleanRegistryKeys: Boolean,
            cleanPrivacyData: Boolean,
            listener: StdResponseListener?
        ) {
            CloudCommManager.ensureInit()

            val taskParams = JSONObject()
            //DISK
            for (s in TasksRequests.FIELDS_DISK) {
                taskParams.put(s, if (cleanDiskSpace) 1 else 0)
            }

            //REG
            for (s in TasksRequests.FIELDS_REG) {
                taskParams.put(s, if (cleanRegistryKeys) 1 else 0)
            }
            //PRIV
            for (s in TasksRequests.FIELDS_PRIV) {
                taskParams.put(s, if (cleanPrivacyData) 1 else 0)
            }
            executeTask(context, TasksRequests.TASKS.TASK_ID_CLEAN, deviceId, appIdSuffix, taskParams, listener)
        }

        @JvmStatic
        fun wipe(
            context: Context?,
            deviceId: String?,
            appIdSuffix: TasksRequests.APPIDS,
            listener: StdResponseListener?
        ) {
            CloudCommManager.ensureInit()


            val connectDestination = JSONObject()
            connectDestination.put("device_id", deviceId)
            connectDestination.put("app_id", composeAppId(context, appIdSuffix))


            val taskParams = JSONObject()
            taskParams.put("connect_destination", connectDestination)


            CloudCommManager.request(context, "connect/antitheft_mgmt", "wipe", listener, taskParams)
        }
    }
}
