/*
 * Lets a learner submit a written evaluation of one teacher, whose id arrives as the "teacherid"
 * intent extra. Tapping commit checks that the text has at least six characters, shows a loading
 * dialog, and posts the token, teacher id and text to AppConfig.eva. The JSON reply is parsed into
 * TeacherAppriseBean, and its code picks the follow-up, while onFinish closes the loading dialog
 * once the request ends. Every way out of the screen sets result code 4 before finishing: the back
 * icon, the system back and the confirmation dialog's button.
 */
package com.example.administrator.parrotdriving.wcg.orderpractice.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.wcg.faramework.config.AppConfig;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.base.BasaActvitiy;
import com.example.administrator.parrotdriving.wcg.faramework.utils.cache.ACache;
import com.example.administrator.parrotdriving.wcg.faramework.utils.dialogutils.LoadingDialogutils;
import com.example.administrator.parrotdriving.wcg.faramework.utils.toast.T;
import com.example.administrator.parrotdriving.wcg.login.bean.LoginBean;
import com.example.administrator.parrotdriving.wcg.orderpractice.bean.TeacherAppriseBean;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * 订单直接评论
 */
public class TeacherAppriseActivity extends BasaActvitiy {
    @BindView(R.id.tx_commit)
    TextView txCommit;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.et_content)
    EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_apprise);
        // Must follow setContentView, because ButterKnife looks the annotated views up in the
        // inflated layout; before this call the three fields are null.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.img_back, R.id.tx_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                Intent i = new Intent();
                // Result code 4 with an empty intent is what TeacherDeatilActivity checks before
                // it reloads the teacher detail.
                setResult(4, i);
                finish();
                break;
            case R.id.tx_commit:
                // The length counts Java chars, including spaces, so "12345" (5) is refused with a
                // toast and "123456" (6) is posted.
                if (etContent.getText().toString().length() >= 6) {
                    LoadingDialogutils.showloadingdialog(this, "请稍后。。。", false, false);
                    LoginBean loginBean = (LoginBean) ACache.get(this).getAsObject("loginbean");
                    // The teacher id is read from the same "teacherid" extra that
                    // TeacherDeatilActivity puts on the intent, and the request is tagged with
                    // this activity.
                    OkGo.<String>post(AppConfig.eva)
                            .tag(this)//
                            .params("to_ken", API.getToken())//
                            .params("t_id", getIntent().getStringExtra("teacherid"))//
                            .params("content", etContent.getText().toString())//
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    Gson gson = new Gson();
                                    TeacherAppriseBean teacherAppriseBean = gson.fromJson(response.body(), TeacherAppriseBean.class);
                                    // The checks run in order: code 1010 means the evaluation was
                                    // accepted and opens the login() prompt, whose button leaves
                                    // this screen; 9010 and then a missing-token message both go
                                    // to Relogin; anything else shows the server message.
                                    if (teacherAppriseBean.getCode() == 1010) {
                                        login("提示", "您的的评价已收到，感谢您的评价！", "返回");
                                    } else if (teacherAppriseBean.getCode() == 9010) {
                                        Relogin("提示", "登录信息已失效，请重新登录！", "重新登录");
                                    } else if (teacherAppriseBean.getMsg().equals("to_ken不能为空")) {
                                        Relogin("提示", "您还没有登录，请登录！", "登录");
                                    } else {
                                        T.showShort(teacherAppriseBean.getMsg());
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    // OkGo calls onFinish after the request ends, so the loading
                                    // dialog shown before the post is closed on failure as well as
                                    // on success.
                                    LoadingDialogutils.dismissloadingdialog();
                                }
                            });
                } else {
                    T.showShort("请至少输入6个字符！");
                }

                break;
        }

    }

    /**
     * Shows a non-cancellable prompt from dialog_prompmm with the given title, message and button
     * text. Its button sets result 4, finishes the activity and dismisses the dialog, so once the
     * prompt is up, that button is the only way out.
     */
    public void login(String title, String content, String bank) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_prompmm, null);//加载自定义布局样式
        dialog.setView(v);
        dialog.show();
        // With setCancelable(false), neither the back key nor a tap outside closes the dialog.
        dialog.setCancelable(false);
        // These lookups come after show() because AlertDialog builds its content view when first
        // shown; before that, findViewById would return null.
        TextView tv_titles = dialog.findViewById(R.id.tv_titles);
        TextView tv_contens = dialog.findViewById(R.id.tv_contens);
        TextView bank_home = dialog.findViewById(R.id.bank_home);
        tv_titles.setText(title);
        tv_contens.setText(content);
        bank_home.setText(bank);
        bank_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent();
                setResult(4, i);
                finish();
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Overrides the default back so that the caller still receives result 4, the same as from
        // the back icon.
        Intent i = new Intent();
        setResult(4, i);
        finish();
    }
}
