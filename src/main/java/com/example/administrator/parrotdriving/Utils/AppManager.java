package com.example.administrator.parrotdriving.Utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the app's started screens, most recent last. BasaActvitiy adds each screen in onStart and
 * removes it in onStop.
 */
public class AppManager {

    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }
}
