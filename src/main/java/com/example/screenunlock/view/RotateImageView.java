/*
 * Shows a paged slideshow of images with a row of dot indicators, moving to the next page every
 * four seconds. Each add method builds an ImageView page plus a matching dot whose id equals the
 * page's index in list, then tells the adapter to rebuild its pages. Advancing is a one-shot
 * chain: startPlay schedules run on a background thread, run posts to handler on the thread that
 * built the view, handler moves the pager, and the listener's SCROLL_STATE_IDLE calls startPlay
 * again. A hand drag calls stopPlay, and onPageSelected keeps pos and the checked dot in step with
 * the visible page.
 */
package com.example.screenunlock.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.example.screenunlock.Constant;
import com.example.screenunlock.MyApplication;
import com.example.screenunlock.activity.main.Wdd_Activity;
import com.example.screenunlock.mode.BannerMode;
import com.example.screenunlock.utils.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**实现图片轮播的自定义控件*/
public class RotateImageView extends RelativeLayout implements View.OnClickListener, Runnable{
	/**
	 * When false, startPlay and stopPlay do nothing; the constructor has already started the first
	 * timer by the time a caller can change it.
	 */
	public  boolean isTurn=true;
	private final MyPagerAdapter adapter = new MyPagerAdapter();
	/**
	 * Pages in display order; an entry's index is its page position and also the id of its dot.
	 */
	public final List<Data> list = new ArrayList<Data>();
	private Context context;
	private ScheduledExecutorService scheduledExecutorService;
	/**
	 * Index of the current page, shared by the timer handler and onPageSelected.
	 */
	private int pos=0;
	private ViewPager viewPager;
	private RadioGroup radioGroup;
	
	public RotateImageView(Context context) {
		this(context, null);
	}
	
	/**RotateImageView构造方法*/
	public RotateImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		
		// The pager fills the whole view; the dot group is added after it so it draws on top,
		// pinned to the bottom edge with its dots right-aligned.
		viewPager = new ViewPager(context);
		this.addView(viewPager);
		radioGroup= new RadioGroup(context);
		this.addView(radioGroup);
		
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		viewPager.setLayoutParams(layoutParams);
		
		LayoutParams layoutParams2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		radioGroup.setGravity(Gravity.RIGHT);
		radioGroup.setOrientation(RadioGroup.HORIZONTAL);
		radioGroup.setLayoutParams(layoutParams2);
		
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(pos);
		viewPager.setOnPageChangeListener(onPageChangeListener);
		
