package com.torvilor.netgearup;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubs.router.RouterStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the app as a user would (the application class, then
 * LauncherActivity) with the router stand-in running, follows each screen it opens, prints the views
 * of the screen that shows and saves a PNG of it under target/start/.
 * System properties: start.cob = on | off (the kill-switch flag; unset: the shipped datafile's, off),
 * start.steps = comma list of "tap:ID_NAME" or "text:Visible text" to tap next, "type:ID_NAME=text" to type into a field,
 * or "wait:MS" to wait for background work.
 * Not a test of its own (surefire's default patterns skip it): run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class, intent).setup();
        return follow(launcher.get());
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

    /**
     * Creates the services the app started (Robolectric only records them), and lets later binds reach them;
     * only once startRouter() pointed the start's router lookup here (it would call the code's fixed addresses).
     */
    @SuppressWarnings("unchecked")
    static void runStartedServices() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        if (System.getProperty("router.url") == null) {
            return;
        }
        for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
            String name = s.getComponent().getClassName();
            if (!services.containsKey(name)) {
                android.app.Service service = Robolectric.buildService((Class<? extends android.app.Service>) Class.forName(name), s).create().get();
                services.put(name, service);
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(s.getComponent()), s.getComponent(), service.onBind(s));
            }
        }
    }

    public static Activity follow(Activity current) {
        return follow(current, null);
    }

    @SuppressWarnings("unchecked")
    private static Activity follow(Activity current, Class<? extends Activity> stopAt) {
        for (int i = 0; i < 20 && !(stopAt != null && stopAt.isInstance(current)); i++) {
            ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
            try {
                runStartedServices();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                return current;
            }
            try {
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                current = Robolectric.buildActivity(cls, next).setup().get();
            } catch (ClassNotFoundException e) {
                System.out.println("start: " + next.getComponent().getClassName() + " is not in the build");
                return current;
            }
        }
        return current;
    }

    static void print(View v, String indent, StringBuilder out) {
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                id = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException ignored) {
                id = " #" + v.getId();
            }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        if (v.getVisibility() == View.VISIBLE) {
            out.append(indent).append(v.getClass().getSimpleName()).append(id).append(text).append('\n');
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
            int id = activity.getResources().getIdentifier(step.substring(4), "id", activity.getPackageName());
            return id == 0 ? null : root.findViewById(id);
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
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.isClickable()) {
                return p;
            }
        }
        return v;
    }

    @Test
    public void start() throws Exception {
        startRouter();
        System.setProperty("internet.check.url", System.getProperty("router.url")); // the internet check's file from the router stand-in
        String cob = System.getProperty("start.cob", "");
        if (!cob.isEmpty()) {
            setKillSwitch("on".equals(cob));
        }
        Activity current = launch();
        show(current, "0");
        String steps = System.getProperty("start.steps", "");
        int n = 0;
        for (String step : steps.isEmpty() ? new String[0] : steps.split(",")) {
            if (step.startsWith("wait:")) { // background work (a dispatcher, a service) finishing first
                Thread.sleep(Long.parseLong(step.substring(5)));
                current = follow(current);
                show(current, String.valueOf(++n));
                continue;
            }
            if (step.startsWith("type:")) { // types into a field: type:ID=TEXT
                View field = find(current, "tap:" + step.substring(5, step.indexOf('=')));
                if (field instanceof TextView) {
                    ((TextView) field).setText(step.substring(step.indexOf('=') + 1));
                    show(current, String.valueOf(++n));
                    continue;
                }
            }
            View v = find(current, step.trim());
            if (v == null) {
                System.out.println("start: no view for " + step + " on " + current.getClass().getName());
                break;
            }
            v.performClick();
            current = follow(current);
            show(current, String.valueOf(++n));
        }
        RouterStandIn.stop();
    }
}
