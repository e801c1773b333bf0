/*
 * Confirms one chosen course entry before booking it. The caller passes an
 * OrderPracticeinitBean.DataBean as the serializable extra "datebean" and the index of the chosen
 * course as "position". onCreate fills the name, type, years of driving, avatar, star rating and
 * the course's date, time and type from these. Tapping submit posts the token and that course's id
 * to the order-commit URL. The reply decides between a failure dialog, a success dialog, a
 * re-login prompt or a toast, and the success dialog leads on to MainActivity.
 */
package com.example.administrator.parrotdriving.wcg.orderpractice.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.wcg.faramework.config.AppConfig;
import com.example.administrator.parrotdriving.MainActivity;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.base.BasaActvitiy;
import com.example.administrator.parrotdriving.wcg.faramework.utils.cache.ACache;
import com.example.administrator.parrotdriving.wcg.faramework.utils.dialogutils.LoadingDialogutils;
import com.example.administrator.parrotdriving.wcg.faramework.utils.toast.T;
import com.example.administrator.parrotdriving.wcg.login.bean.LoginBean;
import com.example.administrator.parrotdriving.wcg.orderpractice.bean.OrderCommitBean;
import com.example.administrator.parrotdriving.wcg.orderpractice.bean.OrderPracticeinitBean;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class SureOrderActivity extends BasaActvitiy {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tx_name)
    TextView txName;
    @BindView(R.id.tx_project)
    TextView txProject;
    @BindView(R.id.img_star1)
    ImageView imgStar1;
    @BindView(R.id.img_star2)
    ImageView imgStar2;
    @BindView(R.id.img_star3)
    ImageView imgStar3;
    @BindView(R.id.img_star4)
    ImageView imgStar4;
    @BindView(R.id.img_star5)
    ImageView imgStar5;
    @BindView(R.id.tx_driverage)
    TextView txDriverage;
    @BindView(R.id.tx_time)
    TextView txTime;
    @BindView(R.id.tx_timehour)
    TextView txTimehour;
    @BindView(R.id.tx_course)
    TextView txCourse;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Set once in onCreate from the intent and read again on submit; position indexes its
     * getCourse() list.
     */
    private OrderPracticeinitBean.DataBean dataBean;
    /**
     * Callers must pass both extras; a missing "position" defaults to -1, which is not a valid
     * list index.
     */
    private int position;
    /**
     * Holds whichever result dialog was shown last; the dialog's own button handlers cancel it
     * through this field.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sure_order);
        ButterKnife.bind(this);
        // Null if the extra is missing, and every line below dereferences it.
        dataBean= (OrderPracticeinitBean.DataBean) getIntent().getSerializableExtra("datebean");
        position=getIntent().getIntExtra("position",-1);
        // The date of the chosen course is shown.
        txTime.setText(dataBean.getCourse().get(position).getDate());
        // The time and course type come from the same course entry as the date, so all three
        // describe one booking.
        txTimehour.setText(dataBean.getCourse().get(position).getDate_detail());
        // For example, a getJl of "5" is shown as "5年驾龄".
        txDriverage.setText(dataBean.getJl()+"年驾龄");
        txName.setText(dataBean.getName());
        txProject.setText(dataBean.getType());
        txCourse.setText(dataBean.getCourse().get(position).getCourse_type());
        // Glide loads the avatar from the path asynchronously into imgHead, tied to this activity.
        Glide.with(this).load(dataBean.getPath()).into(imgHead);
        // Level is a string: "1" to "5" show that many star1 images and star0 for the rest, so "3"
        // gives star1 on stars 1 to 3 and star0 on 4 and 5. Any other value, "0" included, matches
        // no case and leaves the stars as the layout set them. A null level throws
        // NullPointerException, since a switch on a null String does.
        switch (dataBean.getLevel()){
            case "1":
                imgStar1.setImageDrawable(getResources().getDrawable(R.drawable.star1));
                imgStar2.setImageDrawable(getResources().getDrawable(R.drawable.star0));
                imgStar3.setImageDrawable(getResources().getDrawable(R.drawable.star0));
                imgStar4.setImageDrawable(getResources().getDrawable(R.drawable.star0));
                imgStar5.setImageDrawable(getResources().getDrawable(R.drawable.star0));
                break;
            case "2":
                imgStar1.setImageDrawable(getResources().getDrawable(R.drawable.star1));
                imgStar2.setImageDrawable(getResources().getDrawable(R.drawable.star1));
                imgStar3.setImageDrawable(getResources().getDrawable(R.drawable.star0));
                imgStar4.setImageDrawable(getResources().getDrawable(R.drawable.star0));
                imgStar5.setImageDrawable(getResources().getDrawable(R.drawable.star0));
                break;
            case "3":
                imgStar1.setImageDrawable(getResources().getDrawable(R.drawable.star1));
                imgStar2.setImageDrawable(getResources().getDrawable(R.drawable.star1));
                imgStar3.setImageDrawable(getResources().getDrawable(R.drawable.star1));
                imgStar4.setImageDrawable(getResources().getDrawable(R.drawable.star0));
                imgStar5.setImageDrawable(getResources().getDrawable(R.drawable.star0));
                break;
            case "4":
                imgStar1.setImageDrawable(getResources().getDrawable(R.drawable.star1));
                imgStar2.setImageDrawable(getResources().getDrawable(R.drawable.star1));
                imgStar3.setImageDrawable(getResources().getDrawable(R.drawable.star1));
                imgStar4.setImageDrawable(getResources().getDrawable(R.drawable.star1));
                imgStar5.setImageDrawable(getResources().getDrawable(R.drawable.star0));
                break;
            case "5":
                imgStar1.setImageDrawable(getResources().getDrawable(R.drawable.star1));
                imgStar2.setImageDrawable(getResources().getDrawable(R.drawable.star1));
                imgStar3.setImageDrawable(getResources().getDrawable(R.drawable.star1));
                imgStar4.setImageDrawable(getResources().getDrawable(R.drawable.star1));
                imgStar5.setImageDrawable(getResources().getDrawable(R.drawable.star1));
                break;
        }

    }

    @OnClick({R.id.img_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        // Both views reach this method through the binding class, and the clicked view's id picks
        // the action.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_submit:
                // The dialog is dismissed only in onFinish, which runs after both success and
                // error.
                LoadingDialogutils.showloadingdialog(SureOrderActivity.this, "请稍后。。。", false, false);
                LoginBean loginBean = (LoginBean) ACache.get(SureOrderActivity.this).getAsObject("loginbean");
                // The request is tagged with this activity and sends the token plus the course_id
                // of the entry at position.
                OkGo.<String>post(AppConfig.url_ordercommit)
                        .tag(this)
                        .params("to_ken", API.getToken())
                        .params("course_id",dataBean.getCourse().get(position).getCourse_id())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Gson gson = new Gson();
                                OrderCommitBean orderCommitBean = gson.fromJson(response.body().toString(), OrderCommitBean.class);
                                // Code 0 means the server handled the request, and data.state
                                // picks the dialog: state 1 shows the failure dialog, any other
                                // value the success dialog.
                                if (orderCommitBean.getCode() == 0) {
                                    if (orderCommitBean.getData().getState()==1){
                                        showfail();
                                    }else {
                                        showsuccess();
                                    }
                                } else if (orderCommitBean.getCode() == 9010) {
                                    Relogin("提示", "登录信息已失效，请重新登录！", "重新登录");
                                } else if (orderCommitBean.getMsg().equals("to_ken不能为空")) {
                                    Relogin("提示", "您还没有登录，请登录！", "登录");
                                } else {
                                    T.showShort(orderCommitBean.getMsg());
                                }

                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                T.showShort("下单失败");
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                LoadingDialogutils.dismissloadingdialog();
                            }
                        });
                break;

        }
    }

    /**
     * Shows the failure layout in a dialog; its tx_back button only cancels the dialog and leaves
     * the user on this screen.
     */
    private void showfail() {
        AlertDialog.Builder customizeDialog =
                new AlertDialog.Builder(SureOrderActivity.this);
        final View dialogView = LayoutInflater.from(SureOrderActivity.this)
                .inflate(R.layout.aty_sureorder_dialog_fail,null);
        dialogView.findViewById(R.id.tx_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        customizeDialog.setView(dialogView);
        dialog = customizeDialog.create();
        // With both flags false, neither the back key nor an outside tap closes the dialog, so
        // tx_back is the only way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The transparent window background leaves only the inflated layout's own background
        // visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    /**
     * Shows the success layout in a dialog that can only be left through tx_back, which leaves
     * this screen for MainActivity.
     */
    private void showsuccess() {
        AlertDialog.Builder customizeDialog =
                new AlertDialog.Builder(SureOrderActivity.this);
        final View dialogView = LayoutInflater.from(SureOrderActivity.this)
                .inflate(R.layout.aty_sureorder_dialog_success,null);
        dialogView.findViewById(R.id.tx_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MainActivity and finishes this screen, so the back key does not return to
                // the confirmed order.
                Intent intent =new Intent(getBaseContext(),MainActivity.class);
                startActivity(intent);
                finish();
                // The dialog is cancelled as well, so it is not left attached to the finishing
                // activity's window.
                dialog.cancel();
            }
        });
        customizeDialog.setView(dialogView);
        dialog = customizeDialog.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the img_back button and simply closes this screen.
        finish();
    }

}
