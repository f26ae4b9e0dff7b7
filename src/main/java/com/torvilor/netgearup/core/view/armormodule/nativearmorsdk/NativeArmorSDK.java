/*
 * Wraps the security cloud library's requests for activities that extend it, turning each library
 * StdResponseListener into a call on an abstract method the subclass implements. Most requests go
 * through listener, which logs, passes the result to the named handler, and on failure records an
 * analytics error event and calls onErrorI with the DataError and the call's name. Scan and
 * cleaning tasks share scanListener, which routes a start's answer to startScanReportResult, a
 * fetch's to getScanReportSummary, and failures to onScanReportError. Some calls answer instead to
 * a callback object passed in, through forward or a listener of their own.
 */
package com.torvilor.netgearup.core.view.armormodule.nativearmorsdk;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lantavia.csdklib.ActivityRequests;
import com.lantavia.csdklib.CloudCommManager;
import com.lantavia.csdklib.DataError;
import com.lantavia.csdklib.DeviceRequest;
import com.lantavia.csdklib.LoginRequests;
import com.lantavia.csdklib.MiscRequestsKt;
import com.lantavia.csdklib.PRODUCT;
import com.lantavia.csdklib.StdResponseListener;
import com.lantavia.csdklib.TaskRequestsKt;
import com.lantavia.csdklib.TasksRequests;
import com.lantavia.csdklib.ThreatRequestsKt;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.vo.armordevicelist.DeviceList;
import com.torvilor.netgearup.core.utils.ArmorUtils;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.view.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

/**
 * Base of the screens that talk to the security cloud. Each call here sends one request through
 * the cloud library; its answer comes back to the matching method ending in I (loginResponseI,
 * deviceListI...) and a failure to onErrorI, with the name of the call.
 */
public abstract class NativeArmorSDK extends BaseActivity {
    /**
     * Tag for this class's log lines.
     */
    private static final String TAG = "NativeArmorSDK";
    /**
     * Page size that hitThreatsDetailApi asks for, always starting from offset 0.
     */
    private static final int MAX_THREAT_COUNT = 100;

    protected abstract void loginResponseI(@NonNull Object response);

    protected abstract void deviceListI(@NonNull Object response);

    protected abstract void listRuleI(@NonNull Object response);

    protected abstract void removeRuleI(@NonNull Object response);

    protected abstract void setRuleI(@NonNull Object response, boolean isBlocked);

    protected abstract void getTaskSummaryI(@NonNull Object response, @NonNull TasksRequests.TASKS tasks, @NonNull DeviceList deviceList);

    protected abstract void getThreatsInfoI(@NonNull Object response);

    protected abstract void getThreatI(@NonNull Object response);

    protected abstract void onErrorI(@NonNull Object response, @NonNull String message);

    protected abstract void onErrorI(@NonNull Object response, @NonNull String message, @NonNull TasksRequests.TASKS tasks, @NonNull DeviceList deviceList);

    protected abstract void startScanReportResult(@NonNull Object response, @NonNull TasksRequests.TASKS tasks);

    protected abstract void activeDevicesI(@NonNull Object response);

    protected abstract void getScanReportSummary(@NonNull Object response, @NonNull TasksRequests.TASKS tasks);

    protected abstract void getThreatGroupInfoI(@NonNull Object response);

    protected abstract void onScanReportError(@NonNull DataError dataError, @NonNull TasksRequests.TASKS tasks, boolean isStartScan);

    /**
     * Called when a screen comes back while a detection is still running; nothing by default.
     */
    protected void showDetectionIndicatorForResume() {
    }

    /**
     * An answer for the I methods; a failure goes to onErrorI with the call's name and is counted.
     */
    private StdResponseListener listener(@NonNull final String method, @NonNull final ResultHandler handler) {
        // Each request gets its own listener, so the name it logs and reports is that of its own
        // call.
        return new StdResponseListener() {
            @Override
            public void onDataReady(Object o) {
                NtgrLogger.ntgrLog(TAG, method + " onDataReady");
                // The handler is a method reference such as this::deviceListI, or a lambda when an
                // extra argument must travel with the answer, as setRule's allow flag does.
                handler.onResult(o);
            }

            @Override
            public void onError(DataError dataError) {
                NtgrLogger.ntgrLog(TAG, method + " onError " + dataError);
                // The error is counted under the call's name before the subclass handles it.
                NtgrEventManager.bdSDKAPIErrorEvent(method, dataError.getCloudErrorId());
                onErrorI(dataError, method);
            }
        };
    }

    /**
     * Lets listener accept a method reference to any single-argument answer method.
     */
    private interface ResultHandler {
        void onResult(Object o);
    }

    /**
     * Static because it uses nothing of the activity. Both outcomes go to the given callback, and,
     * unlike listener, it logs nothing.
     */
    private static StdResponseListener forward(@NonNull final String method, @NonNull final NativeArmorSDKInterface callback) {
        return new StdResponseListener() {
            @Override
            public void onDataReady(Object o) {
                callback.onSuccess(o);
            }

            @Override
            public void onError(DataError dataError) {
                NtgrEventManager.bdSDKAPIErrorEvent(method, dataError.getCloudErrorId());
                callback.onError(dataError);
            }
        };
    }

