/*
 * Shows the router and its satellites as a tree in a WebView and opens a detail screen when a node
 * is tapped. onCreate loads a bundled HTML page, and onResume asks the device controller for
 * router info and the satellite list and draws the cached list at once. Each render copies
 * routerStatusModel.allSatellites into satelliteModelArrayList and gives orphan satellites the
 * router as their parent. It then nests the satellites under an Internet node whose only child is
 * the gateway router, serialises the tree with Gson and passes it to the page's reloadData
 * function. The isRendered, isNeedToRendered and previousSatelliteInputJS flags order the renders
 * against the page load and skip sends that change nothing. Node taps come back from JavaScript
 * through NetworkMapJSBridge into nodeClickListener.
 */
package com.torvilor.netgearup.orbi.view;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.vo.RouterInfoResult;
import com.torvilor.netgearup.core.model.vo.Satellite;
import com.torvilor.netgearup.core.model.vo.SatelliteStatusEnum;
import com.torvilor.netgearup.core.model.vo.lte.BroadbandInfo;
import com.torvilor.netgearup.core.model.vo.networkmap.LineConnectors;
import com.torvilor.netgearup.core.model.vo.networkmap.NetworkMapInputJson;
import com.torvilor.netgearup.core.model.vo.networkmap.NetworkMapNodeStructure;
import com.torvilor.netgearup.core.model.vo.networkmap.NodeType;
import com.torvilor.netgearup.core.model.vo.networkmap.SatelliteChild;
import com.torvilor.netgearup.core.model.vo.networkmap.Style;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import com.torvilor.netgearup.core.utils.NetworkUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.utils.networkmap.NetworkMapHtmlUtil;
import com.torvilor.netgearup.core.utils.networkmap.NetworkMapJSBridge;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.lte.handler.LteHandler;
import com.torvilor.nhora.core.TransitionTracker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Of the controller and LTE callbacks, only getAllSatelliteResult and routerGetInfoResults change
 * state; the other overrides only log or are empty.
 */
public class NetworkMapActivity extends BaseActivity implements DeviceAPIController.AllSatelliteCallbackHandler, LteHandler.LteDataChangeListener {

	private final static String TAG = "NetworkMapActivity";

	/**
	 * Rebuilt from routerStatusModel.allSatellites by addAllSatelliteRouter on every render,
	 * holding copies made by getSatelliteModel with repaired parent MACs; both renderSatellite and
	 * onPageFinished build the map JSON from it.
	 */
	protected final ArrayList<Satellite> satelliteModelArrayList = new ArrayList<>();

	@Nullable
	protected WebView webview;

	/**
	 * Stays false until the first render or until the delayed handler fires; while false,
	 * getAllSatelliteResult drops incoming lists. onRestart clears it so the next
	 * showSatelliteList draws without the equality check.
	 */
	private boolean isRendered = false;

	/**
	 * Set when a new JSON was handed to the page; onPageFinished re-sends the current tree and
	 * clears it, covering a reloadData call made before index.html had finished loading.
	 */
	protected boolean isNeedToRendered = false;

	/**
	 * Filled in onResume from the LAN MAC; null until then. It becomes the parent of satellites
	 * with no usable parent MAC and identifies taps on the router node.
	 */
	@Nullable
	protected String routerMacAddress;

	private NetworkMapHtmlUtil networkMapHtmlUtil;


	/**
	 * Last JSON sent to the page; renderSatellite skips the reload when the new JSON is identical.
	 * It starts null, so the first JSON always goes through.
	 */
	private String previousSatelliteInputJS;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The theme is set before setContentView so the layout is inflated with it.
		if (ProductTypeUtils.isOrbi())
			setTheme(R.style.OrbiAppTheme_NoTitle);
		else
			setTheme(R.style.NighthawkAppTheme_NoTitle);

		setContentView(R.layout.activity_network_map);
		// initView must run before initialiseWebView, because it looks up the WebView and creates
		// networkMapHtmlUtil, which the page-finished callback needs when it builds nodes.
		initView();

		initialiseWebView();

		if (ProductTypeUtils.isOrbiDeviceClass(routerStatusModel)) {
			registerCallBacks();

			// The wait dialog appears only for a non-null, empty list; a null list shows none.
			// getAllSatelliteResult or onPageFinished cancels it.
			if (routerStatusModel.allSatellites!=null && routerStatusModel.allSatellites.isEmpty()) {
				navController.showProgressDialog(this,
						getString(R.string.please_wait));
			}
		}
		NtgrLogger.ntgrLog(TAG,"onCreate: ");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		NtgrLogger.ntgrLog(TAG, "onRestart()");
		// Returning to the activity forces the next showSatelliteList down the unconditional
		// render branch.
		isRendered = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		NtgrLogger.ntgrLog(TAG, "onResume()");
		// Register the current activity with navController
		navController.registerNetworkMapActivity(this);
		// Recomputed on each resume so a LAN MAC stored in routerStatusModel since the last resume
		// is used for matching and reparenting.
		routerMacAddress = NetworkUtils.getFormattedMacAddress(routerStatusModel.lanMacAddress);

