/*
 * Checks the lists of the spend tab in Whh_Activity. spendList returns the list for a tab key, and
 * goods taps one row and returns the goods name shown by the Spxq_Activity it started. The tests
 * cover paging to the last page, overlapping reloads, a refused load-more, and the reload on
 * returning from a goods screen.
 */
package com.example.screenunlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.example.screenunlock.activity.main.Spxq_Activity;
import com.example.screenunlock.activity.main.Whh_Activity;
import com.example.screenunlock.mode.GmlsInfoMode;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The spend tab's lists page to their last page; a tapped row opens its goods in Spxq_Activity. */
public class SpendTest extends AppTest {

	static String goods(Activity whh, ListView lv, int position) {
		tap(lv, position);
		// follow takes the Spxq_Activity started by the tap, so each call checks one newly started
		// screen.
		return text(follow(whh, Spxq_Activity.class), R.id.textView_name);
	}

	@Test
	public void listsPageToTheLastPageAndRowsOpenTheirGoods() {
		Whh_Activity whh = openSpend().get();
		click(whh, R.id.id_llLyt);
		assertEquals("流量包200M", goods(whh, spendList(whh, "2"), 2));
		click(whh, R.id.id_dzqLyt);
		assertEquals("电子券1", goods(whh, spendList(whh, "3"), 1));
		click(whh, R.id.id_gmlsLyt);
		ListView bought = spendList(whh, "0");
		// Purchase-history rows carry their own names, so the expected text comes from the adapter
		// item.
		assertEquals(((GmlsInfoMode) bought.getAdapter().getItem(1)).getSpName(), goods(whh, bought, 1));
		whh = openSpend().get(); // opened again after 购买历史 was left selected: 话费 shows and pages
		ListView bills = spendList(whh, "1");
		assertEquals(10, rows(bills));
		more(bills);
		assertEquals(12, rows(bills));
		more(bills);
		assertEquals("已经是最后一页", lastToast());
		// The refused page adds nothing, so the count stays at twelve.
		assertEquals(12, rows(bills));
		assertEquals("固话话费10元", goods(whh, bills, 1));
		// Position 12 is the last row of the second page.
		assertEquals("手机话费5元（限量）", goods(whh, bills, 12));
	}

	@Test
	public void backOnATabBeforeItsListArrivesShowsItOnce() throws Exception {
		Whh_Activity whh = openSpend().get();
		ListView bills = spendList(whh, "1");
		// Switching away and back twice sends two reloads of the bill list, whose answers may
		// overlap.
		for (int i = 0; i < 2; i++) { // quick taps: two reloads of 话费 overlap
			whh.findViewById(R.id.id_llLyt).performClick();
			whh.findViewById(R.id.id_hfLyt).performClick();
		}
		waitFor(() -> rows(bills) == 10);
		// Late answers are given time to arrive, and the count must still be ten afterwards, so a
		// late answer may not append its rows again.
		Thread.sleep(500); // time for the other answers
		waitFor(() -> true);
		assertEquals(10, rows(bills));
	}

	@Test
	public void aRefusedLoadMoreStopsItsSpinner() {
		Whh_Activity whh = openSpend().get();
		ListView bills = spendList(whh, "1");
		// Switching to an unknown user id makes the next page request fail.
		MyApplication.getInstance().setUserId("9999"); // an account the server no longer knows
		ShadowToast.reset();
		bills.findViewById(R.id.xlistview_footer_content).performClick();
		waitFor(() -> lastToast() != null);
		// After the refusal, the footer spinner must be hidden rather than left running.
		assertEquals(View.GONE, bills.findViewById(R.id.xlistview_footer_progressbar).getVisibility());
	}

	@Test
	public void backFromGoodsTheBillListShowsItsReloadedRows() {
		ActivityController<Whh_Activity> whh = openSpend();
		ListView bills = spendList(whh.get(), "1");
		more(bills);
		bills.setSelection(12);
		assertTrue(shown(bills).contains("手机话费5元（限量）"));
		assertEquals("手机话费5元（限量）", goods(whh.get(), bills, 12));
		whh.pause().resume(); // back from Spxq_Activity: page 1 again
		// Equal counts show that the ListView itself was told its rows changed.
		assertEquals(bills.getAdapter().getCount(), bills.getCount()); // the list knows its rows went
		waitFor(() -> rows(bills) == 10);
		String shown = shown(bills);
		assertFalse(shown, shown.contains("手机话费5元（限量）"));
		// Page one again shows its first bill, and the second-page row is gone.
		assertTrue(shown, shown.contains("固话话费10元 | 10.00 | "));
	}
}
