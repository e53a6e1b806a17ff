/*
 * Puts three NumberPicker wheels in a BottomXingbie and keeps them inside the begin and end
 * bounds. Each change of year or month reruns updateRanges, which narrows the month wheel and then
 * the day wheel. show moves the wheels to a given day, one wheel at a time, before opening the
 * dialog. OK turns the three wheel values into a timestamp.
 */
package com.garraria.bianque.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.garraria.bianque.R;
import com.garraria.bianque.utils.DateFormatUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A bottom dialog with year, month and day wheels limited to a range of time. OK hands the chosen
 * day (its midnight, local time) to the callback as epoch milliseconds.
 */
public class CustomDatePicker {

    /**
     * Only the year, month and day fields of begin and end are read, so the time of day within the
     * boundary days never limits the wheels.
     */
    private final Calendar begin = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private final NumberPicker year, month, day;
    private final BottomXingbie dialog;

    public CustomDatePicker(Context context, final Callback callback, long beginTimestamp, long endTimestamp) {
        begin.setTimeInMillis(beginTimestamp);
        end.setTimeInMillis(endTimestamp);
        View view = LayoutInflater.from(context).inflate(R.layout.custom_date_picker, null);
        year = view.findViewById(R.id.np_year);
        month = view.findViewById(R.id.np_month);
        day = view.findViewById(R.id.np_day);
        // The year wheel's bounds are set once; updateRanges resets the month and day wheels.
        setRange(year, begin.get(Calendar.YEAR), end.get(Calendar.YEAR));
        // One listener serves year and month; a day change needs no update, since no other wheel
        // depends on it.
        NumberPicker.OnValueChangeListener onValueChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateRanges();
            }
        };
        year.setOnValueChangedListener(onValueChange);
        month.setOnValueChangedListener(onValueChange);
        // After setRange the year wheel sits at its minimum, so this call starts the picker on the
        // range's first day until show moves it.
        updateRanges();
        dialog = new BottomXingbie(context, view, true, true);
        view.findViewById(R.id.tv_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_picker_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The month wheel is 1-based and Calendar months are 0-based, hence the -1; wheels
                // at 2024, 3, 15 give 15 March 2024 at 00:00 in the default time zone.
                callback.onTimeSelected(new GregorianCalendar(year.getValue(), month.getValue() - 1, day.getValue()).getTimeInMillis());
            }
        });
    }

    /**
     * The range given as "yyyy-MM-dd HH:mm" texts.
     */
    public CustomDatePicker(Context context, Callback callback, String beginDateStr, String endDateStr) {
        this(context, callback, DateFormatUtils.str2Long(beginDateStr, true), DateFormatUtils.str2Long(endDateStr, true));
    }

    /**
     * Opens the picker on the given "yyyy-MM-dd" day.
     */
    public void show(String dateStr) {
        // NumberPicker.setValue does not notify the value-change listener, so each step below
        // calls updateRanges itself. The year goes first so the month bounds match it, then the
        // month so the day bounds match.
        Calendar shown = Calendar.getInstance();
        shown.setTimeInMillis(DateFormatUtils.str2Long(dateStr, false));
        year.setValue(shown.get(Calendar.YEAR));
        updateRanges();
        month.setValue(shown.get(Calendar.MONTH) + 1);
        updateRanges();
        day.setValue(shown.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setScrollLoop(boolean canLoop) {
        year.setWrapSelectorWheel(canLoop);
        month.setWrapSelectorWheel(canLoop);
        day.setWrapSelectorWheel(canLoop);
    }

    public void setCanShowAnim(boolean canShowAnim) {
        // 0 means no window animation.
        dialog.getWindow().setWindowAnimations(canShowAnim ? R.style.AnimBottom : 0);
    }

    public void onDestroy() {
        dialog.dismiss();
    }

    /**
     * Limits the month wheel to the chosen year's months inside the range, and the day wheel to
     * the chosen month's days inside it.
     */
    private void updateRanges() {
        boolean firstYear = year.getValue() == begin.get(Calendar.YEAR);
        boolean lastYear = year.getValue() == end.get(Calendar.YEAR);
        // For a range of 2020-03-10 to 2024-08-05, year 2020 gives months 3..12, year 2024 gives
        // 1..8, and the years between give 1..12.
        setRange(month, firstYear ? begin.get(Calendar.MONTH) + 1 : 1, lastYear ? end.get(Calendar.MONTH) + 1 : 12);
        boolean firstMonth = firstYear && month.getValue() == begin.get(Calendar.MONTH) + 1;
        boolean lastMonth = lastYear && month.getValue() == end.get(Calendar.MONTH) + 1;
        // The length of the chosen month, for example 29 for February 2024.
        int daysInMonth = new GregorianCalendar(year.getValue(), month.getValue() - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        // Continuing the example, March 2020 gives days 10..31, and August 2024 gives days 1..5.
        setRange(day, firstMonth ? begin.get(Calendar.DAY_OF_MONTH) : 1, lastMonth ? end.get(Calendar.DAY_OF_MONTH) : daysInMonth);
    }

    /**
     * Sets new bounds without ever letting the minimum pass the maximum; the value is pulled
     * inside them.
     */
    private static void setRange(NumberPicker picker, int min, int max) {
        // setMaxValue pulls the value down and setMinValue pulls it up. For example, with month
        // bounds 3..12, a value of 5 and new bounds 1..8, the value stays 5.
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setMinValue(min);
    }

    public interface Callback {
        void onTimeSelected(long timestamp);
    }
}
