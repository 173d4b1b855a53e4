package config;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

/**
 * The open activities, in the order they were added. An activity that was destroyed without
 * finishActivity stays listed until the next addActivity drops it.
 */
public class ActManager {

    private static Stack<Activity> activityStack = new Stack<>();

    public static void addActivity(Activity activity) {
        removeDestroyed();
        activityStack.add(activity);
    }

    /**
     * Removes the activity and finishes it unless it is already finishing, so it is harmless from
     * onDestroy or for an activity that is no longer listed.
     */
    public static void finishActivity(Activity activity) {
        activityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Finishes every listed instance of the class.
     */
    public static void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public static void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            finishActivity(activity);
        }
    }

    private static void removeDestroyed() {
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isDestroyed()) {
                iterator.remove();
            }
        }
    }
}
