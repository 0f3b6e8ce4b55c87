/*
 * Builds a popup from popup_timepicker with three NumberPickers. setDate sets the year range and
 * the selected values. A listener shared by the year and month pickers recomputes the day maximum,
 * so the day stays within the month. The sure button dismisses the popup and then reports the
 * values. Cancel and the shade only call onCancel. Both click handlers call listener directly, so
 * setListener must run before any tap.
 */
package com.teldanix.baimi.dialog.timedialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.teldanix.baimi.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Drops down a year, month and (withDay) day picker over a shade; sure hands the two-digit month
 * and day to the listener, cancel and the shade call onCancel.
 */
public class TimePickerPopup extends PopupWindow {
    public interface Listener {
        void onTimeSelected(String year, String month, String day);

        void onCancel();
    }

    private static final NumberPicker.Formatter TWO_DIGITS = new NumberPicker.Formatter() {
        @Override
        public String format(int value) {
            // Pads single digits, so 3 becomes "03" and 12 stays "12".
            return value < 10 ? "0" + value : String.valueOf(value);
        }
    };
    /**
     * With a year Y passed to setDate, the year picker spans Y - 9 through Y, which is ten values.
     */
    private static final int YEARS = 10;

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private Listener listener;

    public TimePickerPopup(Context context, boolean withDay) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_timepicker, null));
        View view = getContentView();
        yearPicker = (NumberPicker) view.findViewById(R.id.np_time_year);
        monthPicker = (NumberPicker) view.findViewById(R.id.np_time_month);
        dayPicker = (NumberPicker) view.findViewById(R.id.np_time_day);
        // Even when hidden, the day picker keeps a value, and sure still formats it and passes it
        // as day.
        dayPicker.setVisibility(withDay ? View.VISIBLE : View.GONE);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setFormatter(TWO_DIGITS);
        // The maximum is set only by updateDays.
        dayPicker.setMinValue(1);
        dayPicker.setFormatter(TWO_DIGITS);
        // Year and month both change the month length: month 2 has 29 days in a leap year and 28
        // otherwise.
        NumberPicker.OnValueChangeListener monthLength = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        yearPicker.setOnValueChangedListener(monthLength);
        monthPicker.setOnValueChangedListener(monthLength);
        view.findViewById(R.id.tv_time_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the callback, so the listener runs with the popup
                // already closed.
                dismiss();
                listener.onTimeSelected(String.valueOf(yearPicker.getValue()),
                        TWO_DIGITS.format(monthPicker.getValue()), TWO_DIGITS.format(dayPicker.getValue()));
            }
        });
        View.OnClickListener cancel = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel does not call dismiss, so closing is left to the listener.
                listener.onCancel();
            }
        };
        view.findViewById(R.id.tv_time_cancel).setOnClickListener(cancel);
        view.findViewById(R.id.view_time_shade).setOnClickListener(cancel);
    }

    /**
     * Selects the date; the years offered end at its year.
     */
    public void setDate(int year, int month, int day) {
        // Example: for year Y the minimum is Y - 9, and Y is both the maximum and the selection.
        yearPicker.setMinValue(year - YEARS + 1);
        yearPicker.setMaxValue(year);
        yearPicker.setValue(year);
        // Months here are 1 to 12, unlike Calendar's 0-based months.
        monthPicker.setValue(month);
        // setValue does not fire onValueChange, so updateDays must be called by hand here. It also
        // must run before the day is set, or a day beyond the old range would be clamped, for
        // example 31 when the previous maximum was 30.
        updateDays();
        dayPicker.setValue(day);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private void updateDays() {
        // Calendar months are 0-based, hence the minus one. For year Y and month 2 this builds the
        // first of February, and getActualMaximum returns 28 or 29.
        Calendar month = new GregorianCalendar(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        // Lowering the maximum clamps the current day, so 31 becomes 30 when the month switches to
        // 4.
        dayPicker.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }
}
