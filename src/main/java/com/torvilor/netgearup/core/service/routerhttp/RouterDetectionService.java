package com.torvilor.netgearup.core.service.routerhttp;

import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.nsd.Extender;
import com.torvilor.netgearup.core.utils.ActivityUtils;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.nhora.internet.NtgrWifiManagerImpl;
import com.torvilor.nhora.util.BundleUtils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * This is the Service class to detect the router.
 * 
 * 
 */
public class RouterDetectionService extends IntentService
{

	/**
	 * One instance per service object, reused for every queued intent. IntentService handles
	 * intents one at a time on a single worker thread, so start calls never overlap.
	 */
	RouterDetection routerDetection = new RouterDetection();

	/**
	 * Instantiates a new router detection service.
	 */
	public RouterDetectionService()
	{
		super("RouterDetectionService");
	}

	/**
	 * Starts this service to perform action InternetConnection with the given
	 * parameters. If the service is already performing a task this action will
	 * be queued.
	 * 
	 * @param context
	 *            the context
	 * @param brReceiver
	 *            broadcast receiver
	 * @param timeOutMilliseconds
	 *            the Time out
	 * @param hostAddr
	 *            the host address
	 */
	public static void startActionInternetConnection(@NonNull Context context, @NonNull BroadcastReceiver brReceiver, int timeOutMilliseconds, @NonNull String hostAddr)
	{
		Intent intent = new Intent(context, RouterDetectionService.class);
		// The extra keys here are written as literals. They must stay equal to the keys
		// RouterDetection reads from the extras map and to the constants in NetworkScanService.
		intent.setAction("com.torvilor.netgearup.core.service.action.ACTION_INTERNET_CONN");
		intent.putExtra("com.torvilor.netgearup.core.service.routerhttp.RouterDetectionService.EXTRA_HOST_ADDR", hostAddr);
		intent.putExtra("com.torvilor.netgearup.core.service.routerhttp.RouterDetectionService.EXTRA_TIMEOUT", timeOutMilliseconds);
		ActivityUtils.startService(context, brReceiver, intent);
	}

    /**
     * Starts this service to perform action FindRouter with the given
     * parameters. If the service is already performing a task this action will
     * be queued.
     * @param context the context
     * @param brReceiver broadcast receiver
     * @param timeout the timeout
     * @param hostAddr the host address
     * @param silent should the dialog be shown
     * @param src a ID to mark who should receive the result
     * @param attempt number of attempt
     */
    public static void startActionFindRouter(@NonNull Context context, @NonNull BroadcastReceiver brReceiver, int timeout, @NonNull String hostAddr, boolean silent, @NonNull String src, int attempt) {
        Intent intent = new Intent(context, RouterDetectionService.class);
        intent.setAction("com.torvilor.netgearup.core.service.action.FindRouter");
        intent.putExtra("com.torvilor.netgearup.core.service.routerhttp.RouterDetectionService.EXTRA_TIMEOUT", timeout);
        intent.putExtra("com.torvilor.netgearup.core.service.routerhttp.RouterDetectionService.EXTRA_HOST_ADDR", hostAddr);
        intent.putExtra("com.torvilor.netgearup.core.service.routerhttp.RouterDetectionService.EXTRA_SILENT", silent);
        intent.putExtra("com.torvilor.netgearup.core.service.routerhttp.RouterDetectionService.EXTRA_SRC", src);
        intent.putExtra("com.torvilor.netgearup.core.service.routerhttp.RouterDetectionService.EXTRA_ATTEMPT", attempt);
        ActivityUtils.startService(context, brReceiver, intent);
    }

	/**
	 * Starts this service to perform action Find Extender with the given
	 * parameters. If the service is already performing a task this action will
	 * be queued.
	 *
	 * @param context
	 *            the context
	 * @param brReceiver
	 *            broadcast receiver
	 * @param timeOutMilliseconds
	 *            the Time out
	 * @param extenderHashMap
	 *            the Extender Hash map
	 * @param src a ID to mark who should receive the result
	 */
	public static void startActionFindExtender(@NonNull Context context, @NonNull BroadcastReceiver brReceiver, int timeOutMilliseconds,
		@NonNull ConcurrentMap<String, Extender> extenderHashMap, @NonNull String src)
	{
		Intent intent = new Intent(context, RouterDetectionService.class);
		intent.setAction("com.torvilor.netgearup.core.service.action.FindExtender");
		intent.putExtra("com.torvilor.netgearup.core.service.routerhttp.RouterDetectionService.EXTRA_TIMEOUT", timeOutMilliseconds);
		// The caller's map is copied into a new ConcurrentHashMap, so the intent holds a snapshot
		// taken at this call. The host-address key carries a map here but a String in the other
		// actions, so readers must choose the type by action.
		intent.putExtra("com.torvilor.netgearup.core.service.routerhttp.RouterDetectionService.EXTRA_HOST_ADDR", new ConcurrentHashMap<>(extenderHashMap));
        intent.putExtra("com.torvilor.netgearup.core.service.routerhttp.RouterDetectionService.EXTRA_SRC", src);
		ActivityUtils.startService(context, brReceiver, intent);
	}

