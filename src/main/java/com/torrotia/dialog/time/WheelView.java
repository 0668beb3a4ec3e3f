/*
 * Draws a vertical picker from a WheelAdapter and turns touch input into movement of the item
 * list. Drags feed doScroll directly. Flings, taps and the final snap run a Scroller, and
 * scrollStep feeds its positions into the same doScroll on each animation frame. doScroll keeps
 * scrollingOffset near the current item by stepping currentItem each time a whole item height is
 * passed, and changeCurrentItem tells the changing listeners. Scrolling listeners hear one start
 * per gesture, and hear the finish when finishScrolling zeroes the offset.
 */
package com.torrotia.dialog.time;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件. Shows the adapter's items in a column with the current one in the middle (the
 * label beside it); dragging or flinging turns the wheel and it always settles on an item. A cyclic
 * wheel goes round from the last item to the first.
 */
public class WheelView extends View {
    /**
     * These rows set the measured height; onDraw draws one extra row above and one below, so items
     * slide in without a gap.
     */
    private static final int VISIBLE_ITEMS = 5;
    private static final int JUSTIFY_DURATION = 300;
    private static final int ITEM_COLOR = 0xFF999999;
    private static final int VALUE_COLOR = 0xFF333333;
    private static final int LINE_COLOR = 0xFFDDDDDD;

    private WheelAdapter adapter;
    private String label;
    private boolean cyclic = false;
    private int currentItem = 0;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final int itemHeight;
    private final int labelGap;

