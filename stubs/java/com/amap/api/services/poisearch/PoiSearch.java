// Stand-in for the AMap search SDK's com.amap.api.services.poisearch.PoiSearch: instead of the remote
// search service it searches a local place list — the JSON file named by the system property poi.data,
// else stubs/data/poi.json under the working directory (an array of {name, address, province, city,
// district, citycode, lat, lon}). A place matches when its name or address contains the keyword and it
// lies in the query's city (name with or without "市", or city code; "" = everywhere). The answer comes on
// the main thread: code 1000 with one page of matches, or 1900 when the file can't be read.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        /** keyword, place type ("" = any; not used by this stand-in), city ("" = everywhere). */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.city = city == null ? "" : city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages count from 0. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PoiResult result;
                int code;
                try {
                    result = search();
                    code = 1000;
                } catch (IOException | JSONException e) {
                    result = null;
                    code = 1900;
                }
                final PoiResult r = result;
                final int c = code;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onPoiSearched(r, c);
                    }
                });
            }
        }).start();
    }

    private PoiResult search() throws IOException, JSONException {
        String path = System.getProperty("poi.data", "stubs/data/poi.json");
        JSONArray places = new JSONArray(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        String key = query.keyword.toLowerCase(Locale.ROOT);
        ArrayList<PoiItem> found = new ArrayList<>();
        List<String> elsewhere = new ArrayList<>();
        for (int i = 0; i < places.length(); i++) {
            JSONObject p = places.getJSONObject(i);
            if (key.isEmpty() || !(p.getString("name").toLowerCase(Locale.ROOT).contains(key)
                    || p.getString("address").toLowerCase(Locale.ROOT).contains(key))) continue;
            if (inCity(p)) {
                found.add(new PoiItem(p.getString("name"), p.getString("address"), p.getString("province"),
                        p.getString("city"), p.getString("district"), p.getString("citycode"),
                        new LatLonPoint(p.getDouble("lat"), p.getDouble("lon"))));
            } else if (!elsewhere.contains(p.getString("city"))) {
                elsewhere.add(p.getString("city"));
            }
        }
        int from = Math.min(found.size(), query.pageNum * query.pageSize);
        int to = Math.min(found.size(), from + query.pageSize);
        return new PoiResult(query, new ArrayList<>(found.subList(from, to)), elsewhere);
    }

    private boolean inCity(JSONObject p) throws JSONException {
        String want = query.city.replace("市", "");
        return want.isEmpty() || want.equals(p.getString("citycode")) || p.getString("city").replace("市", "").equals(want);
    }
}
