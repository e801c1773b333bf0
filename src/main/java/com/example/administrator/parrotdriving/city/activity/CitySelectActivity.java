/*
 * Shows a ListView backed by two parallel lists, names and keys, with row 0 reserved for the
 * located city. onCreate seeds that row and starts http(), which fetches every city, appends the
 * hot cities and then all cities sorted by pinyin, and takes the city nearest the stored position
 * as the located one. CityAdapter draws a letter heading only where a row's heading differs from
 * the row above. A tap goes through choose, which stores the name and finishes with result 100.
 */
package com.example.administrator.parrotdriving.city.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.base.BasaActvitiy;
import com.example.administrator.parrotdriving.city.model.LocateState;
import com.example.administrator.parrotdriving.city.utils.PinyinUtils;
import com.example.administrator.parrotdriving.city.utils.SharedPreferencesUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * City list of the ride service: the located city first, then the hot cities, then every city
 * under its pinyin letter. A pick is stored by SharedPreferencesUtils and returns result 100.
 */
public class CitySelectActivity extends BasaActvitiy {
    /**
     * No Intent data goes with this result; the caller reads the choice back through
     * SharedPreferencesUtils.
     */
    private static final int RESULT_CODE = 100;
    /**
     * Row texts and their index keys; PinyinUtils turns a key into its heading ("0" 定位, "1" 热门).
     */
    private final List<String> names = new ArrayList<>();
    /**
     * keys.get(i) pairs with names.get(i); every step appends to both lists together, so their
     * positions stay aligned.
     */
    private final List<String> keys = new ArrayList<>();
    /**
     * Row 0's text and its tap both depend on this value: LOCATING until http() answers, then
     * SUCCESS or FAILED.
     */
    private int locateState = LocateState.LOCATING;
    private String locatedCity;
    private CityAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cityselect);
        ImageView ivLeft = (ImageView) findViewById(R.id.iv_left);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        ListView lvCity = (ListView) findViewById(R.id.lv_city);
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("选择城市");
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Placeholder for row 0. Its name is never shown, because getView and the click handler
        // use locatedCity or a status text instead; the key "0" gives it its heading.
        names.add("");
        keys.add("0");
        adapter = new CityAdapter();
        lvCity.setAdapter(adapter);
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row after 0 holds a real city name, including the hot rows, which repeat
                // names that also appear under their letter.
                if (position > 0) {
                    choose(names.get(position));
                } else if (locateState == LocateState.SUCCESS) {
                    choose(locatedCity);
                } else if (locateState == LocateState.FAILED) {
                    // While the state is still LOCATING, a tap on row 0 does nothing.
                    ERROR("定位失败，请选择城市");
                }
            }
        });
        http();
    }

    private void choose(String cityName) {
        SharedPreferencesUtils.setCityName(getApplicationContext(), cityName);
        setResult(RESULT_CODE);
        finish();
    }

    /**
     * 城市列表
     */
    private void http() {
        // The token goes in the Authentication header with a "u" prefix; a failed request is
        // retried up to three times.
        OkGo.<String>get(API.baseApi + API.city)
                .retryCount(3)
                .cacheTime(5000)
                .headers("Authentication", "u" + API.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optString("code").equals("200")) {
                                JSONArray data = jsonObject.getJSONArray("data");
                                List<String> all = new ArrayList<>();
                                // best holds the smallest squared distance so far. distance()
                                // returns Double.MAX_VALUE when there is no usable position, so d
                                // < best never holds in that case and locatedCity stays null.
                                double best = Double.MAX_VALUE;
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject city = data.getJSONObject(i);
                                    String name = city.optString("name");
                                    String pinyin = city.optString("pinyin");
                                    // Joining each city as "pinyin,name" lets one string sort
                                    // order the cities by pinyin, e.g. "beijing,北京" before
                                    // "shanghai,上海".
                                    all.add(pinyin + "," + name);
                                    if (city.optInt("hot") == 1) {
                                        names.add(name);
                                        // Hot cities are appended during the loop, in server
                                        // order, so they sit between row 0 and the sorted list.
                                        keys.add("1" + pinyin);
                                    }
                                    // optDouble gives NaN for a missing coordinate; the distance
                                    // is then NaN and NaN < best is false, so such a city never
                                    // becomes the located one.
                                    double d = distance(city.optDouble("latitude"), city.optDouble("longitude"));
                                    if (d < best) {
                                        best = d;
                                        locatedCity = name;
                                    }
                                }
                                Collections.sort(all);
                                for (String s : all) {
                                    // The entry is split at its first comma: the pinyin becomes
                                    // the key and the rest becomes the displayed name.
                                    keys.add(s.substring(0, s.indexOf(',')));
                                    names.add(s.substring(s.indexOf(',') + 1));
                                }
                                // A city is located only if one scored below Double.MAX_VALUE,
                                // which needs a usable stored position.
                                locateState = locatedCity != null ? LocateState.SUCCESS : LocateState.FAILED;
                            } else {
                                locateState = LocateState.FAILED;
                                // On a non-200 code nothing is appended, and row 0 shows 定位失败
                                // after the refresh below.
                                ERROR(jsonObject.optString("mes"));
                            }
                        } catch (JSONException e) {
                            locateState = LocateState.FAILED;
                            e.printStackTrace();
                        }
                        // Runs after success, a server error and a parse error alike, so row 0
                        // always leaves the 正在定位 text.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        locateState = LocateState.FAILED;
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Squared distance from the stored position; no position ("1","1" or unset) is never near.
     */
    private double distance(double lat, double lon) {
        // The pair "1","1" is treated as "no position", as TailoredActivty also does.
        if (API.latitude == null || API.longitude == null
                || ("1".equals(API.latitude) && "1".equals(API.longitude))) {
            return Double.MAX_VALUE;
        }
        try {
            double dLat = lat - Double.parseDouble(API.latitude);
            double dLon = lon - Double.parseDouble(API.longitude);
            // A squared difference in degrees, used only to rank cities: a city 0.1° north and
            // 0.2° east scores 0.01 + 0.04 = 0.05.
            return dLat * dLat + dLon * dLon;
        } catch (NumberFormatException e) {
            return Double.MAX_VALUE;
        }
    }

    private class CityAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return names.size();
        }

        @Override
        public Object getItem(int position) {
            return names.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is reused when the ListView offers one, so every view state below must
            // be set explicitly.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, parent, false);
            TextView letter = (TextView) view.findViewById(R.id.tv_letter);
            TextView city = (TextView) view.findViewById(R.id.tv_city);
            String heading = PinyinUtils.getFirstLetter(keys.get(position));
            letter.setText(heading);
            // A heading shows at row 0 and wherever the heading differs from the previous row's.
            // With keys "anshan", "anyang", "beijing", it shows on "anshan" and "beijing" only.
            // GONE is set explicitly because recycled rows may carry a visible heading.
            letter.setVisibility(position == 0 || !heading.equals(PinyinUtils.getFirstLetter(keys.get(position - 1)))
                    ? View.VISIBLE : View.GONE);
            // Row 0 shows the located city, 定位失败 or 正在定位…, according to locateState.
            if (position > 0) {
                city.setText(names.get(position));
            } else if (locateState == LocateState.SUCCESS) {
                city.setText(locatedCity);
            } else if (locateState == LocateState.FAILED) {
                city.setText("定位失败");
            } else {
                city.setText("正在定位…");
            }
            return view;
        }
    }
}
