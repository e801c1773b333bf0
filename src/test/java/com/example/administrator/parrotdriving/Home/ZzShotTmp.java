package com.example.administrator.parrotdriving.Home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.example.administrator.parrotdriving.AppHarness;
import com.example.administrator.parrotdriving.Home.activity.*;
import com.example.administrator.parrotdriving.MainActivity;
import com.example.administrator.parrotdriving.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ZzShotTmp {
    static { AppHarness.start(); }

    static void shot(View decor, String name) throws Exception {
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream("/tmp/homeshots/" + name)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }

    @Test
    public void shots() throws Exception {
        AppHarness.reset();
        AppHarness.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        new HomeFeedTest().home();
        long end = System.currentTimeMillis() + 1500;
        AppHarness.waitFor("t", () -> System.currentTimeMillis() > end);
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        long end2 = System.currentTimeMillis() + 1500;
        AppHarness.waitFor("t", () -> System.currentTimeMillis() > end2);
        shot(m.getWindow().getDecorView(), "home.png");
        DrivingeliteActivity d = Robolectric.buildActivity(DrivingeliteActivity.class, new Intent().putExtra("id", "1")).setup().get();
        AppHarness.waitFor("d", () -> ((android.widget.TextView) d.findViewById(R.id.manual_price)).length() > 0);
        shot(d.getWindow().getDecorView(), "driving.png");
        MaterialActivity ma = Robolectric.buildActivity(MaterialActivity.class).setup().get();
        shot(ma.getWindow().getDecorView(), "material.png");
        SignUpTest.signedUp("unpaid");
        PayOrderActivity p = Robolectric.buildActivity(PayOrderActivity.class).setup().get();
        AppHarness.waitFor("p", () -> ((android.widget.TextView) p.findViewById(R.id.tv_name)).length() > 0);
        shot(p.getWindow().getDecorView(), "pay.png");
        p.findViewById(R.id.btn_commit).performClick();
        AppHarness.idle();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().getRootView();
        shot(pop, "paysheet.png");
        CouponActivity c = Robolectric.buildActivity(CouponActivity.class).setup().get();
        AppHarness.waitFor("c", () -> ((android.support.v7.widget.RecyclerView) c.findViewById(R.id.rc_coupon)).getAdapter() != null);
        AppHarness.idle();
        shot(c.getWindow().getDecorView(), "coupon.png");
    }
}
