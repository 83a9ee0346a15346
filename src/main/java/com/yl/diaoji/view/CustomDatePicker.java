/*
 * Builds a dialog in code: a row of five NumberPickers for year, month, day, hour and minute,
 * above a confirm text. The constructor parses the start and end strings into mStart and mEnd and
 * sets each wheel's range. show presets the wheels from a time string and opens the dialog.
 * Changing any wheel recomputes the day wheel's maximum for the chosen year and month.
 */
package com.yl.diaoji.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dialog with year, month, day, hour and minute wheels. "确定" hands the chosen time, kept inside
 * the start and end dates, to the ResultHandler as "yyyy-MM-dd HH:mm".
 */
public class CustomDatePicker {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private final Calendar mStart = Calendar.getInstance();
    private final Calendar mEnd = Calendar.getInstance();
    private final NumberPicker[] mPickers = new NumberPicker[5];
    private final Dialog mDialog;

    public interface ResultHandler {
        void handle(String time);
    }

    public CustomDatePicker(Context context, final ResultHandler resultHandler, String startDate, String endDate) {
        parse(startDate, mStart);
        parse(endDate, mEnd);
        LinearLayout row = new LinearLayout(context);
        int[] min = {mStart.get(Calendar.YEAR), 1, 1, 0, 0};
        // Months run 1–12 as the user sees them, and the day range starts at 31 until updateDays
        // narrows it. Math.max keeps the year range from being empty when the end year is before
        // the start year.
        int[] max = {Math.max(min[0], mEnd.get(Calendar.YEAR)), 12, 31, 23, 59};
        for (int i = 0; i < 5; i++) {
            mPickers[i] = new NumberPicker(context);
            mPickers[i].setMinValue(min[i]);
            mPickers[i].setMaxValue(max[i]);
            mPickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    updateDays();
                }
            });
            row.addView(mPickers[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setTextSize(16);
        confirm.setTextColor(Color.parseColor("#333333"));
        confirm.setGravity(Gravity.CENTER);
        // 12 dp in pixels: at density 2.0 the padding is 24 px.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        confirm.setPadding(pad, pad, pad, pad);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                c.clear();
                // Wheel months are one-based and Calendar's are zero-based, hence the - 1; hidden
                // hour and minute wheels still add whatever values they hold.
                c.set(mPickers[0].getValue(), mPickers[1].getValue() - 1, mPickers[2].getValue(),
                        mPickers[3].getValue(), mPickers[4].getValue());
                // Times outside the start–end span are replaced by the nearer bound.
                if (c.before(mStart)) {
                    c = mStart;
                } else if (c.after(mEnd)) {
                    c = mEnd;
                }
                mDialog.dismiss();
                resultHandler.handle(mFormat.format(c.getTime()));
            }
        });
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(row);
        root.addView(confirm);
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
    }

    private void parse(String time, Calendar calendar) {
        // A string that fails to parse leaves the calendar at the current time it was created
        // with.
        try {
            calendar.setTime(mFormat.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mPickers[0].getValue(), mPickers[1].getValue() - 1, 1);
        // Reading the maximum from the first of the month gives, for example, 29 for February in a
        // leap year; lowering the wheel's maximum also pulls a larger day down to it.
        mPickers[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void show(String time) {
        Calendar c = Calendar.getInstance();
        parse(time, c);
        for (int i = 0; i < 5; i++) {
            mPickers[i].setValue(c.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            // setValue does not notify the listener, so the day range is updated by hand after the
            // month and before the day is set; this keeps a day such as 31 from being clamped to
            // an earlier month's maximum.
            if (i == 1) {
                updateDays();
            }
        }
        mDialog.show();
    }

    public void showSpecificTime(boolean show) {
        mPickers[3].setVisibility(show ? View.VISIBLE : View.GONE);
        mPickers[4].setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setIsLoop(boolean isLoop) {
        for (NumberPicker picker : mPickers) {
            picker.setWrapSelectorWheel(isLoop);
        }
    }
}