	/**
	 * Starts this service to Find Single Extender
	 *
	 * @param context
	 *            the context
	 * @param brReceiver
	 *            broadcast receiver
	 * @param timeOutMilliseconds
	 *            the Time out
	 * @param extHostAddr
	 *            the extender Host Addr
	 * @param isSaveLoginMethod
	 *            save login method flag.
	 * @param src a ID to mark who should receive the result
	 */
	public static void startActionFindExtender(@NonNull Context context, @NonNull BroadcastReceiver brReceiver, int timeOutMilliseconds, @NonNull String extHostAddr,
		boolean isSaveLoginMethod, @NonNull String src)
	{
		Intent intent = new Intent(context, RouterDetectionService.class);
		// This overload differs from the map version only by action and extras. It probes one
		// address and adds the save-login-method flag.
		intent.setAction("com.torvilor.netgearup.core.service.action.FindExtenderForSingleIP");
		intent.putExtra("com.torvilor.netgearup.core.service.routerhttp.RouterDetectionService.EXTRA_TIMEOUT", timeOutMilliseconds);
		intent.putExtra("com.torvilor.netgearup.core.service.routerhttp.RouterDetectionService.EXTRA_HOST_ADDR", extHostAddr);
		intent.putExtra("com.torvilor.netgearup.core.service.routerhttp.RouterDetectionService.EXTRA_SAVE_LOGIN_METHOD", isSaveLoginMethod);
        intent.putExtra("com.torvilor.netgearup.core.service.routerhttp.RouterDetectionService.EXTRA_SRC", src);
		ActivityUtils.startService(context, brReceiver, intent);
	}

	 /**
	 * Gets the ntgr mac addr list.
	 *
	 * @return the ntgr mac addr list
	 */
	@NonNull public static List<String> getNTGR_MAC_AddrList()
	{
		return RouterDetection.getNTG_MAC_ADDR_LIST();
	}

	@Override
	protected void onHandleIntent(@Nullable Intent intent)
	{
		if (intent != null)
		{
			final String action = intent.getAction();
			// Missing extras fall back to a 30000 ms timeout and 5 attempts.
			final int timeOutMilliseconds = intent.getIntExtra("com.torvilor.netgearup.core.service.routerhttp.RouterDetectionService.EXTRA_TIMEOUT", 30000);
			final int attempt = intent.getIntExtra("com.torvilor.netgearup.core.service.routerhttp.RouterDetectionService.EXTRA_ATTEMPT", 5);
            final String src = intent.getStringExtra("com.torvilor.netgearup.core.service.routerhttp.RouterDetectionService.EXTRA_SRC");
			// The Wi-Fi manager and context are set again for every intent, before start. The
			// WifiManager is taken from the application context because a WifiManager obtained
			// from a shorter-lived context can leak it on older Android versions.
			routerDetection.setWifiManager(new NtgrWifiManagerImpl((WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE)));
			routerDetection.setContext(this);
			// All extras are passed on as a map, so each action reads only the keys its start
			// method wrote, such as silent, attempt or save-login-method.
			routerDetection.start(StringUtils.getStringSafe(action), timeOutMilliseconds, attempt, StringUtils.getStringSafe(src), BundleUtils.toMap(intent.getExtras()));
		}
	}

	/**
	 * Both accessors delegate to static state in RouterDetection. Setting the address therefore
	 * affects every RouterDetection, not just this service.
	 */
	@NonNull
	public String getMockWebServerAddress()
	{
		return RouterDetection.getMockWebServerAddress();
	}

	public static void setMockWebServerAddress(@NonNull String mockWebServerAddress)
	{
		RouterDetection.setMockWebServerAddress(mockWebServerAddress);
	}

}
