/*
 * Lays its children side by side, each one view wide, and lets horizontal drags scroll between
 * them a whole screen at a time. Touches are intercepted once a move goes more than 10 pixels from
 * the down point, after which onTouchEvent drags the content with the finger and on release snaps
 * to the next, previous or same screen. mCurScreen is the snapped page and sets the scroll offset
 * after each layout. The listener is told the target index on every snap, including an index equal
 * to the child count when the user swipes past the last page.
 */
package com.example.screenunlock.switchactivity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 
 * 横向滑动切换子View的布局；每次滑动一屏，并通过OnViewChangeListener报告到达的屏；
 * 在最后一屏继续向左滑动时报告子View的个数。
 * 
 */
public class SwitchLayout extends ViewGroup {

    private int mCurScreen;
    private float mDownX;
    private float mLastX;
    private OnViewChangeListener mOnViewChangeListener;

    public SwitchLayout(Context context) {
        super(context);
    }

    public SwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        mOnViewChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each child is measured with the parent's own specs, so every page gets the full size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child i spans x from i*width to (i+1)*width; with width 1080, child 2 sits at 2160
            // to 3240.
            child.layout(i * width, 0, (i + 1) * width, b - t);
        }
        // Re-applies the current page after layout so a size change keeps the same page in view.
        scrollTo(mCurScreen * width, 0);
    }

    private void snapToScreen(int whichScreen) {
        // An index at or past the child count leaves mCurScreen and the scroll as they were; a
        // negative index clamps to 0. The listener still gets the requested index, e.g. 3 with
        // three children after a forward swipe on the last page.
        if (whichScreen < getChildCount()) {
            mCurScreen = Math.max(whichScreen, 0);
            scrollTo(mCurScreen * getWidth(), 0);
        }
        if (mOnViewChangeListener != null)
            mOnViewChangeListener.onViewChange(Math.max(whichScreen, 0));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = mLastX = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Returns true once a move strays more than 10 px horizontally, taking the gesture
            // from the children; the down event is never intercepted, so children still receive
            // taps.
            return Math.abs(ev.getX() - mDownX) > 10;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            mDownX = mLastX = ev.getX();
            break;
        case MotionEvent.ACTION_MOVE:
            // Scrolls by the finger's movement since the last event, with opposite sign: the
            // finger moving left by 20 px scrolls the content 20 px forward.
            scrollBy((int) (mLastX - ev.getX()), 0);
            mLastX = ev.getX();
            break;
        case MotionEvent.ACTION_UP:
            float dx = mDownX - ev.getX();
            // A release more than a quarter width from the down point changes page: with width
            // 1080, a 300 px leftward drag goes to the next page, while 200 px snaps back.
            if (dx > getWidth() / 4)
                snapToScreen(mCurScreen + 1);
            else if (-dx > getWidth() / 4)
                snapToScreen(mCurScreen - 1);
            else
                snapToScreen(mCurScreen);
            break;
        default:
            // Other actions, such as cancel, snap back to the current page.
            snapToScreen(mCurScreen);
            break;
        }
        // Consumes every event so the moves and the release keep arriving here.
        return true;
    }
}
