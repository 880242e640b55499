/*
 * For each seed user, opens today's income and the income details from home and compares the shown
 * figures with the server's answer for that user, fetched by the id in the user's third field. The
 * field names and view ids go to assertFigures in matching order.
 */
package com.example.screenunlock;

import android.app.Activity;

import com.example.screenunlock.activity.main.Jrsy_Activity;
import com.example.screenunlock.activity.main.Srmx_Activity;

import org.junit.Test;

/** Today's income and income details: the server's figures in fen, shown in yuan. */
public class IncomeTest extends AppTest {

	@Test
	public void todayIncomeShowsFourFiguresInYuan() throws Exception {
		for (String[] user : USERS) {
			Activity home = home(user);
			click(home, R.id.RelativeLayoutjrsy);
			final Jrsy_Activity today = follow(home, Jrsy_Activity.class);
			// One field having text shows that the server's answer has reached the screen.
			waitFor(() -> text(today, R.id.textView_hongbao).length() > 0);
			assertFigures(today, server("/webMember/earnings.action", user[2]),
					"todayleft_profit todayright_profit todayinvitation_profit todayred_profit",
					R.id.textView_zuohua, R.id.textView_youhua, R.id.textView_yaoqing, R.id.textView_hongbao);
		}
	}

	@Test
	public void incomeDetailsShowFiveFiguresInYuan() throws Exception {
		for (String[] user : USERS) {
			Activity home = home(user);
			click(home, R.id.RelativeLayoutdqkyye);
			final Srmx_Activity details = follow(home, Srmx_Activity.class);
			waitFor(() -> text(details, R.id.textView_ljyqsy).length() > 0);
			// The five names line up one by one with the five view ids after them.
			assertFigures(details, server("/webMember/detail.action", user[2]),
					"balance soon_profit cl_profit cl_expenditure cl_Invitation",
					R.id.textView_dqkyye, R.id.textView_jjhdsy, R.id.textView_ljzsy, R.id.textView_ljzzc, R.id.textView_ljyqsy);
		}
	}
}
