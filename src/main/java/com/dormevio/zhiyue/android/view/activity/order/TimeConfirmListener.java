/*
 * OK-button handler for the time picker dialog. It reads the picker's hour and minute, zero-pads
 * each to two digits, formats them with dialog_time_picker_format, hands the string to the
 * OnTimeSelectListener and then dismisses the dialog.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TimePicker;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class TimeConfirmListener implements View.OnClickListener{

    final View view;
    final Context context;
    final TimePickerHelper.OnTimeSelectListener listener;
    final Dialog dialog;

    TimeConfirmListener(View view, Context context, TimePickerHelper.OnTimeSelectListener listener, Dialog dialog) {
        this.view = view;
        this.context = context;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        Integer hour, minute;
        // TimePickerHelper puts this picker in 24-hour view, so the hour is read in the 0 to 23
        // range.
        hour = ((TimePicker) view.findViewById(R.id.time_picker)).getCurrentHour();
        minute = ((TimePicker) view.findViewById(R.id.time_picker)).getCurrentMinute();
        // pad single digits with a leading zero
        String hourStr = hour.toString(), minuteStr = minute.toString();
        // For example, hour 9 and minute 5 become "09" and "05"; values that already have two
        // digits, such as 14, pass through unchanged.
        if (hourStr.length() == 1) {
            hourStr = "0" + hourStr;
        }
        if (minuteStr.length() == 1) {
            minuteStr = "0" + minuteStr;
        }
        String time = String.format(
                context.getString(R.string.dialog_time_picker_format),
                hourStr, minuteStr);
        // The listener is called before dismiss, so it runs while the dialog is still showing.
        listener.onTimeSelected(time);
        dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
