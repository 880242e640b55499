/*
 * Intercepts a downward drag only when its content child cannot scroll further up. It then slides
 * the head into view by raising its negative top margin along with the finger. Once a refresh
 * starts, every touch is swallowed until the owner calls finishRefresh, which resets the hint and
 * progress and hides the head.
 */
package com.example.screenunlock.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.screenunlock.R;
import com.example.screenunlock.utils.Util;

/**
 * Vertical layout with a hidden head (refresh_head) above its children. Pulling the content
 * down past the head's height and letting go calls RefreshListener.onRefresh; finishRefresh
 * hides the head again.
 */
public class RefreshableView extends LinearLayout {

	private View mHead;
	private View mProgress;
	private TextView mHint;
	/**
	 * The head's height in pixels for 60 dp. Its resting top margin is the negative of this value,
	 * which places the head just above the visible area.
	 */
	private int mHeadHeight;
	private float mDownY;
	private boolean mRefreshing;
	/**
	 * Read from the interceptAllMoveEvents attribute, default false. It decides whether move
	 * events are taken from the child while a refresh is running.
	 */
	private boolean mInterceptAllMoveEvents;
	private RefreshListener mRefreshListener;

	public RefreshableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.refreshableView);
		mInterceptAllMoveEvents = a.getBoolean(R.styleable.refreshableView_interceptAllMoveEvents, false);
		a.recycle();
		mHead = LayoutInflater.from(context).inflate(R.layout.refresh_head, this, false);
		mProgress = mHead.findViewById(R.id.progress);
		mHint = (TextView) mHead.findViewById(R.id.refresh_hint);
		mHeadHeight = Util.dip2px(context, 60);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, mHeadHeight);
		lp.topMargin = -mHeadHeight;
		addView(mHead, 0, lp);
	}

	public void setRefreshListener(RefreshListener listener) {
		mRefreshListener = listener;
	}

	public void finishRefresh() {
		mRefreshing = false;
		mProgress.setVisibility(View.GONE);
		mHint.setText(R.string.refresh_down_text);
		setHeadMargin(-mHeadHeight);
	}

	private void setHeadMargin(int margin) {
		LayoutParams lp = (LayoutParams) mHead.getLayoutParams();
		lp.topMargin = margin;
		mHead.setLayoutParams(lp);
	}

	private boolean contentAtTop() {
		// Child 0 is the head, so child 1 is the content. With no content, or content that cannot
		// scroll up, the view counts as being at the top.
		return getChildCount() < 2 || !getChildAt(1).canScrollVertically(-1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// Recorded here because once interception starts, onTouchEvent receives the later
			// events but not this ACTION_DOWN, and the pull is measured from this point.
			mDownY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			if (mRefreshing)
				return mInterceptAllMoveEvents;
			// A drag counts only after more than 10 px downward, so taps and small jitters still
			// reach the child.
			return ev.getY() - mDownY > 10 && contentAtTop();
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// While refreshing, touches are consumed and ignored so the head stays where it is.
		if (mRefreshing)
			return true;
		int pull = (int) (ev.getY() - mDownY);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// The head follows the finger one to one. A 30 px pull on a 90 px head gives a margin
			// of -60, and upward drags clamp to fully hidden.
			setHeadMargin(Math.max(pull, 0) - mHeadHeight);
			mHint.setText(pull > mHeadHeight ? R.string.refresh_release_text : R.string.refresh_down_text);
			break;
		case MotionEvent.ACTION_UP:
			// The release must pass the head height; a pull exactly equal to it snaps back.
			if (pull > mHeadHeight) {
				mRefreshing = true;
				setHeadMargin(0);
				mProgress.setVisibility(View.VISIBLE);
				if (mRefreshListener != null)
					mRefreshListener.onRefresh(this);
			} else {
				setHeadMargin(-mHeadHeight);
			}
			break;
		default:
			// Any other action, such as ACTION_CANCEL, hides the head again.
			setHeadMargin(-mHeadHeight);
			break;
		}
		return true;
	}

	public interface RefreshListener {
		public void onRefresh(RefreshableView view);
	}
}
