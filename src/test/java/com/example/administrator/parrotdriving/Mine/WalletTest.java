/*
 * Robolectric tests of the wallet screens, each run after a reset with user 1 logged in. wallet()
 * opens WalletActivity and waits until the balance shown equals the account's money field.
 * startedFrom taps a button and returns the intent started for request 1. Tests open the target
 * activity with that intent and, where it returns code 4, hand that code back to the wallet with
 * receiveResult. The checks cover both the screens and the Backend store: pay orders, the balance,
 * the bound Alipay account and the account records.
 */
package com.example.administrator.parrotdriving.Mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.AppHarness;
import com.example.administrator.parrotdriving.Mine.activity.AccountDetailActivity;
import com.example.administrator.parrotdriving.Mine.activity.RechargeActivity;
import com.example.administrator.parrotdriving.Mine.activity.WalletActivity;
import com.example.administrator.parrotdriving.Mine.activity.WithdrawActivity;
import com.example.administrator.parrotdriving.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import backend.Backend;

import static com.example.administrator.parrotdriving.Mine.MineTabTest.click;
import static com.example.administrator.parrotdriving.Mine.MineTabTest.dialog;
import static com.example.administrator.parrotdriving.Mine.MineTabTest.next;
import static com.example.administrator.parrotdriving.Mine.MineTabTest.open;
import static com.example.administrator.parrotdriving.Mine.MineTabTest.row;
import static com.example.administrator.parrotdriving.Mine.MineTabTest.text;
import static com.example.administrator.parrotdriving.Mine.MineTabTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet: balance, top-up (unpaid here), withdrawal to Alipay, records. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    static {
        AppHarness.start();
    }

    /**
     * The record of the logged-in account, fetched after reset so it matches the data this test
     * starts from.
     */
    private JsonObject account;

    @Before
    public void setUp() {
        AppHarness.reset();
        AppHarness.login();
        account = Backend.find("accounts", "user_id", "1");
    }

    public static WalletActivity wallet() {
        WalletActivity w = open(WalletActivity.class, null);
        // The money field is looked up again on every check, so the wait follows any change to the
        // record.
        AppHarness.waitFor("balance", () -> text(w, R.id.tv_price).equals(Backend.s(Backend.find("accounts", "user_id", "1"), "money")));
        return w;
    }

    /** What the wallet started for a result from a tap on id (request 1). */
    public static Intent startedFrom(WalletActivity w, int id) {
        click(w, id);
        ShadowActivity.IntentForResult started = shadowOf(w).getNextStartedActivityForResult();
        // The wallet must use request code 1 for the screens it starts; any other code fails here.
        assertEquals(1, started.requestCode);
        return started.intent;
    }

    @Test
    public void rechargeWithoutWeChatStaysUnpaid() {
        WalletActivity w = wallet();
        // The balance present after reset is 500.00, and the later checks rely on it.
        assertEquals("500.00", API.getMoney());
        RechargeActivity r = open(RechargeActivity.class, startedFrom(w, R.id.recharge));
        // Submitting with no amount is rejected, and no order is made, since only one order exists
        // afterwards.
        click(r, R.id.btn_commit);
        waitToast("请输入充值金额！");
        ((EditText) r.findViewById(R.id.ed_price)).setText("50");
        click(r, R.id.btn_commit);
        // The payment step fails, but the order has already been stored.
        waitToast("支付失败，请重试！");
        JsonObject order = Backend.list("pay_orders").get(0).getAsJsonObject();
        assertEquals(1, Backend.list("pay_orders").size());
        // State and fee are joined so that one assertion shows both; an entry of 50 is stored as
        // 50.00.
        assertEquals("unpaid 50.00", Backend.s(order, "state") + " " + Backend.s(order, "fee"));
        assertFalse(r.isFinishing());
        // The balance stays at 500.00 because the order was never paid.
        assertEquals("500.00", Backend.s(account, "money"));
    }

    @Test
    public void withdrawalBindsAlipayAndShowsUnderReview() {
        WalletActivity w = wallet();
        Intent in = startedFrom(w, R.id.embody);
        WithdrawActivity a = open(WithdrawActivity.class, in);
        ((EditText) a.findViewById(R.id.ed_account)).setText("zhang@example.com");
        ((EditText) a.findViewById(R.id.ed_price)).setText("600");
        // 600 is more than the 500.00 balance, so the withdrawal is refused.
        a.findViewById(R.id.btn_commit).performClick();
        waitToast("余额不足");
        ((EditText) a.findViewById(R.id.ed_price)).setText("120.5");
        a.findViewById(R.id.btn_commit).performClick();
        AppHarness.waitFor("withdrawal sent", a::isFinishing);
        assertEquals(4, shadowOf(a).getResultCode());
        shadowOf(w).receiveResult(in, 4, null);
        // 500.00 - 120.50 = 379.50; the wallet shows this only after the result is forwarded and
        // it reloads.
        AppHarness.waitFor("reloaded balance", () -> text(w, R.id.tv_price).equals("379.50"));

        click(w, R.id.tv_right);
        AccountDetailActivity d = open(AccountDetailActivity.class, next(w, AccountDetailActivity.class));
        RecyclerView rv = d.findViewById(R.id.rc_coupon);
        // Three records are expected, with the new withdrawal first and the +600.00 entry last.
        AppHarness.waitFor("records", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);
        assertEquals("-120.50元", text(row(rv, 0), R.id.tv_price));
        assertEquals("提现到支付宝 zhang@example.com", text(row(rv, 0), R.id.tv_type));
        assertEquals("+600.00元", text(row(rv, 2), R.id.tv_price));
        row(rv, 0).performClick();
        // Tapping a record opens a dialog that has a bank_home button.
        assertNotNull(dialog().findViewById(R.id.bank_home));
    }

    @Test
    public void recordAmountStaysClearOfItsDescription() {
        // Opened with no intent from the wallet, the detail list shows the two records present
        // after reset.
        RecyclerView rv = open(AccountDetailActivity.class, null).findViewById(R.id.rc_coupon);
        AppHarness.waitFor("records", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        View r = row(rv, 0);
        assertEquals("-100.00元 预约练车", text(r, R.id.tv_price) + " " + text(r, R.id.tv_type));
        // the amount on the list's right half, the description and the time left of it
        int amountLeft = r.findViewById(R.id.tv_price).getLeft();
        // row() lays the list out 1080 wide, so the amount must start to the right of 540.
        assertTrue(amountLeft > rv.getWidth() / 2);
        // The amount's left edge must also clear the right ends of both the description and the
        // time, so the three never overlap.
        assertTrue(amountLeft > Math.max(r.findViewById(R.id.tv_type).getRight(), r.findViewById(R.id.tv_time).getRight()));
    }

    @Test
    public void boundAccountIsChangedBeforeWithdrawing() {
        // Binding an account for user 1 first makes the wallet pass it on as the name extra.
        Backend.map("ali_accounts").addProperty("1", "old@example.com");
        Intent in = startedFrom(wallet(), R.id.embody);
        assertEquals("old@example.com", in.getStringExtra("name"));
        WithdrawActivity a = open(WithdrawActivity.class, in);
        EditText ed = a.findViewById(R.id.ed_account);
        // A bound account is shown read-only until tv_right is tapped.
        assertFalse(ed.isEnabled());
        a.findViewById(R.id.tv_right).performClick();
        ed.setText("new@example.com");
        ((EditText) a.findViewById(R.id.ed_price)).setText("10");
        a.findViewById(R.id.btn_commit).performClick();
        // An edited account that has not been saved blocks the withdrawal; the second tv_right tap
        // saves it.
        waitToast("请先保存支付宝账号！");
        a.findViewById(R.id.tv_right).performClick();
        waitToast("支付宝账号已修改");
        assertEquals("new@example.com", Backend.s(Backend.map("ali_accounts"), "1"));
        // Saving the account alone sets result code 4.
        assertEquals(4, shadowOf(a).getResultCode());
    }
}