    /**
     * How far the items are moved from the rest position, in pixels; positive moves them down
     * (towards the earlier items). Kept within one item of the current one.
     */
    private int scrollingOffset = 0;
    private boolean isScrollingPerformed = false;
    private boolean justifying = false;
    private int lastScrollY;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemPaint.setColor(ITEM_COLOR);
        itemPaint.setTextSize(sp(16));
        itemPaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setColor(VALUE_COLOR);
        valuePaint.setTextSize(sp(20));
        valuePaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(LINE_COLOR);
        linePaint.setStrokeWidth(dp(1));
        // Row height is the larger paint's line spacing plus 16dp, so text from either paint fits
        // in one row.
        itemHeight = (int) (valuePaint.getFontSpacing() + dp(16));
        labelGap = (int) dp(6);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, gestureListener);
        gestureDetector.setIsLongpressEnabled(false);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // The offset belonged to the old items, so it is reset; currentItem is kept as it is.
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    /**
     * 当前项旁边显示的文字, such as "时".
     */
    public void setLabel(String label) {
        this.label = label;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Out-of-range indexes wrap round on a cyclic wheel and are ignored otherwise. The changing
     * listeners hear of a real change.
     */
    public void setCurrentItem(int index) {
        // Drops any partial scroll so the chosen item sits exactly in the middle.
        scrollingOffset = 0;
        changeCurrentItem(index);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void changeCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // Wraps negative indexes too: with 12 items, -1 gives ((-1 % 12) + 12) % 12 = 11, and
            // 13 gives 1.
            index = ((index % count) + count) % count;
        }
        // Listeners fire only on a real change, receive the old and then the new index, and run
        // synchronously, including in the middle of a drag.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
    }

    /**
     * 第 index 项的文字, wrapping on a cyclic wheel; null where there is no item.
     */
    private String getItemText(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return null;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return null;
            }
            index = ((index % count) + count) % count;
        }
        return adapter.getItem(index);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is sized for the longest label plus two spare digits, plus the label text and
        // its gap.
        int width = (int) (getTextWidth() + getLabelWidth()) + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    private float getTextWidth() {
        // An empty or missing adapter (-1), or a zero length, falls back to 2 characters. The
        // sample is that length plus 2 in zeros, so "%02d" labels are measured as "0000".
        int length = adapter == null ? -1 : adapter.getMaximumLength();
        if (length <= 0) {
            length = 2;
        }
        StringBuilder sample = new StringBuilder();
        for (int i = 0; i < length + 2; i++) {
            sample.append('0');
        }
        return valuePaint.measureText(sample.toString());
    }

    private float getLabelWidth() {
        return label == null || label.length() == 0 ? 0 : valuePaint.measureText(label) + labelGap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int contentLeft = getPaddingLeft();
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float labelWidth = getLabelWidth();
        float textCenterX = contentLeft + (contentWidth - labelWidth) / 2f;
        // Vertical centre of the padded content; the selected row and the two lines are centred on
        // it.
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;

        // 选中区域的上下两条线
        canvas.drawLine(contentLeft, centerY - itemHeight / 2f, contentLeft + contentWidth, centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(contentLeft, centerY + itemHeight / 2f, contentLeft + contentWidth, centerY + itemHeight / 2f, linePaint);

        // With 5 visible rows, half is 3, so items from current-3 to current+3 are drawn. The
        // extra row on each side fills the gap while the offset shifts the list.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            String text = getItemText(currentItem + i);
            if (text == null) {
                continue;
            }
            // Every row's centre moves by the same offset, so a drag moves the whole column
            // together.
            float y = centerY + i * itemHeight + scrollingOffset;
            float distance = Math.abs(y - centerY);
            // A row within half an item of the centre uses the larger value paint. Opacity falls
            // with distance: one item away gives 255 × (1 − 1/3.5) ≈ 182, and from 2.8 items
            // outward the 0.2 floor (51) applies.
            Paint paint = distance < itemHeight / 2f ? valuePaint : itemPaint;
            int alpha = (int) (255 * Math.max(0.2f, 1f - distance / (itemHeight * (half + 0.5f))));
            paint.setAlpha(alpha);
            canvas.drawText(text, textCenterX, baseline(paint, y), paint);
        }
        // The paints are shared between rows and the label, so full opacity is restored after the
        // loop.
        valuePaint.setAlpha(255);
        itemPaint.setAlpha(255);

        if (labelWidth > 0) {
            valuePaint.setTextAlign(Paint.Align.LEFT);
            // The label sits just right of the reserved text width, level with the centre row, and
            // does not scroll.
            canvas.drawText(label, textCenterX + getTextWidth() / 2f + labelGap, baseline(valuePaint, centerY), valuePaint);
            valuePaint.setTextAlign(Paint.Align.CENTER);
        }
    }

    private static float baseline(Paint paint, float centerY) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Shifts the baseline so the text's ascent-to-descent box is centred on the given y.
        return centerY - (fm.ascent + fm.descent) / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed even when nothing happens, so the parent does not act on them
        // either.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Stops a scrolling parent from taking over the vertical drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // On UP the detector reports true only when onFling or onSingleTapUp took the event. After
        // a slow drag, or a tap on the middle row, it is false and the wheel is snapped here.
        if (!handled && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            // 没有惯性滑动时直接对齐到最近的一项
            justify();
        }
        return true;
    }

    private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // A touch during a fling or snap halts it where it is and leaves the partial offset
            // for the next drag. justifying is cleared so the halted run cannot report a finish.
            if (!scroller.isFinished()) {
                scroller.forceFinished(true);
                removeCallbacks(scrollStep);
                justifying = false;
            }
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap above or below the middle turns the wheel to the tapped item.
            float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
            // Rounds to whole rows, so a tap 1.4 rows below the centre gives 1.
            int items = Math.round((e.getY() - centerY) / itemHeight);
            if (items != 0) {
                startScrolling();
                // Moves the list up by that many rows and also cancels the current offset, so it
                // lands exactly on the tapped item. It is marked as a snap, so it finishes without
                // another justify.
                startAnimation(-items * itemHeight - scrollingOffset, true);
                return true;
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            startScrolling();
            // distanceY is the previous position minus the current one, so it is negated to get
            // the finger's downward movement.
            doScroll((int) -distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            startScrolling();
            lastScrollY = 0;
            int count = getItemsCount();
            // A cyclic wheel gets a practically unlimited range. Otherwise a fling may travel at
            // most the whole list's height either way, and doScroll clamps it at the ends.
            int max = cyclic ? Integer.MAX_VALUE / 2 : count * itemHeight;
            scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -max, max);
            // Not a snap, so when the fling ends scrollStep calls justify to land on an item.
            justifying = false;
            removeCallbacks(scrollStep);
            postOnAnimation(scrollStep);
            return true;
        }
    };

    /**
     * Moves the items by delta pixels, stepping the current item for each whole item passed. A
     * non-cyclic wheel stops half an item past its ends.
     */
    private void doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        scrollingOffset += delta;
        // Integer division truncates toward zero, so only whole items count. With itemHeight 60
        // and offset 130, steps is 2: the item two above becomes current and 10 pixels remain.
        int steps = scrollingOffset / itemHeight;
        int pos = currentItem - steps;
        if (!cyclic) {
            if (pos < 0) {
                // At an end, steps is set to what was actually moved, so the remaining offset
                // matches the clamped item.
                steps = currentItem;
                pos = 0;
            } else if (pos >= count) {
                steps = currentItem - count + 1;
                pos = count - 1;
            }
        }
        // The offset is saved before changeCurrentItem, because a listener that calls
        // setCurrentItem would reset it to 0.
        int offset = scrollingOffset;
        changeCurrentItem(pos);
        scrollingOffset = offset - steps * itemHeight;
        if (!cyclic) {
            // Overscroll at a non-cyclic end is capped at half an item, for example 30 pixels when
            // itemHeight is 60.
            int limit = itemHeight / 2;
            if (currentItem == 0 && scrollingOffset > limit) {
                scrollingOffset = limit;
            } else if (currentItem == count - 1 && scrollingOffset < -limit) {
                scrollingOffset = -limit;
            }
        }
        invalidate();
    }

    /**
     * 对齐到最近的一项, then the scroll is over.
     */
    private void justify() {
        if (getItemsCount() == 0) {
            finishScrolling();
            return;
        }
        int distance;
        // More than half an item away, the wheel snaps on to the neighbour, which doScroll turns
        // into a change of current item; otherwise it snaps back. With itemHeight 60, an offset of
        // 40 gives a distance of 20 and an offset of 20 gives -20.
        if (scrollingOffset > itemHeight / 2) {
            distance = itemHeight - scrollingOffset;
        } else if (scrollingOffset < -itemHeight / 2) {
            distance = -itemHeight - scrollingOffset;
        } else {
            distance = -scrollingOffset;
        }
        if (!cyclic) {
            // 首尾项不能再越过
            if (currentItem == 0 && distance > 0 || currentItem == getItemsCount() - 1 && distance < 0) {
                // At the first or last item there is no neighbour to move to, so the offset is
                // simply undone.
                distance = -scrollingOffset;
            }
        }
        // Already aligned, so the gesture ends here and the listeners hear it finish.
        if (distance == 0) {
            finishScrolling();
        } else {
            startAnimation(distance, true);
        }
    }

    private void startAnimation(int distance, boolean justify) {
        removeCallbacks(scrollStep);
        lastScrollY = 0;
        justifying = justify;
        // The Scroller only computes positions over 300 ms; scrollStep applies them frame by
        // frame.
        scroller.startScroll(0, 0, 0, distance, JUSTIFY_DURATION);
        postOnAnimation(scrollStep);
    }

    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            boolean more = scroller.computeScrollOffset();
            int y = scroller.getCurrY();
            // The Scroller gives absolute positions starting from 0, so only the change since the
            // last frame is applied; lastScrollY is reset to 0 whenever a new run starts.
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            // A finished fling is followed by a snap, and a finished snap ends the gesture.
            if (more && !scroller.isFinished()) {
                postOnAnimation(this);
            } else if (justifying) {
                justifying = false;
                finishScrolling();
            } else {
                justify();
            }
        }
    };

    private void startScrolling() {
        // Prevents repeated start events within one gesture, since every drag move calls this.
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        // Zeroing the offset here also drops any leftover partial scroll, such as a capped
        // overscroll.
        scrollingOffset = 0;
        invalidate();
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops pending frames, so the runnable does not keep posting for a detached view.
        removeCallbacks(scrollStep);
        scroller.forceFinished(true);
        super.onDetachedFromWindow();
    }

    /**
     * Converted with the display density (and the user's font scale for sp), so sizes follow the
     * device settings.
     */
    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
