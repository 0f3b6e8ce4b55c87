/*
 * Tracks live activities through the application's lifecycle callbacks. Each one is added when
 * created and removed when destroyed, and finishAllExcept finishes activities from that list. A
 * single shared instance holds the list, so it must be the object that is registered.
 */
package com.teldanix.baimi.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Knows the app's open activities (SealsApplication registers it), so a logout can close them.
 */
public class ActivityCollector implements Application.ActivityLifecycleCallbacks {
    private static final ActivityCollector INSTANCE = new ActivityCollector();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityCollector getInstance() {
        return INSTANCE;
    }

    /**
     * Finishes every open activity but those of the kept class; keptToo finishes those as well.
     */
    public void finishAllExcept(Class<?> kept, boolean keptToo) {
        // Finishing can lead to onActivityDestroyed removing entries, so the loop walks a copy
        // instead of the list it might change.
        for (Activity activity : new ArrayList<>(activities)) {
            // When keptToo is true, every activity is finished and kept is never read, so it may
            // even be null; when keptToo is false, kept must be non-null.
            if (keptToo || !kept.isInstance(activity)) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
