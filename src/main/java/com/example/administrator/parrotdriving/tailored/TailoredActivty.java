/*
 * Runs a ride screen in two modes. In form mode (showForm), the user picks a service type, both
 * ends, a time and the rider; every change of an end calls estimate(), which fills in the fare and
 * the first coupon, and the call button runs newOrder(). Once orderNo is set, the screen follows
 * that order: poll() fetches its state, showOrder() switches the panels by state code, loads the
 * driver card once through driver() and follows the car with driverAddress(), then schedules the
 * next poll. orderNo, resumed and the handler's pollTask are the shared state that starts and
 * stops polling: onResume resumes following or asks serving() for a live order, and onPause stops
 * it.
 */
package com.example.administrator.parrotdriving.tailored;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.InputType;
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
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.Utils.Arith;
import com.example.administrator.parrotdriving.base.BasaActvitiy;
import com.example.administrator.parrotdriving.city.utils.SharedPreferencesUtils;
import com.example.administrator.parrotdriving.tailored.activity.EstimateDetailActivity;
import com.example.administrator.parrotdriving.tailored.activity.JourneyActivity;
import com.example.administrator.parrotdriving.tailored.activity.JourneyDetailActivity;
import com.example.administrator.parrotdriving.tailored.activity.Phone;
import com.example.administrator.parrotdriving.tailored.activity.SelectCouponActivity;
import com.example.administrator.parrotdriving.tailored.activity.SerchDepartureActvity;
import com.example.administrator.parrotdriving.tailored.activity.SerchDesinationActvity;
import com.example.administrator.parrotdriving.tailored.bean.ENOrder;
import com.example.administrator.parrotdriving.tailored.bean.Inquire;
import com.example.administrator.parrotdriving.tailored.bean.JourneyDetailBean;
import com.example.administrator.parrotdriving.tailored.bean.OrderPriceBeans;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专车: choose the service (now, book ahead, airport pick-up or drop-off), the two ends and the
 * rider, see the estimate, call the car and follow the order (waiting, driver, reservation).
 */
