/*
 * Base activity that subclasses extend to get a fixed portrait orientation, AppManager
 * registration and shared prompts. Each instance is added to AppManager in onStart and removed
 * again in onStop or onLowMemory. ERROR and SUCCESS show short styled toasts, and Relogin shows a
 * blocking dialog whose button sends the user to LoginActivity.
 */
package com.example.administrator.parrotdriving.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.Utils.AppManager;
import com.example.administrator.parrotdriving.wcg.login.activity.LoginActivity;
import com.sdsmdg.tastytoast.TastyToast;

public class BasaActvitiy extends AppCompatActivity {




    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in the base onCreate, so every subclass is locked to portrait unless it sets
        // another orientation itself.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }



    @Override
    protected void onStart() {
        super.onStart();
        AppManager.getInstance().addActivity(this);
    }

    @CallSuper
    @Override
    public void onStop() {
        super.onStop();
        AppManager.getInstance().removeActivity(this);
    }

    @CallSuper
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Removal here does not wait for onStop, so the activity can leave AppManager while it is
        // still running.
        AppManager.getInstance().removeActivity(this);

    }
    public void ERROR(String nam) {//1成功 2提示 3失败
        // Uses the base context rather than the activity, with short duration and the error style.
        TastyToast.makeText(getBaseContext(), nam, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
    }

    public void SUCCESS(String name) {//1成功 2提示 3失败
        TastyToast.makeText(getBaseContext(), name, TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
    }

    public void Relogin(String title, String content, String bank) {
        AlertDialog dialog = new AlertDialog.Builder(BasaActvitiy.this).create();
        View view = LayoutInflater.from(BasaActvitiy.this).inflate(R.layout.dialog_prompmm, null);
        dialog.setView(view);
        // show() runs before the findViewById lookups so the inflated layout is attached to the
        // dialog when they run.
        dialog.show();
        // Not cancelable, so back presses and outside taps cannot close it; tapping bank_home is
        // the only way out.
        dialog.setCancelable(false);
        TextView tv_titles = (TextView) dialog.findViewById(R.id.tv_titles);
        TextView tv_contens = (TextView) dialog.findViewById(R.id.tv_contens);
        TextView bank_home = (TextView) dialog.findViewById(R.id.bank_home);
        tv_titles.setText(title);
        tv_contens.setText(content);
        bank_home.setText(bank);
        bank_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens LoginActivity and finishes this activity so it is not left under the login
                // screen, then dismisses the dialog.
                Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                startActivity(intent);
                finish();
                dialog.dismiss();
            }
        });
    }
}
