// Part of the stand-in for the picker library (cn.addapp.pickers.picker): one scrolling column of a picker
// dialog, a NumberPicker over a list of labels that draws the LineConfig's lines around the selected row.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

import cn.addapp.pickers.common.LineConfig;

class WheelColumn extends NumberPicker {
    private final Paint paint = new Paint();
    private final LineConfig line;
    private final boolean wrap;

    WheelColumn(Context context, LineConfig line, boolean wrap) {
        super(context);
        this.line = line;
        this.wrap = wrap;
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        if (line != null && Build.VERSION.SDK_INT >= 29) setSelectionDividerHeight(0);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    /** Shows the row of columns in a picker dialog with 取消 and 确定; 确定 runs onOk. */
    static void confirm(Activity activity, LinearLayout row, final Runnable onOk) {
        new AlertDialog.Builder(activity).setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onOk.run();
                    }
                }).show();
    }

    /** Shows labels, keeping the selected index when it still fits. */
    void setLabels(List<String> labels) {
        int keep = getValue();
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, labels.size() - 1));
        setDisplayedValues(labels.isEmpty() ? new String[]{"-"} : labels.toArray(new String[0]));
        setValue(Math.min(keep, getMaxValue()));
        setWrapSelectorWheel(wrap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (line == null || !line.isVisible()) return;
        paint.setColor(line.getColor());
        float row = getHeight() / 3f;
        canvas.drawLine(0, row, getWidth(), row, paint);
        canvas.drawLine(0, 2 * row, getWidth(), 2 * row, paint);
    }
}
