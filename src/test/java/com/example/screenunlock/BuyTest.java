/*
 * Exercises the goods detail screen reached from the spend tab. open() switches the tab title to a
 * goods list, loads one more page if the wanted position lies past the loaded rows, taps the row
 * and follows to the detail screen. confirm() clears the recorded dialogs before pressing buy, so
 * a null result means that press showed none. The tests check the total in coins against the
 * quantity, the quantity limits and the landline check. They also check that a confirmed purchase
 * lowers the balance on the income details screen and appears first in the purchase history.
 */
package com.example.screenunlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.example.screenunlock.activity.main.Spxq_Activity;
import com.example.screenunlock.activity.main.Srmx_Activity;
import com.example.screenunlock.activity.main.Whh_Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

/** Spxq_Activity's quantity, total and landline, MyDialog's confirm, the purchase through buy_*. */
public class BuyTest extends AppTest {

	/** The goods at a list position of the spend tab's list of goods type 1 bill, 2 flow or 3 ticket, as its row opens them. */
	static Spxq_Activity open(int title, String type, int position) {
		Whh_Activity whh = openSpend().get();
		click(whh, title);
		ListView lv = spendList(whh, type);
		// Only one extra page is loaded, so a position beyond the second page cannot be reached.
		if (position > rows(lv))
			more(lv);
		tap(lv, position);
		return follow(whh, Spxq_Activity.class);
	}

	/** The balance that the income details screen shows. */
	static BigDecimal balance() {
		Srmx_Activity srmx = start(Srmx_Activity.class);
		waitFor(() -> text(srmx, R.id.textView_dqkyye).length() > 0);
		// BigDecimal keeps the displayed scale, and assertEquals uses equals, which compares
		// scale, so the later comparison with a subtracted 2.00 needs the screen to show two
		// decimals.
		return new BigDecimal(text(srmx, R.id.textView_dqkyye));
	}

	/** Taps 确定购买: the confirm dialog's text, or null when none shows. */
	static String confirm(Spxq_Activity spxq) {
		// Without this reset a dialog from an earlier press could be returned as if this press had
		// shown it.
		ShadowDialog.reset();
		click(spxq, R.id.button_quedinggoumai);
		Dialog dlg = ShadowDialog.getLatestDialog();
		return dlg == null ? null : screenText(dlg.getWindow().getDecorView());
	}

	@Test
	public void purchaseShowsInHistoryAndTheBalanceDrops() {
		loggedIn(USERS[0]);
		BigDecimal before = balance();
		Spxq_Activity spxq = open(R.id.id_llLyt, "2", 1);
		assertEquals("流量包100M", text(spxq, R.id.textView_name));
		assertEquals(View.GONE, spxq.findViewById(R.id.ll_shurudianhuahao).getVisibility());
		click(spxq, R.id.button_jia);
		// After one plus the quantity is 2 (the history row below shows 2), and 2 × 100 coins
		// gives 200.
		assertEquals("200金币", text(spxq, R.id.textView_heji));
		String dialog = confirm(spxq);
		assertTrue(dialog, dialog.contains("充值号码:18612345678") && dialog.contains("总计:   200金币"));
		ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
		// 200 coins are charged as 2.00 yuan, and 1000 as 10.00 in the landline test, so 100 coins
		// make one yuan.
		waitFor(() -> "购买成功，共2.00元".equals(lastToast()));
		assertEquals(before.subtract(new BigDecimal("2.00")), balance());
		Whh_Activity whh = openSpend().get();
		click(whh, R.id.id_gmlsLyt);
		// Position 1 of the history list is its newest row.
		String latest = row(spendList(whh, "0"), 1);
		assertTrue(latest, latest.matches("流量包100M \\| 数量: \\| 2 \\| .* \\| 1.00 \\| 200 \\| "));
		click(whh, R.id.id_hfLyt);
	}

	@Test
	public void quantityStaysBetweenZeroAndTheStock() {
		Spxq_Activity spxq = open(R.id.id_hfLyt, "1", 12);
		assertEquals("手机话费5元（限量）", text(spxq, R.id.textView_name));
		// The stock is 1, so the plus press below stops at 1, and two minus presses stop at 0.
		assertEquals("1件", text(spxq, R.id.textView_n_kucun));
		click(spxq, R.id.button_jia);
		assertEquals("1", text(spxq, R.id.editText1));
		assertEquals("500金币", text(spxq, R.id.textView_heji));
		click(spxq, R.id.button_jian);
		click(spxq, R.id.button_jian);
		assertEquals("0", text(spxq, R.id.editText1));
		assertEquals("0金币", text(spxq, R.id.textView_heji));
		// With quantity 0 no dialog opens and a toast asks for at least one item.
		assertNull(confirm(spxq));
		assertEquals("购买数量最少为1", lastToast());
		click(spxq, R.id.button_jia);
		assertEquals("1", text(spxq, R.id.editText1));
		// Typing 3, above the stock, still gives 500 coins, the price of one item.
		type(spxq, R.id.editText1, "3");
		assertEquals("500金币", text(spxq, R.id.textView_heji));
		type(spxq, R.id.editText1, "99999999999"); // more than an int holds
		assertEquals("500金币", text(spxq, R.id.textView_heji));
	}

	@Test
	public void landlineNeedsEightDigits() {
		Spxq_Activity spxq = open(R.id.id_hfLyt, "1", 1);
		assertEquals("固话话费10元", text(spxq, R.id.textView_name));
		assertEquals(View.VISIBLE, spxq.findViewById(R.id.ll_shurudianhuahao).getVisibility());
		// Seven digits are refused, and the eight-digit number below goes through to the dialog.
		type(spxq, R.id.editText_phone, "8612345");
		assertNull(confirm(spxq));
		assertEquals("请输入联通固话号码", lastToast());
		type(spxq, R.id.editText_phone, "86123456");
		String dialog = confirm(spxq);
		assertTrue(dialog, dialog.contains("充值号码:86123456") && dialog.contains("总计:   1000金币"));
		ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
		waitFor(() -> "购买成功，共10.00元".equals(lastToast()));
	}
}