		apiHit();
		routerStatusModel.topologyVisible = true;
		if(ProductTypeUtils.isLteProduct(routerStatusModel.getModelName())){
			// The listener key must equal the one passed to unRegisterLteDataChangeListener in
			// onStop.
			lteHandler.registerLteDataChangeListener("com.torvilor.netgearup.core.view.NetworkMapActivity.LteCallbackHandler",this);
		}
	}

	private void initView() {
		webview = findViewById(R.id.networkMapWebview);
		((ImageView)(findViewById(R.id.close_image))).setOnClickListener(v -> onBackPressed());
		networkMapHtmlUtil = new NetworkMapHtmlUtil(this);
	}


	@Override
	protected void onStop() {
		super.onStop();
		routerStatusModel.topologyVisible = false;
		// Unregistration runs for every product, including those that never registered in
		// onResume.
		lteHandler.unRegisterLteDataChangeListener("com.torvilor.netgearup.core.view.NetworkMapActivity.LteCallbackHandler");
		if (webview!=null){
			webview.clearCache(true);
		}
	}

	@Override protected void onDestroy() {
		super.onDestroy();

		// Unregister the current activity
		navController.unRegisterNetworkMapActivity();
		// Failures while unregistering are logged and ignored so destruction always completes;
		// onBackPressed may already have removed the same handler.
		try {
			unregisterCallBacks();
		}catch (Exception e){
			NtgrLogger.ntgrLog(TAG,"onDestroy "+e.getMessage(),e);
		}
	}

	/**
	 * Stops the update task, fires one-off requests for router info, the satellite list and
	 * connectivity, and fetches the LAN configuration only when no LAN MAC is known. The delayed
	 * handler started last restarts polling.
	 */
	private void callAPIInParallel() {
		NtgrLogger.ntgrLog(TAG, "callAPIInParallel, isRendered: " + isRendered);

		if (ProductTypeUtils.isOrbiDeviceClass(routerStatusModel)) {
			if(TextUtils.isEmpty(routerStatusModel.lanMacAddress)) {
				deviceAPIController.sendGetLANConfigSecurityInfo();
			}

			// Polling is stopped before the one-off requests; only the delayed handler in
			// startHandlerToHandleCornerCase creates the update task again.
			deviceAPIController.stopUpdateTask();
			deviceAPIController.getRouterInfo(false);
			deviceAPIController.getAllSatelliteInfomation(false);
			deviceAPIController.sendGetConnectivityStatus();

			startHandlerToHandleCornerCase();
		}
	}

	private void startHandlerToHandleCornerCase() {
		NtgrLogger.ntgrLog(TAG,"startHandlerToHandleCornerCase");
		// After the config's forced-finish delay on the main looper, isRendered is forced true so
		// later satellite results are drawn even if none arrived, and polling is recreated with
		// the reset-polling delay. The task is posted without being cancelled on stop or destroy.
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			isRendered = true;
			NtgrEventManager.sendPollingDebug("SoapPollingStarted",NetworkMapActivity.class.getSimpleName(), UtilityMethods.getLineNum(), UtilityMethods.isNeedToStartPooling());
			deviceAPIController.createUpdateTask(getConfigModel().getResetPollingDelay());
			NtgrLogger.ntgrLog(TAG,"startHandlerToHandleCornerCase not successfully get result So, dialog stop forcefully");
		}, this.getConfigModel().getFinishPullToRefreshLoaderForceFully());
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The extra-info and satellite handlers are both removed on back; onDestroy repeats the
		// satellite removal, which is why both calls sit in try blocks.
		deviceAPIController.unRegisterExtraInfoCallBackHandler(NETWORK_MAP_ACTIVITY_CALLBACK_KEY);
		try {
			unregisterCallBacks();
		}catch (Exception e){
			NtgrLogger.ntgrLog(TAG,"onBackPressed "+e.getMessage(),e);
		}
	}

	private void registerCallBacks() {
		deviceAPIController.registerAllSatelliteCallBackHandler(this, NETWORK_MAP_ACTIVITY_CALLBACK_KEY);
	}

	private void unregisterCallBacks() {
		deviceAPIController.unRegisterAllSatelliteCallBackHandler(NETWORK_MAP_ACTIVITY_CALLBACK_KEY);
	}

	/**
	 * For Orbi-class devices, calls the APIs in parallel and shows the satellite list.
	 */
	private void apiHit() {

		if (ProductTypeUtils.isOrbiDeviceClass(routerStatusModel)) {
			NtgrLogger.ntgrLog(TAG, "apiHit, OrbiDeviceClass, isRendered: " + isRendered);
			callAPIInParallel();
			// The cached list is drawn at once with success true; a null cache becomes an empty
			// list, so renderSatellite then stores an empty list in the model. Either branch of
			// showSatelliteList leaves isRendered true.
			showSatelliteList(true, routerStatusModel.allSatellites != null ? routerStatusModel.allSatellites : new ArrayList<>());
		}
	}

	/**
	 * Receives all satellites and shows them once the map has been rendered.
	 *
	 * @param success true if api ran successfully , false otherwise
	 */
	@Override public void getAllSatelliteResult(boolean success, @NonNull List<Satellite> satelliteArrayList, boolean fromUpdateTask) {

		NtgrLogger.ntgrLog(TAG, "getAllSatelliteResult, satelliteArrayListSize: " + satelliteArrayList);
		// The dialog is cancelled for successful and failed results alike.
		navController.cancelProgressDialog();

		// Results that arrive before the first render of this visit are dropped; apiHit renders
		// the cache during onResume, so later results pass this check.
		if (isRendered) {
			showSatelliteList(success, satelliteArrayList);
		}
	}

	/**
	 * Lists count as equal only when their Gson output strings match, so a change in element order
	 * counts as a change. Any exception, such as a null list, returns false and forces a
	 * re-render.
	 */
	private boolean checkEqualityArrayListObject(List<Satellite> satelliteArrayList, List<Satellite> allSatellite) {
		try {
			NtgrLogger.ntgrLog(TAG,"checkEqualityArrayListObject, newSatelliteListSize: "+satelliteArrayList.size()+", currentSatelliteListSize: "+allSatellite.size());
			final Gson gson = new Gson();
			return gson.toJson(satelliteArrayList).equals(gson.toJson(allSatellite));
		} catch (final Exception e) {
			NtgrLogger.ntgrLog(TAG, "While try to compare object in Network map activity met this Exception", e);
			return false;
		}
	}

	@Override
	public void routerGetInfoResults(@NonNull RouterInfoResult routerInfoResult) {
		NtgrLogger.ntgrLog(TAG, " routerGetInfoResults(): , fromUpdateTask: " + routerInfoResult.getFromUpdateTask()+"deviceName: "+routerInfoResult.getDeviceName());
		// The name is only stored; it shows on the router node at the next tree build and does not
		// trigger a render itself.
		routerStatusModel.deviceName = routerInfoResult.getDeviceName();
	}

	@Override public void connectionTypeChange(boolean fromUpdateTask) {
		NtgrLogger.ntgrLog(TAG, "Connection Type");
	}

	@Override public void currentInternetTypeChange(boolean fromUpdateTask) {
		NtgrLogger.ntgrLog(TAG, "Current Internet Type");
	}

	@Override public void signalStrengthBarChange(boolean fromUpdateTask) {
		NtgrLogger.ntgrLog(TAG, "Signal Strength bar");
	}

	@Override public void psServiceChange(boolean fromUpdateTask) {
		NtgrLogger.ntgrLog(TAG, "psService");
	}


	private void showSatelliteList(boolean success, List<Satellite> satelliteArrayList) {
		NtgrLogger.ntgrLog(TAG, " showSatelliteList(): , success: "+success+", isRendered: "+isRendered);

		// Once rendered, only re-render when the satellite list content has changed
		if(isRendered && ((routerStatusModel.allSatellites == null)||(satelliteArrayList.size() == routerStatusModel.allSatellites.size()))){
			if(!checkEqualityArrayListObject(satelliteArrayList,routerStatusModel.allSatellites)){
				renderSatellite(success, satelliteArrayList);
			}else {
				NtgrLogger.ntgrLog(TAG,"ShowSatelliteList else of after check checkEqualityArrayListObject()");
			}
		}else{
			renderSatellite(success, satelliteArrayList);
			isRendered = true;
		}
	}

	private void renderSatellite(boolean success, List<Satellite> satelliteArrayList) {
		// Set first, so the flag is true even when the JSON turns out unchanged and nothing is
		// sent.
		isRendered = true;
		NtgrLogger.ntgrLog("BSB renderSatellite size  ="+satelliteArrayList.size());
		// On failure the list is not stored, and addAllSatelliteRouter reads
		// routerStatusModel.allSatellites, so the previous cached list is redrawn rather than the
		// failed result.
		if (success) {
			routerStatusModel.allSatellites = satelliteArrayList;
		}

		NtgrLogger.ntgrLog(TAG, " BSB renderSatellite routerStatusModel.allSatellites size  = "+routerStatusModel.allSatellites.size());

		addAllSatelliteRouter();

		NtgrLogger.ntgrLog(TAG, "**  renderSatellite:  tree size   " + routerStatusModel.allSatellites.size());

		// The list copy is shallow: createMapInputJson reads the same Satellite objects, and the
		// parent MACs it fills in also change the entries in satelliteModelArrayList.
		String satelliteInputJS = createMapInputJson(new ArrayList<>(satelliteModelArrayList));
		// An identical JSON skips the reload and leaves isNeedToRendered unchanged.
		if (!Objects.equals(satelliteInputJS, previousSatelliteInputJS)) {
			previousSatelliteInputJS = satelliteInputJS;
			// The WebView calls are posted to the UI thread, as WebView methods require.
			runOnUiThread(() -> {

				NtgrLogger.ntgrLog(TAG, "   ** BSB renderSatellite size  = "+satelliteArrayList.size());

				if (webview!=null){
					NtgrLogger.ntgrLog(TAG,"  reloading the html page ");
					webview.clearCache(true);
					loadSatelliteData(satelliteInputJS);
				}
			});
			// Flags the page so onPageFinished re-sends the tree if index.html had not finished
			// loading when reloadData was called.
			isNeedToRendered = true;
		}
	}

	void loadSatelliteData(String satelliteInputJS) {
		if (webview!=null){
			// The JSON is inserted directly as the argument, so reloadData receives an object
			// literal, e.g. reloadData({"...": ...}); the call only exists after index.html has
			// loaded.
			webview.loadUrl("javascript:reloadData(" + satelliteInputJS + ")");
		}
		// Ends the screen transition on every send, even when there is no WebView.
		TransitionTracker.get().end("Screen_NetworkMap");
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initialiseWebView() {

		// Without the WebView, nothing is configured and the page is never loaded.
		if (webview!=null){
			webview.clearCache(true);
			webview.getSettings().setJavaScriptEnabled(true);

			WebSettings webSettings = webview.getSettings();

			// Enable Javascript
			webSettings.setJavaScriptEnabled(true);

			// Setting Wide View port true
			webSettings.setUseWideViewPort(true);
			webSettings.setAllowFileAccess(true);
			webSettings.setAllowContentAccess(true);
			webSettings.setUserAgentString("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_12_1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/55.0.2883.95 Safari/537.36");
			//Enable local storage
			webSettings.setDomStorageEnabled(true);

			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
			webSettings.setSupportZoom(false);
			// LOAD_NO_CACHE together with the clearCache calls makes each load fetch the page and
			// its assets again.
			webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

			webview.computeScroll();
			webview.setScrollContainer(true);

			webview.clearCache(true);
			webview.clearHistory();

			// Remote debugging of the page is switched on only in debuggable builds.
			if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
				NtgrLogger.ntgrLog(TAG, "onCreate: setWebContentsDebuggingEnabled ");
				WebView.setWebContentsDebuggingEnabled(true);
			}

			// Exposes NetworkMapJSBridge to the page as JSBridgePlugin; taps come back through
			// nodeClickListener, a field initialised during construction and so already set when
			// onCreate runs.
			webview.addJavascriptInterface(new NetworkMapJSBridge(this, webview, nodeClickListener), "JSBridgePlugin");
			webview.setWebChromeClient(new ChromeClient());

			webview.setWebViewClient(new WebViewClient() {

				@Override public void onPageCommitVisible(WebView view, String url) {
					super.onPageCommitVisible(view, url);
					NtgrLogger.ntgrLog(TAG, "WebClient onPageCommitVisible: ");
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					NtgrLogger.ntgrLog(TAG, "WebClient  onPageFinished: ");
					// Page load ends the wait dialog whether or not any data has been rendered.
					navController.cancelProgressDialog();
					NetworkMapInputJson networkMapInputJson = new NetworkMapInputJson();
					networkMapInputJson.setNetworkMapNodeStructure(createNetworkMapNodeStructure());
					// The tree is rebuilt from satelliteModelArrayList rather than taken from
					// previousSatelliteInputJS, so the router node reflects the current
					// internetAvailable and deviceName.
					if (isNeedToRendered) {
						final String jsonStatus = createMapInputJson(new ArrayList<>(satelliteModelArrayList));
						runOnUiThread(() -> loadSatelliteData(jsonStatus));
						isNeedToRendered = false;
					}
				}

			});

			// Loading is asynchronous; until it finishes, onPageFinished does not run and
			// reloadData calls can be lost, which isNeedToRendered covers.
			webview.loadUrl("file:///android_asset/networkmap/index.html");
			NtgrLogger.ntgrLog(TAG,"initialiseWebView: index html loaded ");
		}
	}

	/**
	 * Clears and rebuilds satelliteModelArrayList in two passes: one filters and copies each
	 * cached satellite, the other points unknown parent MACs at the router.
	 */
	private void addAllSatelliteRouter() {
		satelliteModelArrayList.clear();
		NtgrLogger.ntgrLog(TAG,"addAllSatelliteRouter Allowed  routerStatusModel.allSatellites  "+routerStatusModel.allSatellites.size()+" \n"
				+ " *  those satellite which are not connected to any parent need to attached to parent router as FW issue  of parent mac "
		);
		// With a null or empty cache the list stays empty, so the map shows only the Internet and
		// router nodes.
		if (routerStatusModel.allSatellites!=null && routerStatusModel.allSatellites.size() > 0) {
			for (Satellite child : routerStatusModel.allSatellites) {
				validateSatelliteMac(child, satelliteModelArrayList);
			}
			NtgrLogger.ntgrLog(TAG, "addAllSatelliteRouter: try to find if any router don't have parent mac belongs to same list router or satellite mac   satelliteModelArrayList " +satelliteModelArrayList.size());
			validateSatelliteParentMac(satelliteModelArrayList);
		}
		NtgrLogger.ntgrLog(TAG, "addAllSatelliteRouter, satelliteModelArrayListSize: " + satelliteModelArrayList.size());
		NtgrLogger.ntgrLog(TAG, "addAllSatelliteRouter, routerStatusModel.allSatellites.size : " + routerStatusModel.allSatellites.size());
	}

	private void validateSatelliteMac(Satellite child, ArrayList<Satellite> validSatelliteModelArrayList){
		// Example: MAC "m" with parent "p" is copied as is; MAC "m" with empty parent gets the
		// router as parent; a satellite with an empty MAC but a non-empty parent, or with a null
		// MAC, is left out.
		if (!TextUtils.isEmpty(child.getMacAddress()) && !TextUtils.isEmpty(child.getParentMac())) {
			validSatelliteModelArrayList.add(getSatelliteModel(child));
		}
		else if(child.getMacAddress() != null && TextUtils.isEmpty(child.getParentMac())){
			NtgrLogger.ntgrLog(TAG, "addAllSatelliteRouter FW issue parent mac == null "+child);
			//We are attaching satellite as child of router if routerMacAddress not null
			if(routerMacAddress !=null){
				// The original Satellite in routerStatusModel.allSatellites is changed, so the
				// repair persists in the shared model. Without a router MAC, the copy keeps an
				// empty parent and createMapInputJson tries again.
				child.setParentMac(routerMacAddress);
			}
			validSatelliteModelArrayList.add(getSatelliteModel(child));
		}
		else {
			NtgrLogger.ntgrLog(TAG, " FW issue addAllSatelliteRouter not including   satellite don't have self mac "+child);
		}
	}

	private void validateSatelliteParentMac(ArrayList<Satellite> satelliteModelArrayList){
		//Attach every satellite whose parent mac matches neither the router nor any known satellite to the router
		for (Satellite satellite : satelliteModelArrayList) {
			// A parent equal to the router MAC (case-sensitive) is kept. Any other parent is
			// searched among the cached satellite MACs (case-insensitive), and with no match it is
			// replaced by the router MAC, e.g. a parent that belongs to no listed device.
			if (satellite.getParentMac() != null &&  satellite.getParentMac().equals(routerMacAddress)) {
				NtgrLogger.ntgrLog(TAG, " *** *** addAllSatelliteRouter: router connected  satellite " + satellite);
			} else if(!checkIsAdded(satellite) && routerMacAddress != null) {
					NtgrLogger.ntgrLog(TAG, "firmware issue, satellite doesn't have parent mac matching to any existing satellites or router " + satellite + " \n" +
					" routerMacAddress " + routerMacAddress);
					satellite.setParentMac(routerMacAddress);
			}
		}
	}

	/**
	 * Linear search over the cached list; a null parent MAC returns false.
	 */
	private boolean checkIsAdded(Satellite child){
		boolean isFound = false;
		for(int i=0;i<routerStatusModel.allSatellites.size() ;i++){
			if(child.getParentMac() != null && child.getParentMac().equalsIgnoreCase(routerStatusModel.allSatellites.get(i).getMacAddress())){
				isFound = true;
				break;
			}
		}
		return isFound;
	}

	/**
	 * Builds a new Satellite from the fields the map needs: the name falls back to the model name,
	 * the type is the localized satellite label, and the MACs go through getFormattedMacAddress.
	 * createMapInputJson calls it again on copies that this method already produced.
	 */
	private Satellite getSatelliteModel(Satellite arrayModel) {
		Satellite satelliteModel = new Satellite();

		if (arrayModel.getDeviceName() != null && !arrayModel.getDeviceName().isEmpty()) {
			satelliteModel.setDeviceName(arrayModel.getDeviceName());
		} else if (arrayModel.getModelName() != null) {
			satelliteModel.setDeviceName(arrayModel.getModelName());
		}
		satelliteModel.setDeviceType(getResources().getString(R.string.satellite));
		if (arrayModel.getModelName() != null) {
			satelliteModel.setModelName(arrayModel.getModelName());
		}

		int countAttachedDevice = 0;
		if (arrayModel.getMacAddress() != null) {
			// Without a MAC the attached-device count stays 0; the count is stored as a string,
			// e.g. "0".
			countAttachedDevice = CDManagmentHelper.findAttachedDeviceByMac(arrayModel.getMacAddress(), routerStatusModel);
		}
		satelliteModel.setMacAddress(NetworkUtils.getFormattedMacAddress(arrayModel.getMacAddress()));
		if (arrayModel.getParentMac() != null) {
			satelliteModel.setParentMac(NetworkUtils.getFormattedMacAddress(arrayModel.getParentMac()));
		}
		satelliteModel.setCountAttachedDevice(Integer.toString(countAttachedDevice));
		satelliteModel.setbHConnStatus(arrayModel.getbHConnStatus());
		satelliteModel.setFirmwareVersion(arrayModel.getFirmwareVersion());
		satelliteModel.setIsLightingLEDSupported(arrayModel.getIsLightingLEDSupported());
		if (arrayModel.getBHConnType() != null) {
			satelliteModel.setbHConnType(arrayModel.getBHConnType());
		}
		if (arrayModel.getSerialNumber() != null) {
			satelliteModel.setSerialNumber(arrayModel.getSerialNumber());
		}
		satelliteModel.setSignalStrength(arrayModel.getSignalStrength());
		satelliteModel.setIpAddress(arrayModel.getIpAddress());
		satelliteModel.setDeviceNameUserSet(arrayModel.isDeviceNameUserSet());
		satelliteModel.setSatelliteStatus(arrayModel.getSatelliteStatus());
		return satelliteModel;
	}

    @NonNull
    protected NetworkMapNodeStructure createNetworkMapNodeStructure() {
        NetworkMapNodeStructure internet = new NetworkMapNodeStructure();
        internet.setName(getString(R.string.internet_title));
        if (this.routerStatusModel.internetAvailable) {
            int networkMapConnectivityNodeImageColorGreen = ContextCompat.getColor(this, R.color.network_map_connectivity_node_image_color_green) & 0xffffff;
            internet.setInnerHTML(networkMapHtmlUtil.getNodeInnerHtml(NodeType.internet, String.format("#%06x", networkMapConnectivityNodeImageColorGreen), R.drawable.networkmap_internet, getString(R.string.internet_title)));
        } else {
            int networkMapConnectivityNodeImageColorRed = ContextCompat.getColor(this, R.color.network_map_connectivity_node_image_color_red) & 0xffffff;
            internet.setInnerHTML(networkMapHtmlUtil.getNodeInnerHtml(NodeType.internet, String.format("#%06x", networkMapConnectivityNodeImageColorRed), R.drawable.networkmap_no_internet, getString(R.string.internet_title)));
        }

        internet.setDrawLineThrough(Boolean.FALSE);
        internet.setCollapsed(false);

        SatelliteChild gatewayRouter = new SatelliteChild();
        gatewayRouter.setName(this.routerStatusModel.deviceName);
        // The router's selfMac is the formatted LAN MAC with an empty parent;
        // initRoutersSatelliteChildren matches satellites' parent MACs against this selfMac.
        gatewayRouter.setParentMac("");
        gatewayRouter.setSelfMac(NetworkUtils.getFormattedMacAddress(this.routerStatusModel.lanMacAddress));
        gatewayRouter.setSatelliteChildren(new ArrayList<>());

        int networkMapConnectivityNodeImageColor;

        String packedNetworkMapConnectivityNodeImageColor;

        if (this.routerStatusModel.internetAvailable) {
            networkMapConnectivityNodeImageColor = ContextCompat.getColor(this, R.color.network_map_connectivity_node_image_color_green) & 0xffffff;
            packedNetworkMapConnectivityNodeImageColor = String.format("#%06x", networkMapConnectivityNodeImageColor);

            gatewayRouter.setInnerHTML(networkMapHtmlUtil.getNodeInnerHtml(NodeType.router,
                    packedNetworkMapConnectivityNodeImageColor, this.routerStatusModel.getRouterHeroImage(),
                    escapeHtml(this.routerStatusModel.deviceName)));
        } else {
            networkMapConnectivityNodeImageColor = ContextCompat.getColor(this, R.color.network_map_connectivity_node_image_color_red) & 0xffffff;
            packedNetworkMapConnectivityNodeImageColor = String.format("#%06x", networkMapConnectivityNodeImageColor);

            gatewayRouter.setInnerHTML(networkMapHtmlUtil.getNodeInnerHtml(NodeType.router,
                    packedNetworkMapConnectivityNodeImageColor, this.routerStatusModel.getRouterHeroImage(),
                    escapeHtml(this.routerStatusModel.deviceName)));

            // Only when offline does the router get a red connector to the Internet node; online
            // it keeps the default line.
            LineConnectors parentConnectorRouter = new LineConnectors();

            Style style = new Style();

            style.setStroke(String.format("#%06x", ContextCompat.getColor(this, R.color.network_map_connectivity_node_image_color_red) & 0xffffff));

            parentConnectorRouter.setStyle(style);

            gatewayRouter.setParentConnector(parentConnectorRouter);
        }

        ArrayList<SatelliteChild> rootNodes = new ArrayList<>();
        rootNodes.add(gatewayRouter);
        internet.setChildren(rootNodes);

        return internet;
    }


    /**
	 * Building JSON for tree structure
	 *
	 * @param satelliteModelArrayList List used to create json
	 * @return JSON string that is loaded into the network map web view
	 */
    @NonNull
    protected String createMapInputJson(@NonNull ArrayList<Satellite> satelliteModelArrayList) {

		// Copies each satellite through getSatelliteModel into a list that
		// initRoutersSatelliteChildren consumes by removing entries. Satellites with an empty
		// parent get the router MAC first, when one is known.
		NetworkMapInputJson networkMapInputJson = new NetworkMapInputJson();
		NetworkMapNodeStructure internet = createNetworkMapNodeStructure();
		ArrayList<Satellite> mapInputSatelliteList = new ArrayList<>();
		for (Satellite nodeSatellite : satelliteModelArrayList) {
			if(TextUtils.isEmpty(nodeSatellite.getParentMac())){
				if(routerMacAddress!=null){
					// Satellites without parent mac are attached to the router
					nodeSatellite.setParentMac(routerMacAddress);
					NtgrLogger.ntgrLog(TAG," here router parent mac is null firmware issue satellite doesn't have parent mac matching to any existing satellites or router " + nodeSatellite + " \n" +
							" routerMacAddress " + routerMacAddress);
				}
			}
			NtgrLogger.ntgrLog(TAG,"createMapInputJson: adding  nodeSatellite "+nodeSatellite);
			mapInputSatelliteList.add(getSatelliteModel(nodeSatellite));
		}
		SatelliteChild topRoot = null;
		ArrayList<SatelliteChild> routerChildren = (ArrayList<SatelliteChild>) internet.getChildren();
		if (routerChildren != null) {
			// the router is the only child of the internet node
			topRoot = routerChildren.get(0);
		}

		if (topRoot != null) {
			initRoutersSatelliteChildren(topRoot, mapInputSatelliteList);
		}

		// prepare networkMap to be serialized
		networkMapInputJson.setNetworkMapNodeStructure(internet);
		final Gson gson = new Gson();

		NtgrLogger.ntgrLog(TAG,"createMapInputJson: ");
		NtgrLogger.ntgrLog(TAG,"createMapInputJson: networkMapInputJson "+networkMapInputJson);
		// Serialises the wrapper holding the Internet root and its nested children;
		// renderSatellite compares this string with the last one sent.
		return gson.toJson(networkMapInputJson);
	}

	/**
	 * Moves every satellite whose parent MAC equals this node's selfMac (exact match) from the
	 * list into the node's children, then recurses into each child while entries remain. Example:
	 * A under router R, B under A: the first call moves A, and the recursive call on A moves B.
	 * Entries never reached stay in the list and are not drawn.
	 */
	private void initRoutersSatelliteChildren(SatelliteChild topRouter, List<Satellite> mapInputSatelliteList) {
		NtgrLogger.ntgrLog(TAG,"initRoutersSatelliteChildren:SatelliteList "+mapInputSatelliteList.size());
		Iterator<Satellite> it = mapInputSatelliteList.iterator();
		if (it.hasNext()) {
			do {
				Satellite currentSatellite = it.next();

				// Move satellites whose parent is this node into its children
				if (!TextUtils.isEmpty(currentSatellite.getParentMac()) &&  (currentSatellite.getParentMac() != null)) {
					if (topRouter.getSatelliteChildren() != null) {

						if (currentSatellite.getParentMac().equals(topRouter.getSelfMac())) {
							SatelliteChild currentSatelliteChild = createSatelliteChildFromSatellite(currentSatellite);
							topRouter.getSatelliteChildren().add(currentSatelliteChild);
							it.remove();
						}
					}
				}
			} while (it.hasNext());
		}

		if (mapInputSatelliteList.size() > 0) {
			if (topRouter.getSatelliteChildren() != null) {
				for (SatelliteChild satelliteChild : topRouter.getSatelliteChildren()) {
					initRoutersSatelliteChildren(satelliteChild, mapInputSatelliteList);
				}
			}
		}
	}


	/*
	 * Builds the map node for a satellite, colored by its status.
	 */
    private SatelliteChild createSatelliteChildFromSatellite(@NonNull Satellite currentSatellite) {

		String satelliteName;
		// An empty device name falls back to the localized satellite label, so the name is never
		// empty here.
		if (TextUtils.isEmpty(currentSatellite.getDeviceName())) {
			satelliteName = getString(R.string.satellite);
		} else {
			satelliteName = currentSatellite.getDeviceName();
		}

		SatelliteChild currentSatelliteChild = new SatelliteChild();
		currentSatelliteChild.setSelfMac(currentSatellite.getMacAddress());
		currentSatelliteChild.setParentMac(currentSatellite.getParentMac());
		currentSatelliteChild.setName(satelliteName);

		currentSatelliteChild.setSatelliteChildren(new ArrayList<>());

		// The status is mapped to a string resource; no mapping gives an empty status text, and
		// the backhaul codes then decide the look.
		Integer statusToShowId = SatelliteStatusEnum.Companion.getStatusToShow(currentSatellite.getSatelliteStatus().getStatus());
		String statusToShow = statusToShowId == null ? "" : getString(statusToShowId);
		NtgrLogger.ntgrLog(TAG,"createSatelliteChildFromSatellite getStatus = " +currentSatellite.getSatelliteStatus().getStatus());
		NtgrLogger.ntgrLog(TAG,"createSatelliteChildFromSatellite getStatusToShow = " + statusToShow);
		if (TextUtils.isEmpty(statusToShow)) {
			// Code 3 uses the yellow far style and code 0 the red disconnected one; otherwise the
			// green style needs a connection type, and without one the node gets no inner HTML.
			if (currentSatellite.getbHConnStatus() == 3) {
				setSatelliteChildDataWithFarStatus(satelliteName, currentSatelliteChild, "");
			} else if (currentSatellite.getbHConnStatus() == 0) {
				setSatelliteChildDataWithDisconnectedStatus(satelliteName, currentSatelliteChild, "");
			} else if (currentSatellite.getBHConnType() != null && satelliteName != null) {
				setSatelliteChildDataWithGoodStatus(satelliteName, currentSatelliteChild, currentSatellite.getBHConnType(), "");
			}
		} else {
			// Transitional states draw red with their status text; GOOD and POOR draw yellow for
			// backhaul code 3 and green otherwise; DISCONNECTED draws red; any other state leaves
			// the node without inner HTML.
			switch (currentSatellite.getSatelliteStatus()) {
				case CONFIG_SYNC:
				case OUT_OF_SYNC:
				case FIRMWARE_UPGRADING:
				case REBOOTING:
				case OPTIMIZING:
					setSatelliteChildDataWithStatus(satelliteName, currentSatelliteChild, statusToShow);
					break;
				case GOOD:
				case POOR:
					if (currentSatellite.getbHConnStatus() == 3) {
						setSatelliteChildDataWithFarStatus(satelliteName, currentSatelliteChild, statusToShow);
					} else if (currentSatellite.getBHConnType() != null  && satelliteName != null) {
						setSatelliteChildDataWithGoodStatus(satelliteName, currentSatelliteChild, currentSatellite.getBHConnType(), statusToShow);
					}
					break;
				case DISCONNECTED:
					setSatelliteChildDataWithDisconnectedStatus(satelliteName, currentSatelliteChild, statusToShow);
					break;
				default:
					break;
			}
		}
		return currentSatelliteChild;
	}

	/**
	 * @param satelliteName         satellite name
	 * @param currentSatelliteChild satellite
	 */
	private void setSatelliteChildDataWithDisconnectedStatus(@Nullable String satelliteName, @NonNull SatelliteChild currentSatelliteChild, @NonNull String statusToShow) {
		if (satelliteName != null){
			int networkMapConnectivityNodeImageColorRed = ContextCompat.getColor(this, R.color.network_map_connectivity_node_image_color_red) & 0xffffff;
			currentSatelliteChild.setInnerHTML(networkMapHtmlUtil.getNodeInnerHtmlSatellite(String.format("#%06x", networkMapConnectivityNodeImageColorRed), R.drawable.network_map_disconnected_wifi_signal_icon, escapeHtml(satelliteName), statusToShow));
		}

		LineConnectors parentConnectorSatellite = new LineConnectors();
		Style style = new Style();
		int networkMapConnectivityNodeImageColorRed = ContextCompat.getColor(this, R.color.network_map_connectivity_node_image_color_red) & 0xffffff;
		style.setStroke(String.format("#%06x", networkMapConnectivityNodeImageColorRed));
		parentConnectorSatellite.setStyle(style);
		currentSatelliteChild.setParentConnector(parentConnectorSatellite);

	}

	/**
	 * @param satelliteName         satellite name
	 * @param currentSatelliteChild satellite
	 */
	private void setSatelliteChildDataWithFarStatus(@Nullable String satelliteName, @NonNull SatelliteChild currentSatelliteChild, @NonNull String statusToShow) {
		if (satelliteName != null)
		{
			int networkMapConnectivityNodeImageColorYellow = ContextCompat.getColor(this, R.color.network_map_connectivity_node_image_color_yellow) & 0xffffff;
			currentSatelliteChild.setInnerHTML(networkMapHtmlUtil.getNodeInnerHtmlSatellite(String.format("#%06x", networkMapConnectivityNodeImageColorYellow), R.drawable.network_map_connected_wifi_signal_icon, escapeHtml(satelliteName), statusToShow));
		}

		LineConnectors parentConnectorSatellite = new LineConnectors();
		Style style = new Style();
		int networkMapConnectivityNodeImageColorYellow = ContextCompat.getColor(this, R.color.network_map_connectivity_node_image_color_yellow) & 0xffffff;
		style.setStroke(String.format("#%06x", networkMapConnectivityNodeImageColorYellow));
		parentConnectorSatellite.setStyle(style);
		currentSatelliteChild.setParentConnector(parentConnectorSatellite);

	}

	/**
	 * @param satelliteName         satellite name
	 * @param currentSatelliteChild satellite
	 */
	private void setSatelliteChildDataWithGoodStatus(@NonNull String satelliteName, @NonNull SatelliteChild currentSatelliteChild, @NonNull String bHConnType, @NonNull String statusToShow) {

		int networkMapConnectivityNodeImageColorGreen = ContextCompat.getColor(this, R.color.network_map_connectivity_node_image_color_green) & 0xffffff;
		currentSatelliteChild.setInnerHTML(networkMapHtmlUtil.getNodeInnerHtmlSatellite(String.format("#%06x", networkMapConnectivityNodeImageColorGreen), getSatelliteConnectionTypeImage(bHConnType), escapeHtml(satelliteName), statusToShow));

	}

	/**
	 * @param satelliteName         satellite name
	 * @param currentSatelliteChild satellite
	 * @param statusToShow           status
	 */
	private void setSatelliteChildDataWithStatus(@Nullable String satelliteName, @NonNull SatelliteChild currentSatelliteChild, @NonNull String statusToShow) {
		if (satelliteName != null){
			int networkMapConnectivityNodeImageColorRed = ContextCompat.getColor(this, R.color.network_map_connectivity_node_image_color_red) & 0xffffff;
			currentSatelliteChild.setInnerHTML(networkMapHtmlUtil.getNodeInnerHtmlSatellite(String.format("#%06x", networkMapConnectivityNodeImageColorRed), R.drawable.network_map_connected_wifi_signal_icon, escapeHtml(satelliteName), statusToShow));
		}
		LineConnectors parentConnectorSatellite = new LineConnectors();
		Style style = new Style();
		int networkMapConnectivityNodeImageColorRed = ContextCompat.getColor(this, R.color.network_map_connectivity_node_image_color_red) & 0xffffff;
		style.setStroke(String.format("#%06x", networkMapConnectivityNodeImageColorRed));
		parentConnectorSatellite.setStyle(style);
		currentSatelliteChild.setParentConnector(parentConnectorSatellite);
	}

	@Nullable
	private static String escapeHtml(@Nullable String text) {
		return text == null ? null : TextUtils.htmlEncode(text);
	}

	/**
	 * Compared case-insensitively: "Wired" gives the ethernet icon and any other type the Wi-Fi
	 * icon; callers pass only non-null types.
	 */
	private int getSatelliteConnectionTypeImage(String connectionType) {
		if (connectionType.equalsIgnoreCase("wired")) {
			return R.drawable.ethernet_icon;
		}
		return R.drawable.network_map_connected_wifi_signal_icon;
	}

	/**
	 * Satellite deletion, SMS and broadband callbacks have no effect on this screen.
	 */
	@Override public void deleteSatelliteResult(boolean success, @NonNull String respondCode) {

	}

	@Override
	public void smsInfoChange(boolean fromUpdateTask) {

	}
	@Override
	public void wirelessBroadbandInfoChange(boolean fromUpdateTask, @NonNull BroadbandInfo broadbandInfo) {

	}

	/**
	 * Static nested class, so it holds no reference to the activity. Returning true from
	 * onConsoleMessage marks page console output as handled after it is logged.
	 */
	final static class ChromeClient extends WebChromeClient {

		@Override public boolean onConsoleMessage(ConsoleMessage msg) {

			NtgrLogger.ntgrLog(TAG, " FRO_MJS_CONSOLE  console message = " + msg.message() +
					"   line number "
					+ msg.lineNumber() + "   sourceId  = "
					+ msg.sourceId());
			return true;
		}

		@Override
		public boolean onJsConfirm(WebView view,
								   String url,
								   String message,
								   final JsResult result)
		{
			/*accept onJsConfirm without showing a popup. */
			NtgrLogger.ntgrLog(TAG, "onJsConfirm: "+ "url "+url+"   message "+message+"  JsResult "+result);
			// confirm() answers the page's confirm dialog with true without showing anything, and
			// returning true tells the WebView the dialog was handled.
			result.confirm();
			return  true;
		}
	}
    /**
     * The same key registers and unregisters the satellite handler and unregisters the extra-info
     * handler.
     */
    private static final String NETWORK_MAP_ACTIVITY_CALLBACK_KEY = "com.torvilor.netgearup.orbi.view.NETWORK_MAP_ACTIVITY_CALLBACK_KEY";

	/**
	 * Taps named like the Internet label (case-insensitive) are ignored. The router MAC opens the
	 * detail screen with the router flag; any other MAC must equal a cached satellite MAC exactly,
	 * otherwise a "not able to open" toast appears.
	 */
	private final NetworkMapJSBridge.NetworkMapNodeClickListener nodeClickListener =
			(nodeMacAddress, deviceName) -> {
				NtgrLogger.ntgrLog(TAG, " onNetworkMapNodeCLick  nodeMacAddress = " + nodeMacAddress);

				if (deviceName.equalsIgnoreCase(getString(R.string.internet))) {
					NtgrLogger.ntgrLog(TAG, " onNetworkMapNodeCLick  deviceName " + deviceName);
					return;
				}

				if (!nodeMacAddress.equals(routerMacAddress)) {
					boolean isSatelliteFound = false;
					for (Satellite child : routerStatusModel.allSatellites) {
						if (child.getMacAddress() != null) {
							if (child.getMacAddress().equals(nodeMacAddress)) {
								isSatelliteFound = true;
								navController.openSatelliteDetailActivity(child.getMacAddress(), 0, "fromTopologyActivity", false);
								break;
							}
						}
					}
					if (!isSatelliteFound) {
						Toast.makeText(NetworkMapActivity.this, NetworkMapActivity.this.getString(R.string.not_able_to_open), Toast.LENGTH_SHORT).show();
					}
				} else {
					navController.openSatelliteDetailActivity(routerMacAddress, 0, "fromTopologyActivity", true);
				}
			};
}