public class TailoredActivty extends BasaActvitiy {
    private String TAG = "TailoredActivty";
    /**
     * Request codes: both address pickers answer 5, so the request code tells them apart.
     */
    private final int START = 1;
    private final int END = 2;
    private final int COUPON = 3;
    private final int JOURNEY = 4;
    /**
     * Delay in milliseconds between two order-status requests.
     */
    private final long POLL_MS = 3000;

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.now)
    TextView now;
    @BindView(R.id.order)
    TextView order;
    @BindView(R.id.pickup)
    TextView pickup;
    @BindView(R.id.dropoff)
    TextView dropoff;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.flight)
    EditText flight;
    @BindView(R.id.hangban)
    AutoRelativeLayout hangban;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.times)
    TextView times;
    @BindView(R.id.shijian)
    AutoRelativeLayout shijian;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.dingwei)
    AutoLinearLayout dingwei;
    @BindView(R.id.v3)
    View v3;
    @BindView(R.id.terminus)
    TextView terminus;
    @BindView(R.id.gowhere)
    AutoLinearLayout gowhere;
    @BindView(R.id.version)
    AutoLinearLayout version;
    @BindView(R.id.jieji_tv)
    TextView jiejiTv;
    @BindView(R.id.jieji)
    AutoLinearLayout jieji;
    @BindView(R.id.songji_time)
    TextView songjiTime;
    @BindView(R.id.songji_ren)
    TextView songjiRen;
    @BindView(R.id.songji)
    AutoLinearLayout songji;
    @BindView(R.id.chengzuo_ren)
    TextView chengzuoRen;
    @BindView(R.id.chengzuo)
    AutoLinearLayout chengzuo;
    @BindView(R.id.chengzuo1)
    AutoLinearLayout chengzuo1;
    @BindView(R.id.pirice)
    TextView pirice;
    @BindView(R.id.oldprice)
    TextView oldprice;
    @BindView(R.id.quanname)
    TextView quanname;
    @BindView(R.id.version_price)
    AutoLinearLayout versionPrice;
    @BindView(R.id.where)
    TextView where;
    @BindView(R.id.tn_name)
    TextView tnName;
    @BindView(R.id.waiting)
    AutoRelativeLayout waiting;
    @BindView(R.id.copon)
    ImageView copon;
    @BindView(R.id.conname)
    AutoLinearLayout conname;
    @BindView(R.id.sj_touxiang)
    ImageView sjTouxiang;
    @BindView(R.id.sj_name)
    TextView sjName;
    @BindView(R.id.sj_level)
    TextView sjLevel;
    @BindView(R.id.sj_car_num)
    TextView sjCarNum;
    @BindView(R.id.sj_car_name)
    TextView sjCarName;
    @BindView(R.id.sj_ordernum)
    TextView sjOrdernum;
    @BindView(R.id.sj_phone)
    ImageView sjPhone;
    @BindView(R.id.sj_detail)
    AutoRelativeLayout sjDetail;
    @BindView(R.id.fragment)
    AutoRelativeLayout fragment;
    @BindView(R.id.subscribe_time)
    TextView subscribeTime;
    @BindView(R.id.subscribe_qidian)
    TextView subscribeQidian;
    @BindView(R.id.subscribe_zhongdian)
    TextView subscribeZhongdian;
    @BindView(R.id.subscribe_waite)
    AutoLinearLayout subscribeWaite;
    @BindView(R.id.subscribe_reassign)
    AutoLinearLayout subscribeReassign;
    @BindView(R.id.subscribe_sj_touxiang)
    ImageView subscribeSjTouxiang;
    @BindView(R.id.subscribe_sj_name)
    TextView subscribeSjName;
    @BindView(R.id.subscribe_sj_v1)
    ImageView subscribeSjV1;
    @BindView(R.id.subscribe_sj_level)
    TextView subscribeSjLevel;
    @BindView(R.id.subscribe_sj_car_num)
    TextView subscribeSjCarNum;
    @BindView(R.id.subscribe_sj_car_name)
    TextView subscribeSjCarName;
    @BindView(R.id.subscribe_sj_or)
    TextView subscribeSjOr;
    @BindView(R.id.subscribe_sj_ordernum)
    TextView subscribeSjOrdernum;
    @BindView(R.id.subscribe_sj_phone)
    ImageView subscribeSjPhone;
    @BindView(R.id.subscribe_sj)
    AutoRelativeLayout subscribeSj;
    @BindView(R.id.subscribe)
    AutoLinearLayout subscribe;
    @BindView(R.id.change)
    AutoLinearLayout change;

    /**
     * Taken from mMapView in onCreate, after mMapView.onCreate, and used by the camera and marker
     * helpers.
     */
    private AMap aMap;
    /**
     * 1 立即用车, 2 预约用车, 3 接机, 4 送机.
     */
    private int serviceType = 1;
    /**
     * Starts as API.getCarPhone() and is replaced only by an 11-character entry in chooseRider; it
     * is sent as caller_phone.
     */
    private String riderPhone;
    /**
     * A "yyyy-MM-dd HH:mm" slot from chooseTime, null until one is picked; newOrder requires it
     * for every type but 1.
     */
    private String departureTime;
    /**
     * Each end is filled from a search screen's reply in onActivityResult. The coordinates stay
     * text and are parsed only for the map, and a null startLat or endLat means that end has not
     * been chosen.
     */
    private String startName, startLat, startLon, startCityCode, startAddress;
    private String endName, endLat, endLon, endCityCode, endAddress;
    /**
     * The estimate's reply, handed as "order" to EstimateDetailActivity and SelectCouponActivity.
     */
    private String estimate;
    /**
     * The estimate divided by 100 and shown in 元; showPrice subtracts couponPrice from it.
     */
    private double price;
    /**
     * The coupon applied to the estimate, null when there is none; newOrder then sends "".
     */
    private String couponId;
    private double couponPrice;
    /**
     * The live order followed on this screen, null when there is none.
     */
    private String orderNo;
    private String driverPhone;
    /**
     * True once driver() has been asked for the current order, so repeated polls in states 2, 3
     * and 9 do not fetch the card again.
     */
    private boolean driverShown;
    /**
     * True between onResume and onPause. Each reschedule of pollTask checks it, so polling stops
     * while the screen is hidden.
     */
    private boolean resumed;
    /**
     * Created with the activity on the main thread, so pollTask runs there and may touch the
     * views.
     */
    private Handler handler = new Handler();
    /**
     * poll() removes any pending run of this task first, so at most one is queued.
     */
    private Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            poll();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tailored);
        ButterKnife.bind(this);
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("专车");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("行程");
        // MapView needs the activity's lifecycle calls; this one and onResume, onPause,
        // onSaveInstanceState and onDestroy below pass them on.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        setRider(API.getCarPhone());
        // The start defaults to the stored position ("1","1" when locating failed).
        if (API.latitude != null && API.longitude != null
                && !("1".equals(API.latitude) && "1".equals(API.longitude))) {
            startName = "当前位置";
            startLat = API.latitude;
            startLon = API.longitude;
            location.setText(startName);
            moveTo(startLat, startLon);
            // Nearby drivers are asked for only when a start position exists, because the request
            // sends startLat and startLon.
            drivers();
        }
        // Form mode with the "now" tab. If onResume then finds a live order through serving(),
        // showOrder replaces this view.
        selectType(1);
        showForm();
    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.now, R.id.order, R.id.pickup, R.id.dropoff, R.id.shijian,
            R.id.dingwei, R.id.gowhere, R.id.chengzuo, R.id.chengzuo1, R.id.oldprice, R.id.where, R.id.copon,
            R.id.conname, R.id.sj_phone, R.id.subscribe_sj_phone})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // JourneyActivity may answer with result 4 and an order_no, which onActivityResult
                // then follows here.
                startActivityForResult(new Intent(getBaseContext(), JourneyActivity.class), JOURNEY);
                break;
            case R.id.now:
                selectType(1);
                break;
            case R.id.order:
                selectType(2);
                break;
            case R.id.pickup:
                selectType(3);
                break;
            case R.id.dropoff:
                selectType(4);
                break;
            case R.id.shijian:
                chooseTime();
                break;
            case R.id.dingwei:
                intent = new Intent(getBaseContext(), SerchDepartureActvity.class);
                // The city chosen in CitySelectActivity; it is null before any choice.
                intent.putExtra("name", SharedPreferencesUtils.getCityName(getApplicationContext()));
                startActivityForResult(intent, START);
                break;
            case R.id.gowhere:
                intent = new Intent(getBaseContext(), SerchDesinationActvity.class);
                intent.putExtra("name", SharedPreferencesUtils.getCityName(getApplicationContext()));
                startActivityForResult(intent, END);
                break;
            case R.id.chengzuo:
            case R.id.chengzuo1:
                chooseRider();
                break;
            case R.id.oldprice:
                // estimate stays null until an estimate succeeds, so these taps do nothing before
                // that.
                if (estimate != null) {
                    intent = new Intent(getBaseContext(), EstimateDetailActivity.class);
                    intent.putExtra("order", estimate);
                    intent.putExtra("coupon", couponId);
                    startActivity(intent);
                }
                break;
            case R.id.copon:
            case R.id.conname:
                if (estimate != null) {
                    intent = new Intent(getBaseContext(), SelectCouponActivity.class);
                    intent.putExtra("order", estimate);
                    startActivityForResult(intent, COUPON);
                }
                break;
            case R.id.where:
                // One button both calls a car and cancels the live order; showOrder hides it in
                // state 3.
                if (orderNo == null) {
                    newOrder();
                } else {
                    cancel();
                }
                break;
            case R.id.sj_phone:
            case R.id.subscribe_sj_phone:
                // driverPhone stays null until driver() has succeeded for the current order.
                new Phone(this).phone(driverPhone);
                break;
        }
    }

    /**
     * Shows the rows the service needs: airport rides take a flight number, every ride but "now"
     * takes a time, and the airport rides show their own rider row.
     */
    private void selectType(int type) {
        serviceType = type;
        // Tab i is service type i + 1: type 3 colours pickup orange and the other three tabs with
        // the bank colour.
        TextView[] tabs = {now, order, pickup, dropoff};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i + 1 == type ? R.color.orange : R.color.bank));
        }
        // The flight row shows for types 3 and 4 and the time row for types 2 to 4; each divider
        // copies its row's visibility.
        hangban.setVisibility(type >= 3 ? View.VISIBLE : View.GONE);
        v1.setVisibility(hangban.getVisibility());
        shijian.setVisibility(type >= 2 ? View.VISIBLE : View.GONE);
        v2.setVisibility(shijian.getVisibility());
        // Types 1 and 2 use the chengzuo rider row, the airport types use chengzuo1.
        chengzuo.setVisibility(type <= 2 ? View.VISIBLE : View.GONE);
        chengzuo1.setVisibility(type >= 3 ? View.VISIBLE : View.GONE);
        jieji.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
        songji.setVisibility(type == 4 ? View.VISIBLE : View.GONE);
    }

    /**
     * Departure times in half hours, from the next half hour but one, for a day.
     */
    private void chooseTime() {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Rounds up to the next half hour and adds another: at 14:10 this adds 60 − 10 = 50
        // minutes, giving 15:00; at 14:30 it adds 60, giving 15:30. The first slot is thus 30 to
        // 60 minutes ahead.
        calendar.add(Calendar.MINUTE, 60 - calendar.get(Calendar.MINUTE) % 30);
        // 48 slots of 30 minutes cover the next 24 hours.
        final String[] slots = new String[48];
        for (int i = 0; i < slots.length; i++) {
            slots[i] = format.format(calendar.getTime());
            calendar.add(Calendar.MINUTE, 30);
        }
        new AlertDialog.Builder(this).setTitle("选择出发时间").setItems(slots, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                departureTime = slots[i];
                times.setText(departureTime);
                // The drop-off row shows the same departure time.
                songjiTime.setText(departureTime);
            }
        }).show();
    }

    private void chooseRider() {
        final EditText editText = new EditText(this);
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        editText.setText(riderPhone);
        new AlertDialog.Builder(this).setTitle("乘车人手机号").setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Only the length is checked: any 11 characters of phone input are
                        // accepted.
                        if (editText.getText().toString().trim().length() == 11) {
                            setRider(editText.getText().toString().trim());
                        } else {
                            ERROR("请输入正确的手机号");
                        }
                    }
                }).show();
    }

    /**
     * The rider appears on the normal, pick-up and drop-off rows alike.
     */
    private void setRider(String phone) {
        riderPhone = phone;
        chengzuoRen.setText(phone);
        jiejiTv.setText(phone);
        songjiRen.setText(phone);
    }

    private void moveTo(String lat, String lon) {
        try {
            // Zoom 15. A null or unparsable coordinate is logged and the camera stays where it is.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(lat), Double.parseDouble(lon)), 15));
        } catch (NumberFormatException | NullPointerException e) {
            Log.e(TAG, "moveTo: " + lat + "," + lon);
        }
    }

    private void marker(String lat, String lon, String title) {
        try {
            // As with moveTo, a bad coordinate skips the marker and is only logged.
            aMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(lat), Double.parseDouble(lon))).title(title));
        } catch (NumberFormatException | NullPointerException e) {
            Log.e(TAG, "marker: " + lat + "," + lon);
        }
    }

    /**
     * 附近司机, shown on the map around the start.
     */
    private void drivers() {
        OkGo.<String>get(API.baseApi + API.drivers)
                .headers("Authentication", "u" + API.getToken())
                .params("latitude", startLat)
                .params("longitude", startLon)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // The reply is ignored once an order is live, so a late answer cannot
                            // clear the driver's marker; otherwise aMap.clear removes the old
                            // markers before the new ones are drawn.
                            if (jsonObject.optString("code").equals("200") && orderNo == null) {
                                JSONArray data = jsonObject.getJSONArray("data");
                                aMap.clear();
                                for (int i = 0; i < data.length(); i++) {
                                    marker(data.getJSONObject(i).optString("latitude"), data.getJSONObject(i).optString("longitude"), "附近司机");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The departure search answers with 4 or 5, the destination search with 5; the extras
        // keys, "city_lot" and "endaddress" among them, are read as the search screens send them.
        if (requestCode == START && (resultCode == 4 || resultCode == 5)) {
            startName = data.getStringExtra("city_name");
            startLat = data.getStringExtra("city_lat");
            startLon = data.getStringExtra("city_lot");
            startCityCode = data.getStringExtra("city_citycode");
            startAddress = data.getStringExtra("endaddress");
            location.setText(startName);
            moveTo(startLat, startLon);
            drivers();
            // The fare depends on both ends, so every change of an end asks for a new estimate; it
            // returns at once while the other end is missing.
            estimate();
        } else if (requestCode == END && resultCode == 5) {
            endName = data.getStringExtra("city_name");
            endLat = data.getStringExtra("city_lat");
            endLon = data.getStringExtra("city_lot");
            endCityCode = data.getStringExtra("city_citycode");
            endAddress = data.getStringExtra("endaddress");
            terminus.setText(endName);
            estimate();
        } else if (requestCode == COUPON && resultCode == 3) {
            couponId = data.getStringExtra("id");
            // The coupon's amount arrives as text under "pirces" and is parsed here.
            couponPrice = Double.parseDouble(data.getStringExtra("pirces"));
            quanname.setText(data.getStringExtra("name"));
            showPrice();
        } else if (requestCode == JOURNEY && resultCode == 4) {
            // A live trip picked in the list is followed here from the next resume on.
            orderNo = data.getStringExtra("order_no");
            // Cleared so that the first poll reaching states 2, 3 or 9 loads this order's driver
            // card.
            driverShown = false;
        }
    }

    /**
     * 订单估价: with both ends known, the fare and the user's coupons (the first one is used).
     */
    private void estimate() {
        // Only the latitudes are checked; both ends are set together with their longitudes in
        // onActivityResult.
        if (startLat == null || endLat == null) {
            return;
        }
        OkGo.<String>post(API.baseApi + API.dingdangujia)
                .retryCount(3)
                .headers("Authentication", "u" + API.getToken())
                .params("start_latitude", startLat)
                .params("start_longitude", startLon)
                .params("end_latitude", endLat)
                .params("end_longitude", endLon)
                .params("order_type_code", serviceType == 1 ? "1" : "2")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "estimate: " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optString("code").equals("200")) {
                                // The whole reply is kept for the estimate-detail and coupon
                                // screens, which read it from the "order" extra.
                                estimate = response.body();
                                OrderPriceBeans bean = OrderPriceBeans.fromJson(estimate);
                                price = bean.getData().getOrder_price().getPrice() / 100;
                                // The first coupon in the reply is applied automatically,
                                // replacing any coupon picked for an earlier estimate.
                                if (bean.getData().getCoupons().size() > 0) {
                                    couponId = "" + bean.getData().getCoupons().get(0).getId();
                                    couponPrice = bean.getData().getCoupons().get(0).getPrice();
                                    quanname.setText(bean.getData().getCoupons().get(0).getName());
                                } else {
                                    // With no coupons, the fields are reset so a coupon from an
                                    // earlier estimate is not sent with the order.
                                    couponId = null;
                                    couponPrice = 0;
                                    quanname.setText("没有优惠券");
                                }
                                showPrice();
                                // The price row stays hidden until the first successful estimate.
                                versionPrice.setVisibility(View.VISIBLE);
                            } else {
                                ERROR(jsonObject.optString("mes"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void showPrice() {
        // Arith.sub keeps the difference exact: a price of 23.5 with a coupon of 5 shows "约18.5元".
        pirice.setText("约" + Arith.sub(price, couponPrice) + "元");
    }

    /**
     * 呼叫专车
     */
    private void newOrder() {
        // The checks run in this order, so only the first missing item is reported: start, end,
        // time (for every type but "now"), then flight number (airport types).
        if (startLat == null) {
            ERROR("请选择出发地");
            return;
        } else if (endLat == null) {
            ERROR("请选择目的地");
            return;
        } else if (serviceType != 1 && departureTime == null) {
            ERROR("请选择出发时间");
            return;
        } else if (serviceType >= 3 && flight.getText().toString().trim().isEmpty()) {
            ERROR("请输入航班号");
            return;
        }
        OkGo.<String>post(API.baseApi + API.neworder)
                .headers("Authentication", "u" + API.getToken())
                .params("order_type_code", serviceType == 1 ? "1" : "2")
                .params("service_type", "" + serviceType)
                .params("departure_time", serviceType == 1 ? "" : departureTime)
                .params("flight_no", serviceType >= 3 ? flight.getText().toString().trim() : "")
                .params("start_location", place(startName, startLat, startLon, startCityCode, startAddress))
                .params("end_location", place(endName, endLat, endLon, endCityCode, endAddress))
                .params("caller_phone", "" + riderPhone)
                .params("coupon_id", couponId == null ? "" : couponId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "newOrder: " + response.body());
                        ENOrder enOrder = ENOrder.fromJson(response.body());
                        if (enOrder != null && enOrder.getCode() == 200 && enOrder.getInfo() != null) {
                            // The order becomes live here; this first poll then schedules the next
                            // ones itself.
                            orderNo = enOrder.getInfo().getOrder_no();
                            driverShown = false;
                            poll();
                        } else {
                            // A null reply shows a fixed message, otherwise the server's mes.
                            ERROR(enOrder == null ? "下单失败" : enOrder.getMes());
                        }
                    }
                });
    }

    /**
     * Builds {"name","latitude","longitude","city_code","address"} as one JSON text; a null city
     * code or address is sent as "".
     */
    private String place(String name, String lat, String lon, String cityCode, String address) {
        JSONObject object = new JSONObject();
        try {
            object.put("name", name).put("latitude", lat).put("longitude", lon)
                    .put("city_code", cityCode == null ? "" : cityCode).put("address", address == null ? "" : address);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * 取消订单: a post of the order number alone (an order is created with its places).
     */
    private void cancel() {
        OkGo.<String>post(API.baseApi + API.cancel)
                .headers("Authentication", "u" + API.getToken())
                .params("order_no", orderNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "cancel: " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optString("code").equals("200")) {
                                SUCCESS("订单已取消");
                                // showForm clears orderNo and stops polling, which ends the
                                // following of this order.
                                showForm();
                            } else {
                                ERROR(jsonObject.optString("mes"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 进行中的订单: coming back to the screen shows a live order again.
     */
    private void serving() {
        OkGo.<String>get(API.baseApi + API.serving)
                .headers("Authentication", "u" + API.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "serving: " + response.body());
                        Inquire inquire = Inquire.fromJson(response.body());
                        // A live order from the server is adopted only when none is followed yet,
                        // so a reply that arrives after newOrder does not replace that order.
                        if (inquire != null && inquire.getCode() == 200 && inquire.getData() != null
                                && inquire.getData().getOrder_no() != null && orderNo == null) {
                            orderNo = inquire.getData().getOrder_no();
                            driverShown = false;
                            showOrder(inquire.getData());
                        }
                    }
                });
    }

    /**
     * 订单状态, asked again every POLL_MS while the order is live and the screen is shown.
     */
    private void poll() {
        // Removing the pending run first keeps a single chain of polls, whether this call comes
        // from pollTask, onResume or newOrder.
        handler.removeCallbacks(pollTask);
        if (orderNo == null) {
            return;
        }
        OkGo.<String>get(API.baseApi + API.poll)
                .headers("Authentication", "u" + API.getToken())
                .params("order_no", orderNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "poll: " + response.body());
                        Inquire inquire = Inquire.fromJson(response.body());
                        // The reply must name the order followed now; any other reply, including
                        // one for an order dropped meanwhile, only reschedules while the screen is
                        // resumed and an order is still live.
                        if (inquire != null && inquire.getCode() == 200 && inquire.getData() != null
                                && inquire.getData().getOrder_no() != null
                                && inquire.getData().getOrder_no().equals(orderNo)) {
                            // showOrder schedules the next poll for live states; ended states go
                            // through showForm, which stops polling.
                            showOrder(inquire.getData());
                        } else if (resumed && orderNo != null) {
                            handler.postDelayed(pollTask, POLL_MS);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network error is retried after POLL_MS on the same conditions.
                        if (resumed && orderNo != null) handler.postDelayed(pollTask, POLL_MS);
                    }
                });
    }

    /**
     * States: 1 waiting for a driver, 2 driver on the way, 3 in the car, 9 booked with a driver,
     * 11 booked and being reassigned; 5 the ride is over (to pay); anything else has ended it.
     */
    private void showOrder(Inquire.DataBean data) {
        int state = data.getState_code();
        if (state == 5) {
            SUCCESS("行程已结束，请支付");
            Intent intent = new Intent(getBaseContext(), JourneyDetailActivity.class);
            // The order number is put in the intent before showForm sets orderNo to null.
            intent.putExtra("id", orderNo);
            showForm();
            startActivity(intent);
            return;
        } else if (state != 1 && state != 2 && state != 3 && state != 9 && state != 11) {
            // The server's state text is shown as the reason the order ended.
            ERROR(data.getState());
            showForm();
            return;
        }
        // A booked order has a departure time and is in state 1, 9 or 11. In state 1 with a time,
        // the reservation panel shows its waiting row; without a time, the waiting panel shows. In
        // state 2 the waiting panel also shows the driver card.
        boolean booked = data.getDeparture_time() != null && (state == 1 || state == 9 || state == 11);
        change.setVisibility(View.GONE);
        fragment.setVisibility(View.GONE);
        where.setText("取消订单");
        where.setVisibility(state == 3 ? View.GONE : View.VISIBLE);
        waiting.setVisibility(booked ? View.GONE : View.VISIBLE);
        tnName.setText(data.getState());
        sjDetail.setVisibility(!booked && state != 1 ? View.VISIBLE : View.GONE);
        subscribe.setVisibility(booked ? View.VISIBLE : View.GONE);
        // The subscribe panel that shows this text is visible only when the departure time is
        // non-null.
        subscribeTime.setText("" + data.getDeparture_time());
        subscribeQidian.setText(name(data.getStart_location()));
        subscribeZhongdian.setText(name(data.getEnd_location()));
        subscribeWaite.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        subscribeReassign.setVisibility(state == 11 ? View.VISIBLE : View.GONE);
        subscribeSj.setVisibility(state == 9 ? View.VISIBLE : View.GONE);
        // For states 2, 3 and 9 the driver card is loaded once per order. The map follows the car
        // only in states 2 and 3, when it is on the way or carrying the rider.
        if (state == 2 || state == 3 || state == 9) {
            if (!driverShown) driver();
            if (state != 9) driverAddress();
        } else {
            // States 1 and 11 clear the flag, so a driver assigned later is fetched again.
            driverShown = false;
        }
        // Only while resumed; onResume starts the chain again otherwise.
        if (resumed) handler.postDelayed(pollTask, POLL_MS);
    }

    private String name(Object place) {
        // Gson turns a JSON object held as Object into a Map, from which the name is read; any
        // other value shows as "".
        return place instanceof Map ? "" + ((Map) place).get("name") : "";
    }

    /**
     * The driver's card, from the order's detail.
     */
    private void driver() {
        // Set before the request so that polls arriving meanwhile do not start a second one.
        driverShown = true;
        OkGo.<String>get(API.baseApi + API.xingchengdetail)
                .headers("Authentication", "u" + API.getToken())
                .params("order_no", orderNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JourneyDetailBean bean = JourneyDetailBean.fromJson(response.body());
                        if (bean == null || bean.getCode() != 200 || bean.getData() == null || bean.getData().getDiver() == null) {
                            // Any unusable reply clears the flag, so the next poll in states 2, 3
                            // or 9 asks again.
                            driverShown = false;
                            return;
                        }
                        JourneyDetailBean.DataBean.DiverBean diver = bean.getData().getDiver();
                        driverPhone = diver.getPhone();
                        // Colour and car type are joined with no separator.
                        String car = diver.getColor() + diver.getCar_type();
                        Glide.with(getBaseContext()).load(diver.getAvatar()).error(R.mipmap.morentouxiang3x).into(sjTouxiang);
                        Glide.with(getBaseContext()).load(diver.getAvatar()).error(R.mipmap.morentouxiang3x).into(subscribeSjTouxiang);
                        sjName.setText(diver.getName());
                        subscribeSjName.setText(diver.getName());
                        sjLevel.setText(diver.getLevel());
                        subscribeSjLevel.setText(diver.getLevel());
                        sjCarNum.setText(diver.getCard());
                        subscribeSjCarNum.setText(diver.getCard());
                        sjCarName.setText(car);
                        subscribeSjCarName.setText(car);
                        sjOrdernum.setText(diver.getOrder_cnt() + "单");
                        subscribeSjOrdernum.setText(diver.getOrder_cnt() + "单");
                    }
                });
    }

    /**
     * 司机位置: the map follows the driver.
     */
    private void driverAddress() {
        OkGo.<String>get(API.baseApi + API.polladdress)
                .headers("Authentication", "u" + API.getToken())
                .params("order_no", orderNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optString("code").equals("200")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                // Clearing also removes the nearby-driver markers, leaving only
                                // the driver's own marker.
                                aMap.clear();
                                marker(data.optString("latitude"), data.optString("longitude"), "司机");
                                moveTo(data.optString("latitude"), data.optString("longitude"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Back to choosing a ride: no live order.
     */
    private void showForm() {
        // Stopping the poll and clearing orderNo together: a poll reply still in flight then fails
        // the order match and, with orderNo null, does not reschedule.
        handler.removeCallbacks(pollTask);
        orderNo = null;
        driverPhone = null;
        driverShown = false;
        change.setVisibility(View.VISIBLE);
        fragment.setVisibility(View.VISIBLE);
        where.setVisibility(View.VISIBLE);
        where.setText("呼叫专车");
        waiting.setVisibility(View.GONE);
        sjDetail.setVisibility(View.GONE);
        subscribe.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        resumed = true;
        // Either follow the known order again, or ask the server whether one is live.
        if (orderNo != null) {
            poll();
        } else {
            serving();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        resumed = false;
        // Together with resumed being false, this stops polling: replies still in flight check
        // resumed and do not reschedule.
        handler.removeCallbacks(pollTask);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending poll so none runs after the screen is gone.
        handler.removeCallbacks(pollTask);
        mMapView.onDestroy();
    }
}
