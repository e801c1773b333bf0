/*
 * Lets the user pick a departure point from a server history list or from AMap POI search results,
 * and returns it to the caller. onCreate centres the map on API.latitude and API.longitude,
 * attaches the text watcher and loads history. Each edit then runs doSearchQuery, whose results
 * replace the history list in onPoiSearched. A history row returns result code 5 and a search row
 * code 4, both with city_name, city_lat, city_lot, city_names and city_citycode extras. The m1 row
 * opens CitySelectActivity, whose city becomes name, the search area.
 */
package com.example.administrator.parrotdriving.tailored.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.base.BasaActvitiy;
import com.example.administrator.parrotdriving.city.activity.CitySelectActivity;
import com.example.administrator.parrotdriving.city.utils.SharedPreferencesUtils;
import com.example.administrator.parrotdriving.tailored.adapter.SerchAdressAdapter;
import com.example.administrator.parrotdriving.tailored.adapter.SerchDestinationAdapter;
import com.example.administrator.parrotdriving.tailored.bean.ADress;
import com.example.administrator.parrotdriving.tailored.bean.SerchAdressBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SerchDepartureActvity extends BasaActvitiy implements PoiSearch.OnPoiSearchListener{

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.map)
    MapView map;
    private AMap aMap;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.m1)
    AutoLinearLayout m1;
    @BindView(R.id.flight)
    EditText flight;
    @BindView(R.id.rl_adress)
    RecyclerView rlAdress;
    private PoiSearch poiSearch;
    /**
     * Kept so onPoiSearched can tell the latest query from older ones still in flight.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private String keyWord = "";// 要输入的poi搜索关键字
    private PoiResult poiResult; // poi返回的结果
    /**
     * Reset to 0 by every search, so only the first page of at most 50 results is ever requested.
     */
    private int currentPage = 0;// 当前页面，从0开始计数
    private String TAG = "SerchDepartureActvity";
    /**
     * City name that bounds the POI search and is returned as city_names for a search pick. It
     * comes from the "name" extra and is replaced by the city picker; if neither supplies one it
     * stays null.
     */
    private String name;
    private SerchAdressAdapter adapter;
    /**
     * CitySelectActivity must return this result code for onActivityResult to apply the picked
     * city; REQUEST_CODE tags the request started from m1.
     */
    private final int RESULT_CODE = 100;
    private final int REQUEST_CODE = 101;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_departureadress);
        ButterKnife.bind(this);
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("出发地");
        if (getIntent().getStringExtra("name") != null) {
            name = getIntent().getStringExtra("name");
        }

        //获取地图控件引用
        map.onCreate(savedInstanceState);
        aMap = map.getMap();
        flight.setHint("请输入您的出发地");
        // If API.latitude or API.longitude is null or not numeric, parseDouble throws and onCreate
        // stops before the list and search are set up.
        LatLng latLng = new LatLng(Double.parseDouble(API.latitude), Double.parseDouble(API.longitude));
        //改变地图范围
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        // Set here so the list can take an adapter before history arrives; http sets another
        // LinearLayoutManager when it does.
        rlAdress.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        initListener();
        http();
    }

    /**
     * 历史记录
     */

    private void http() {
        // Fetches up to 10 history entries with the user token, prefixed by "u", in the
        // Authentication header, and retries up to 3 times. No error callback is overridden, so a
        // failed request leaves the list empty.
        OkGo.<String>get(API.baseApi + API.history)
                .retryCount(3)
                .cacheTime(5000)
                .headers("Authentication", "u" + API.getToken())//添加相关的参数，如果需要令牌也在这里加入
                .params("limit", "10")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        Log.e(TAG, "onSuccess: " + response.body());
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response.body());
                            // A code other than "200" is ignored silently, and no history is
                            // shown.
                            if (jsonObject.optString("code").equals("200")) {
                                ADress info = ADress.fromJson(response.body());
                                adapter = new SerchAdressAdapter(getApplicationContext(), info.getData());
                                rlAdress.setLayoutManager(new LinearLayoutManager(getBaseContext()));
                                rlAdress.setAdapter(adapter);
                                adapter.setItemClickListeners(new SerchAdressAdapter.ItemClickListener() {
                                    @Override
                                    public void onItemClicks(int position) {
                                        Intent intent = new Intent();
                                        // Both city_name and city_names carry the entry's name
                                        // here, and the empty endaddress extra is added only on
                                        // this path.
                                        intent.putExtra("city_name", info.getData().get(position).getName());
                                        intent.putExtra("city_lat", info.getData().get(position).getLatitude());
                                        intent.putExtra("city_lot", info.getData().get(position).getLongitude());
                                        intent.putExtra("city_names", info.getData().get(position).getName());
                                        intent.putExtra("city_citycode", info.getData().get(position).getCity_code());
                                        intent.putExtra("endaddress","");
                                        // Code 5 lets the caller tell a history pick from a search
                                        // pick, which uses 4.
                                        setResult(5, intent);
                                        finish();
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

    @OnClick({R.id.iv_left, R.id.m1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.m1:
                Intent intent = new Intent(getBaseContext(), CitySelectActivity.class);
                // REQUEST_CODE 101 routes the answer to onActivityResult, which accepts only
                // resultCode 100.
                startActivityForResult(intent, REQUEST_CODE);

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);
        map.onSaveInstanceState(outstate);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        map.onDestroy();
     }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();

    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // 1000 is the AMap search success code, and any other code is shown raw as an error toast.
        // A null result or query shows the no-data message.
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {
                // Every keystroke starts a new search, so results from an older query can arrive
                // late. Typing "a" then "ab" starts two searches; if the "a" result lands after
                // query already holds "ab", it fails this check and is dropped with no message.
                if (result.getQuery().equals(query)) {
                    poiResult = result;
                    ArrayList<SerchAdressBean> data = new ArrayList<SerchAdressBean>();
                    List<PoiItem> poiItems = poiResult.getPois();
                    poiResult.getSearchSuggestionCitys();
                    for (PoiItem item : poiItems) {


                        LatLonPoint llp = item.getLatLonPoint();
                        double lon = llp.getLongitude();
                        double lat = llp.getLatitude();
                        String title = item.getTitle();
                        String text = item.getSnippet();
                        String provinceName = item.getProvinceName();
                        String cityName = item.getCityName();
                        String adName = item.getAdName();
                        String  citycode=item.getCityCode();
                        // Coordinates become strings by concatenation; the constructor takes
                        // longitude before latitude.
                        data.add(new SerchAdressBean(lon + "", lat + "", title, text, provinceName, cityName, adName,citycode));

                        Log.e("onPoiSearched", "title: " + title + "；" + "text: " + text + "；" + "provinceName: " + provinceName + "；" + "cityName: " + cityName + "；" + "adName: " + adName);

                    }

                    // This local adapter shadows the field, which keeps pointing at the history
                    // adapter while search results are on screen.
                    SerchDestinationAdapter adapter = new SerchDestinationAdapter(getApplicationContext(), data);
                    rlAdress.setAdapter(adapter);
                    adapter.setItemClickListeners(new SerchDestinationAdapter.ItemClickListener() {
                        @Override
                        public void onItemClicks(int position) {
                            Intent intent = new Intent();
                            // Unlike the history path, city_name is the POI snippet, and
                            // city_names is the current search city rather than the place name.
                            intent.putExtra("city_name", data.get(position).getText());
                            intent.putExtra("city_lat", data.get(position).getLatitude());
                            intent.putExtra("city_lot", data.get(position).getLongitude());
                            intent.putExtra("city_names", name);
                            intent.putExtra("city_citycode", data.get(position).getCityCode());
                            setResult(4, intent);
                            finish();
                        }
                    });


                }
            } else {
                ERROR("对不起，没有搜索到相关数据");
            }
        } else {
            ERROR("" + rCode);
        }

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The picked city is read from SharedPreferences, not from the returned Intent; a null
        // value keeps the previous name and label.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
            String cityName = SharedPreferencesUtils.getCityName(getApplicationContext());
            Log.e(TAG, "cityName: " + cityName);
            if (cityName != null) {
                name = cityName;
                city.setText(cityName);
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery() {
        currentPage = 0;
        query = new PoiSearch.Query(keyWord, "", name);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(50);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页
        // A new PoiSearch is made for each query, and it reports to this Activity's onPoiSearched
        // asynchronously.
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    private void initListener() {
        flight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                keyWord = String.valueOf(charSequence);
                // Clearing the field shows a prompt and starts no search, so the last list stays
                // on screen.
                if ("".equals(keyWord)) {
                    ERROR("请输入搜索关键字");
                    return;
                } else {
                    doSearchQuery();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }
}
