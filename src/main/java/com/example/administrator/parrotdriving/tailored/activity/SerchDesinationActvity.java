/*
 * Lets the user pick a trip destination and hands it back to the calling screen. On open it
 * centres the map on API.latitude/API.longitude and asks the server for up to 10 history
 * addresses, which it shows in the list. Each change to the input box starts an AMap POI keyword
 * search scoped to the city in name, and the results replace the list. Tapping m1 opens
 * CitySelectActivity, and the city that comes back replaces name for later searches. Picking a row
 * from either list returns result code 5 with six extras and closes, and the MapView is driven by
 * the activity lifecycle.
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
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SerchDesinationActvity extends BasaActvitiy implements PoiSearch.OnPoiSearchListener {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.m1)
    AutoLinearLayout m1;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.flight)
    EditText flight;
    @BindView(R.id.rl_adress)
    RecyclerView rlAdress;
    /**
     * Reset to 0 by every search, so only the first page of results is ever requested.
     */
    private int currentPage = 0;// 当前页面，从0开始计数
    /**
     * Kept so onPoiSearched can tell whether a response belongs to the newest search; each
     * keystroke replaces it with a new Query.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    /**
     * Overwritten on every text change and read by doSearchQuery as the search string.
     */
    private String keyWord = "";
    private PoiResult poiResult; // poi返回的结果
    private String TAG = "SerchDesinationActvity";
    /**
     * City used as the POI search region and returned as city_names for search picks; it comes
     * from the "name" extra or from the city picker, and stays null if neither supplies it.
     */
    private String name;
    /**
     * Result code expected back from CitySelectActivity; REQUEST_CODE below tags that launch so
     * onActivityResult can recognise it.
     */
    private final int RESULT_CODE = 100;
    private final int REQUEST_CODE = 101;
    private AMap aMap;
    /**
     * Holds the history list adapter only; search results use a separate local adapter.
     */
    private SerchAdressAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_departureadress);
        ButterKnife.bind(this);
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);

        tvTitle.setText("目的地");
        // The field is assigned only when the extra exists, so a missing extra leaves name null
        // rather than clearing it.
        if (getIntent().getStringExtra("name") != null) {
            name = getIntent().getStringExtra("name");
        }
        // The MapView must receive onCreate with the saved state before getMap is used and before
        // the other lifecycle calls are forwarded.
        map.onCreate(savedInstanceState);
        /**
         * 初始化地图，并且位移
         * */
        aMap = map.getMap();
        // Double.parseDouble throws if either API string is null or not numeric; the camera is
        // then placed at zoom 15 without animation.
        LatLng latLng = new LatLng(Double.parseDouble(API.latitude), Double.parseDouble(API.longitude));
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));

        // A layout manager is set up front so the list can lay out before the history response
        // arrives; the callback sets another one.
        rlAdress.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        initListener();
        /**
         * 历史地址
         * */
        http();
    }

    /**
     * 历史地址
     */
    private void http() {
        // GET to baseApi + history with limit=10, retried up to 3 times, with an Authentication
        // header of "u" followed by the token.
        OkGo.<String>get(API.baseApi + API.history)
                .retryCount(3)
                .cacheTime(5000L)
                .headers("Authentication", "u" + API.getToken())
                .params("limit","10")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // The list is built only for code "200"; optString gives "" when the
                            // key is missing, so other replies and JSON errors leave the list
                            // untouched.
                            if (jsonObject.optString("code").equals("200")) {
                                // Final so the click listener below can look up the tapped entry
                                // by position.
                                final ADress info = ADress.fromJson(response.body());
                                adapter = new SerchAdressAdapter(getApplicationContext(), info.getData());
                                rlAdress.setLayoutManager(new LinearLayoutManager(getBaseContext()));
                                rlAdress.setAdapter(adapter);
                                adapter.setItemClickListeners(new SerchAdressAdapter.ItemClickListener() {
                                    @Override
                                    public void onItemClicks(int position) {
                                        Intent intent = new Intent();
                                        // For history picks, city_name and city_names both carry
                                        // the entry's name and endaddress is empty, whereas search
                                        // picks fill endaddress from the item.
                                        intent.putExtra("city_name", info.getData().get(position).getName());
                                        intent.putExtra("city_lat", info.getData().get(position).getLatitude());
                                        intent.putExtra("city_lot", info.getData().get(position).getLongitude());
                                        intent.putExtra("city_names", info.getData().get(position).getName());
                                        intent.putExtra("city_citycode", info.getData().get(position).getCity_code());
                                        intent.putExtra("endaddress","");
                                        // Both pick paths return result code 5 with the same six
                                        // extra keys, then close this screen.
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
        // Only the back arrow and the city row are bound to this handler.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;

            // The chosen city is not read from the returned Intent; onActivityResult picks it up
            // afterwards.
            case R.id.m1:
                Intent intent = new Intent(getBaseContext(), CitySelectActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
                break;
        }
    }

    /**
     * Each lifecycle callback is forwarded to the MapView after super, as the map view requires.
     */
    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        map.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        map.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    /**
     * POI搜索回调结果
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Any code other than 1000 is passed to ERROR as its plain digits.
        if (rCode == 1000) {// success!
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Responses to an older query are dropped without a message, so quick typing shows
                // only the latest search.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    final ArrayList<SerchAdressBean> data = new ArrayList<>();// 存储搜索到的poi items
                    List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据
                    poiResult.getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会有搜索关键字相关的城市
                    // Each PoiItem becomes one SerchAdressBean; coordinates are turned into
                    // strings, for example 116.397 becomes "116.397", with longitude passed before
                    // latitude.
                    for (PoiItem item:poiItems) {
                        LatLonPoint llp = item.getLatLonPoint();
                        double lon = llp.getLongitude();//经度
                        double lat = llp.getLatitude();//纬度
                        String title = item.getTitle();//主要信息
                        String text = item.getSnippet();//次要信息
                        String provinceName = item.getProvinceName();
                        String cityName = item.getCityName();
                        String adName = item.getAdName();
                        String citycode = item.getCityCode();
                        data.add(new SerchAdressBean(String.valueOf(lon), String.valueOf(lat),
                                title, text, provinceName, cityName, adName,citycode));
                        Log.e("onPoiSearched", "title: " + title + "；text: " + text + "；provinceName: "
                                + provinceName + "；cityName: " + cityName + "；adName: " + adName);
                    }
                    // A new adapter is built for every search and replaces whatever list was
                    // shown, including the history list.
                    final SerchDestinationAdapter adapter = new SerchDestinationAdapter(getApplicationContext(), data);
                    rlAdress.setAdapter(adapter);
                    adapter.setItemClickListeners(new SerchDestinationAdapter.ItemClickListener() {
                        @Override
                        public void onItemClicks(int position) {
                            Intent intent = new Intent();
                            // city_names is the activity's current name rather than a value from
                            // the tapped item, unlike the history path.
                            intent.putExtra("city_name", data.get(position).getText());
                            intent.putExtra("city_lat", data.get(position).getLatitude());
                            intent.putExtra("city_lot", data.get(position).getLongitude());
                            intent.putExtra("city_names", name);
                            intent.putExtra("city_citycode", data.get(position).getCityCode());
                            intent.putExtra("endaddress", data.get(position).getDetailAddress());
                            setResult(5, intent);
                            finish();
                        }
                    });
                }
            } else {
                // This branch covers a null result or a null query; a matching query with no POIs
                // instead shows an empty list and no message.
                ERROR("对不起，没有搜索到相关数据");
            }
        } else {
            ERROR(rCode + "");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    /**
     * 选择城市回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the city-picker launch returning 100 is handled; the name is read from
        // SharedPreferences, and a null keeps the previous city.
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

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery() {
        // Every call starts again from page 0 with at most 50 items, and no later page is fetched.
        currentPage = 0;
        // The third argument is name, so the search is limited to the chosen city.
        query = new PoiSearch.Query(keyWord, "", name);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(50);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页
        // A fresh PoiSearch is built per call with this activity as listener; searchPOIAsyn
        // returns at once, and results arrive in onPoiSearched.
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * 输入框监听
     */
    private void initListener() {
        flight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit, including each typed character, triggers a search; emptied text
                // shows a prompt and skips the search, so the previous list stays on screen.
                keyWord = String.valueOf(s);
                if ("".equals(keyWord)) {
                    ERROR("请输入搜索关键字");
                    return;
                } else {
                    doSearchQuery();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Back closes the screen without setResult, so the caller receives RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
