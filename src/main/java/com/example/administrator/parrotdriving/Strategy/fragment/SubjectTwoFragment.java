/*
 * Builds the subject-two page: an eight-icon grid built from two parallel arrays, and a video list
 * fetched from the server with type "2". onCreateView binds the views with ButterKnife,
 * onViewCreated fills the grid and then starts the request, and the callback fills rcVideo only
 * while the views are still bound. Grid taps open TestingActivity, video taps open VideoActivity,
 * and the gauge and skill panels open GaugeActivity and SkillActivity with type "2". onDestroyView
 * unbinds and nulls the view fields that the callback tests. Each click handler overwrites the
 * shared intent field before starting an activity.
 */
package com.example.administrator.parrotdriving.Strategy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.Strategy.activity.GaugeActivity;
import com.example.administrator.parrotdriving.Strategy.activity.SkillActivity;
import com.example.administrator.parrotdriving.Strategy.activity.TestingActivity;
import com.example.administrator.parrotdriving.Strategy.activity.VideoActivity;
import com.example.administrator.parrotdriving.Strategy.adapter.SubJecIconAdapter;
import com.example.administrator.parrotdriving.Strategy.adapter.SubVideoAdapter;
import com.example.administrator.parrotdriving.Strategy.bean.SubTwoBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.sdsmdg.tastytoast.TastyToast;
import com.zhy.autolayout.AutoRelativeLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class SubjectTwoFragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.rc_stwo)
    RecyclerView rcStwo;
    @BindView(R.id.rc_video)
    RecyclerView rcVideo;
    Unbinder unbinder;
    @BindView(R.id.gauge)
    AutoRelativeLayout gauge;
    @BindView(R.id.skill)
    AutoRelativeLayout skill;
    Intent intent;
    private SubJecIconAdapter adapter;
    private SubVideoAdapter videoAdapter;
    /**
     * Paired by index with mTile: position 5 shows mIn[5] and mTile[5]. The two arrays must stay
     * the same length and order, since the click handler reads mTile by the grid position.
     */
    private int[] mIn = {R.mipmap.anquandai_icon3x, R.mipmap.dianhuokaiguan_icon3x, R.mipmap.liheqi_icon3x, R.mipmap.fangxianpan_icon3x
            , R.mipmap.jiasutaban_icon3x, R.mipmap.zhidongtaban_icon3x, R.mipmap.zuoyitiaojie_icon3x, R.mipmap.houshijing_icon3x,};
    private String[] mTile = {"安全带", "点火开关", "离合器", "方向盘", "加速踏板", "制动踏板", "座椅调节", "后视镜"};
    private String TAG = "SubjectTwoFragment";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The returned view is what ButterKnife scans for the bound ids.
        View view = inflater.inflate(R.layout.fragment_subjecttwo, null);
        // Fills the four @BindView fields, throwing if an id is missing. The Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the bound views are already set here.
        initView();

        // Asynchronous: the grid is usable at once, and the video list fills in when the callback
        // runs.
        http();

    }

    private void http() {
        // Same endpoint as the subject-three page, with type "2". OkGo retries a failing request
        // up to 3 times, and cacheTime sets a 5000 ms cache lifetime.
        OkGo.<String>post(API.jkgl)
                .retryCount(3)
                .cacheTime(5000)
                .params("type", "2")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: " + response.body());
                        // The page's views are gone (the user left first): nothing to fill.
                        if (rcVideo == null) return;
                        JSONObject jsonObject = null;
                        try {
                            // Non-JSON bodies throw and reach the catch block. A missing "code"
                            // reads as an empty string and so goes to the else branch.
                            jsonObject = new JSONObject(response.body());
                            String code = jsonObject.optString("code");
                            if (code.equals("0")) {
                                // The body is parsed again into the bean. The listener below
                                // captures info, so a click indexes the same list the adapter
                                // displays.
                                SubTwoBean info = SubTwoBean.fromJson(response.body());
                                // The list's own vertical scrolling is switched off through the
                                // layout manager.
                                rcVideo.setLayoutManager(new LinearLayoutManager(getContext()) {
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                });
                                // Each successful response replaces the adapter with a new one.
                                videoAdapter = new SubVideoAdapter(getContext(), info.getData());
                                rcVideo.setAdapter(videoAdapter);

                                videoAdapter.setItemClickListeners(new SubVideoAdapter.ItemClickListener() {
                                    @Override
                                    public void onItemClicks(int position) {
                                        // The position indexes info's data list. The item's id
                                        // goes out as "id" and its img as "url".
                                        intent = new Intent(getContext(), VideoActivity.class);
                                        intent.putExtra("id", info.getData().get(position).getId());
                                        intent.putExtra("url", info.getData().get(position).getImg());
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                // Any "code" other than "0" shows the server's "msg" text.
                                ERROR(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Used only when the body fails to parse as JSON.
                            ERROR("数据初始化失败");
                        }

                    }
                });
    }

    /**
     * Shows a short error-styled toast with the given text.
     */
    public void ERROR(String nam) {
        TastyToast.makeText(getContext(), nam, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
    }

    public void SUCCESS(String name) {
        TastyToast.makeText(getContext(), name, TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
    }

    /**
     * Eight titles in four columns make two rows. Vertical scrolling is off, so the grid does not
     * scroll by itself.
     */
    private void initView() {
        adapter = new SubJecIconAdapter(getContext(), mTile, mIn);
        rcStwo.setLayoutManager(new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rcStwo.setAdapter(adapter);

        adapter.setItemClickListeners(new SubJecIconAdapter.ItemClickListener() {
            @Override
            public void onItemClicks(int position) {
                // All eight cases are the same. Position 6, for example, sends type "6" and
                // mTile[6]. A position outside 0 to 7 opens nothing.
                switch (position) {
                    case 0:
                        intent = new Intent(getContext(), TestingActivity.class);
                        intent.putExtra("type", position + "");
                        intent.putExtra("name", mTile[position] + "");
                        startActivity(intent);
                        break;
                    case 1:
                        intent = new Intent(getContext(), TestingActivity.class);
                        intent.putExtra("type", position + "");
                        intent.putExtra("name", mTile[position] + "");
                        startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(getContext(), TestingActivity.class);
                        intent.putExtra("type", position + "");
                        intent.putExtra("name", mTile[position] + "");
                        startActivity(intent);
                        break;
                    case 3:
                        intent = new Intent(getContext(), TestingActivity.class);
                        intent.putExtra("type", position + "");
                        intent.putExtra("name", mTile[position] + "");
                        startActivity(intent);
                        break;
                    case 4:
                        intent = new Intent(getContext(), TestingActivity.class);
                        intent.putExtra("type", position + "");
                        intent.putExtra("name", mTile[position] + "");
                        startActivity(intent);
                        break;
                    case 5:
                        intent = new Intent(getContext(), TestingActivity.class);
                        intent.putExtra("type", position + "");
                        intent.putExtra("name", mTile[position] + "");
                        startActivity(intent);
                        break;
                    case 6:
                        intent = new Intent(getContext(), TestingActivity.class);
                        intent.putExtra("type", position + "");
                        intent.putExtra("name", mTile[position] + "");
                        startActivity(intent);
                        break;
                    case 7:
                        intent = new Intent(getContext(), TestingActivity.class);
                        intent.putExtra("type", position + "");
                        intent.putExtra("name", mTile[position] + "");
                        startActivity(intent);
                        break;
                }
            }
        });
        // Both panels are handled by onClick, which tells them apart by view id.
        gauge.setOnClickListener(this);
        skill.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views. Unbinding a second time throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        // Both panels send the fixed type "2", unlike the grid's per-position type. Other ids fall
        // through and do nothing.
        switch (view.getId()) {
            case R.id.gauge:
                intent = new Intent(getContext(), GaugeActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("name", "科目二考规学习");
                startActivity(intent);
                break;
            case R.id.skill:
                intent = new Intent(getContext(), SkillActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("name", "科目二答题技巧");
                startActivity(intent);
                break;
        }
    }
}
