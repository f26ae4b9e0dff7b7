/*
 * Scans every address of the current Wi-Fi subnet for devices that answer an HTTP request for
 * currentsetting.htm, and reports progress and results through broadcasts. scanIPRange builds the
 * subnet from the DHCP gateway and netmask and hands each address to a five-thread pool. Each task
 * broadcasts the address, checks reachability, and then lets checkRouterFound fetch and parse the
 * page, broadcasting the fields when both model and firmware are present. The static
 * shouldContinue flag is shared by all tasks. The scan ends with a scan-complete broadcast, and
 * each task that finds the flag cleared sends one as well.
 */
package com.torvilor.netgearup.core.service.routerhttp;

import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.text.format.Formatter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.utils.ActivityUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.StringUtils;

import java.net.CookieManager;
import java.net.InetAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.commons.net.util.SubnetUtils;

/**
 * This is the Service class to scan the network at IP range.
 * 
 */

public class NetworkScanService extends IntentService
{

	/** Action to scan IP Range. */
	private static final String ACTION_SCAN_IP_RANGE = "com.torvilor.netgearup.core.service.action.ScanIPRange";

	/**
	 * The timeout and host-address keys are the same literal strings that RouterDetectionService
	 * puts in its own start intents.
	 */
	public static final String EXTRA_CUSTOMIZATION = "com.torvilor.netgearup.core.service.routerhttp.RouterDetectionService.EXTRA_CUSTOMIZATION";
	private static final String EXTRA_TIMEOUT = "com.torvilor.netgearup.core.service.routerhttp.RouterDetectionService.EXTRA_TIMEOUT";
	public static final String EXTRA_HOST_ADDR = "com.torvilor.netgearup.core.service.routerhttp.RouterDetectionService.EXTRA_HOST_ADDR";

	/**
	 * Extras of the router-found broadcast; fields parsed after model and firmware can be null if
	 * an exception stopped parsing partway.
	 */
	public static final String EXTRA_ROUTER_DETECTION_SUCCESS = "com.torvilor.netgearup.core.service.routerhttp.RouterDetectionService.EXTRA_ROUTER_DETECTION_SUCCESS";
	public static final String EXTRA_FIRMWARE = "com.torvilor.netgearup.core.service.routerhttp.RouterDetectionService.EXTRA_FIRMWARE";
	public static final String EXTRA_REGION_TAG = "com.torvilor.netgearup.core.service.routerhttp.RouterDetectionService.EXTRA_REGION_TAG";
	public static final String EXTRA_REGION = "com.torvilor.netgearup.core.service.routerhttp.RouterDetectionService.EXTRA_REGION";
	public static final String EXTRA_MODEL = "com.torvilor.netgearup.core.service.routerhttp.RouterDetectionService.EXTRA_MODEL";
	public static final String EXTRA_INTERNET_CONNECTION_STATUS = "com.torvilor.netgearup.core.service.routerhttp.RouterDetectionService.EXTRA_INTERNET_CONNECTION_STATUS";
	public static final String EXTRA_PARENTAL_CONTROL_SUPPORTED = "com.torvilor.netgearup.core.service.routerhttp.RouterDetectionService.EXTRA_PARENTAL_CONTROL_SUPPORTED";
	public static final String EXTRA_SOAP_VERSION = "com.torvilor.netgearup.core.service.routerhttp.RouterDetectionService.EXTRA_SOAP_VERSION";
	public static final String EXTRA_READY_SHARE_SUPPORTED_LEVEL = "com.torvilor.netgearup.core.service.routerhttp.RouterDetectionService.EXTRA_READY_SHARE_SUPPORTED_LEVEL";
	public static final String EXTRA_X_CLOUD_SUPPORTED = "com.torvilor.netgearup.core.service.routerhttp.RouterDetectionService.EXTRA_X_CLOUD_SUPPORTED";
	public static final String EXTRA_BLANK_STATE = "com.torvilor.netgearup.core.service.routerhttp.RouterDetectionService.EXTRA_BLANK_STATE";
	public static final String EXTRA_LOGIN_METHOD = "com.torvilor.netgearup.core.service.routerhttp.RouterDetectionService.EXTRA_LOGIN_METHOD";
	/**
	 * Action sent once for each probed address, before its reachability check.
	 */
	public static final String RESPONSE_ADDRESS = "com.dragonflow.android.orbi.core.service.RESPONSE_ADDRESS";