    public void loginSetup(@NonNull Context context, @Nullable String token) {
        // A null token is passed to the library as it is. The answer goes to loginResponseI.
        LoginRequests.setup(context, token, listener("loginSetup", this::loginResponseI));
    }

    /**
     * All devices of the account, whatever app they run.
     */
    public void deviceList(@NonNull Context context) {
        DeviceRequest.list(context, listener("deviceList", this::deviceListI), Collections.<String>emptyList());
    }

    /**
     * Threats of a device (all devices when null) between the two dates; the end comes first, as
     * the device security screen passes [now, start of the history] of getNoOfDaysOldMillSec.
     */
    public void getThreats(@NonNull Context context, @Nullable String deviceId, long toDate, long fromDate, int count, int offset) {
        // The library takes the start date first, so the two dates are swapped here. For example
        // getThreats(ctx, id, now, monthAgo, ...) asks for the threats from monthAgo to now.
        ActivityRequests.getThreats(context, deviceId, fromDate, toDate, count, offset, listener("getThreats", this::getThreatI));
    }

    /**
     * Threats of all devices; millSecDate holds [to, from] as made by getNoOfDaysOldMillSec.
     */
    public void getThreatsList(@NonNull long[] millSecDate, int count, int offset) {
        // An array shorter than two sends no request, so neither getThreatI nor onErrorI will be
        // called.
        if (millSecDate.length >= 2) {
            getThreats(getAppContext(), null, millSecDate[0], millSecDate[1], count, offset);
        }
    }

    public void hitThreatsDetailApi(@NonNull long[] millSecDate) {
        // Given [now, now minus 30 days], this asks for the first 100 threats of that span. No
        // later page is requested here.
        getThreatsList(millSecDate, MAX_THREAT_COUNT, 0);
    }

    public void getThreatGroupInfo(@NonNull Context context, @Nullable String threatGroupId) {
        ThreatRequestsKt.Companion.getThreatGroupInfo(context, threatGroupId, listener("getThreatGroupInfo", this::getThreatGroupInfoI));
    }

    /**
     * Adds a rule on the box for a threat of a device: allow true lets it through from now on
     * (the answer carries the exception id), false blocks it; the answer goes to setRuleI.
     */
    public void setRule(@NonNull Context context, @Nullable String boxDeviceId, @Nullable String deviceId, @Nullable String threatId, final boolean allow) {
        // allow is captured so setRuleI learns which kind of rule the answer is for. The box app
        // id is read from the inherited routerStatusModel at call time.
        ThreatRequestsKt.setRule(context, boxDeviceId, deviceId, threatId, allow, ArmorUtils.getBoxAppId(routerStatusModel), listener("setRule", o -> setRuleI(o, allow)));
    }

    public void removeRule(@NonNull Context context, @Nullable String exceptionId) {
        ThreatRequestsKt.Companion.removeRule(context, exceptionId, listener("removeRule", this::removeRuleI));
    }

    public void listRule(@NonNull Context context, @Nullable String boxDeviceId) {
        ThreatRequestsKt.listRules(context, boxDeviceId, ArmorUtils.getBoxAppId(routerStatusModel), listener("listRule", this::listRuleI));
    }

    public void getThreatsInfo(@NonNull Context context, @NonNull JSONArray threatIds) {
        ThreatRequestsKt.Companion.getThreatsInfo(context, threatIds, listener("getThreatsInfo", this::getThreatsInfoI));
    }

    /**
     * Makes the lost device ring (alert) or show the message; the answer goes to the callback,
     * a failure to onErrorI.
     */
    public void devicePlaySound(@NonNull Context context, @Nullable String deviceId, @Nullable String deviceOs, boolean alert, @Nullable String message, @NonNull final NativeArmorAntiTheftInterface callback) {
        // The device's OS picks the app id suffix the task is sent to. Success goes to the
        // callback, but failure goes to this activity's onErrorI, unlike getDeviceCapability,
        // whose errors go to its callback.
        TaskRequestsKt.alert(context, deviceId, CDManagmentHelper.getAppIdSuffix(deviceOs), alert, message, new StdResponseListener() {
            @Override
            public void onDataReady(Object o) {
                callback.devicePlaySoundI(o);
            }

            @Override
            public void onError(DataError dataError) {
                NtgrEventManager.bdSDKAPIErrorEvent("devicePlaySound", dataError.getCloudErrorId());
                onErrorI(dataError, "devicePlaySound");
            }
        });
    }

    public void doRemove(@NonNull Context context, @Nullable String deviceId, @NonNull NativeArmorSDKInterface callback) {
        // With a null deviceId, JSONObject.put removes the key, so the request carries no
        // device_id.
        JSONObject params = new JSONObject();
        try {
            params.put("device_id", deviceId);
        } catch (JSONException e) {
            NtgrLogger.ntgrLog(TAG, "doRemove", e);
        }
        // Sent as a raw cloud request to the remove_device action of connect/connect_mgmt. Both
        // outcomes reach the callback through forward.
        CloudCommManager.Companion.request(context, "connect/connect_mgmt", "remove_device", forward("doRemove", callback), params, null);
    }

