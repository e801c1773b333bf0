// Part of the stand-in for the picker library (cn.addapp.pickers.picker): one scrolling column of a picker
// dialog, a NumberPicker over a list of labels that draws the LineConfig's lines around the selected row.
package cn.addapp.pickers.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.widget.NumberPicker;

import java.util.List;

import cn.addapp.pickers.common.LineConfig;

class WheelColumn extends NumberPicker {
    private final Paint paint = new Paint();
    private LineConfig line;

    WheelColumn(Context context, LineConfig line, boolean wrap) {
        super(context);
        this.line = line;
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        if (line != null && Build.VERSION.SDK_INT >= 29) setSelectionDividerHeight(0);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        setTag(wrap);
    }

    /** Shows labels, keeping the selected index when it still fits. */
    void setLabels(List<String> labels) {
        int keep = getValue();
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, labels.size() - 1));
        setDisplayedValues(labels.isEmpty() ? new String[]{"-"} : labels.toArray(new String[0]));
        setValue(Math.min(keep, getMaxValue()));
        setWrapSelectorWheel((Boolean) getTag());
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
