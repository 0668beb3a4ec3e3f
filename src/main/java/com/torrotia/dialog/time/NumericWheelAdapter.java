/*
 * Computes the wheel items from min, max and step when asked, instead of storing them; both the
 * count and each label are derived on demand.
 */
package com.torrotia.dialog.time;

import java.util.Locale;

/**
 * 数字滚轮的数据: the numbers min, min+step, ... up to max, each shown through format (a
 * String.format pattern such as "%02d").
 */
public class NumericWheelAdapter implements WheelAdapter {
    private final int minValue;
    private final int maxValue;
    private final int step;
    private final String format;

    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this(minValue, maxValue, 1, format);
    }

    public NumericWheelAdapter(int minValue, int maxValue, int step, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        // A zero or negative step becomes 1, which keeps the division in getItemsCount defined.
        this.step = step > 0 ? step : 1;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        if (maxValue < minValue) {
            return 0;
        }
        // Integer division drops a partial last step. With min 0, max 59 and step 5 this gives 59
        // / 5 + 1 = 12 items ending at 55, so max is shown only when it falls on a step.
        return (maxValue - minValue) / step + 1;
    }

    @Override
    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = minValue + index * step;
        // Locale.US keeps the digits ASCII whatever the device locale; with format "%02d" the
        // value 5 shows as "05".
        return format != null ? String.format(Locale.US, format, value) : Integer.toString(value);
    }

    @Override
    public int getMaximumLength() {
        int count = getItemsCount();
        if (count == 0) {
            return -1;
        }
        // Only the first and last labels are measured; with "%02d" and a range of 0 to 59 both are
        // 2 characters long. An empty range returns -1, which WheelView's getTextWidth replaces
        // with 2.
        return Math.max(getItem(0).length(), getItem(count - 1).length());
    }

    @Override
    public int getStep() {
        return step;
    }

    @Override
    public int getMinValue() {
        return minValue;
    }
}
