/*
 * Draws a draggable key icon on a lock screen and reports which of up to three targets it was
 * dragged onto. A press on the slider icon hides it and shows the targets with the quanquan
 * background; from then on onDraw paints dragBitmap centred on the last touch point held in
 * mLastMoveX and mLastMoveY. Each move runs isQuanQuan, which, on entering a target, sets
 * mStopBoolean, highlights that target and sends the matching LockScreenActivity code to the
 * handler given by setMainHandler. Releasing outside every target clears mStopBoolean and resets
 * the view; the third target takes part only after setUpIsShow(true).
 */
package com.example.screenunlock.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.screenunlock.R;
import com.example.screenunlock.activity.main.LockScreenActivity;
import com.example.screenunlock.utils.Util;

public class SliderRelativeLayout extends RelativeLayout {
	
	private static String TAG = "SliderRelativeLayout";
	
	private ImageView tv_slider_icon = null;
	private LinearLayout mDownLoad;
	private LinearLayout mUnLock;
	private LinearLayout mOther;
	private Bitmap dragBitmap = null;
	private Context mContext = null;
	
	private View mViewDownLoad;
	private View mViewUnLock;
	private View mViewOther;
	private Canvas mCanvas;
	private Handler mainHandler = null;
			
	
	/**
	 * Set when a target is reached; while true the drag image is not drawn and moves send nothing.
	 * Only an ACTION_UP outside every target turns it back to false.
	 */
	private boolean mStopBoolean = false;

	public SliderRelativeLayout(Context context) {
		super(context);
		this.mContext = context;
		initDragBitmap();
		// A ViewGroup skips onDraw by default; this turns it on so the drag image gets painted.
		this.setWillNotDraw(false);

	}

	public SliderRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		this.mContext = context;
		initDragBitmap();

