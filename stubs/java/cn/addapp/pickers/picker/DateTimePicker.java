// Stand-in for the picker library's cn.addapp.pickers.picker.DateTimePicker: a dialog with year, month,
// day, hour and minute columns inside the date and time ranges set; OK hands the choice, zero-padded
// ("2024", "05", "01", "09", "30"), to the OnYearMonthDayTimePickListener.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import cn.addapp.pickers.common.LineConfig;

public class DateTimePicker {
    public interface OnYearMonthDayTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    private final Activity activity;
    /** The form of the columns; this stand-in always shows year-month-day and hour:minute. */
    private final int mode;
    private int[] start = {2000, 1, 1};
    private int[] end = {2100, 12, 31};
    private int[] selected;
    private int startHour = 0, startMinute = 0, endHour = 23, endMinute = 59;
    private boolean canLinkage = true;
    private boolean weightEnable;
    private boolean wheelMode;
    private LineConfig lineConfig;
    private OnYearMonthDayTimePickListener listener;
    private WheelColumn year, month, day, hour, minute;

    public DateTimePicker(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public void setDateRangeStart(int y, int m, int d) {
        start = new int[]{y, m, d};
    }

    public void setDateRangeEnd(int y, int m, int d) {
        end = new int[]{y, m, d};
    }

    public void setSelectedItem(int y, int m, int d, int h, int min) {
        selected = new int[]{y, m, d, h, min};
    }

    public void setTimeRangeStart(int h, int min) {
        startHour = h;
        startMinute = min;
    }

    public void setTimeRangeEnd(int h, int min) {
        endHour = h;
        endMinute = min;
    }

    /** Kept only: this stand-in always keeps the month and day columns inside the range. */
    public void setCanLinkage(boolean canLinkage) {
        this.canLinkage = canLinkage;
    }

    /** When true, the columns share the dialog's width equally. */
    public void setWeightEnable(boolean weightEnable) {
        this.weightEnable = weightEnable;
    }

    /** When true, each column wraps round from its last value to its first. */
    public void setWheelModeEnable(boolean wheelMode) {
        this.wheelMode = wheelMode;
    }

    public void setLineConfig(LineConfig lineConfig) {
        this.lineConfig = lineConfig;
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
        this.listener = listener;
    }

    public void show() {
        LinearLayout row = new LinearLayout(activity);
        year = column(row);
        month = column(row);
        day = column(row);
        hour = column(row);
        minute = column(row);
        year.setLabels(range(start[0], end[0]));
        int[] s = selected != null ? selected : new int[]{start[0], start[1], start[2], startHour, startMinute};
        year.setValue(Math.max(0, Math.min(s[0] - start[0], year.getMaxValue())));
        refreshMonths();
        month.setValue(indexOf(month, s[1]));
        refreshDays();
        day.setValue(indexOf(day, s[2]));
        hour.setLabels(range(startHour, endHour));
        hour.setValue(indexOf(hour, s[3]));
        refreshMinutes();
        minute.setValue(indexOf(minute, s[4]));
        NumberPicker.OnValueChangeListener relink = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker == year) refreshMonths();
                if (picker == year || picker == month) refreshDays();
                if (picker == hour) refreshMinutes();
            }
        };
        year.setOnValueChangedListener(relink);
        month.setOnValueChangedListener(relink);
        hour.setOnValueChangedListener(relink);
        WheelColumn.confirm(activity, row, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDateTimePicked(label(year), label(month), label(day), label(hour), label(minute));
                }
            }
        });
    }

    private WheelColumn column(LinearLayout row) {
        WheelColumn c = new WheelColumn(activity, lineConfig, wheelMode);
        row.addView(c, weightEnable ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return c;
    }

    private int chosen(WheelColumn c) {
        return Integer.parseInt(label(c));
    }

    private void refreshMonths() {
        int y = chosen(year);
        month.setLabels(range(y == start[0] ? start[1] : 1, y == end[0] ? end[1] : 12));
    }

    private void refreshDays() {
        int y = chosen(year), m = chosen(month);
        Calendar c = Calendar.getInstance();
        c.set(y, m - 1, 1);
        int last = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int from = y == start[0] && m == start[1] ? start[2] : 1;
        int to = y == end[0] && m == end[1] ? Math.min(end[2], last) : last;
        day.setLabels(range(from, to));
    }

    private void refreshMinutes() {
        int h = chosen(hour);
        minute.setLabels(range(h == startHour ? startMinute : 0, h == endHour ? endMinute : 59));
    }

    private static int indexOf(WheelColumn c, int value) {
        String[] labels = c.getDisplayedValues();
        for (int i = 0; i < labels.length; i++) if (Integer.parseInt(labels[i]) == value) return i;
        return 0;
    }

    private static String label(WheelColumn c) {
        return c.getDisplayedValues()[c.getValue()];
    }

    private static List<String> range(int from, int to) {
        List<String> out = new ArrayList<>();
        for (int i = from; i <= to; i++) out.add(String.format(Locale.US, i >= 1000 ? "%d" : "%02d", i));
        return out;
    }
}
