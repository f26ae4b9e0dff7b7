/*
 * Keeps a single, lazily created list of open support activities in the order they were added.
 * Adding the same activity twice keeps two entries; removing drops the first match and ignores an
 * activity not in the list.
 */
package netgear.support.com.support_sdk.utils;

import android.app.Activity;

import java.util.ArrayList;

/**
 * The support screens that are open, oldest first.
 */
public class Sp_ActivityStackManager {
    private static Sp_ActivityStackManager instance;
    private final ArrayList<Activity> stack = new ArrayList<>();

    public static synchronized Sp_ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new Sp_ActivityStackManager();
        }
        return instance;
    }

    public void addIntoStack(Activity activity) {
        stack.add(activity);
    }

    public void removeActivity(Activity activity) {
        stack.remove(activity);
    }
}
