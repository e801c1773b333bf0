/*
 * Shows the app's About screen: a contact phone number from API, the installed version name, links
 * to two policy pages and a version-update check. onViewClicked routes each tapped row. The phone
 * row opens a confirm dialog (login) that starts the dialer, asking for CALL_PHONE first if it is
 * not granted. The update row posts the installed version code to the server, and a reply with
 * code "0" opens a centered popup (showPopueWindow) whose button opens the returned URL. The popup
 * dims the activity window until it is dismissed.
 */
package com.example.administrator.parrotdriving.Mine.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.Mine.bean.Visbean;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.Utils.MyApplocation;
import com.example.administrator.parrotdriving.base.BasaActvitiy;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zhy.autolayout.AutoRelativeLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutActvity extends BasaActvitiy {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.menber)
    AutoRelativeLayout menber;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ed_phone)
    AutoRelativeLayout edPhone;
    /**
     * Shared by the privacy and preserve branches; each click builds a new Intent into it before
     * starting the activity.
     */
    private Intent intent;
    private String TAG = "AboutActvity";
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.privacy)
    TextView privacy;
    @BindView(R.id.preserve)
    TextView preserve;
    @BindView(R.id.updata)
    AutoRelativeLayout updata;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("鹦鹉学车");
        // The phone row shows text only for a non-null, non-empty number; the click handler
        // applies the same test, so a blank row opens no dialog.
        if (API.getnPhone() != null && !API.getnPhone().equals("")) {
            tvPhone.setText(API.getnPhone());
        } else {
            tvPhone.setText("");
        }
        // Shows "" when the package lookup fails or the manifest has no version name.
        version.setText(getAppVersionName(getApplicationContext()));

    }

    @Override
    public void onBackPressed() {
        // Only finishes, the same as tapping the left arrow.
        finish();
    }

    /**
     * R.id.wangxin has no case, so its clicks reach default and do nothing.
     */
    @OnClick({R.id.ed_phone, R.id.iv_left, R.id.preserve, R.id.privacy, R.id.updata,R.id.wangxin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ed_phone:

                if (API.getnPhone() != null && !API.getnPhone().equals("")) {
                    // Arguments are title, dialog body (the phone number that will be dialed),
                    // cancel-button label and confirm-button label.
                    login("拨打电话", API.getnPhone(), "返回", "拨打");
                }
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.privacy:
                // RecharDetailActivity receives a "type" extra ("2" here, "3" for preserve) and a
                // "name" extra used as the page heading.
                intent = new Intent(getBaseContext(), RecharDetailActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("name", "隐私政策");
                startActivity(intent);
                break;
            case R.id.preserve:
                intent = new Intent(getBaseContext(), RecharDetailActivity.class);
                intent.putExtra("type", "3");
                intent.putExtra("name", "个人信息保护协议");
                startActivity(intent);
                break;
            case R.id.updata:
                VersionsInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Builds and shows a two-button prompt dialog whose confirm button dials content; it is used
     * only for the phone row.
     */
    public void login(final String title, final String content, String bank, String detail) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(LayoutInflater.from(this).inflate(R.layout.dialog_prompt, null));
        // show() comes before the findViewById calls so that the dialog's content view exists and
        // the four text views are not null.
        dialog.show();
        TextView tv_titles = dialog.findViewById(R.id.tv_titles);
        TextView tv_contens = dialog.findViewById(R.id.tv_contens);
        TextView bank_home = dialog.findViewById(R.id.bank_home);
        TextView see_detail = dialog.findViewById(R.id.see_detail);
        tv_titles.setText(title);
        // A null number shows a fallback message, and the confirm button then shows the same text
        // through ERROR instead of dialing.
        if (content != null) {
            tv_contens.setText(content);
        } else {
            tv_contens.setText("没有检测到电话号码！");
        }
        bank_home.setText(bank);
        see_detail.setText(detail);

        see_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both paths build the same dial intent, e.g. content "4001234567" gives the URI
                // "tel:4001234567". When the permission is missing, dialing waits for
                // permissionGranted.
                if (PermissionsUtil.hasPermission(AboutActvity.this, Manifest.permission.CALL_PHONE)) {
                    //拨打电话操作
                    if (content != null) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + content);
                        intent.setData(data);
                        startActivity(intent);
                    } else {
                        ERROR("没有检测到电话号码！");
                    }
                    dialog.dismiss();
                } else {
                    PermissionsUtil.requestPermission(AboutActvity.this, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            //已授权，执行操作
                            if (content != null) {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + content);
                                intent.setData(data);
                                startActivity(intent);
                            } else {
                                ERROR("没有检测到电话号码！");
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                            //权限被拒绝，执行操作
                            Toast.makeText(AboutActvity.this, "用户拒绝了拨打电话权限,请手动拨号！", Toast.LENGTH_LONG).show();
                            dialog.dismiss();
                        }
                    }, new String[]{Manifest.permission.CALL_PHONE});//设置权限（数组）
                }

                // Runs after both branches, so the dialog closes as soon as confirm is tapped,
                // even while the permission request is still pending.
                dialog.dismiss();
            }
        });
        bank_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    //获取本地软件版本号
    public String getAppVersionName(Context context) {
        // Starts as "" so every failure path returns an empty string.
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            // Flags 0 ask only for basic package info, which is enough for versionName.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        Log.d(TAG, "getAppVersionName: " + versionName);
        return versionName;
    }

    /**
     * 检查版本更新
     */

    private void VersionsInfo() {
        // Sends type "1" and the installed version code. OkGo retries up to 3 times, and 5000 is
        // the cache time passed to OkGo.
        OkGo.<String>post(API.check_version)
                .retryCount(3)
                .cacheTime(5000)
                .params("type", "1")
                .params("version", MyApplocation.getVersionCode(getApplicationContext()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: version" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String code = object.optString("code");
                            // Only "0" leads to the update popup; any other code, including error
                            // codes, shows the "already latest version" message.
                            if (code.equals("0")) {
                                // The body is parsed a second time into Visbean, and its data's
                                // version, message and url fill the popup.
                                Visbean info = new Gson().fromJson(response.body(), Visbean.class);
                                showPopueWindow(info.getData().getVersion(), info.getData().getMessage(), info.getData().getUrl());
                            } else {
                                SUCCESS("已是最新版本，无需更新！");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Shows a centered update popup with the new version and an HTML message. Its confirm button
     * opens url with a VIEW intent, and both buttons dismiss it.
     */
    private void showPopueWindow(String version, String message, final String url) {
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.dialog_update, null);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_version = contentView.findViewById(R.id.tv_version);
        TextView tv_content = contentView.findViewById(R.id.tv_content);
        TextView bank_home = contentView.findViewById(R.id.bank_home);
        TextView see_detail = contentView.findViewById(R.id.see_detail);
        // message is rendered as HTML, so its tags format the text instead of appearing literally.
        tv_content.setText(Html.fromHtml(message));
        tv_version.setText("新版本号：" + version);

        bank_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        see_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // A VIEW intent with this URI lets the system pick an app, such as a browser, to
                // open the download link.
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });


        // With no background, the popup draws only its inflated layout.
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setTouchable(true);
        // 设置是否点击Menu以外其他地方弹出框消失
        popupWindow.setOutsideTouchable(false);
        // 设置是否具有获取焦点的能力
        popupWindow.setFocusable(false);
        // The window's attribute object is kept so the dismiss listener can set alpha back on the
        // same instance.
        final WindowManager.LayoutParams wlBackground = getWindow()
                .getAttributes();
        // Dims the whole activity window to half opacity while the popup is shown.
        wlBackground.alpha = 0.5f;
        getWindow().setAttributes(wlBackground);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                // Runs on every dismiss, including from either button, so the dimming is always
                // undone.
                wlBackground.alpha = 1f;
                getWindow().setAttributes(wlBackground);
            }
        });
        popupWindow.setAnimationStyle(R.style.anim_popup_center);
        // Anchored to this screen's own window: a freshly inflated layout has no window token.
        View rootview = getWindow().getDecorView();
        popupWindow.showAtLocation(rootview,
                Gravity.CENTER, 0, 0);
    }


}
