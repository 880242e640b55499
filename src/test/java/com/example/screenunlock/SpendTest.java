package com.example.screenunlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.example.screenunlock.activity.main.Spxq_Activity;
import com.example.screenunlock.activity.main.Whh_Activity;
import com.example.screenunlock.mode.GmlsInfoMode;
import com.example.screenunlock.mode.HfInfoMode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** J10: the spend tab's lists page to their last page; a tapped row opens its goods in Spxq_Activity. */
public class SpendTest extends AppTest {

	/** Seed user 1001 logged in as LoginActivity leaves it. */
	static void logIn() {
		MyApplication app = MyApplication.getInstance();
		app.setLoginFlag(true);
		app.setUserId("1001");
		app.setPhoneNumber("18612345678");
	}

	/** The spend tab (a tab screen of MainActivity) on its bill list. */
	static ActivityController<Whh_Activity> openSpend() {
		logIn();
		ActivityController<Whh_Activity> whh = Robolectric.buildActivity(Whh_Activity.class).setup();
		click(whh.get(), R.id.id_hfLyt); // the selected tab is a static field: start on 话费
		return whh;
	}

	/** The list of the spend tab that shows goods of type 1 bill, 2 flow, 3 ticket, or "0" purchases, once it has rows. */
	static ListView list(Activity whh, final String type) {
		final ViewGroup pager = (ViewGroup) whh.findViewById(R.id.whz_viewPager);
		final ListView[] found = new ListView[1];
		waitFor(() -> {
			for (int i = 0; i < pager.getChildCount(); i++) {
				ListView lv = (ListView) pager.getChildAt(i).findViewById(R.id.id_myLv);
				Object row = rows(lv) > 0 ? lv.getAdapter().getItem(1) : null;
				if (row instanceof GmlsInfoMode ? type.equals("0") : row != null && type.equals(((HfInfoMode) row).getSpType()))
					found[0] = lv;
			}
			return found[0] != null;
		});
		return found[0];
	}

	/** Rows in the list, without XListView's header and footer. */
	static int rows(ListView lv) {
		return lv.getAdapter().getCount() - 2;
	}

	/** Taps the footer's load-more and waits for rows beyond those shown, or for the last-page toast. */
	static void more(final ListView lv) {
		final int had = rows(lv);
		lv.findViewById(R.id.xlistview_footer_content).performClick();
		waitFor(() -> rows(lv) > had || "已经是最后一页".equals(lastToast()));
	}

	/** Taps the row at a list position (the header row is position 0). */
	static void tap(ListView lv, int position) {
		lv.performItemClick(null, position, position);
	}

	/** What a view shows once the next frames are drawn. */
	static String shown(View v) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		return screenText(v);
	}

	static String goods(Activity whh, ListView lv, int position) {
		tap(lv, position);
		return text(follow(whh, Spxq_Activity.class), R.id.textView_name);
	}

	@Test
	public void listsPageToTheLastPageAndRowsOpenTheirGoods() {
		Whh_Activity whh = openSpend().get();
		ListView bills = list(whh, "1");
		assertEquals(10, rows(bills));
		more(bills);
		assertEquals(12, rows(bills));
		more(bills);
		assertEquals("已经是最后一页", lastToast());
		assertEquals(12, rows(bills));
		assertEquals("固话话费10元", goods(whh, bills, 1));
		assertEquals("手机话费5元（限量）", goods(whh, bills, 12));
		click(whh, R.id.id_llLyt);
		assertEquals("流量包200M", goods(whh, list(whh, "2"), 2));
		click(whh, R.id.id_dzqLyt);
		assertEquals("电子券1", goods(whh, list(whh, "3"), 1));
		click(whh, R.id.id_gmlsLyt);
		ListView bought = list(whh, "0");
		assertEquals(((GmlsInfoMode) bought.getAdapter().getItem(1)).getSpName(), goods(whh, bought, 1));
		click(whh, R.id.id_hfLyt);
	}

	@Test
	public void backFromGoodsTheBillListShowsItsReloadedRows() {
		ActivityController<Whh_Activity> whh = openSpend();
		ListView bills = list(whh.get(), "1");
		more(bills);
		bills.setSelection(12);
		assertTrue(shown(bills).contains("手机话费5元（限量）"));
		assertEquals("手机话费5元（限量）", goods(whh.get(), bills, 12));
		whh.pause().resume(); // back from Spxq_Activity: page 1 again
		waitFor(() -> rows(bills) == 10);
		String shown = shown(bills);
		assertFalse(shown, shown.contains("手机话费5元（限量）"));
		assertTrue(shown, shown.contains("手机话费40元 | 40.00 | 查看更多"));
	}
}