		// Arms the first advance before any page exists; with an empty list the handler wraps pos
		// back to 0 and rearms itself every four seconds.
		startPlay();
	}
	/**切换到下一张图片的Handler*/
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Example with three pages: pos 2 becomes 3, which is not below 3, so it wraps to 0.
			pos++;
			if(pos>=list.size())pos=0;
			viewPager.setCurrentItem(pos);
			// With fewer than two pages the page does not move, so no SCROLL_STATE_IDLE restarts the timer.
			if(list.size()<2)startPlay();
		}
	};

	
	/**
	 * Runs on the executor's thread, so it only posts a message; the page change itself happens in
	 * handler.
	 */
	@Override
	public void run() {//通知切换到下一张图片
		handler.obtainMessage().sendToTarget();    
	}
    /**点击图片的响应*/
	public void onClick(View v) {
		
		
	}
	/**开始循环的方法*/
	public void startPlay(){
		 if(isTurn){
			 // Ends the previous timer's thread (and any advance it still holds) before the next one.
			 if(scheduledExecutorService!=null)scheduledExecutorService.shutdownNow();
			 scheduledExecutorService= Executors.newSingleThreadScheduledExecutor();
			 // Schedules a single run, not a repeating one; the next advance exists only once
			 // startPlay is called again.
			 scheduledExecutorService.schedule(this, 4, TimeUnit.SECONDS); 
		 }
		
	}
    /**停止循环的方法*/
	public void stopPlay(){
		 if(isTurn){
			 // Cancels the pending advance; the chain restarts from the IDLE callback once the
			 // drag ends.
			 scheduledExecutorService.shutdownNow();
		 }
		 
	}
	/**添加不需要请求网络的图片*/
	public void addDrawable(int drawableId){
		ImageView imageView= new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setOnClickListener(this);
		imageView.setImageResource(drawableId);
		
		RadioButton radioButton = new RadioButton(context);
		// The id is the index this page is about to get in list, so radioGroup.check(pos) selects
		// the dot by page index.
		radioButton.setId(list.size());
		radioGroup.addView(radioButton);
		int num=13;
		RadioGroup.LayoutParams params = (RadioGroup.LayoutParams) radioButton
				.getLayoutParams();
		// 设置RadioButton的宽高
		params.width = num;
		params.height = num;
		// 设置RadioButton的左上右下的边距
		params.leftMargin = 5;
		params.rightMargin = 5;
		
		radioButton.setClickable(false);
		radioButton.setFocusable(false);
		// 黑白图
		radioButton.setButtonDrawable(android.R.color.transparent);
		// With the radio glyph made transparent, this round background is the only visible dot,
		// gray or white by checked state.
		radioButton.setBackgroundDrawable(roundDrawable(num));
		
		list.add(new Data("", imageView));
		// Because getItemPosition returns POSITION_NONE, this makes the pager drop and re-create
		// every page, which brings in the new one.
		adapter.notifyDataSetChanged();
		// A new dot starts unchecked, so the current page's dot is checked again; after the first
		// add, dot 0 is selected.
		radioGroup.check(pos);
	}
	/**
	 * 添加一张新图片。 此代码不是线程安全的,必须在在主UI线程中运行
	 * */
	public void add(String url) {
		ImageView imageView= new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setOnClickListener(this);
		// The bitmap arrives later, sized to screen width by 200 dp, using the cache directory
		// from Constant.
		Util.asyncloadImage(imageView, url,
				MyApplication.screenWidth, Util.dip2px(context, 200),false,new File(
						Constant.WHS_LOCK_BG_CAHE));
		
		RadioButton radioButton = new RadioButton(context);
		radioButton.setId(list.size());
		radioGroup.addView(radioButton);
		int num=13;
		RadioGroup.LayoutParams params = (RadioGroup.LayoutParams) radioButton
				.getLayoutParams();
		// 设置RadioButton的宽高
		params.width = num;
		params.height = num;
		// 设置RadioButton的左上右下的边距
		params.leftMargin = 5;
		params.rightMargin = 5;
		radioButton.setClickable(false);
		radioButton.setFocusable(false);
		// 黑白图
		radioButton.setButtonDrawable(android.R.color.transparent);
		radioButton.setBackgroundDrawable(roundDrawable(num));
		// The url is kept next to the view; addDrawable stores an empty string instead.
		list.add(new Data(url, imageView));
		adapter.notifyDataSetChanged();
		radioGroup.check(pos);
	}
	
	/**
	 * 实现按钮的背景
	 * */
	 private Drawable roundDrawable(int num) {
			// Unchecked dots use the gray disc and checked dots the white one; the negated
			// attribute in the first state set matches when state_checked is absent.
			Drawable drawable_false = new BitmapDrawable(roundBitmap(Color.GRAY,num));
			Drawable drawable_true = new BitmapDrawable(roundBitmap(Color.WHITE,num));
			StateListDrawable drawable = new StateListDrawable();
			drawable.addState(new int[] { -android.R.attr.state_checked },
					drawable_false);
			drawable.addState(new int[] { android.R.attr.state_checked },
					drawable_true);
			return drawable;
		}
	 
	 private Bitmap roundBitmap(int color,int num) {

			Bitmap bitmap = Bitmap.createBitmap(num, num, Bitmap.Config.ARGB_8888);

			Canvas canvas = new Canvas(bitmap);

			final Paint paint = new Paint();
			final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap
					.getHeight());
			final RectF rectF = new RectF(rect);
			// Integer division: a 13 px bitmap gives a radius of 6, just under half the side, so
			// the rounded square is close to a circle.
			final float roundPx = bitmap.getWidth() / 2;

			paint.setAntiAlias(true);
			// Clears to transparent, fills with the given colour, then traces a gray outline over
			// the same rectangle so white dots still show an edge.
			canvas.drawARGB(0, 0, 0, 0);
			paint.setColor(color);
			canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.GRAY);
			canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

			return bitmap;
		}
	 
	
	/**用于管理点状图片和图片的数据*/
	private final class Data {
		/**
		 * Source url of the page's image, or an empty string for a resource image.
		 */
		public String url;
		public View view;
		public Data(String url, View view) {
			this.url = url;
			this.view = view;
		}
	}
	
	/**用于实现图片轮播的PagerAdapter类*/
	private final class MyPagerAdapter extends PagerAdapter {

		 /**
		  * Reporting every page as gone makes notifyDataSetChanged rebuild all pages instead of
		  * keeping the ones already shown.
		  */
		 public int getItemPosition(Object object) { 
		            return POSITION_NONE; 
		
		 }
		

		
		/**移除不再显示的页面*/
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only detaches the view; it stays in list and instantiateItem adds it back later.
			ViewPager pViewPager = ((ViewPager) container);
			View view = (View)object;
			pViewPager.removeView(view);
		}

		/**判断页面是否对应该对象*/
		public boolean isViewFromObject(View arg0, Object arg1) {

			// The page object is the view itself, so identity is the match test.
			return arg0 == arg1;
		}

		/**返回整个数据的长度*/
		public int getCount() {
			return list.size();

		}

		/**返回图片加载的数据的方法*/
		public Object instantiateItem(View container, int position) {
			// Views are reused from list, not created; the parent check skips adding one that is
			// still attached, since adding a view that already has a parent throws.
			final View view = list.get(position).view;
			if (view.getParent() == null)
				((ViewPager) container).addView(view);
			return view;
		}

	}

	/**实现页面滑动的监听器*/
	private final ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

		// Fires for swipes and for the timer's setCurrentItem alike, keeping pos and the checked
		// dot on the visible page.
		public void onPageSelected(int arg0) {
			pos=arg0;
			radioGroup.check(pos);
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		public void onPageScrollStateChanged(int arg0) {
			switch (arg0) {
			case ViewPager.SCROLL_STATE_DRAGGING:
				stopPlay(); break;// 停止循环的线程
			// Also reached after each timer-driven page change, which is what schedules the next
			// advance.
			case ViewPager.SCROLL_STATE_IDLE:
				startPlay();break;// 恢复循环的线程
			case ViewPager.SCROLL_STATE_SETTLING:
			
			}
		}
	};
	/**添加数据显示图片的方法*/
	public void addModeList(final List<BannerMode> bannerinfo){
		// Adds one page per banner in order; each ImageView's id is its index in bannerinfo, which
		// the click listener uses to find that banner.
		for (int i = 0; i < bannerinfo.size(); i++) {
			
			ImageView imageView= new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setId(i);
			// 在imageView上设置监听事件，这个需要setid
			imageView.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					// v.getId() is the bannerinfo index set above, not the page index in list, so
					// the lookup matches even when list already held pages; the click url goes to
					// Wdd_Activity as the "url" extra.
					String clickurl=bannerinfo.get(v.getId()).getClickUrl();
					Intent intent = new Intent(context, Wdd_Activity.class);
					intent.putExtra("url", clickurl);
					context.startActivity(intent);

				}
			});
			String Url=bannerinfo.get(i).getPicUrl();
			WindowManager wm = (WindowManager) getContext().getSystemService(
					Context.WINDOW_SERVICE);
			// Width comes from the default display here, where add uses MyApplication.screenWidth.
			Util.asyncloadImage(imageView,Url,
					wm.getDefaultDisplay().getWidth(), Util.dip2px(context, 200),false,new File(
							Constant.WHS_LOCK_BG_CAHE));
			
			RadioButton radioButton = new RadioButton(context);
			radioButton.setId(list.size());
			radioGroup.addView(radioButton);
			int num=13;
			RadioGroup.LayoutParams params = (RadioGroup.LayoutParams) radioButton
					.getLayoutParams();
			// 设置RadioButton的宽高
			params.width = num;
			params.height = num;
			// 设置RadioButton的左上右下的边距
			params.leftMargin = 5;
			params.rightMargin = 5;
			radioButton.setClickable(false);
			radioButton.setFocusable(false);
			// 黑白图
			radioButton.setButtonDrawable(android.R.color.transparent);
			radioButton.setBackgroundDrawable(roundDrawable(num));
			list.add(new Data(bannerinfo.get(i).getPicUrl(), imageView));
			// Notifies once per banner, so the pager rebuilds after each page is added.
			adapter.notifyDataSetChanged();
			radioGroup.check(pos);
		}
	}
}
