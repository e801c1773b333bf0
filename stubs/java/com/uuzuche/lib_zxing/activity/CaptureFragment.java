// Stand-in for lib_zxing's camera scan screen (com.uuzuche.lib_zxing.activity.CaptureFragment): there is no
// camera here, so when shown it "reads" the text given to it — the argument "scan.text", else the system
// property scan.text — and reports it to the AnalyzeCallback (onAnalyzeFailed when there is none).
package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class CaptureFragment extends Fragment {
    private CodeUtils.AnalyzeCallback callback;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText("Scanning…");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        String text = getArguments() == null ? null : getArguments().getString("scan.text");
        if (text == null) text = System.getProperty("scan.text");
        if (callback == null) return;
        if (text == null || text.isEmpty()) callback.onAnalyzeFailed();
        else callback.onAnalyzeSuccess(null, text);
    }
}
