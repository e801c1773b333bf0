package com.example.administrator.parrotdriving.wcg.faramework.utils.dialogutils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one "please wait" dialog shown while a request runs. A new one replaces any still open.
 */
public class LoadingDialogutils {

    private static ProgressDialog dialog;

    public static void showloadingdialog(Context context, String msg, boolean cancelable,
                                         boolean canceledOnTouchOutside) {
        dismissloadingdialog();
        dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    public static void dismissloadingdialog() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // its screen has already gone, and the dialog window with it
            }
        }
        dialog = null;
    }
}
