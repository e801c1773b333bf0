// Stand-in for the share library's me.shaohui.shareutil.ShareUtil. Sharing hands the page to an outside
// app (QQ, WeChat) that is not present here, so this stand-in sends nothing: it answers on the main thread
// with the outcome the system property share.result names ("success", "cancel"; default: a failure
// saying the platform's app is not installed).
package me.shaohui.shareutil;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import me.shaohui.shareutil.share.ShareListener;

public class ShareUtil {
    /** platform: 1 QQ, 3 WeChat, 4 WeChat moments. */
    public static void shareMedia(Context context, final int platform, String title, String summary,
                                  String targetUrl, String thumb, final ShareListener listener) {
        final String result = System.getProperty("share.result", "failure");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (result.equals("success")) listener.shareSuccess();
                else if (result.equals("cancel")) listener.shareCancel();
                else listener.shareFailure(new Exception((platform == 1 ? "QQ" : "WeChat") + " is not installed"));
            }
        });
    }
}