		this.setWillNotDraw(false);

	}

	public SliderRelativeLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		initDragBitmap();
		this.setWillNotDraw(false);

	}
	
	/**
	 * BackDragImgTask steps every BACK_DURATION ms, moving the point left by (int)(20 * 0.7) = 14
	 * px per step.
	 */
	private static int BACK_DURATION = 20;
	private static float VE_HORIZONTAL = 0.7f;
	/**
	 * Drag point in this view's coordinates; 1000, 1000 is the parked value that resetViewState
	 * and a missed press restore.
	 */
	private int mLastMoveX = 1000;
	private int mLastMoveY = 1000;
	
	/**
	 * Enables the third target; with it on, moves also follow the finger vertically. Calls
	 * resetViewState, which reads the views bound in onFinishInflate.
	 */
	public void setUpIsShow(boolean isShow){
		this.isShow = isShow;
		resetViewState();
	}
	
	private boolean isShow;
	
    private Runnable BackDragImgTask = new Runnable() {
        @Override
        public void run() {

            mLastMoveX = mLastMoveX - (int) (BACK_DURATION * VE_HORIZONTAL);

            invalidate();

            // Example: from x 300 with the icon's right edge at 100, the steps go 286, 272 and so
            // on, stopping at 104 after 14 steps, the first value within 8 px.
            boolean toEnd = Math.abs(mLastMoveX - tv_slider_icon.getRight()) <= 8;

            if (toEnd==false) {
                mHandler.postDelayed(BackDragImgTask, BACK_DURATION);
            } else {
                resetViewState();
            }
        }
    };
    
    /**
     * Only used to post BackDragImgTask; it handles no messages itself.
     */
    private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			
		};

	};

	private void initDragBitmap() {

		// Loaded once at 65 dp square; all three constructors call this.
		if (dragBitmap == null) {

			dragBitmap = Util.getImageThumbnail(mContext, R.drawable.icon_key2,
					Util.dip2px(mContext, 65), Util.dip2px(mContext, 65));
		}

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// Bound after inflation; the touch, hit-test and reset code all read these fields.
		tv_slider_icon = (ImageView) findViewById(R.id.slider_icon);
		mDownLoad = (LinearLayout) findViewById(R.id.id_downLoad);
		mUnLock = (LinearLayout) findViewById(R.id.id_unLock);
		mOther = (LinearLayout) findViewById(R.id.id_other);
		
		if(isShow == true){
			mOther.setVisibility(View.VISIBLE);
		}

		mViewOther = findViewById(R.id.id_other_line);
		mViewDownLoad = findViewById(R.id.id_downLoad_line);
		mViewUnLock = findViewById(R.id.id_unLock_line);
		
		resetViewState();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		boolean ret = true;
		int actionCode = event.getAction();

		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (actionCode) {
		case MotionEvent.ACTION_DOWN:
			
			mLastMoveX = (int) event.getX();
			mLastMoveY = (int) event.getY();
			// Returning false from ACTION_DOWN means this view gets no more events for that
			// gesture, so only presses on the icon start a drag.
			ret = handleActionDownEvent(event);
			// A press that misses the icon leaves no drag point to draw.
			if (!ret) {
				mLastMoveX = 1000;
				mLastMoveY = 1000;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			
		
			mLastMoveX = x;

			// Example with isShow false: a press at (100, 400) moved to (300, 450) puts the point
			// at (300, 400).
			if (isShow == true) {
				mLastMoveY = y;
			}
		
			isQuanQuan();
			invalidate();
			break;

		case MotionEvent.ACTION_UP:
			ret = true;
			handleActionUpEvent(event);
			break;
			
		default:
			ret = super.onTouchEvent(event);
			break;
		}
		return ret;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		// While stopped, no drag image is drawn, leaving only the highlighted target.
		if (mStopBoolean == false) {
			invalidateDragImg(canvas);
		}

		mCanvas = canvas;

	}

	private void invalidateDragImg(Canvas canvas) {

		// Centres the bitmap on the point; a negative left edge is drawn at x 5 instead, so a
		// bitmap 130 px wide at x 40 gives -25 and is drawn at 5. y is not clamped.
		int drawXCor = mLastMoveX - dragBitmap.getWidth() / 2;

		int drawYCor = mLastMoveY - dragBitmap.getHeight() / 2;

		canvas.drawBitmap(dragBitmap, drawXCor < 0 ? 5 : drawXCor, drawYCor,
				null);

	}

	private boolean handleActionDownEvent(MotionEvent event) {

		LinearLayout im_dw = (LinearLayout) findViewById(R.id.id_downLoad_l);
		LinearLayout im_un = (LinearLayout) findViewById(R.id.id_unLock_l);
		LinearLayout im_ot = (LinearLayout) findViewById(R.id.id_other_l);

		Rect rect = new Rect();
		// getHitRect gives the icon's bounds in its parent's coordinates, which are compared with
		// this view's touch coordinates.
		tv_slider_icon.getHitRect(rect);
		
		boolean isHit = rect.contains((int) event.getX(), (int) event.getY());
		if(isHit && mStopBoolean == false) {

			tv_slider_icon.setVisibility(View.INVISIBLE);

			mDownLoad.setVisibility(View.VISIBLE);

			mUnLock.setVisibility(View.VISIBLE);
			if(isShow == true){
				
				mOther.setVisibility(View.VISIBLE);
			}
			im_dw.setBackgroundResource(R.drawable.quanquan);
			im_un.setBackgroundResource(R.drawable.quanquan);
			im_ot.setBackgroundResource(R.drawable.quanquan);
			
		}
		
		// isHit is returned even while stopped, so such a gesture still reaches ACTION_UP, where
		// releasing outside the targets clears the stop.
		return isHit;
	}
	
	private void isQuanQuan(){
		
		Rect OtherRect = new Rect();
		// Uses the same parent-coordinate rule as handleActionDownEvent.
		mViewOther.getHitRect(OtherRect);
		Rect UnLockRect = new Rect();
		mViewUnLock.getHitRect(UnLockRect);
		Rect DownLoadRect = new Rect();
		mViewDownLoad.getHitRect(DownLoadRect);
		
		
		if (mStopBoolean == false) {
			
			LinearLayout im_dw = (LinearLayout) findViewById(R.id.id_downLoad_l);
			LinearLayout im_un = (LinearLayout) findViewById(R.id.id_unLock_l);
			LinearLayout im_ot = (LinearLayout) findViewById(R.id.id_other_l);
				
			// Targets are checked in this order, download first. LockScreenActivity's MSG_ codes
			// tell mainHandler which target was reached, so setMainHandler must have been called
			// before a drag can get here.
			if (DownLoadRect.contains(mLastMoveX, mLastMoveY)) {
				
				mStopBoolean = true;
				im_dw.setBackgroundResource(R.drawable.icon_key2);
				im_un.setBackgroundResource(R.drawable.quanquan);
				im_ot.setBackgroundResource(R.drawable.quanquan);
				Message msg = new Message();
				msg.what = LockScreenActivity.MSG_DOWNLOAD_LOCK_SUCESS;
				mainHandler.sendMessageDelayed(msg, 1);

			}else if (UnLockRect.contains(mLastMoveX, mLastMoveY)) {
					
				mStopBoolean = true;
				im_un.setBackgroundResource(R.drawable.icon_key2);
				im_dw.setBackgroundResource(R.drawable.quanquan);
				im_ot.setBackgroundResource(R.drawable.quanquan);		
				Message msg = new Message();
				msg.what = LockScreenActivity.MSG_UNLOCK_LOCK_SUCESS;
				mainHandler.sendMessageDelayed(msg, 1);

			}else if (OtherRect.contains(mLastMoveX, mLastMoveY)) {
				
				// Inside the third target while isShow is false, nothing changes: neither this
				// branch nor the reset below runs.
				if(isShow == true){
					
					mStopBoolean = true;
					im_ot.setBackgroundResource(R.drawable.icon_key2);
					im_dw.setBackgroundResource(R.drawable.quanquan);
					im_un.setBackgroundResource(R.drawable.quanquan);
					Message msg = new Message();
					msg.what = LockScreenActivity.MSG_OTHER_LOCK_SUCESS;
					mainHandler.sendMessageDelayed(msg, 1);

				}

			}else{
				// Reached only while mStopBoolean is already false, so this keeps it false.
				mStopBoolean = false;
				im_dw.setBackgroundResource(R.drawable.quanquan);
				im_un.setBackgroundResource(R.drawable.quanquan);
				im_ot.setBackgroundResource(R.drawable.quanquan);
			}
		}
	}
	
	private boolean isHitUnlock(){
		
		boolean ret = false;
		Rect OtherRect = new Rect();
		mViewOther.getHitRect(OtherRect);
		Rect UnLockRect = new Rect();
		mViewUnLock.getHitRect(UnLockRect);
		Rect DownLoadRect = new Rect();
		mViewDownLoad.getHitRect(DownLoadRect);
		
		// On release, a point inside any target counts as a hit; the third only when it is shown,
		// as in isQuanQuan, which sent the message.
		if (DownLoadRect.contains(mLastMoveX, mLastMoveY)) {
			ret = true;
			mStopBoolean = true;
		}else if (UnLockRect.contains(mLastMoveX, mLastMoveY)) {
			ret = true;
			mStopBoolean = true;
		}else if (isShow && OtherRect.contains(mLastMoveX, mLastMoveY)) {
			ret = true;
			mStopBoolean = true;
		}else{
			ret = false;
		}
		
		return ret;
		
	}

	
	private void handleActionUpEvent(MotionEvent event){

		int x = (int) event.getX();
		int y = (int) event.getY();
	
		boolean unLockSucess = false;
		
		unLockSucess = isHitUnlock();

		// On a hit mStopBoolean stays true and nothing is reset, so the highlighted target stays
		// on screen while mainHandler handles the message.
		if(!unLockSucess){
			mStopBoolean = false;
			resetViewState();
		}
	}
	
	
	private void adStopTwoSecond(){
		invalidate();
	}
	
	private void resetViewState(){
		
		LinearLayout im_dw = (LinearLayout) findViewById(R.id.id_downLoad_l);
		LinearLayout im_un = (LinearLayout) findViewById(R.id.id_unLock_l);
		LinearLayout im_ot = (LinearLayout) findViewById(R.id.id_other_l);


		// Parks the point and shows icon and targets again; it leaves mStopBoolean as it is and
		// never hides the third target once shown.
		mLastMoveX = 1000;
		mLastMoveY = 1000;
		
		tv_slider_icon.setVisibility(View.VISIBLE);

		mDownLoad.setVisibility(View.VISIBLE);
		mUnLock.setVisibility(View.VISIBLE);
		
		if(isShow == true){
			mOther.setVisibility(View.VISIBLE);
		}

		// A background of 0 removes the highlight backgrounds set during a drag.
		im_dw.setBackgroundColor(0);
		im_ot.setBackgroundColor(0);
		im_un.setBackgroundResource(0);
		
		invalidate();
	}
	
	
	private void vibrate() {
		Vibrator vibrator = (Vibrator) mContext
				.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(200);
	}

	public void setMainHandler(Handler mainHandler){
		this.mainHandler = mainHandler;
	}
	
	public void isOut(){
		
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this
				.getLayoutParams();
	}
}