    public void getTaskSummary(@NonNull Context context, @NonNull final TasksRequests.TASKS task, @NonNull final DeviceList deviceList) {
        // task and deviceList are captured so that getTaskSummaryI and the four-argument onErrorI
        // know which device and task the answer belongs to. The summary is requested under the box
        // app id with the device's id.
        TasksRequests.getSummaryTask(context, new StdResponseListener() {
            @Override
            public void onDataReady(Object o) {
                getTaskSummaryI(o, task, deviceList);
            }

            @Override
            public void onError(DataError dataError) {
                NtgrEventManager.bdSDKAPIErrorEvent("getTaskSummary", dataError.getCloudErrorId());
                onErrorI(dataError, "getTaskSummary", task, deviceList);
            }
        }, task, deviceList.getDeviceId(), TasksRequests.APPIDS.APP_ID_BOX_V2);
    }

    /**
     * isStartScan tells a task just started apart from a fetched report, so both the success path
     * and onScanReportError can tell them apart.
     */
    private StdResponseListener scanListener(@NonNull final String method, @NonNull final TasksRequests.TASKS task, final boolean isStartScan) {
        return new StdResponseListener() {
            @Override
            public void onDataReady(Object o) {
                if (isStartScan) {
                    startScanReportResult(o, task);
                } else {
                    getScanReportSummary(o, task);
                }
            }

            @Override
            public void onError(DataError dataError) {
                NtgrEventManager.bdSDKAPIErrorEvent(method, dataError.getCloudErrorId());
                onScanReportError(dataError, task, isStartScan);
            }
        };
    }

    public void startScanReport(@NonNull Context context, @Nullable String deviceId, @NonNull TasksRequests.TASKS task, @NonNull TasksRequests.APPIDS appId) {
        // No extra task arguments are passed, and the answer goes to startScanReportResult.
        TaskRequestsKt.executeTask(context, task, deviceId, appId, null, scanListener("startScanReport", task, true));
    }

    public void getScanReport(@NonNull Context context, @Nullable String deviceId, @NonNull TasksRequests.TASKS task, @NonNull TasksRequests.APPIDS appId) {
        // Fetches the summary of a task run earlier under the same task and app id, and the answer
        // goes to getScanReportSummary.
        TaskRequestsKt.getSummaryTask(context, scanListener("getScanReport", task, false), task, deviceId, appId);
    }

    /**
     * Cleans the computer's disk, registry and privacy data as asked; answered as a clean task.
     */
    public void startOptimization(@NonNull Context context, @Nullable String deviceId, boolean cleanDiskSpace, boolean cleanRegistryKeys, boolean cleanPrivacyData) {
        // The answer is reported as TASK_ID_CLEAN with isStartScan true, so startScanReportResult
        // receives it the way it receives a started scan.
        TaskRequestsKt.remoteExecuteOptimizer(context, deviceId, TasksRequests.APPIDS.APP_ID_BOX_V2, cleanDiskSpace, cleanRegistryKeys, cleanPrivacyData,
                scanListener("startOptimization", TasksRequests.TASKS.TASK_ID_CLEAN, true));
    }

    public void getDeviceCapability(@NonNull Context context, @Nullable String deviceId, @NonNull TasksRequests.APPIDS appId, @NonNull final NativeArmorAntiTheftInterface callback) {
        TaskRequestsKt.getCapability(context, deviceId, appId, new StdResponseListener() {
            @Override
            public void onDataReady(Object o) {
                callback.getDeviceCapabilityI(o);
            }

            @Override
            public void onError(DataError dataError) {
                NtgrEventManager.bdSDKAPIErrorEvent("getDeviceCapability", dataError.getCloudErrorId());
                // Errors here go to the callback's own error method, not to onErrorI.
                callback.onDeviceCapabilityErrorI(dataError);
            }
        });
    }

    /**
     * Asks the cloud for a link that installs the protection app; the progress dialog, when asked
     * for, shows the message until the answer comes.
     */
    public void getLinkFromBDSDK(@NonNull final BaseActivity activity, final boolean showProgress, @Nullable String message, @NonNull final NativeArmorSDKInterface callback) {
        if (showProgress) {
            // The dialog belongs to the passed activity's navController, which need not be this
            // activity's.
            activity.navController.showProgressDialog(activity, message);
        }
        MiscRequestsKt.getShareLink(activity.getAppContext(), PRODUCT.PROTECTION, null, new StdResponseListener() {
            @Override
            public void onDataReady(Object o) {
                // The dialog is closed on both success and error before the callback runs, so it
                // never stays open after an answer.
                if (showProgress) {
                    activity.navController.cancelProgressDialog();
                }
                callback.onSuccess(o);
            }

            @Override
            public void onError(DataError dataError) {
                if (showProgress) {
                    activity.navController.cancelProgressDialog();
                }
                NtgrEventManager.bdSDKAPIErrorEvent("getShareLink", dataError.getCloudErrorId());
                callback.onError(dataError);
            }
        });
    }
}