	public static final String RESPONSE_RESPONSE_ROUTER_FOUND = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_FOUND";
	public static final String RESPONSE_RESPONSE_SCAN_COMPLETE = "com.dragonflow.android.orbi.core.service.RESPONSE_SCAN_COMPLETE";

	/**
	 * Serves both as the request timeout when the intent carries none and as the per-address wait
	 * budget when the pool shuts down.
	 */
	protected static final int DEFAULT_TIMEOUT = 30000;

	/**
	 * Read by each pool task before it probes; this class only reads it, so once other code clears
	 * it, later scans skip every address until it is set back to true.
	 */
	public static volatile boolean shouldContinue = true;

	public NetworkScanService()
	{
		super("NetworkScanService");
	}

	/**
	 * Starts this service to perform action ScanIPRange with the given
	 * parameters. If the service is already performing a task this action will
	 * be queued.
	 * 
	 * @param context
	 *            the context
	 * @param brReceiver
	 *            the broadcast Receiver
	 * @param timeOutMilliseconds
	 *            the TImeout in milliseconds
	 */
	public static void startActionScanNetwork(@NonNull Context context, @NonNull BroadcastReceiver brReceiver, int timeOutMilliseconds)
	{
		Intent intent = new Intent(context, NetworkScanService.class);
		intent.setAction(ACTION_SCAN_IP_RANGE);
		// Only the timeout travels in the intent; the subnet is read from the Wi-Fi state when the
		// intent is handled.
		intent.putExtra(EXTRA_TIMEOUT, timeOutMilliseconds);
		ActivityUtils.startService(context, brReceiver, intent);
	}

	@Override
	protected void onHandleIntent(@Nullable Intent intent)
	{
		if (intent != null)
		{
			final String action = intent.getAction();
			// Read before the action is checked, and falls back to 30000 ms when the extra is
			// absent.
			final int timeOutMilliseconds = intent.getIntExtra(EXTRA_TIMEOUT, DEFAULT_TIMEOUT);
			// Any other action is ignored, and no broadcast is sent for it.
			if (ACTION_SCAN_IP_RANGE.equals(action))
			{
				scanIPRange(timeOutMilliseconds);
			}
		}
	}

