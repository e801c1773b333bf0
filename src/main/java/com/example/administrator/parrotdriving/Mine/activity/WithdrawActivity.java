/*
 * Shows the withdrawable balance, an Alipay account field and an amount field. When a bound
 * account is passed in, the account field starts locked. onClick sends tv_right taps to an
 * unlock-or-save toggle and the commit button to commit(). Both requests send the token and react
 * only in Reply's onOk. The account field holds the last saved account, which commit() compares
 * against to refuse unsaved edits.
 */
package com.example.administrator.parrotdriving.Mine.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.R;
import com.lzy.okgo.OkGo;

import org.json.JSONObject;

/**
 * Withdraw to Alipay. The wallet passes the bound account as "name" (empty when none): without one
 * the account typed here is bound by the withdrawal (s_ali_commit); a bound one is changed through
 * "修改账号" (s_update_ali). A sent request or a changed account returns result 4 so the wallet
 * reloads.
 */
public class WithdrawActivity extends TitleBarActivity implements View.OnClickListener {

    private TextView tvRight;
    private EditText edAccount;
    private EditText edPrice;
    /**
     * Starts as the "name" extra (null when absent) and is replaced only after a successful
     * update; commit() uses it to tell an unsaved edit from no bound account.
     */
    private String account;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        titleBar("提现");
        TextView tvMoney = findViewById(R.id.tv_money);
        tvRight = findViewById(R.id.tv_right);
        edAccount = findViewById(R.id.ed_account);
        edPrice = findViewById(R.id.ed_price);
        // A null balance is shown as "0.00" rather than the text "null".
        tvMoney.setText("可提现余额 " + (API.getMoney() == null ? "0.00" : API.getMoney()) + " 元");
        account = getIntent().getStringExtra("name");
        // Both null and "" mean no bound account: the field stays editable and tv_right keeps its
        // layout state.
        if (account != null && !account.equals("")) {
            edAccount.setText(account);
            edAccount.setEnabled(false);
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("修改账号");
        }
        tvRight.setOnClickListener(this);
        findViewById(R.id.btn_commit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // The field's enabled state doubles as edit mode. A locked field is unlocked and
                // the label becomes "保存". An unlocked field is saved through updateAli().
                if (!edAccount.isEnabled()) {
                    edAccount.setEnabled(true);
                    tvRight.setText("保存");
                } else {
                    updateAli();
                }
                break;
            case R.id.btn_commit:
                commit();
                break;
        }
    }

    /**
     * 修改支付宝账号
     */
    private void updateAli() {
        final String text = edAccount.getText().toString().trim();
        // An account that is empty after trimming stops here, before any request.
        if (text.isEmpty()) {
            ERROR("请输入支付宝账号！");
            return;
        }
        OkGo.<String>post(API.s_update_ali)
                .retryCount(3)
                .cacheTime(5000)
                .params("to_ken", API.getToken() + "")
                .params("account", text)
                .execute(new Reply() {
                    @Override
                    protected void onOk(JSONObject jsonObject, String body) {
                        SUCCESS("支付宝账号已修改");
                        // The account and the lock change only on success. After a failure the
                        // field stays unlocked, so commit() keeps asking to save first.
                        // setResult(4) does not finish, so the wallet reloads once the user
                        // leaves.
                        account = text;
                        edAccount.setEnabled(false);
                        tvRight.setText("修改账号");
                        setResult(4);
                    }
                });
    }

    /**
     * 提现到支付宝
     */
    private void commit() {
        String text = edAccount.getText().toString().trim();
        double fee;
        try {
            // Empty or unparseable amounts become 0 and fail the amount check below; for example
            // "abc" gives 0 and "0.005" is below 0.01, so both are rejected.
            fee = Double.parseDouble(edPrice.getText().toString());
        } catch (NumberFormatException e) {
            fee = 0;
        }
        if (text.isEmpty()) {
            ERROR("请输入支付宝账号！");
        } else if (edAccount.isEnabled() && account != null && !account.equals("")) {
            ERROR("请先保存支付宝账号！");
        } else if (fee < 0.01) {
            ERROR("请输入提现金额！");
        } else {
            OkGo.<String>post(API.s_ali_commit)
                    .retryCount(3)
                    .cacheTime(5000)
                    .params("to_ken", API.getToken() + "")
                    .params("account", text)
                    .params("money", edPrice.getText().toString())
                    .execute(new Reply() {
                        @Override
                        protected void onOk(JSONObject jsonObject, String body) {
                            SUCCESS(jsonObject.optString("msg"));
                            setResult(4);
                            finish();
                        }
                    });
        }
    }
}
