/*
 * Profile screen: http() loads my_data into the name, phone and avatar views, and each row opens
 * an edit path. Name, phone and password go through one dialog built by edit, whose title picks
 * the endpoint. The avatar goes through the system picker and onActivityResult. Both paths end in
 * update, which adds the token and sends the request. On code "0" it updates the saved login data,
 * sets result 4 and calls http() again, so the screen shows the server's values.
 */
package com.example.administrator.parrotdriving.Mine.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.Mine.bean.MineBean;
import com.example.administrator.parrotdriving.R;
import com.liji.circleimageview.CircleImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * 个人资料: shows the profile (my_data) and changes the avatar, name, phone and password through
 * update_photo, update_name, update_phone and update_password. Any change sets result 4, so the
 * Mine tab reloads the profile.
 */
public class PersonalActivity extends TitleBarActivity implements View.OnClickListener {

    /**
     * Request code for the picker; onActivityResult acts only on this code.
     */
    private static final int PICK_PHOTO = 2;
    private CircleImageView ivTouxiang;
    private TextView tvName;
    private TextView tvPhone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        titleBar("个人资料");
        ivTouxiang = findViewById(R.id.iv_touxiang);
        tvName = findViewById(R.id.tv_name);
        tvPhone = findViewById(R.id.tv_phone);
        findViewById(R.id.avatar).setOnClickListener(this);
        findViewById(R.id.name).setOnClickListener(this);
        findViewById(R.id.phone).setOnClickListener(this);
        findViewById(R.id.password).setOnClickListener(this);
        http();
    }

    private void http() {
        OkGo.<String>post(API.my_data)
                .retryCount(3)
                .cacheTime(5000)
                .params("to_ken", API.getToken() + "")
                .execute(new Reply() {
                    @Override
                    protected void onOk(JSONObject jsonObject, String body) {
                        MineBean info = MineBean.fromJson(body);
                        tvName.setText(info.getData().getName());
                        tvPhone.setText(info.getData().getPhone());
                        // Falls back to the default avatar when the path fails to load.
                        Glide.with(getBaseContext()).load(info.getData().getPath()).error(R.mipmap.morentouxiang3x).into(ivTouxiang);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // The four rows share this listener, so it switches on the tapped view's id.
        switch (view.getId()) {
            case R.id.avatar:
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_PHOTO);
                break;
            case R.id.name:
                // A null second hint keeps ed_two hidden, giving a one-field dialog.
                edit("修改姓名", "请输入姓名", null);
                break;
            case R.id.phone:
                edit("修改手机号", "请输入新手机号", "请输入登录密码");
                break;
            case R.id.password:
                edit("修改密码", "请输入原密码", "请输入新密码");
                break;
        }
    }

    /**
     * An input dialog with one field, or two when secondHint is given (a password, as the second).
     * For 修改密码 the first field, the old password, is hidden like the second.
     */
    private void edit(final String title, String hint, String secondHint) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(LayoutInflater.from(this).inflate(R.layout.dialog_personal, null));
        // show() comes before the lookups because an AlertDialog builds its content view when
        // first shown. Calling findViewById before it would return null.
        dialog.show();
        TextView tv_titles = dialog.findViewById(R.id.tv_titles);
        final EditText ed_one = dialog.findViewById(R.id.ed_one);
        final EditText ed_two = dialog.findViewById(R.id.ed_two);
        tv_titles.setText(title);
        ed_one.setHint(hint);
        if (title.equals("修改密码")) {
            // Copies whatever input type the layout gives ed_two onto ed_one.
            ed_one.setInputType(ed_two.getInputType());
        }
        if (secondHint != null) {
            ed_two.setVisibility(View.VISIBLE);
            ed_two.setHint(secondHint);
        }
        dialog.findViewById(R.id.bank_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.see_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String one = ed_one.getText().toString().trim();
                String two = ed_two.getText().toString().trim();
                // ed_two only counts when it is visible, so the name dialog checks just its one
                // field. For example, a blank new password in 修改密码 stops here.
                if (one.isEmpty() || (ed_two.getVisibility() == View.VISIBLE && two.isEmpty())) {
                    ERROR("请填写完整！");
                } else if (title.equals("修改姓名")) {
                    update(OkGo.<String>post(API.update_name).params("name", one), dialog, "username", one);
                } else if (title.equals("修改手机号")) {
                    update(OkGo.<String>post(API.update_phone).params("phone", one).params("password", two), dialog, "phone", one);
                } else {
                    // No key is passed, so a password change leaves the saved login data alone.
                    update(OkGo.<String>post(API.update_password).params("old_password", one).params("password", two), dialog, null, null);
                }
            }
        });
    }

    /**
     * Sends one change. On success the saved login info key (when given) takes the new value, the
     * profile reloads and result 4 is set.
     */
    private void update(PostRequest<String> request, final AlertDialog dialog, final String key, final String value) {
        request.retryCount(3)
                .cacheTime(5000)
                .params("to_ken", API.getToken() + "")
                .execute(new Reply() {
                    @Override
                    protected void onOk(JSONObject jsonObject, String body) {
                        SUCCESS(jsonObject.optString("msg"));
                        // dialog is null for the avatar upload, which has no dialog to close.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (key != null) {
                            // The key names the user_info preference to overwrite. Any key other
                            // than "phone" is also copied into API through setUsername, for
                            // example "username" after a name change.
                            getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString(key, value).apply();
                            // Keeps the value API returns in step with the saved preference.
                            if (key.equals("phone")) {
                                API.setPhone(value);
                            } else {
                                API.setUsername(value);
                            }
                        }
                        setResult(4);
                        http();
                    }
                });
    }

    /**
     * The picked picture is scaled to at most 300 px a side and sent as Base64 JPEG text.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing Uri ends here without a request.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Bitmap bitmap = null;
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                // decodeStream yields null for data it cannot decode, and any exception also
                // leaves bitmap null. Both cases end in the error below.
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bitmap == null) {
                ERROR("无法读取该图片！");
                return;
            }
            // Scales so the longer side is at most 300 px, never enlarging. A 1200×900 picture
            // gives min(1, 300/1200) = 0.25 and becomes 300×225, while a 200×100 picture keeps
            // scale 1.
            float scale = Math.min(1f, 300f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            // Math.max(1, …) keeps each side at least 1 px. For example, a 3000×4 strip scales by
            // 0.1, and its height would otherwise round to 0.
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Compresses to JPEG at quality 85. NO_WRAP keeps the Base64 text on one line for the
            // form parameter.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            // The preview shows at once. The reload after a successful upload replaces it with the
            // server's copy through Glide.
            ivTouxiang.setImageBitmap(bitmap);
            update(OkGo.<String>post(API.update_photo).params("photo", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)), null, null, null);
        }
    }
}
