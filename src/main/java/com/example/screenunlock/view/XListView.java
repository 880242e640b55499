/*
 * Grows the header's content height, damped, as the user drags down while row 0 is visible. On
 * release it either locks the header at 60 dp and calls onRefresh, or collapses it. Refresh and
 * load-more each keep a busy flag that blocks repeats until stopRefresh or stopLoadMore clears it,
 * so the listener must call those when its work ends. Every touch event is still passed to
 * ListView for normal scrolling and taps.
 */
package com.example.screenunlock.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.screenunlock.R;
import com.example.screenunlock.utils.Util;

/**
 * ListView with a pull-down refresh header (always row 0, so item positions start at 1) and a
 * load-more footer: a tap on it, or a scroll that stops at the bottom, calls onLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * -1 means no drag is in progress. The first move after it only records a starting point.
	 */
	private float mLastY = -1;
	private IXListViewListener mListViewListener;
	private View mHeaderContent, mHeaderArrow, mHeaderProgress, mFooterContent, mFooterProgress;
	private TextView mHeaderHint, mHeaderTime, mFooterHint;
	private int mHeaderHeight;
	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false;
	/**
	 * Load-more starts off, with its footer content hidden, until setPullLoadEnable(true) is
	 * called.
	 */
	private boolean mEnablePullLoad;
	private boolean mPullLoading;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOnScrollListener(this);
		LayoutInflater inflater = LayoutInflater.from(context);
		View header = inflater.inflate(R.layout.xlistview_header, null);
		mHeaderContent = header.findViewById(R.id.xlistview_header_content);
		mHeaderArrow = header.findViewById(R.id.xlistview_header_arrow);
		mHeaderProgress = header.findViewById(R.id.xlistview_header_progressbar);
		mHeaderHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderTime = (TextView) header.findViewById(R.id.xlistview_header_time);
		mHeaderHeight = Util.dip2px(context, 60);
		// The header starts fully collapsed.
		setVisibleHeight(0);
		// Header and footer are added in the constructor, before any adapter is set. With
		// isSelectable set to false, the header row is not clickable as an item.
		addHeaderView(header, null, false);

		View footer = inflater.inflate(R.layout.xlistview_footer, null);
		mFooterContent = footer.findViewById(R.id.xlistview_footer_content);
		mFooterProgress = footer.findViewById(R.id.xlistview_footer_progressbar);
		mFooterHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
		mFooterContent.setVisibility(View.GONE);
		mFooterContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(footer, null, false);
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		// Only the footer's content is hidden; the footer row itself stays in the list.
		mFooterContent.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void stopRefresh() {
		// Calling this while no refresh is running does nothing.
		if (mPullRefreshing) {
			mPullRefreshing = false;
			setVisibleHeight(0);
			mHeaderHint.setText(R.string.xlistview_header_hint_normal);
			mHeaderArrow.setVisibility(View.VISIBLE);
			mHeaderProgress.setVisibility(View.INVISIBLE);
		}
	}

	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			mFooterProgress.setVisibility(View.GONE);
			mFooterHint.setVisibility(View.VISIBLE);
		}
	}

	public void setRefreshTime(String time) {
		mHeaderTime.setText(time);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	private void setVisibleHeight(int height) {
		ViewGroup.LayoutParams lp = mHeaderContent.getLayoutParams();
		// Negative heights clamp to 0.
		lp.height = height < 0 ? 0 : height;
		mHeaderContent.setLayoutParams(lp);
	}

	private void startLoadMore() {
		// The busy flag turns a second tap or scroll stop during loading into a no-op.
		if (mEnablePullLoad && !mPullLoading) {
			mPullLoading = true;
			mFooterProgress.setVisibility(View.VISIBLE);
			mFooterHint.setVisibility(View.GONE);
			if (mListViewListener != null)
				mListViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The header height before this event changes it.
		int visible = mHeaderContent.getLayoutParams().height;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Screen Y is used so the deltas are not moved by the list shifting as the header
			// resizes.
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (mLastY == -1)
				mLastY = ev.getRawY();
			// The delta is measured from the previous event, not from the down point.
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
					&& (visible > 0 || deltaY > 0)) {
				// Finger movement is divided by 1.8, so a 90 px move adds 50 px. Once the header
				// shows, upward moves shrink it as well.
				setVisibleHeight(visible + (int) (deltaY / 1.8f));
				// The ready hint appears once the new height would pass mHeaderHeight.
				mHeaderHint.setText(visible + deltaY / 1.8f > mHeaderHeight ? R.string.xlistview_header_hint_ready
						: R.string.xlistview_header_hint_normal);
			}
			break;
		default:
			// Any action other than down or move, such as UP or CANCEL, ends the drag.
			mLastY = -1;
			if (mEnablePullRefresh && !mPullRefreshing && visible > mHeaderHeight) {
				mPullRefreshing = true;
				// Locks the header at full height while refreshing.
				setVisibleHeight(mHeaderHeight);
				mHeaderHint.setText(R.string.xlistview_header_hint_loading);
				mHeaderArrow.setVisibility(View.INVISIBLE);
				mHeaderProgress.setVisibility(View.VISIBLE);
				if (mListViewListener != null)
					mListViewListener.onRefresh();
			} else if (!mPullRefreshing) {
				setVisibleHeight(0);
			}
			break;
		}
		// Always passes the event on, so the list keeps scrolling and handling taps.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the header and footer, so the last position is the footer. Load-more
		// fires when scrolling comes to rest with the footer on screen.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1)
			startLoadMore();
	}

	/**
	 * Required by OnScrollListener; nothing is done on each scroll frame.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	/**
	 * 下拉刷新和加载更多的回调
	 */
	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}
}
