/*
 * Opens SpecialActivity and checks that its WebView loads API.zhuanche and has a Phone object
 * registered under "Phone". It then calls the object registered under "PayInfo" as the page would,
 * with a code-400 answer, and expects that answer's mes text as a toast.
 */
package com.example.administrator.parrotdriving.tailored;

import android.webkit.WebView;

import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.AppHarness;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.tailored.activity.PayInfo;
import com.example.administrator.parrotdriving.tailored.activity.Phone;
import com.example.administrator.parrotdriving.tailored.activity.SpecialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static com.example.administrator.parrotdriving.tailored.Ride.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The ride web page with the app's two JavaScript bridges. */
@RunWith(RobolectricTestRunner.class)
public class SpecialActivityTest {
    static {
        AppHarness.start();
    }

    @Test
    public void loadsRidePageWithBridges() {
        // Called inside the test because this class has no @Before.
        Ride.reset();
        SpecialActivity a = open(SpecialActivity.class, null);
        ShadowWebView web = shadowOf((WebView) a.findViewById(R.id.webview));
        assertEquals(API.zhuanche, web.getLastLoadedUrl());
        assertTrue(web.getJavascriptInterface("Phone") instanceof Phone);
        // a refused payment shows the page's error text
        ((PayInfo) web.getJavascriptInterface("PayInfo")).PayInfo("{\"code\":400,\"mes\":\"订单已支付\"}");
        waitToast("订单已支付");
    }
}
