// Stand-in for the picker library's cn.addapp.pickers.picker.AddressPicker: a dialog with province, city
// and county columns over the given data; OK hands the chosen entries to the OnAddressPickListener
// (county null when the county column is hidden or the city has none).
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import cn.addapp.pickers.entity.Area;
import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

public class AddressPicker {
    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    private final Activity activity;
    private final List<Province> provinces;
    private boolean hideProvince;
    private boolean hideCounty;
    private String[] selected = {"", "", ""};
    private OnAddressPickListener listener;
    private WheelColumn provinceColumn, cityColumn, countyColumn;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        this.activity = activity;
        this.provinces = provinces;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    /** Selects at start the entries whose names begin with these (e.g. "四川" for "四川省"). */
    public void setSelectedItem(String province, String city, String county) {
        selected = new String[]{province, city, county};
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (provinces.isEmpty()) return;
        LinearLayout row = new LinearLayout(activity);
        provinceColumn = column(row, hideProvince);
        cityColumn = column(row, false);
        countyColumn = column(row, hideCounty);
        provinceColumn.setLabels(names(provinces));
        provinceColumn.setValue(find(provinces, selected[0]));
        cityColumn.setLabels(names(province().getCities()));
        cityColumn.setValue(find(province().getCities(), selected[1]));
        countyColumn.setLabels(names(counties()));
        countyColumn.setValue(find(counties(), selected[2]));
        provinceColumn.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                cityColumn.setLabels(names(province().getCities()));
                countyColumn.setLabels(names(counties()));
            }
        });
        cityColumn.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                countyColumn.setLabels(names(counties()));
            }
        });
        WheelColumn.confirm(activity, row, new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                List<City> cities = province().getCities();
                City city = cities.isEmpty() ? null : cities.get(cityColumn.getValue());
                List<County> counties = counties();
                County county = hideCounty || counties.isEmpty() ? null : counties.get(countyColumn.getValue());
                listener.onAddressPicked(province(), city, county);
            }
        });
    }

    private WheelColumn column(LinearLayout row, boolean hidden) {
        WheelColumn c = new WheelColumn(activity, null, false);
        c.setVisibility(hidden ? View.GONE : View.VISIBLE);
        row.addView(c, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return c;
    }

    private Province province() {
        return provinces.get(provinceColumn.getValue());
    }

    private List<County> counties() {
        List<City> cities = province().getCities();
        return cities.isEmpty() ? new ArrayList<County>() : cities.get(cityColumn.getValue()).getCounties();
    }

    private static List<String> names(List<? extends Area> areas) {
        List<String> out = new ArrayList<>();
        for (Area a : areas) out.add(a.getAreaName());
        return out;
    }

    private static int find(List<? extends Area> areas, String prefix) {
        for (int i = 0; i < areas.size(); i++) {
            if (prefix != null && !prefix.isEmpty() && areas.get(i).getAreaName().startsWith(prefix)) return i;
        }
        return 0;
    }
}
