package com.torvilor.netgearup;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.optimizely.ab.android.sdk.OptimizelyClient;
import com.optimizely.ab.android.sdk.OptimizelyManager;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyViewModelHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import stubs.router.RouterStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the app as a user would (the application class, then
 * LauncherActivity) with the router stand-in running, follows each screen it opens, prints the views
 * of the screen that shows and saves a PNG of it under target/start/.
 * System properties: start.cob = on | off (the kill-switch flag; unset: the shipped datafile's, off),
 * start.steps = comma list of "tap:ID_NAME" (or "tap:ID_NAME/ID_NAME", a view inside another) or "text:Visible text" to tap next
 * (a disabled view clicks nothing), "type:ID_NAME=text" to type into a field (HH:MM into a time picker), "allow" to allow what
 * the system's permission dialog asks (or save the networks its add-networks screen offers), "wait:MS" to wait for background
 * work, "time:MINUTES" to let the app's clock run, "scan:TEXT" for the text the camera reads ("\," a comma in it), "satellite:NAME" for a new satellite's sync button
 * pressed, "push:TITLE|TEXT|LINK" for a push the push service delivers, "tray:TITLE" to tap that notification in the tray, or "shown:STEP" to take a step only if its view shows; start.router = set-up: the router stand-in is set up, extender: a blank extender (unset: a blank router); start.account =
 * email:password: an account the cloud stand-in has to sign in with; start.input = a file of the stand-ins' input (giveInput).
 * Not a test of its own (surefire's default patterns skip it): run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp", // a phone's screen (Robolectric's own is 320x470)
        shadows = com.torvilor.netgearup.core.view.ShadowGifViewUtils.class, instrumentedPackages = "pl.droidsonroids.gif")
public class AppStart {

    /** A datafile with one rollout that turns the flag on or off for every user. */
    static String flagDatafile(String flag, boolean on) {
        return "{\"version\":\"4\",\"accountId\":\"1\",\"projectId\":\"1\",\"revision\":\"1\",\"anonymizeIP\":true,"
                + "\"attributes\":[],\"audiences\":[],\"typedAudiences\":[],\"events\":[],\"experiments\":[],\"groups\":[],"
                + "\"featureFlags\":[{\"id\":\"11\",\"key\":\"" + flag + "\",\"rolloutId\":\"21\",\"experimentIds\":[],\"variables\":[]}],"
                + "\"rollouts\":[{\"id\":\"21\",\"experiments\":[{\"id\":\"31\",\"key\":\"everyone\",\"status\":\"Running\","
                + "\"layerId\":\"21\",\"audienceIds\":[],\"forcedVariations\":{},"
                + "\"variations\":[{\"id\":\"41\",\"key\":\"v\",\"featureEnabled\":" + on + ",\"variables\":[]}],"
                + "\"trafficAllocation\":[{\"entityId\":\"41\",\"endOfRange\":10000}]}]}]}";
    }

    /** Gives the app an Optimizely client with the kill-switch and the named flags on (one datafile). */
    static void setFlagsOn(String... flags) {
        String both = flagDatafile("app_cob_control", true);
        for (String flag : flags) {
            String one = flagDatafile(flag, true).replace("\"11\"", "\"1" + flag + "\"").replace("\"21\"", "\"2" + flag + "\"")
                    .replace("\"31\"", "\"3" + flag + "\"").replace("\"41\"", "\"4" + flag + "\"");
            String flagEntry = one.substring(one.indexOf("\"featureFlags\":[") + 16, one.indexOf("],\"rollouts\""));
            String rollout = one.substring(one.indexOf("\"rollouts\":[") + 12, one.length() - 2);
            both = both.replace("\"featureFlags\":[", "\"featureFlags\":[" + flagEntry + ",").replace("\"rollouts\":[", "\"rollouts\":[" + rollout + ",");
        }
        Application app = RuntimeEnvironment.getApplication();
        OptimizelyManager manager = OptimizelyManager.builder().withSDKKey("local").build(app);
        OptimizelyViewModelHelper.instance.setOptimizelyClient(manager.initialize(app, both));
    }

    /** Gives the app an Optimizely client that answers the kill-switch as asked. */
    public static void setKillSwitch(boolean on) {
        Application app = RuntimeEnvironment.getApplication();
        OptimizelyManager manager = OptimizelyManager.builder().withSDKKey("local").build(app);
        OptimizelyClient client = manager.initialize(app, flagDatafile("app_cob_control", on));
        OptimizelyViewModelHelper.instance.setOptimizelyClient(client);
    }

    /** A device always has an Android ID; Robolectric's has none until one is set. */
    public static void giveDeviceAnId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f00d5c0ffee42");
    }

    /** Starts LauncherActivity and follows every activity started after it; returns the last one. */
    public static Activity launch() {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** As launch(), started by the given intent (a notification's tap). */
    public static Activity launch(Intent intent) {
        giveDeviceAnId();
        startProcess();
        screens.clear(); // a new start's task
        stopped.clear();
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class, intent).setup();
        screens.add(launcher);
        return follow(launcher.get());
    }

    /** The phone's activity manager lists the app's task, the screen last resumed on top (Robolectric lists no task). */
    static void listTheAppsTask(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity activity) {
                android.app.ActivityManager.AppTask task = org.robolectric.shadows.ShadowAppTask.newInstance();
                android.app.ActivityManager.RecentTaskInfo info = new android.app.ActivityManager.RecentTaskInfo();
                info.topActivity = new android.content.ComponentName(activity, activity.getClass());
                ((org.robolectric.shadows.ShadowAppTask) org.robolectric.shadow.api.Shadow.extract(task)).setTaskInfo(info);
                shadowOf(app.getSystemService(android.app.ActivityManager.class)).setAppTasks(java.util.List.of(task));
            }
            @Override public void onActivityCreated(Activity activity, android.os.Bundle state) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, android.os.Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    /**
     * The VM a phone runs the app on, reported before each test's application is created (Retrofit, which reads it
     * then, answers on the main thread only on Android's VM): a Robolectric plugin, listed in
     * META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin.
     */
    public static class PhoneVm implements TestEnvironmentLifecyclePlugin {
        @Override
        public void onSetupApplicationState() {
            System.setProperty("java.vm.name", "Dalvik");
        }
    }

    /** The token the push service issued to this phone's app (the start gives it: that service can't be had here). */
    public static final String PUSH_TOKEN = "push-token-of-this-phone";

    /** The application whose process the state below belongs to (a test's new application starts with none). */
    private static Application process;

    /**
     * What the system does as the app's process starts, before its first screen (once per application): the process
     * named after the package, the push token the push service issued to the app (kept where
     * the messaging library keeps it), and the manifest's content providers (the libraries' start-up: WorkManager,
     * Firebase), created in their init order.
     */
    @SuppressWarnings("unchecked")
    public static void startProcess() {
        Application app = RuntimeEnvironment.getApplication();
        if (process == app) {
            return;
        }
        process = app;
        services.clear();
        binders.clear();
        bound.clear();
        screens.clear();
        stopped.clear();
        listTheAppsTask(app);
        ShadowApplication.setProcessName(app.getPackageName()); // the process is named after the package (no android:process)
        app.getApplicationInfo().processName = app.getPackageName();
        try {
            long version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).getLongVersionCode();
            new File(app.getNoBackupFilesDir(), "com.google.android.gms.appid-no-backup").createNewFile(); // not restored from a backup
            app.getSharedPreferences("com.google.android.gms.appid", 0).edit().putString("|T|" + app.getString(R.string.gcm_defaultSenderId) + "|*",
                    "{\"token\":\"" + PUSH_TOKEN + "\",\"appVersion\":\"" + version + "\",\"timestamp\":" + System.currentTimeMillis() + "}").commit();
            ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            Arrays.sort(providers, (a, b) -> Integer.compare(b.initOrder, a.initOrder));
            for (ProviderInfo provider : providers) {
                Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The start command's cloud: the cloud stand-in, with the app's cloud URLs pointed at it before the application is
     * created (the account SDK takes its URL then); start.account = email:password signs an account up with it.
     */
    @org.junit.BeforeClass
    public static void startCloud() throws java.io.IOException {
        int port = stubs.cloud.CloudStandIn.start(0).getAddress().getPort();
        System.setProperty(com.torvilor.netgearup.core.utils.ValHelper.CLOUD_URL_PROPERTY, "http://127.0.0.1:" + port);
        System.setProperty("cloud.url.CHP", "http://127.0.0.1:" + port + "/UpBackend/"); // the newer onboarding's cloud calls too
        String account = System.getProperty("start.account", "");
        if (!account.isEmpty()) { // signed up through the stand-in's own sign-up
            java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + port + "/account/ocRegister_MFA_GDPR").openConnection();
            post.setRequestMethod("POST");
            post.setDoOutput(true);
            try (java.io.OutputStream out = post.getOutputStream()) {
                out.write(("{\"email\":\"" + account.substring(0, account.indexOf(':')) + "\",\"password\":\"" + account.substring(account.indexOf(':') + 1)
                        + "\"}").getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            System.out.println("start: account signed up: " + new String(post.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
        }
    }

    @org.junit.AfterClass
    public static void stopCloud() {
        stubs.cloud.CloudStandIn.stop();
        System.clearProperty(com.torvilor.netgearup.core.utils.ValHelper.CLOUD_URL_PROPERTY);
        System.clearProperty("cloud.url.CHP");
    }

    /** Starts the router stand-in and points the app's router address and the start's lookup at it. */
    static void startRouter() throws java.io.IOException {
        int port = RouterStandIn.start(0).getAddress().getPort();
        GlobalModeSetting.setAddress("127.0.0.1:" + port);
        System.setProperty("router.url", "http://127.0.0.1:" + port);
    }

    /**
     * Follows the screens until one of the class shows (not past it: what it starts stays to follow): the start
     * resolves its routes on background dispatchers.
     */
    static Activity followUntil(Activity shown, Class<? extends Activity> cls) throws InterruptedException {
        for (int i = 0; i < 300 && !cls.isInstance(shown); i++) {
            Thread.sleep(100);
            shown = follow(shown, cls);
        }
        return shown;
    }

    /** The view once the screen router has put the fragment holding it into the screen (null if none came). */
    static View viewOnceShown(Activity activity, int id) throws InterruptedException {
        for (int i = 0; i < 300 && activity.findViewById(id) == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        return activity.findViewById(id);
    }

    /** The fragment of the class once the screen router has put it into the screen (null if none came). */
    static <T extends androidx.fragment.app.Fragment> T fragmentOnceShown(androidx.fragment.app.FragmentActivity activity, Class<T> cls) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper();
            for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (cls.isInstance(f)) {
                    return cls.cast(f);
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** The newer flow's terms, accepted from the start: the screen that follows them. */
    static Activity acceptNewFlowTerms() throws InterruptedException {
        Activity shown = followUntil(launch(), com.torvilor.nhora.terms.TermsAndConditionsActivity.class);
        viewOnceShown(shown, R.id.cb_terms_conditions).performClick();
        shown.findViewById(R.id.btn_agree).performClick();
        return followUntil(follow(shown), com.torvilor.nhora.onboarding.welcome.NewSystemSetupActivity.class);
    }

    /** The text of a view once background work has put one there (empty if none came). */
    static String textOnceShown(Activity activity, int id) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper();
            TextView view = activity.findViewById(id);
            if (view != null && view.getText().length() > 0) {
                return view.getText().toString();
            }
            Thread.sleep(100);
        }
        return "";
    }

    static final java.util.Map<String, android.app.Service> services = new java.util.HashMap<>();
    private static final java.util.Map<String, IBinder> binders = new java.util.HashMap<>();
    private static final java.util.Set<ServiceConnection> bound = new java.util.HashSet<>();
    private static int startIds;

    /** Whether the app's services run: only once startRouter() pointed the start's router lookup here (else they'd call the code's fixed addresses). */
    private static boolean runsServices() {
        return System.getProperty("router.url") != null;
    }

    /** The app's service the intent names, created on its first start or bind. */
    @SuppressWarnings("unchecked")
    static android.app.Service service(Intent intent) {
        String name = intent.getComponent().getClassName();
        if (!services.containsKey(name)) {
            try {
                services.put(name, Robolectric.buildService((Class<? extends android.app.Service>) Class.forName(name), intent).create().get());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return services.get(name);
    }

    /** Delivers each start of a service the app asked for (an IntentService's handling runs on its own thread); whether one was. */
    static boolean runStartedServices() {
        Application app = RuntimeEnvironment.getApplication();
        if (!runsServices()) {
            return false;
        }
        boolean worked = false;
        for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
            if (s.getComponent() != null) {
                service(s).onStartCommand(s, 0, ++startIds);
                worked = true;
            }
        }
        return worked;
    }

    /** The system's binding: a bind to one of the app's services reaches it on the main thread, created if it isn't yet. */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class ServiceBinds extends ShadowContextImpl {
        @Implementation
        @Override
        protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
            Application app = RuntimeEnvironment.getApplication();
            if (!runsServices() || intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName())
                    || app.getPackageManager().resolveService(intent, 0) == null) {
                return super.bindService(intent, connection, flags);
            }
            bound.add(connection);
            new Handler(Looper.getMainLooper()).post(() -> {
                String name = intent.getComponent().getClassName();
                if (!binders.containsKey(name)) {
                    binders.put(name, service(intent).onBind(intent));
                }
                if (bound.contains(connection)) {
                    connection.onServiceConnected(intent.getComponent(), binders.get(name));
                }
            });
            return true;
        }

        /** An unbind ends the connection: the app hears nothing back (a disconnect comes only when a service's process dies). */
        @Implementation
        @Override
        protected void unbindService(ServiceConnection connection) {
            if (!bound.remove(connection)) {
                super.unbindService(connection);
            }
        }
    }

    /** The screens the start opened, the top last: the app's task. */
    private static final java.util.ArrayDeque<ActivityController<? extends Activity>> screens = new java.util.ArrayDeque<>();

    /** The app's task as the start left it, the top screen last. */
    public static java.util.List<Activity> task() {
        return screens.stream().map(ActivityController::get).collect(java.util.stream.Collectors.toList());
    }

    /** The screens stopped under an opaque one (a translucent or floating screen on top leaves those under it paused). */
    private static final java.util.Set<ActivityController<? extends Activity>> stopped = new java.util.HashSet<>();

    private static boolean translucent(Activity activity) {
        android.content.res.TypedArray theme = activity.getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowIsFloating, android.R.attr.windowIsTranslucent});
        try {
            return theme.getBoolean(0, false) || theme.getBoolean(1, false);
        } finally {
            theme.recycle();
        }
    }

    /**
     * Opens the screen the intent starts as the system does: the top screen paused, the new one created and resumed, the
     * ones under an opaque screen then stopped; those that finished, or that a cleared task or top takes away, destroyed.
     * A new screen that finished in its onCreate is destroyed at once, never started or resumed.
     */
    @SuppressWarnings("unchecked")
    static Activity open(Intent next) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        if (!screens.isEmpty()) {
            if (screens.peekLast().get().isResumed()) { // a screen that finished as it was created left it paused
                screens.peekLast().pause();
            }
            java.util.Iterator<ActivityController<? extends Activity>> down = screens.descendingIterator();
            Activity top = down.next().get();
            if (top.isFinishing() && down.hasNext()) { // it finished as it opened this one
                handBackResult(top, down.next());
            }
        }
        boolean clearTop = (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && screens.stream().anyMatch(c -> cls.isInstance(c.get()));
        java.util.Set<ActivityController<? extends Activity>> gone = new java.util.LinkedHashSet<>();
        if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            gone.addAll(screens);
        }
        for (java.util.Iterator<ActivityController<? extends Activity>> top = screens.descendingIterator(); clearTop && top.hasNext(); ) {
            ActivityController<? extends Activity> screen = top.next();
            gone.add(screen);
            clearTop = !cls.isInstance(screen.get());
        }
        ActivityController<? extends Activity> opened = Robolectric.buildActivity(cls, next).create();
        boolean finishedAtCreate = opened.get().isFinishing(); // Android destroys it without starting or resuming it
        if (!finishedAtCreate) {
            opened.start().postCreate(null).resume().visible();
        }
        boolean covered = !finishedAtCreate && !translucent(opened.get());
        for (java.util.Iterator<ActivityController<? extends Activity>> under = screens.descendingIterator(); under.hasNext(); ) {
            ActivityController<? extends Activity> screen = under.next();
            if (gone.contains(screen) || screen.get().isFinishing() && gone.add(screen)) { // each gone screen destroyed once
                continue;
            }
            if (covered && stopped.add(screen)) {
                screen.stop();
            }
            covered |= !translucent(screen.get());
        }
        for (ActivityController<? extends Activity> screen : gone) {
            if (screens.remove(screen) && !stopped.remove(screen)) {
                screen.stop();
            }
            screen.destroy();
        }
        if (finishedAtCreate) {
            opened.destroy();
            ActivityController<? extends Activity> below = screens.peekLast();
            if (below == null || !startedScreens().isEmpty()) {
                return opened.get(); // the screen it started opens next
            }
            below.resume();
            return below.get();
        }
        screens.add(opened);
        return opened.get();
    }

    /** A finished screen's result, handed to the one under it if that one started it for a result (else nothing is handed). */
    static void handBackResult(Activity finished, ActivityController<? extends Activity> below) {
        try {
            shadowOf(below.get()).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        } catch (NullPointerException notStartedForResult) { // Robolectric's answer for an intent started by startActivity
            if (!String.valueOf(notStartedForResult.getMessage()).startsWith("No intent matches")) {
                throw notStartedForResult;
            }
        }
    }

    /** The top screen finished: paused, its result handed back, the one under it resumed, then stopped and destroyed; the screen now on top (null if none). */
    static Activity closeFinished() {
        ActivityController<? extends Activity> top = screens.peekLast();
        if (top == null || !top.get().isFinishing()) {
            return null;
        }
        screens.removeLast();
        top.pause();
        ActivityController<? extends Activity> below = screens.peekLast();
        if (below != null && stopped.remove(below)) {
            below.restart();
        }
        if (below != null) {
            handBackResult(top.get(), below);
            below.resume();
        }
        top.stop().destroy();
        return below == null ? null : below.get();
    }

    public static Activity follow(Activity current) {
        return follow(current, null);
    }

    /** The system's own screen the app showed last, and the screen that showed it (for its result). */
    private static Intent systemScreen;
    private static Activity systemScreenOf;

    /**
     * The phone is on the Wi-Fi network of that name. In the start, on a network of the router stand-in, the phone reports
     * it (name, BSSID, signal, frequency) and its scan holds the networks in range: the stand-in's own, then the input's.
     */
    public static void onWifi(String ssid) {
        android.net.wifi.WifiInfo info = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        java.util.List<android.net.wifi.ScanResult> scan = new java.util.ArrayList<>();
        for (String band : phoneScans ? new String[] {"2G", "5G"} : new String[0]) { // its networks as the phone hears them near it
            android.net.wifi.ScanResult own = network(RouterStandIn.get("WLAN:" + band, "NewSSID"), RouterStandIn.get("WLAN:" + band, "NewWLANMACAddress"),
                    -50, frequency(RouterStandIn.get("WLAN:" + band, "NewChannel"), band), "[WPA2-PSK-CCMP][ESS]");
            scan.add(own);
            if (own.SSID.equals(ssid) && info.getBSSID() == null) {
                shadowOf(info).setBSSID(own.BSSID);
                shadowOf(info).setRssi(own.level);
                shadowOf(info).setFrequency(own.frequency);
            }
        }
        scan.addAll(inRange);
        android.net.wifi.WifiManager wifi = RuntimeEnvironment.getApplication().getSystemService(android.net.wifi.WifiManager.class);
        shadowOf(wifi).setConnectionInfo(info);
        if (phoneScans) {
            shadowOf(wifi).setScanResults(scan);
        }
    }

    /** Whether the phone's Wi-Fi scans are played (the start, PhoneWifi); the networks the input puts in range ("wifi" lines). */
    static boolean phoneScans;
    static final java.util.List<android.net.wifi.ScanResult> inRange = new java.util.ArrayList<>();

    static android.net.wifi.ScanResult network(String ssid, String bssid, int dbm, int mhz, String capabilities) {
        android.net.wifi.ScanResult network = new android.net.wifi.ScanResult();
        network.SSID = ssid;
        network.BSSID = bssid;
        network.level = dbm;
        network.frequency = mhz;
        network.capabilities = capabilities;
        return network;
    }

    /** A channel's centre frequency (MHz); the stand-in's "Auto" as channel 6 or 36 (a guess). */
    static int frequency(String channel, String band) {
        int c = channel == null || !channel.matches("\\d+") ? ("2G".equals(band) ? 6 : 36) : Integer.parseInt(channel);
        return c == 14 ? 2484 : c <= 13 ? 2407 + 5 * c : 5000 + 5 * c;
    }

    /**
     * The phone's Wi-Fi (a shadow listed in src/test/resources/robolectric.properties): in the start, a scan the app starts
     * is answered as the system answers it, its results, then the broadcast that they are updated.
     */
    @Implements(android.net.wifi.WifiManager.class)
    public static class PhoneWifi extends org.robolectric.shadows.ShadowWifiManager {
        @Implementation
        @Override
        protected boolean startScan() {
            if (!phoneScans) {
                return super.startScan();
            }
            new Handler(Looper.getMainLooper()).post(() -> RuntimeEnvironment.getApplication().sendBroadcast(
                    new Intent(android.net.wifi.WifiManager.SCAN_RESULTS_AVAILABLE_ACTION).putExtra(android.net.wifi.WifiManager.EXTRA_RESULTS_UPDATED, true)));
            return true;
        }

        /** In the start, a signal's level as Android reckons it (Robolectric's answers the top level for any). */
        @Implementation
        protected static int calculateSignalLevel(int rssi, int numLevels) {
            if (!phoneScans) {
                return org.robolectric.shadows.ShadowWifiManager.calculateSignalLevel(rssi, numLevels);
            }
            return rssi <= -100 ? 0 : rssi >= -55 ? numLevels - 1 : (int) ((rssi + 100) * (numLevels - 1) / 45f);
        }
    }

    /**
     * The user saves the networks the system's add-networks screen offers (its "allow"): each is saved, and the phone,
     * in range of the first, joins it; the screen that asked gets the result. False if that screen isn't the last shown.
     */
    static boolean saveNetworks() {
        if (systemScreen == null || !Settings.ACTION_WIFI_ADD_NETWORKS.equals(systemScreen.getAction())) {
            return false;
        }
        java.util.ArrayList<android.net.wifi.WifiNetworkSuggestion> networks = systemScreen.getParcelableArrayListExtra(
                Settings.EXTRA_WIFI_NETWORK_LIST, android.net.wifi.WifiNetworkSuggestion.class);
        onWifi(networks.get(0).getSsid());
        shadowOf(systemScreenOf).receiveResult(systemScreen, Activity.RESULT_OK, new Intent().putIntegerArrayListExtra(Settings.EXTRA_WIFI_NETWORK_RESULT_LIST,
                new java.util.ArrayList<>(java.util.Collections.nCopies(networks.size(), Settings.ADD_WIFI_RESULT_SUCCESS))));
        systemScreen = null;
        return true;
    }

    /** The router stand-in as an extender (its mode, model and serial; an extender has no parental control). */
    public static void extender() {
        RouterStandIn.set("DeviceInfo", "ModelName", "EX7500");
        RouterStandIn.set("DeviceInfo", "SerialNumber", "4XT00000E0007");
        RouterStandIn.set("DeviceInfo", "DeviceMode", "3"); // the extender's mode
        RouterStandIn.set("DeviceInfo", "CircleParentalControl", "0");
    }

    /**
     * The phone's network: an extender on it (the router stand-in in its extender mode) answers the phone's mDNS search
     * for its service, as the network carries it (Robolectric's NsdManager only holds the search): its name, then, asked
     * to resolve it, this machine's address with its 2.4 GHz MAC and model in the record.
     */
    @Implements(android.net.nsd.NsdManager.class)
    public static class HomeNetwork extends org.robolectric.shadows.ShadowNsdManager {
        @Implementation
        @Override
        protected void discoverServices(String type, int protocol, android.net.nsd.NsdManager.DiscoveryListener listener) {
            super.discoverServices(type, protocol, listener);
            if ("_mywifiext._tcp.".equals(type) && "3".equals(RouterStandIn.get("DeviceInfo", "DeviceMode"))) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> extenderAnswers(this, listener), 500);
            }
        }

        private static void extenderAnswers(org.robolectric.shadows.ShadowNsdManager search, android.net.nsd.NsdManager.DiscoveryListener listener) {
            if (!search.getDiscoveryListeners("_mywifiext._tcp.").contains(listener)) {
                return; // the search stopped meanwhile
            }
            android.net.nsd.NsdServiceInfo service = new android.net.nsd.NsdServiceInfo();
            service.setServiceName(RouterStandIn.get("DeviceInfo", "ModelName"));
            service.setServiceType("_mywifiext._tcp.");
            listener.onServiceFound(service);
            String address = GlobalModeSetting.getAddress(); // 127.0.0.1:<port>
            android.net.nsd.NsdServiceInfo resolved = new android.net.nsd.NsdServiceInfo();
            resolved.setServiceName(service.getServiceName());
            resolved.setServiceType(service.getServiceType());
            resolved.setHost(android.net.InetAddresses.parseNumericAddress(address.substring(0, address.indexOf(':'))));
            resolved.setPort(Integer.parseInt(address.substring(address.indexOf(':') + 1)));
            resolved.setAttribute("mac", RouterStandIn.get("WLAN:2G", "NewWLANMACAddress").replace(":", ""));
            resolved.setAttribute("modelname", RouterStandIn.get("DeviceInfo", "ModelName"));
            com.torvilor.netgearup.core.service.routerhttp.RouterDetectionService.setMockWebServerAddress(address); // its page is read where the stand-in serves it
            for (android.net.nsd.NsdManager.ResolveListener resolve : search.getResolveListeners(service)) {
                resolve.onServiceResolved(resolved);
            }
        }
    }

    private static Activity follow(Activity current, Class<? extends Activity> stopAt) {
        boolean worked = false;
        boolean opened = false; // a screen opened: its own work (a dashboard's polling) isn't waited for
        for (int i = 0; i < 20 && !(stopAt != null && stopAt.isInstance(current)); i++) {
            ShadowLooper.idleMainLooper(worked ? 1 : 6, java.util.concurrent.TimeUnit.SECONDS); // the services' answers come at once
            worked = runStartedServices();
            Intent next = startedScreens().isEmpty() ? null : startedScreens().get(0);
            if (next != null && next.getComponent() == null) { // the system's own screen (a permission dialog: the step "allow")
                systemScreen = startedScreens().remove(0);
                systemScreenOf = current;
                System.out.println("start: the system shows " + next.getAction());
                continue;
            }
            Activity shown;
            try {
                shown = nextScreen(current);
            } catch (ClassNotFoundException e) {
                System.out.println("start: " + e.getMessage() + " is not in the build");
                return current;
            }
            if (shown == null && worked && !opened) {
                continue; // the services' work goes on
            }
            if (shown == null) {
                return current;
            }
            current = shown;
            opened = true;
        }
        return current;
    }

    /** The screens the app started and the system hasn't opened yet, the first started first (Robolectric hands the last one out first). */
    @SuppressWarnings("unchecked")
    static java.util.List<Intent> startedScreens() {
        return (java.util.List<Intent>) org.robolectric.util.ReflectionHelpers.getField(
                org.robolectric.shadow.api.Shadow.extract(org.robolectric.shadows.ShadowInstrumentation.getInstrumentation()), "startedActivities");
    }

    /** The screen the app's next step shows: the one it started, or the one under the current one when that finished; null if none. */
    static Activity nextScreen(Activity current) throws ClassNotFoundException {
        if (!startedScreens().isEmpty()) {
            return open(startedScreens().remove(0));
        }
        return current.isFinishing() ? closeFinished() : null;
    }

    /** " #" and the view's id name (its number if it has no name), "" for a view with no id. */
    static String id(View v) {
        if (v.getId() == View.NO_ID) {
            return "";
        }
        try {
            return " #" + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException ignored) {
            return " #" + v.getId();
        }
    }

    static void print(View v, String indent, StringBuilder out) {
        String id = id(v);
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        if (v.getVisibility() == View.VISIBLE) {
            out.append(indent).append(v.getClass().getSimpleName()).append(id).append(text).append('\n');
        }
        String page = v instanceof android.webkit.WebView ? shadowOf((android.webkit.WebView) v).getLastLoadedUrl() : null;
        if (page != null && v.getVisibility() == View.VISIBLE) { // Robolectric draws no page: the one loaded, and a file's text
            out.append(indent).append("  page ").append(page);
            try {
                java.nio.file.Path file = page.startsWith("file:") ? java.nio.file.Paths.get(java.net.URI.create(page)) : java.nio.file.Paths.get(page);
                out.append(' ').append(new String(java.nio.file.Files.readAllBytes(file), java.nio.charset.StandardCharsets.UTF_8));
            } catch (java.io.IOException | RuntimeException notAFile) {
                // a page from the network
            }
            out.append('\n');
        }
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                print(g.getChildAt(i), indent + "  ", out);
            }
        }
    }

    public static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        StringBuilder out = new StringBuilder("screen: " + activity.getClass().getName() + "\n");
        print(root, "  ", out);
        System.out.println(out);
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        // laid out as the next frame would (views put in since the last frame have no size yet)
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        try (FileOutputStream f = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        System.out.println("saved " + png.getAbsolutePath());
        android.app.Dialog dialog = shownDialog(activity);
        if (dialog != null && !name.endsWith("-dialog")) { // a menu or dialog the screen shows over itself
            View dialogRoot = dialog.getWindow().getDecorView().findViewById(android.R.id.content); // its window may have no view root to lay out
            int dw = dialogRoot.getWidth() > 0 ? dialogRoot.getWidth() : w;
            int dh = dialogRoot.getHeight() > 0 ? dialogRoot.getHeight() : h;
            dialogRoot.measure(View.MeasureSpec.makeMeasureSpec(dw, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(dh, View.MeasureSpec.EXACTLY));
            dialogRoot.layout(0, 0, dw, dh);
            bitmap = Bitmap.createBitmap(dw, dh, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(android.graphics.Color.WHITE);
            dialogRoot.draw(canvas);
            out = new StringBuilder("dialog over it:\n");
            print(dialogRoot, "  ", out);
            System.out.println(out);
            png = new File(dir, name + "-dialog.png");
            try (FileOutputStream f = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, f);
            }
            System.out.println("saved " + png.getAbsolutePath());
        }
    }

    /** The dialog the activity shows over itself (its menu), if one shows. */
    static android.app.Dialog shownDialog(Activity activity) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        android.content.Context c = dialog.getContext(); // the activity, in the dialog's theme wrapper
        while (c instanceof android.content.ContextWrapper && c != activity) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c == activity ? dialog : null;
    }

    /** The view a step taps: by id, or the view showing the text (or, as a touch goes, its nearest clickable parent). */
    public static View find(Activity activity, String step) {
        android.app.Dialog dialog = shownDialog(activity);
        View root = dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        if (step.startsWith("tap:")) {
            View found = root; // tap:ID, or tap:ID/ID for a view inside another; a hidden view is out of a touch's reach
            for (String name : step.substring(4).split("/")) {
                int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
                View in = found;
                found = null;
                for (View v : in == null || id == 0 ? java.util.List.<View>of() : views(in)) {
                    if (v.getId() == id && shows(v)) {
                        found = v;
                        break;
                    }
                }
            }
            return found;
        }
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, step.substring(5), View.FIND_VIEWS_WITH_TEXT);
        View v = found.isEmpty() ? null : found.get(0);
        for (View f : found) { // a label that is the text itself, before one that only holds it
            if (f instanceof TextView && ((TextView) f).getText().toString().equalsIgnoreCase(step.substring(5))) {
                v = f;
                break;
            }
        }
        return touched(v);
    }

    /** The view and all the views inside it, parents first. */
    static java.util.List<View> views(View root) {
        java.util.ArrayList<View> views = new java.util.ArrayList<>(java.util.List.of(root));
        for (int i = 0; i < views.size(); i++) {
            for (int c = 0; views.get(i) instanceof ViewGroup && c < ((ViewGroup) views.get(i)).getChildCount(); c++) {
                views.add(((ViewGroup) views.get(i)).getChildAt(c));
            }
        }
        return views;
    }

    /** Whether the view shows: it and every view it is in are visible. */
    static boolean shows(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /** The user's tap (tap:ID, text:Label) on the screen or the menu or dialog it shows, and what it posted done. */
    public static void tap(Activity activity, String step) {
        touch(touched(find(activity, step)));
        ShadowLooper.idleMainLooper();
    }

    /** The view a touch on v clicks: v if it takes clicks, else its nearest clickable parent, or the row of a list it is in. */
    static View touched(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.isClickable() || p.hasOnClickListeners() || p.getParent() instanceof android.widget.AdapterView) {
                return p;
            }
        }
        return v;
    }

    /**
     * A touch: the view's click, or, on a row of a list that takes no click itself, the list's item click for that row; a
     * disabled view (or one in a disabled list) takes the touch and clicks nothing.
     */
    static void touch(View v) {
        if (!v.isEnabled() || v.getParent() instanceof android.widget.AdapterView && !((View) v.getParent()).isEnabled()) {
            System.out.println("start: " + v.getClass().getSimpleName() + id(v) + " is disabled: the touch clicks nothing");
        } else if (v.getParent() instanceof android.widget.AdapterView && !v.isClickable() && !v.hasOnClickListeners()) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
    }

    /**
     * The camera's decoder read the text: a zxing view of the screen gets it as its decoder thread posts it (to the
     * screen's callback while it decodes); else the screen's scan callback (the activity, a fragment, or the view model
     * a fragment hands out) gets it as the app's own decode handler gives it (no camera here, so the app made no handler).
     */
    public static void scan(Activity activity, String text) throws Exception {
        com.google.zxing.Result read = new com.google.zxing.Result(text, null, null, com.google.zxing.BarcodeFormat.QR_CODE);
        for (View v : views(activity.getWindow().getDecorView())) {
            if (v instanceof com.journeyapps.barcodescanner.BarcodeView) {
                java.lang.reflect.Field handler = com.journeyapps.barcodescanner.BarcodeView.class.getDeclaredField("resultHandler");
                handler.setAccessible(true);
                android.os.Message.obtain((Handler) handler.get(v), com.google.zxing.client.android.R.id.zxing_decode_succeeded,
                        new com.journeyapps.barcodescanner.BarcodeResult(read, null)).sendToTarget();
                return;
            }
        }
        java.util.ArrayList<Object> scanners = new java.util.ArrayList<>(java.util.List.of(activity));
        if (activity instanceof androidx.fragment.app.FragmentActivity) {
            for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                scanners.add(f);
                for (java.lang.reflect.Method m : f.getClass().getMethods()) {
                    if (m.getParameterCount() == 0 && com.torvilor.nhora.mhs.ScanQRCodeCallback.class.isAssignableFrom(m.getReturnType())) {
                        scanners.add(m.invoke(f));
                    }
                }
            }
        }
        for (Object scanner : scanners) {
            try {
                scanner.getClass().getMethod("handleDecode", com.google.zxing.Result.class, Bitmap.class).invoke(scanner, read, null);
                return;
            } catch (NoSuchMethodException notThisOne) {
                // not the screen's scanner
            }
        }
        System.out.println("start: no scanner on " + activity.getClass().getName());
    }

    /** The user waits: the app's clock runs a second at a time, the services the app starts meanwhile getting their starts. */
    public static void letTimePass(long minutes) throws InterruptedException {
        for (long s = 0; s < minutes * 60; s++) {
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            if (runStartedServices()) {
                Thread.sleep(50); // their answers (the stand-ins') come back meanwhile
            }
        }
    }

    /**
     * The push service delivers a push to the app: the broadcast its receivers are registered for in the manifest, with the
     * title, text and link the push carries and the time it was sent (seconds).
     */
    public static void push(String... titleTextLink) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName()).putExtra("title", titleTextLink[0])
                .putExtra("text", titleTextLink[1]).putExtra("deepLink", titleTextLink[2]).putExtra("timestamp", String.valueOf(System.currentTimeMillis() / 1000)));
    }

    /** The user taps the notification of that title in the phone's tray: its content intent is sent, and an auto-cancel one leaves the tray. */
    public static void tapNotification(String title) throws Exception {
        android.app.NotificationManager tray = RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class);
        for (android.service.notification.StatusBarNotification shown : tray.getActiveNotifications()) {
            if (title.equals(shown.getNotification().extras.getString(android.app.Notification.EXTRA_TITLE))) {
                shown.getNotification().contentIntent.send();
                if ((shown.getNotification().flags & android.app.Notification.FLAG_AUTO_CANCEL) != 0) {
                    tray.cancel(shown.getTag(), shown.getId());
                }
                return;
            }
        }
        System.out.println("start: no notification \"" + title + "\" in the tray");
    }

    /** How many new satellites pressed their sync button (each gets its own address). */
    private static int syncedSatellites;

    /** A new satellite of that name has its sync button pressed: the router stand-in gets it joining in the WPS session. */
    public static void pressSatelliteSync(String name) {
        int k = ++syncedSatellites;
        RouterStandIn.pressSatelliteSync("IP=192.0.2." + (20 + k) + "|MAC=00:00:5E:00:53:C" + k + "|DeviceName=" + name
                + "|SerialNumber=6LB00000C000" + k);
    }

    /** Android's permissions that are granted at install (normal ones) among those the manifest asks for. */
    static final java.util.List<String> INSTALL_TIME_PERMISSIONS = java.util.Arrays.asList(android.Manifest.permission.INTERNET,
            android.Manifest.permission.ACCESS_NETWORK_STATE, android.Manifest.permission.ACCESS_WIFI_STATE,
            android.Manifest.permission.CHANGE_WIFI_STATE, android.Manifest.permission.USE_FINGERPRINT);

    /**
     * start.input's lines: "POST /path JSON" posts to the cloud stand-in, "router SECTION NAME VALUE" sets the router
     * stand-in's value, "unit MAC NAME VALUE" a value of the router's unit (satellite) with that MAC, "webapp NAME HTML" is
     * the page (index.html) of the web app the router serves for add-on service NAME, "amazon CODE REDIRECT_URI CLIENT_ID"
     * the user's Amazon sign-in, agreed on its page (the Login with Amazon stand-in answers the app's next request with it),
     * "flag NAME" rolls the flag out to everyone in the shipped datafile the app's flags are read from (the kill-switch too
     * with start.cob=on), given to the app's flag clients as the flag service would; "owner EMAIL:PASSWORD" the router
     * registered to that account (ownedBy); "wifi SSID BSSID DBM MHZ CAPABILITIES" a network in the phone's scan (onWifi).
     */
    /**
     * The router registered to the account (signed up if new) from its owner's phone, as at the router's set-up: the
     * cloud stand-in's registration, and the router's own account for router SSO (its token is that account's).
     */
    public static void ownedBy(String email, String password) throws Exception {
        String login = "email=" + email + "&password=" + password;
        cloudPost("/account/ocRegister_MFA_GDPR", login, "");
        java.util.regex.Matcher token = java.util.regex.Pattern.compile("\"accessToken\":\"([^\"]+)\"").matcher(cloudPost("/account/ocAuth_MFA", login, ""));
        org.junit.Assert.assertTrue(token.find());
        cloudPost("/account/ocProductRegister_MFA", "{\"serialNumber\":\"" + RouterStandIn.get("DeviceInfo", "SerialNumber") + "\"}", token.group(1));
        RouterStandIn.set("sso", "Owner", email);
    }

    private static String cloudPost(String path, String body, String token) throws Exception {
        java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(System.getProperty(
                com.torvilor.netgearup.core.utils.ValHelper.CLOUD_URL_PROPERTY) + path).openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("X-DreamFactory-Api-Key", "owner-phone");
        post.setRequestProperty("accessToken", token);
        post.getOutputStream().write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return new String(post.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    static void giveInput(java.util.List<String> lines) throws Exception {
        String datafile = new String(RuntimeEnvironment.getApplication().getAssets().open("optimizely_datafile.json").readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        java.util.List<String> flags = new java.util.ArrayList<>();
        for (String line : lines) {
            String[] w = line.trim().split(" +", 3);
            if (w[0].equals("POST")) {
                java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(System.getProperty(
                        com.torvilor.netgearup.core.utils.ValHelper.CLOUD_URL_PROPERTY) + w[1]).openConnection();
                post.setRequestMethod("POST");
                post.setDoOutput(true);
                post.getOutputStream().write(w[2].getBytes(java.nio.charset.StandardCharsets.UTF_8));
                System.out.println("start: " + w[1] + " " + post.getResponseCode());
            } else if (w[0].equals("webapp")) {
                RouterStandIn.setWebApp(w[1], java.util.Map.of("index.html", w[2]));
            } else if (w[0].equals("router")) {
                RouterStandIn.set(w[1], w[2].split(" ")[0], w[2].split(" ")[1]);
            } else if (w[0].equals("amazon")) {
                com.amazon.identity.auth.device.api.authorization.AuthorizationManager.approveNextSignIn(w[1], w[2].split(" ")[0], w[2].split(" ")[1]);
            } else if (w[0].equals("unit")) {
                RouterStandIn.setSatellite(w[1], w[2].split(" ", 2)[0], w[2].split(" ", 2)[1]);
            } else if (w[0].equals("flag")) {
                flags.add(w[1]);
            } else if (w[0].equals("wifi")) { // wifi SSID BSSID DBM MHZ CAPABILITIES: a network in the phone's scan
                String[] n = w[2].split(" +", 4);
                inRange.add(network(w[1], n[0], Integer.parseInt(n[1]), Integer.parseInt(n[2]), n.length > 3 ? n[3] : "[ESS]"));
            } else if (w[0].equals("owner")) {
                ownedBy(w[1].substring(0, w[1].indexOf(':')), w[1].substring(w[1].indexOf(':') + 1));
            }
        }
        if (flags.isEmpty()) {
            return;
        }
        if ("on".equals(System.getProperty("start.cob"))) {
            flags.add("app_cob_control");
        }
        for (String flag : flags) {
            datafile = datafile.replace("\"key\": \"" + flag + "\", \"rolloutId\": \"\"", "\"key\": \"" + flag + "\", \"rolloutId\": \"r1\"");
        }
        Application app = RuntimeEnvironment.getApplication();
        OptimizelyClient client = OptimizelyManager.builder().withSDKKey("local").withEventHandler(event -> { }).build(app).initialize(app, datafile);
        OptimizelyViewModelHelper.instance.setOptimizelyClient(client);
        // the client the app's synchronous flag checks ask (it has no setter)
        org.robolectric.util.ReflectionHelpers.setStaticField(com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper.class, "optimizelyClient", client);
    }

    /**
     * The phone's download service (a shadow listed in src/test/resources/robolectric.properties): a request the app
     * enqueues is fetched from its URL on the service's own thread and stored where the request says; its status then
     * reads successful (failed if the fetch failed) and the completion broadcast goes out, as Android does.
     */
    @Implements(android.app.DownloadManager.class)
    public static class Downloads extends org.robolectric.shadows.ShadowDownloadManager {
        @Implementation
        @Override
        protected long enqueue(android.app.DownloadManager.Request request) {
            long id = super.enqueue(request);
            org.robolectric.shadows.ShadowDownloadManager.ShadowRequest download = shadowOf(request);
            new Thread(() -> {
                int status = android.app.DownloadManager.STATUS_SUCCESSFUL;
                try (java.io.InputStream in = new java.net.URL(download.getUri().toString()).openStream()) {
                    File file = new File(download.getDestination().getPath());
                    file.getParentFile().mkdirs();
                    download.setTotalSize(java.nio.file.Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING));
                    download.setBytesSoFar(download.getTotalSize());
                } catch (java.io.IOException e) {
                    status = android.app.DownloadManager.STATUS_FAILED;
                }
                download.setStatus(status);
                Application app = RuntimeEnvironment.getApplication();
                new Handler(Looper.getMainLooper()).post(() -> app.sendBroadcast(new Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                        .setPackage(app.getPackageName()).putExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, id)));
            }, "download").start();
            return id;
        }
    }

    /** The user waits (up to 30 s) for the step's view to show: a screen fills in once its background work answered. */
    private static Activity waitFor(Activity current, String step) throws Exception {
        for (long end = System.currentTimeMillis() + 30_000; find(current, step) == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(500);
            current = follow(current);
        }
        return current;
    }

    @Test
    public void start() throws Exception {
        startRouter();
        if ("set-up".equals(System.getProperty("start.router"))) { // the router found on the network is set up (else blank)
            RouterStandIn.set("DeviceConfig", "BlankState", "0");
        }
        if ("extender".equals(System.getProperty("start.router"))) { // a blank extender, its Wi-Fi joined, the home network in its range
            extender();
            RouterStandIn.set("WLAN:2G", "APListXML", "<AP><Radio>2.4G</Radio><SSID>HOME-WIFI</SSID><Channel>6</Channel>"
                    + "<Security>WPA2-PSK</Security><MAC>00:00:5E:00:53:10</MAC></AP>");
            onWifi(com.torvilor.netgearup.extender.control.ExtenderWizardController.EXT_DEFAULT_SSID);
        }
        System.setProperty("internet.check.url", System.getProperty("router.url")); // the internet check's file from the router stand-in
        String cob = System.getProperty("start.cob", "");
        if (!cob.isEmpty()) {
            setKillSwitch("on".equals(cob));
        }
        if (!System.getProperty("start.input", "").isEmpty()) { // the stand-ins' input and the flags rolled out, a file (README)
            giveInput(java.nio.file.Files.readAllLines(java.nio.file.Paths.get(System.getProperty("start.input"))));
        }
        if ("set-up".equals(System.getProperty("start.router"))) { // the phone on the set-up router's Wi-Fi, its scans played
            phoneScans = true;
            onWifi(RouterStandIn.get("WLAN:2G", "NewSSID"));
        }
        for (String name : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions) {
            if (INSTALL_TIME_PERMISSIONS.contains(name)) { // granted at install, as Android does
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(name);
            }
        }
        android.app.NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class);
        shadowOf(notifications).setNotificationsEnabled(false); // a new install on Android 13 and later: off until allowed
        Activity current = launch();
        show(current, "0");
        String steps = System.getProperty("start.steps", "");
        int n = 0;
        View lastTouched = null; // the control of the last tap
        for (String step : steps.isEmpty() ? new String[0] : steps.split("(?<!\\\\),")) { // "\," is a comma within a step
            step = step.replace("\\,", ",");
            if (step.startsWith("shown:")) { // shown:STEP: the user takes the step only if its view shows now (a prompt that comes in some runs)
                step = step.substring(6);
                if (find(current, step.trim()) == null) {
                    continue;
                }
            }
            if (step.equals("allow") && saveNetworks()) { // the user saves the networks the system's screen offers
                current = follow(current);
                show(current, String.valueOf(++n));
                continue;
            }
            if (step.equals("allow")) { // the user allows what the system's permission dialog asks
                org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(current).getLastRequestedPermission();
                for (long end = System.currentTimeMillis() + 120_000; asked == null && System.currentTimeMillis() < end; asked = shadowOf(current).getLastRequestedPermission()) {
                    Thread.sleep(100); // the user waits for the dialog: the screen asks once its background work answered
                    ShadowLooper.idleMainLooper();
                    if (lastTouched != null && System.currentTimeMillis() + 100_000 > end) { // nothing came: the user taps again (a
                        touch(lastTouched); // screen can ignore a tap until its stored data loaded, slow on a busy machine)
                        System.out.println("start: no dialog came: the user taps " + id(lastTouched) + " again");
                        lastTouched = null;
                        current = follow(current);
                    }
                }
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                if (Arrays.asList(asked.requestedPermissions).contains(android.Manifest.permission.POST_NOTIFICATIONS)) {
                    shadowOf(notifications).setNotificationsEnabled(true); // the app's notifications turn on with the permission
                }
                current.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
                current = follow(current);
                show(current, String.valueOf(++n));
                continue;
            }
            if (step.startsWith("wait:")) { // background work (a dispatcher, a service) finishing first
                Thread.sleep(Long.parseLong(step.substring(5)));
                current = follow(current);
                show(current, String.valueOf(++n));
                continue;
            }
            if (step.startsWith("time:")) { // the user waits that many minutes (a satellite's power-up, a reboot)
                letTimePass(Long.parseLong(step.substring(5)));
                current = follow(current);
                show(current, String.valueOf(++n));
                continue;
            }
            if (step.startsWith("scan:")) { // the camera, pointed at a label or code, reads this text
                scan(current, step.substring(5));
                current = follow(current);
                show(current, String.valueOf(++n));
                continue;
            }
            if (step.startsWith("push:")) { // the push service delivers a push: push:TITLE|TEXT|LINK
                push(step.substring(5).split("\\|", -1));
                current = follow(current);
                show(current, String.valueOf(++n));
                continue;
            }
            if (step.startsWith("tray:")) { // the user taps the notification of that title in the phone's tray
                tapNotification(step.substring(5));
                current = follow(current);
                show(current, String.valueOf(++n));
                continue;
            }
            if (step.startsWith("satellite:")) { // a new satellite of that name has its sync button pressed
                pressSatelliteSync(step.substring(10));
                continue;
            }
            if (step.startsWith("type:")) { // types into a field: type:ID=TEXT (a time picker: type:ID=HH:MM)
                current = waitFor(current, "tap:" + step.substring(5, step.indexOf('=')));
                View field = find(current, "tap:" + step.substring(5, step.indexOf('=')));
                String typed = step.substring(step.indexOf('=') + 1);
                if (field instanceof TextView) {
                    ((TextView) field).setText(typed);
                } else if (field instanceof android.widget.TimePicker) { // type:ID=HH:MM turns a time picker's dials to that time
                    ((android.widget.TimePicker) field).setHour(Integer.parseInt(typed.substring(0, typed.indexOf(':'))));
                    ((android.widget.TimePicker) field).setMinute(Integer.parseInt(typed.substring(typed.indexOf(':') + 1)));
                }
                if (field instanceof TextView || field instanceof android.widget.TimePicker) {
                    ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // the screen's next frames as the user types (a button it enables)
                    show(current, String.valueOf(++n));
                    continue;
                }
            }
            current = waitFor(current, step.trim());
            View v = find(current, step.trim());
            if (v == null) {
                System.out.println("start: no view for " + step + " on " + current.getClass().getName());
                break;
            }
            touch(lastTouched = touched(v));
            current = follow(current);
            show(current, String.valueOf(++n));
        }
        System.out.println("start: the router stand-in's Wi-Fi \"" + RouterStandIn.get("WLAN:2G", "NewSSID") + "\" (5 GHz \""
                + RouterStandIn.get("WLAN:5G", "NewSSID") + "\"), admin password \"" + RouterStandIn.get("admin", "Password") + "\"");
        System.out.println("start: the router stand-in's guest Wi-Fi \"" + RouterStandIn.get("WLAN:2G:guest", "NewSSID") + "\" ("
                + RouterStandIn.get("WLAN:2G:guest", "NewSecurityMode") + ", key \"" + RouterStandIn.get("WLAN:2G:guest", "NewKey") + "\"), on: "
                + RouterStandIn.get("WLAN:2G:guest", "NewGuestAccessEnabled"));
        if (RouterStandIn.get("VoiceControl", "AuthCode") != null) { // a unit's Alexa sign-in the app handed on
            System.out.println("start: the router stand-in's voice authorization for " + RouterStandIn.get("VoiceControl", "MACAddress") + ": code \""
                    + RouterStandIn.get("VoiceControl", "AuthCode") + "\", client \"" + RouterStandIn.get("VoiceControl", "ClientId") + "\"");
        }
        RouterStandIn.getAll("LightingLEDSchedules").forEach((unit, schedules) -> System.out.println("start: the router stand-in's light schedules of "
                + unit + ": " + schedules));
        RouterStandIn.stop();
    }
}
