/*
 * Shows a bottom-aligned dialog with two cyclic wheels, hours 0 to 23 and minutes 0 to 59, preset
 * from an "H:M" string, and reports the chosen time through TimeCallback when OK is pressed. The
 * constructor inflates the layout, finds the wheels and buttons, and hands the preset string to
 * initTimeWheel. The fields wheelHour and wheelMin are the shared state: they are set from the
 * preset, refreshed by the scroll listener whenever a wheel stops, and read by the OK handler.
 * Call showDialog after construction to display the dialog.
 */
package com.torrotia.dialog.time;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torrotia.dialog.AlignBottomDialog;
import com.zy.irouter.R;

/**
 * 时间滚轮选择框
 */
public class TimeSelectDialog {
    private WheelView hours;
    private WheelView mins;
    private AlignBottomDialog popupTimer;
    private int wheelHour;
    private int wheelMin;

    public TimeSelectDialog(Context context, String time, final TimeSelectDialog.TimeCallback callback) {
        popupTimer = new AlignBottomDialog(context, R.layout.timewheel_alertdialog);
        // If the layout gives no content view, the wheels and button handlers are never set up.
        if (popupTimer.getContentView() != null) {
            hours = (WheelView) popupTimer.getContentView().findViewById(R.id.hours);
            mins = (WheelView) popupTimer.getContentView().findViewById(R.id.mins);
            initTimeWheel(time);

            TextView cancel = (TextView) popupTimer.getContentView().findViewById(R.id.cancel);
            TextView ok = (TextView) popupTimer.getContentView().findViewById(R.id.ok);

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupTimer.dismiss();
                }
            });
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports total minutes and zero-padded text, e.g. 1 h 15 min gives 75 and
                    // "01:15".
                    callback.timeCallback(wheelHour * 60 + wheelMin, format(wheelHour) + ":" + format(wheelMin));
                    popupTimer.dismiss();
                }
            });
        }

    }

    public void showDialog() {
        popupTimer.show();
    }

    private void initTimeWheel(String time) {
        hours.setAdapter(new NumericWheelAdapter(0, 23, "%02d"));
        hours.setLabel("时");
        hours.setCyclic(true);
        mins.setAdapter(new NumericWheelAdapter(0, 59, 1, "%02d"));
        mins.setLabel("分");
        mins.setCyclic(true);

        // The string must hold two integers split by ':', else parsing or indexing throws; the
        // values are used directly as item positions.
        String[] strs = time.split(":");
        wheelHour = Integer.parseInt(strs[0].trim());
        wheelMin = Integer.parseInt(strs[1].trim());
        hours.setCurrentItem(wheelHour);
        mins.setCurrentItem(wheelMin);

        OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {}

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Both fields are refreshed, whichever wheel stopped, so the untouched wheel keeps
                // its value.
                wheelHour = hours.getCurrentItem();
                wheelMin = mins.getCurrentItem();
            }
        };
        hours.addScrollingListener(scrollListener);
        mins.addScrollingListener(scrollListener);
    }

    /**
     * Pads single characters with a leading zero: 5 gives "05", 12 stays "12".
     */
    private String format(int n) {
        String s = ""+n;
        if (s.length() == 1)
            s = "0" + s;
        return s;
    }

    public interface TimeCallback{
        /**
         * 提供时间回调选择
         * @param minutes 回调选择好的分钟数，形如 75 代表 1:15
         * @param timeStr 回调选择好的时间数，类似上面所示，"01:15"
         */
        void timeCallback(int minutes, String timeStr);
    }

}
