package com.example.administrator.parrotdriving.wcg.faramework.utils.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts from anywhere. The application hands its context over once, in its onCreate.
 */
public class T {

    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void showShort(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
