/*
 * Builds and shows a full-screen 24-hour time picker dialog. show presets the picker from an
 * hour:minute string and wires the OK button to TimeConfirmListener, which reports the formatted
 * time through OnTimeSelectListener. Both the cancel button and the surrounding layout close the
 * dialog without reporting anything.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;

public class TimePickerHelper {


    /**
     * Receives the formatted time string when the user confirms the picker.
     */
    public interface OnTimeSelectListener {

        void onTimeSelected(String time);

    }

    public static void show(Context context, LayoutInflater inflater, String init, OnTimeSelectListener listener) {
        final Dialog dialog = new Dialog(context, R.style.common_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        final View view = inflater.inflate(R.layout.dialog_time_picker, null);
        ((TimePicker)view.findViewById(R.id.time_picker)).setIs24HourView(true);
        // init is split on ':', so "08:30" starts the picker at 8 and 30. A string with no colon
        // or with non-numeric parts lands in the catch, which leaves the picker at its own default
        // and shows a toast.
        String[] times = init.split(":");
        try {
            Integer hour = Integer.parseInt(times[0]);
            Integer minute = Integer.parseInt(times[1]);
            ((TimePicker) view.findViewById(R.id.time_picker)).setCurrentHour(hour);
            ((TimePicker) view.findViewById(R.id.time_picker)).setCurrentMinute(minute);
        } catch (Exception e) {
            ToastUtils.toast(context,R.string.dialog_time_picker_init_fail);
        }
        view.findViewById(R.id.ok).setOnClickListener(new TimeConfirmListener(view, context, listener, dialog));
        view.findViewById(R.id.cancel).setOnClickListener(new CancelClickListener(dialog));
        view.findViewById(R.id.lay_time_picker).setOnClickListener(new DismissClickListener(dialog));
        final Window window = dialog.getWindow(); // 得到对话框
        // context must be an Activity; the cast is needed to read the display size used for the
        // background layout's minimum size and the dialog width.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();// 为了获取屏幕宽、高
        ((LinearLayout) view.findViewById(R.id.lay_time_picker)).setMinimumHeight(display.getHeight());
        ((LinearLayout) view.findViewById(R.id.lay_time_picker)).setMinimumWidth(display.getWidth());
        dialog.setContentView(view);
        // Outside touches do not close the dialog on their own; closing goes through the
        // background layout's DismissClickListener instead.
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams wl = window.getAttributes();
        // The window width is set to the display width so the dialog spans the whole screen
        // horizontally.
        wl.width = display.getWidth(); // 设置宽度
        window.setAttributes(wl);
        dialog.show();
    }

}
