package com.example.administrator.parrotdriving.Mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.R;

/**
 * Feedback, open to guests too (MineFragment does not ask for a login). The school backend has no
 * feedback script, so the text goes as a text message to the school's service phone, the number
 * About shows and dials.
 */
public class OpinionActvity extends TitleBarActivity {

    private EditText edContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion);
        titleBar("意见反馈");
        TextView tvPhone = findViewById(R.id.tv_phone);
        edContent = findViewById(R.id.ed_content);
        tvPhone.setText(API.getnPhone() != null ? "客服电话：" + API.getnPhone() : "");
        findViewById(R.id.btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commit();
            }
        });
    }

    private void commit() {
        String content = edContent.getText().toString().trim();
        if (content.isEmpty()) {
            ERROR("请输入您的意见或建议！");
        } else if (API.getnPhone() == null || API.getnPhone().equals("")) {
            ERROR("没有检测到电话号码！");
        } else {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + API.getnPhone()));
            intent.putExtra("sms_body", content);
            startActivity(intent);
            finish();
        }
    }
}
