/*
 * Lists the user's courses from API.my_course with opt 2 and lets the user rate one course in a
 * bottom popup, using a star score and five toggle tags, then posts that rating to
 * API.s_course_eva. http() fills the shared CommentAdapter and wires its item click, and a click
 * of type 2 opens showPopueWindow for that item's id. The popup's views are kept in fields, so
 * onClick and the rating listener can change the tag flags, contents and ratingScore that commit
 * later checks and sends. A successful commit and each pull-down refresh clear the adapter and
 * call http() again, and the type field records which of the two started the load.
 */
package com.example.administrator.parrotdriving.Mine.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.Mine.adapter.CommentAdapter;
import com.example.administrator.parrotdriving.Mine.bean.WaltBean;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.base.BasaActvitiy;
import com.hedgehog.ratingbar.RatingBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.wj.refresh.OnRefreshListener;
import com.wj.refresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the popup's cancel button and tag views, and as the refresh
 * listener of refreshLayout.
 */
public class CommentActivity extends BasaActvitiy implements View.OnClickListener, OnRefreshListener {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refresh_layout)
    PullRefreshLayout refreshLayout;
    @BindView(R.id.rc_coupon)
    RecyclerView rcCoupon;
    private String TAG = "CommentActivity";
    private CommentAdapter adapter;
    private PopupWindow mPopupWindow;
    private TextView tv_cancel;
    private TextView tv_commit;
    private TextView tv_one;
    private TextView tv_two;
    private TextView tv_three;
    private TextView tv_four;
    private TextView tv_five;
    private RatingBar ratingbar;

    /**
     * Each tag flag is 1 while its tag is unchosen and 2 while it is chosen; onClick flips it
     * between the two, and commit refuses to post while all five are still 1.
     */
    private int tagOneChosen = 1;
    private int tagTwoChosen = 1;
    private int tagThreeChosen = 1;
    private int tagFourChosen = 1;
    private int tagFiveChosen = 1;

    /**
     * Holds the texts of the chosen tags in the order they were picked. It is sent as the eva
     * parameter through List.toString, so two tags with texts A and B go out as "[A, B]".
     */
    private List<String> contents;
    /**
     * Set to 1 for a load from onCreate or a pull-down refresh, and to 2 for the reload after a
     * successful commit; http() shows the server message for code 1010 only while it is 1.
     */
    private int type = 1;
    /**
     * Star score of the open popup; 0 means no star has been picked yet, and commit rejects that.
     */
    private float ratingScore = 0.0f;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvTitle.setText("待评论");
        contents=new ArrayList<String>();
        // http() only starts the request; its onSuccess reads adapter, which is created two lines
        // below.
        http();
        refreshLayout.setOnRefreshListener(this);
        adapter=new CommentAdapter( getBaseContext());


    }
    private void http() {
        // Posts the token with opt 2, with up to 3 retries and a 5-second cache time; the body is
        // parsed as a plain JSONObject only to read its code before the bean is built.
        OkGo.<String>post(API.my_course)//
                .retryCount(3)
                .cacheTime(5 * 1000)//缓存
                .params("to_ken", API.getToken() + "")
                .params("opt", "2")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // On code 0 the items are appended to the adapter, not swapped in, so
                            // every caller that reloads clears the adapter first; the layout
                            // manager, adapter and item listener are set again on each success.
                            if (jsonObject.optString("code").equals("0")) {
                                WaltBean info = WaltBean.fromJson(response.body());
                                adapter.addAllData(info.getData());
                                rcCoupon.setLayoutManager(new LinearLayoutManager(getBaseContext()));
                                rcCoupon.setAdapter(adapter);
                                adapter.setItemClickListener(new CommentAdapter.ViewClickListener() {
                                    @Override
                                    public void onItemClick(int position,int type) {
                                        // Only click type 2 is handled, and it opens the rating
                                        // popup with the clicked item's id.
                                        switch (type) {
                                            case 2:
                                                //评论
                                                showPopueWindow(adapter.data.get(position).getId());
                                                break;
                                        }
                                    }
                                });
                            } else if (jsonObject.optString("code").equals("1010")) {
                               // Code 1010 shows its message only on a normal load (type 1), so
                               // the reload that follows a successful commit stays silent.
                               if (type==1){
                                   ERROR(jsonObject.optString("msg"));
                               }

                            } else if (jsonObject.optString("code").equals("9010")) {
                                // Code 9010 means the login is no longer valid, and the user is
                                // asked to log in again.
                                Relogin("提示", "登录信息已失效，请重新登录！", "重新登录");

                            } else {
                                ERROR(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON is only printed to the log; no message is
                            // shown to the user.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Builds the rating popup for one course id and points the view fields at its views. The
     * commit listener keeps this id, so a later commit always posts for the item that opened this
     * popup.
     */
    private void showPopueWindow(String id) {
        View mView = View.inflate(this, R.layout.pop_evaluate, null);
        // A new popup and new views are built for every item. The tag fields always point at the
        // latest popup, whose tags and stars start unchosen, so the choices start anew too.
        tagOneChosen = tagTwoChosen = tagThreeChosen = tagFourChosen = tagFiveChosen = 1;
        contents.clear();
        ratingScore = 0;
        // The last argument makes the popup focusable, which setFocusable below sets again.
        mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        tv_cancel = (TextView) mView.findViewById(R.id.tv_cancel);
        tv_commit = (TextView) mView.findViewById(R.id.tv_commit);
        tv_one = (TextView) mView.findViewById(R.id.tv_one);
        tv_two = (TextView) mView.findViewById(R.id.tv_two);
        tv_three = (TextView) mView.findViewById(R.id.tv_three);
        tv_four = (TextView) mView.findViewById(R.id.tv_four);
        tv_five = (TextView) mView.findViewById(R.id.tv_five);
        ratingbar = (RatingBar) mView.findViewById(R.id.ratingbar);

        // The cancel button and the five tags share this activity's onClick, which tells them
        // apart by view id; the commit button gets its own listener because it needs id.
        tv_cancel.setOnClickListener(this);
        tv_one.setOnClickListener(this);
        tv_two.setOnClickListener(this);
        tv_three.setOnClickListener(this);
        tv_four.setOnClickListener(this);
        tv_five.setOnClickListener(this);

        ratingbar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float num) {
                // ratingScore is set only in this listener: a half-step value is rounded up (for
                // example, 2.5 becomes 3, and setStar redraws the bar with the whole star), a whole
                // value is kept.
                if (num == 0.5){
                    //点击评级小于1星时，强制评级1星
                    ratingScore = 1;
                    ratingbar.setStar(1);
                }else if (num == 1.5){
                    //点击评级小于2星时，强制评级2星
                    ratingScore = 2;
                    ratingbar.setStar(2);
                }else if (num == 2.5){
                    //点击评级小于3星时，强制评级3星
                    ratingScore = 3;
                    ratingbar.setStar(3);
                }else if (num == 3.5){
                    //点击评级小于4星时，强制评级4星
                    ratingScore = 4;
                    ratingbar.setStar(4);
                }else if (num == 4.5){
                    //点击评级小于5星时，强制评级5星
                    ratingScore = 5;
                    ratingbar.setStar(5);
                }else {
                    ratingScore = num;
                }
            }
        });

        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commit(id);
            }
        });
        mPopupWindow.setContentView(mView);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        // The int 0x000000 has zero alpha, so the popup's background is fully transparent.
        ColorDrawable cd = new ColorDrawable(0x000000);
        mPopupWindow.setBackgroundDrawable(cd);
        mPopupWindow.setAnimationStyle(R.style.pw_camera_photo_animation_up);
        // The popup is anchored to a newly inflated copy of the activity layout and placed at the
        // bottom of the screen with no offset.
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_coupon, null);
        mPopupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Checks run in order: a course id, then a non-zero score, then at least one chosen tag. The
     * first check that fails shows its message and nothing is sent.
     */
    private void commit(String id) {
        if (id == null) {
            ERROR("没有课程的ID!");
        } else if (ratingScore == 0) {
            ERROR("请给课程打分!");
        } else if (tagOneChosen == 1 && tagTwoChosen == 1 && tagThreeChosen == 1 && tagFourChosen == 1 && tagFiveChosen == 1) {
            ERROR("请选择至少一个课程标签!");
        } else {
            Log.e(TAG, "commit: "+contents.toString() );
            // The score goes out as the text of a float, so 3 stars are sent as "3.0", and the
            // tags go out as contents.toString().
            OkGo.<String>post(API.s_course_eva)//
                    .retryCount(3)
                    .cacheTime(5 * 1000)//缓存
                    .params("to_ken", API.getToken() + "")
                    .params("detail_id", id)
                    .params("level", ratingScore + "")
                    .params("eva", contents.toString() + "")
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.e(TAG, "onSuccess: " + response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                // For this request code 1010 is the success reply. The popup
                                // closes, the score resets, and the list is cleared and reloaded
                                // with type 2, so the reload's own 1010 message is not shown.
                                if (jsonObject.optString("code").equals("1010")) {
                                    SUCCESS("发表评价成功！");
                                    mPopupWindow.dismiss();
                                    ratingScore = 0;
                                    adapter.clearData();
                                    adapter.notifyDataSetChanged();
                                    type=2;
                                    http();
                                } else if (jsonObject.optString("code").equals("9010")) {
                                    Relogin("提示", "登录信息已失效，请重新登录！", "重新登录");
                                    // After the relogin prompt the popup is closed as well, so it
                                    // does not stay over the dialog.
                                    mPopupWindow.dismiss();
                                } else {
                                    // For any other code the popup stays open with its choices
                                    // intact, so the user can fix them and press commit again.
                                    ERROR(jsonObject.optString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Cancel resets only the score; the tag flags and contents are reset the next time
                // showPopueWindow runs.
                mPopupWindow.dismiss();
                ratingScore = 0;
                break;
            // Each tag case works the same way. An unchosen tag (1) becomes chosen (2), takes the
            // bg_1 colour and background and adds its text to contents. A chosen tag goes back to
            // ptn_1 and its text is removed from contents by string equality.
            case R.id.tv_one:
                if (tagOneChosen == 1) {
                    tagOneChosen = 2;
                    tv_one.setTextColor(getResources().getColor(R.color.bg_1));
                    tv_one.setBackgroundResource(R.drawable.btn_oioioi);
                    contents.add(tv_one.getText().toString());
                } else {
                    tagOneChosen = 1;
                    tv_one.setTextColor(getResources().getColor(R.color.ptn_1));
                    tv_one.setBackgroundResource(R.drawable.btn_jnjnjn);
                    for (int i = 0; i < contents.size(); i++)
                        if (contents.get(i).equals(tv_one.getText().toString())){
                            contents.remove(i);
                        }
                }
                break;
            // Same toggle as tv_one, applied to the second tag and its own flag.
            case R.id.tv_two:
                if (tagTwoChosen == 1) {
                    tagTwoChosen = 2;
                    tv_two.setTextColor(getResources().getColor(R.color.bg_1));
                    tv_two.setBackgroundResource(R.drawable.btn_oioioi);
                    contents.add(tv_two.getText().toString());
                } else {
                    tagTwoChosen = 1;
                    tv_two.setTextColor(getResources().getColor(R.color.ptn_1));
                    tv_two.setBackgroundResource(R.drawable.btn_jnjnjn);
                    for (int i = 0; i < contents.size(); i++)
                        if (contents.get(i).equals(tv_two.getText().toString())){
                            contents.remove(i);
                        }
                }
                break;
            // Same toggle, applied to the third tag.
            case R.id.tv_three:
                if (tagThreeChosen == 1) {
                    tagThreeChosen = 2;
                    tv_three.setTextColor(getResources().getColor(R.color.bg_1));
                    tv_three.setBackgroundResource(R.drawable.btn_oioioi);
                    contents.add(tv_three.getText().toString());
                } else {
                    tagThreeChosen = 1;
                    tv_three.setTextColor(getResources().getColor(R.color.ptn_1));
                    tv_three.setBackgroundResource(R.drawable.btn_jnjnjn);
                    for (int i = 0; i < contents.size(); i++)
                        if (contents.get(i).equals(tv_three.getText().toString())){
                            contents.remove(i);
                        }
                }
                break;
            // Same toggle, applied to the fourth tag.
            case R.id.tv_four:
                if (tagFourChosen == 1) {
                    tagFourChosen = 2;
                    tv_four.setTextColor(getResources().getColor(R.color.bg_1));
                    tv_four.setBackgroundResource(R.drawable.btn_oioioi);
                    contents.add(tv_four.getText().toString());
                } else {
                    tagFourChosen = 1;
                    tv_four.setTextColor(getResources().getColor(R.color.ptn_1));
                    tv_four.setBackgroundResource(R.drawable.btn_jnjnjn);
                    for (int i = 0; i < contents.size(); i++)
                        if (contents.get(i).equals(tv_four.getText().toString())){
                            contents.remove(i);
                        }
                }
                break;
            // Same toggle, applied to the fifth tag; choosing several tags adds their texts in the
            // order they were tapped.
            case R.id.tv_five:
                if (tagFiveChosen == 1) {
                    tagFiveChosen = 2;
                    tv_five.setTextColor(getResources().getColor(R.color.bg_1));
                    tv_five.setBackgroundResource(R.drawable.btn_oioioi);
                    contents.add(tv_five.getText().toString());
                } else {
                    tagFiveChosen = 1;
                    tv_five.setTextColor(getResources().getColor(R.color.ptn_1));
                    tv_five.setBackgroundResource(R.drawable.btn_jnjnjn);
                    for (int i = 0; i < contents.size(); i++)
                        if (contents.get(i).equals(tv_five.getText().toString())){
                            contents.remove(i);
                        }
                }
                break;
        }
    }

    @Override
    public void onPullDownRefresh() {
        // After a 1-second delay the list is cleared, because http() appends, and then reloaded
        // with type 1. The refresh indicator closes as soon as the request starts, not when its
        // reply arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adapter.data.size() > 0 && adapter.data != null) {
                    adapter.clearData();
                    adapter.notifyDataSetChanged();
                }
                type=1;
                http();
                refreshLayout.onRefreshComplete();
                Log.e(TAG, "run: 刷新");
            }
        }, 1000);
    }

    @Override
    public void onPullUpRefresh() {
        // Pull-up loads nothing more; it only closes the refresh indicator after 1 second.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "run: upupupupup");
                refreshLayout.onRefreshComplete();
            }
        }, 1000);
    }
}
