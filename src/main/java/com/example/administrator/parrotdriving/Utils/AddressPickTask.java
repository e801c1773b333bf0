/*
 * Runs in three AsyncTask steps. onPreExecute puts up a progress dialog on the main thread.
 * doInBackground stores up to three preselected names and parses the city.json asset into Province
 * entries. onPostExecute dismisses the dialog and then either shows an AddressPicker built from
 * the hide flags, the selection and the callback, or reports the failure. The hide flags and the
 * callback are read in onPostExecute, so they must be set before execute.
 */
package com.example.administrator.parrotdriving.Utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.picker.AddressPicker;

/**
 * Loads the provinces, cities and counties from the app's asset city.json off the main thread, then
 * shows the address picker with the entries named by execute(province, city, county) selected.
 * The callback hears the pick, or onAddressInitFailed when no data could be read.
 */
public class AddressPickTask extends AsyncTask<String, Void, ArrayList<Province>> {

    private final Activity activity;
    private ProgressDialog dialog;
    private Callback callback;
    /**
     * These keep their initial values when execute is given fewer than three names.
     */
    private String selectedProvince = "", selectedCity = "", selectedCounty = "";
    private boolean hideProvince = false;
    private boolean hideCounty = false;

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        // The last two arguments make the dialog indeterminate and let the user cancel it.
        dialog = ProgressDialog.show(activity, null, "正在初始化数据...", true, true);
    }

    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        // Names are taken by position: execute(p, c) sets the province and the city and leaves the
        // county as it was.
        if (params != null) {
            if (params.length > 0) selectedProvince = params[0];
            if (params.length > 1) selectedCity = params[1];
            if (params.length > 2) selectedCounty = params[2];
        }
        // The list starts empty and gains entries only when parsing succeeds, so a missing asset
        // or a parse error yields an empty list rather than null.
        ArrayList<Province> data = new ArrayList<>();
        try (InputStream in = activity.getAssets().open("city.json")) {
            ArrayList<Province> read = new Gson().fromJson(new InputStreamReader(in, "UTF-8"),
                    new TypeToken<ArrayList<Province>>() {
                    }.getType());
            // Gson returns null for an empty stream, hence the check before addAll.
            if (read != null) data.addAll(read);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    protected void onPostExecute(ArrayList<Province> result) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // An empty result is the failure signal and goes to onAddressInitFailed; with no callback
        // set, nothing is reported.
        if (result.size() > 0) {
            AddressPicker picker = new AddressPicker(activity, result);
            picker.setHideProvince(hideProvince);
            picker.setHideCounty(hideCounty);
            picker.setSelectedItem(selectedProvince, selectedCity, selectedCounty);
            // The Callback serves directly as the picker's listener, because it extends
            // OnAddressPickListener.
            picker.setOnAddressPickListener(callback);
            picker.show();
        } else if (callback != null) {
            callback.onAddressInitFailed();
        }
    }

    /** Hears the pick (AddressPicker's listener) and a failed load. */
    public interface Callback extends AddressPicker.OnAddressPickListener {

        void onAddressInitFailed();

    }
}
