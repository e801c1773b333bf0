/*
 * Hosts the zxing CaptureFragment as the scanner, hands its one outcome back to the caller as an
 * activity result, then closes. The fragment decodes frames and calls analyzeCallback with either
 * the text or a failure, and back packs that into a bundle.
 */
package com.example.administrator.parrotdriving.Mine.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.example.administrator.parrotdriving.R;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * Scans a friend's QR code. The scanner reports what it read; the text goes back to MineFragment
 * in the bundle it reads (CodeUtils.RESULT_TYPE and CodeUtils.RESULT_STRING).
 */
public class CodeActvity extends TitleBarActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);
        titleBar("扫一扫");
        CaptureFragment captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    /**
     * Built as a field initializer, so it already exists when onCreate passes it to the fragment.
     */
    private CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            back(CodeUtils.RESULT_SUCCESS, result);
        }

        @Override
        public void onAnalyzeFailed() {
            // A failure still returns RESULT_OK. The caller tells the two cases apart by
            // RESULT_TYPE, and the text is empty here.
            back(CodeUtils.RESULT_FAILED, "");
        }
    };

    private void back(int type, String result) {
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt(CodeUtils.RESULT_TYPE, type);
        bundle.putString(CodeUtils.RESULT_STRING, result);
        resultIntent.putExtras(bundle);
        setResult(RESULT_OK, resultIntent);
        finish();
    }
}