	/**
	 * This method scans the IP range.
	 * 
	 * @param timeOutMilliseconds
	 *            timeout.
	 */
	private void scanIPRange(final int timeOutMilliseconds)
	{
		// An exception before the inner try, such as from the Wi-Fi lookup or the subnet parsing,
		// ends up in the outer catch. In that case the outer catch sends the scan-complete broadcast.
		try
		{
			WifiManager wm = (WifiManager) super.getSystemService(Context.WIFI_SERVICE);
			DhcpInfo dhcp = wm.getDhcpInfo();
			String routerIpAddress = Formatter.formatIpAddress(dhcp.gateway);
			int netmask = Integer.bitCount(dhcp.netmask);

			SubnetUtils subnetUtils = new SubnetUtils(routerIpAddress + "/" + netmask);
			// With the inclusive count the network and broadcast addresses are listed too, so a
			// /24 yields 256 addresses, .0 through .255.
			subnetUtils.setInclusiveHostCount(true);
			final String[] allIp = subnetUtils.getInfo().getAllAddresses();

			// At most five addresses are probed at the same time.
			ExecutorService es = Executors.newFixedThreadPool(5);

			for (final String ip : allIp)
			{
				// Each task gets its own ip from the loop, so tasks do not share the variable.
				es.execute(() -> handleNetworkScanning(timeOutMilliseconds, ip));
			}

			try
			{
				NtgrLogger.ntgrLog("NetworkScanService", "attempt to shutdown executor");
				// shutdown stops new submissions but still runs every queued task.
				es.shutdown();
				// The wait is the address count times 30000 ms, whatever timeout was passed, e.g.
				// 256 addresses wait at most 7,680,000 ms; the long cast keeps the product from
				// overflowing int.
				es.awaitTermination(allIp.length * (long) DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
			} catch (InterruptedException e)
			{
				// An interrupt only ends the wait early; the finally block still stops the pool
				// and reports completion.
				NtgrLogger.ntgrLog("NetworkScanService", "Scan interrupted");
			} finally
			{
				if (!es.isTerminated())
				{
					NtgrLogger.ntgrLog("NetworkScanService", "Cancel non-finished tasks");
				}
				// Interrupts tasks still running and drops the ones still queued, so no probe
				// outlives the scan.
				es.shutdownNow();
				NtgrLogger.ntgrLog("NetworkScanService", "shutdown finished");
				// Sent only after the pool has been told to stop, so listeners get it after the
				// found broadcasts of finished tasks.
				dispatchScanComplete();
			}
		} catch (Exception e)
		{
			NtgrLogger.ntgrLog("NetworkScanService", "scanIPRange -> Exception" + e.getMessage(), e);
			dispatchScanComplete();
		}
	}

	/**
	 * This method pings the IPs with timeout.
	 * 
	 * @param timeOutMilliseconds
	 *            time out in milli seconds.
	 */
	private void handleNetworkScanning(final int timeOutMilliseconds, final String routerIP)
	{
		try
		{
			// Checked per task, so clearing the flag mid-scan affects only addresses that have not
			// started yet.
			if(shouldContinue)
			{
				NtgrLogger.ntgrLog("NetworkScanService", "PINGING: " + routerIP);
				// Sent before the reachability check, so listeners see every probed address,
				// including unreachable ones.
				dispatchAddress(routerIP);
				// The reachability wait is fixed at 250 ms and does not use timeOutMilliseconds.
				if (InetAddress.getByName(routerIP).isReachable(250))
				{
					NtgrLogger.ntgrLog("NetworkScanService", "RouterDetectionService Host Fount: " + routerIP);
					checkRouterFound(routerIP, timeOutMilliseconds);
				}
			}
			else
			{
				// Every task that finds the flag cleared takes this branch, so listeners can get
				// several scan-complete broadcasts.
				stopSelf();
				dispatchScanComplete();
			}
		} catch (Exception e)
		{
			// A failure on one address is logged and the scan moves on.
			NtgrLogger.ntgrLog("NetworkScanService", "scanIPRange -> Exception" + e.getMessage(), e);
		}
	}

	/**
	 * Check router at given IP address.
	 * 
	 * @param addr
	 *            IP address.
	 * @param timeOutMilliseconds
	 *            time out in milli seconds.
	 */
	private void checkRouterFound(String addr, int timeOutMilliseconds)
	{
		boolean found = false;
		String responseBody = "";
		String firmware = null;
		String modal = null;
		String region = null;
		String regionTag = null;
		String internetConnectionStatus = null;
		String loginMethod = null;
		String parentalControlSupported = null;
		String soapVersion = null;
		String readyShareSupportedLevel = null;
		String isBlankState = null;
		String xCloudSupported = null;
		String customization = null;
		CookieManager cookieManager = new CookieManager();
		cookieManager.getCookieStore().removeAll();
		try
		{
			// The write timeout is half of the others, e.g. 30000 gives 30000 ms connect, 15000 ms
			// write and 30000 ms read.
			OkHttpClient.Builder builder = new OkHttpClient.Builder()
				.connectTimeout(timeOutMilliseconds, TimeUnit.MILLISECONDS)
				.writeTimeout(timeOutMilliseconds / 2, TimeUnit.MILLISECONDS)
				.readTimeout(timeOutMilliseconds, TimeUnit.MILLISECONDS);
			SSLCertificateUtils.addNetgearCertificateHandling(builder);
			OkHttpClient client = builder.build();

			long startTime = System.currentTimeMillis();
			Request request = new Request.Builder()
				.url("http://" + addr + "/currentsetting.htm")
				.build();
			// Any HTTP status counts as an answer; only a connection or I/O failure skips to the
			// catch.
			Response response = client.newCall(request).execute();

			ResponseBody respBody = response.body();
			if (respBody != null)
			{
				// string() reads the whole body and closes it.
				responseBody = respBody.string();
			}
			// The elapsed time covers both the request and the body read.
			long dutSpeed = System.currentTimeMillis() - startTime;
			NtgrLogger.ntgrLog("NetworkScanService",
				"DETECTING: " + "http://" + addr + "/currentsetting.htm" + "  ***********" + "ELAPSED TIME: " + dutSpeed / 1000.00);
			NtgrLogger.ntgrLog("NetworkScanService",
				"DETECTING: " + "http://" + addr + "/currentsetting.htm" + "  **********" + "RESPONSE BODY: " + responseBody);
			// the device answered; a later parsing failure keeps the values read so far
			found = true;
			modal = StringUtils.IgnoreCaseIndex(responseBody, "Model=");

			firmware = StringUtils.IgnoreCaseIndex(responseBody, "Firmware=");
			soapVersion = StringUtils.IgnoreCaseIndex(responseBody, "SOAPVersion=");
			parentalControlSupported = StringUtils.IgnoreCaseIndex(responseBody, "ParentalControlSupported=");
			readyShareSupportedLevel = StringUtils.IgnoreCaseIndex(responseBody, "ReadyShareSupportedLevel=");
			xCloudSupported = StringUtils.IgnoreCaseIndex(responseBody, "XCloudSupported=");
			region = StringUtils.IgnoreCaseIndex(responseBody, "Region=");
			regionTag = StringUtils.IgnoreCaseIndex(responseBody, "RegionTag=");
			internetConnectionStatus = StringUtils.IgnoreCaseIndex(responseBody, "InternetConnectionStatus=");
			isBlankState = StringUtils.IgnoreCaseIndex(responseBody, "isBlankState=");
			loginMethod = StringUtils.IgnoreCaseIndex(responseBody, "LoginMethod=");
			customization = StringUtils.IgnoreCaseIndex(responseBody, "Customization=");

		} catch (Exception e)
		{
			NtgrLogger.ntgrLog("NetworkScanService", "checkRouterFound -> Exception" + e.getMessage(), e);
		}

		// TextUtils.isEmpty treats null as empty, so a body without "Model=" or "Firmware=", or a
		// request that failed, leaves found false.
		found &= !(TextUtils.isEmpty(modal) || TextUtils.isEmpty(firmware));

		// Boolean.TRUE.equals on the boxed value gives the same result as testing found directly.
		if (Boolean.TRUE.equals(found))
		{
			// found is always true at this point, so listeners always receive true in the success
			// extra.
			dispatchScanResponseIntent(found, firmware, regionTag, region, modal, internetConnectionStatus, parentalControlSupported, soapVersion,
				readyShareSupportedLevel, xCloudSupported, isBlankState, loginMethod, customization, addr);
		}
	}

	/**
	 * bradcast the response intent.
	 */
	private void dispatchScanResponseIntent(boolean found, String firmware, String regionTag, String region, String modal,
		String internetConnectionStatus, String parentalControlSupported, String soapVersion, String readyShareSupportedLevel, String xCloudSupported,
		String isBlankState, String loginMethod, String customisation, String addr)
	{
		// An implicit broadcast carrying the default category and no explicit target, so any
		// registered receiver for this action gets it.
		Intent intent = new Intent();
		intent.setAction(RESPONSE_RESPONSE_ROUTER_FOUND);
		intent.addCategory(Intent.CATEGORY_DEFAULT);

		intent.putExtra(EXTRA_ROUTER_DETECTION_SUCCESS, found);
		intent.putExtra(EXTRA_FIRMWARE, firmware);
		intent.putExtra(EXTRA_REGION_TAG, regionTag);
		intent.putExtra(EXTRA_REGION, region);
		intent.putExtra(EXTRA_MODEL, modal);
		intent.putExtra(EXTRA_INTERNET_CONNECTION_STATUS, internetConnectionStatus);
		intent.putExtra(EXTRA_PARENTAL_CONTROL_SUPPORTED, parentalControlSupported);
		intent.putExtra(EXTRA_SOAP_VERSION, soapVersion);
		intent.putExtra(EXTRA_READY_SHARE_SUPPORTED_LEVEL, readyShareSupportedLevel);
		intent.putExtra(EXTRA_X_CLOUD_SUPPORTED, xCloudSupported);
		intent.putExtra(EXTRA_BLANK_STATE, isBlankState);
		intent.putExtra(EXTRA_LOGIN_METHOD, loginMethod);
		intent.putExtra(EXTRA_CUSTOMIZATION, customisation);
		intent.putExtra(EXTRA_HOST_ADDR, addr);
		sendBroadcast(intent);
	}

	private void dispatchScanComplete()
	{
		// Carries no extras, so listeners cannot tell a normal end from a failed or stopped scan.
		Intent intent = new Intent();
		intent.setAction(RESPONSE_RESPONSE_SCAN_COMPLETE);

		intent.addCategory(Intent.CATEGORY_DEFAULT);

		sendBroadcast(intent);
	}

	private void dispatchAddress(String addr)
	{
		Intent intent = new Intent();
		intent.setAction(RESPONSE_ADDRESS);
		intent.addCategory(Intent.CATEGORY_DEFAULT);

		// Uses the same host-address key as the router-found broadcast.
		intent.putExtra(EXTRA_HOST_ADDR, addr);

		sendBroadcast(intent);
	}

}
