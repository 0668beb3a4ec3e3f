/*
 * Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), written for this project
 * from how its callers use it: a FrameLayout around one scrolling view (the device list). Pulling
 * the list down at its top past a threshold calls the listener's onRefresh and keeps the list
 * lowered until finishRefreshing(); pulling it up at its end past the threshold calls onLoadMore.
 */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The content follows the finger at half its travel; the threshold is that offset reaching
 * THRESHOLD_DP. While a pull shows, a line of text in the uncovered strip says what release does.
 */
public class TwinklingRefreshLayout extends FrameLayout {
    private static final int THRESHOLD_DP = 60;
    private static final int NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = -1;

    private RefreshListenerAdapter listener;
    private final int touchSlop;
    private final int threshold;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean refreshing;
    private float downY;
    private int pull = NONE;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        threshold = Math.round(THRESHOLD_DP * density);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        this.listener = refreshListener;
    }

    /**
     * Ends the refresh the last pull started and puts the content back in place.
     */
    public void finishRefreshing() {
        refreshing = false;
        setContentOffset(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                pull = startPull(ev.getY() - downY);
                return pull != NONE;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = NONE;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                if (pull == NONE) {
                    pull = startPull(dy);
                }
                if (pull == PULL_DOWN) {
                    setContentOffset(Math.max(0f, dy) / 2);
                } else if (pull == PULL_UP) {
                    setContentOffset(Math.min(0f, dy) / 2);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                float offset = contentOffset();
                boolean passed = ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(offset) >= threshold;
                int done = pull;
                pull = NONE;
                if (done == PULL_DOWN && passed) {
                    refreshing = true;
                    setContentOffset(threshold);
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else {
                    setContentOffset(0);
                    if (done == PULL_UP && passed && listener != null) {
                        listener.onLoadMore(this);
                    }
                }
                return true;
            }
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * A move past the touch slop starts a pull down when the content is at its top, or a pull up
     * when it is at its end. No new pull starts while a refresh runs.
     */
    private int startPull(float dy) {
        View content = content();
        if (refreshing || content == null) {
            return NONE;
        }
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            return PULL_DOWN;
        }
        if (dy < -touchSlop && !content.canScrollVertically(1)) {
            return PULL_UP;
        }
        return NONE;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private float contentOffset() {
        View content = content();
        return content == null ? 0 : content.getTranslationY();
    }

    private void setContentOffset(float offset) {
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float offset = contentOffset();
        if (offset == 0) {
            return;
        }
        String text;
        float y;
        if (offset > 0) {
            text = refreshing ? "正在刷新..." : offset >= threshold ? "释放立即刷新" : "下拉刷新";
            y = offset / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        } else {
            text = -offset >= threshold ? "释放加载更多" : "上拉加载更多";
            y = getHeight() + offset / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        }
        canvas.drawText(text, getWidth() / 2f, y, textPaint);
    }
}
