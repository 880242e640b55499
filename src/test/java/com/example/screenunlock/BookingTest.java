/*
 * Drives the booking screens against the server. One test books a slot at each of two halls: it
 * opens each hall's info screen by id, checks its name, address and hours, and picks the third
 * time slot. It then confirms the booking, keeps the booking number and finally checks that the
 * history lists the newer booking above the older. The other test pages the first seed user's
 * history until the last-page toast, then checks that the booking numbers are distinct and that
 * the last real row is the oldest booking.
 */
package com.example.screenunlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;

import com.example.screenunlock.activity.main.MyLookingActivity;
import com.example.screenunlock.activity.main.Wdyy_Activity;
import com.example.screenunlock.activity.main.WfwInfo_Activity;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

/** Hall and booking, and booking history. */
public class BookingTest extends AppTest {

	/** The booking history once its first page shows. */
	static ListView history() {
		// A new MyLookingActivity is started on each call, so a history read after booking
		// reflects the server's list at that moment.
		return list(start(MyLookingActivity.class), R.id.listView_booking);
	}

	@Test
	public void bookSlotsAtTwoHallsThenSeeThemInHistory() {
		logIn(USERS[1][0], USERS[1][1]);
		String[][] halls = { { "1", "南岗营业厅", "南岗区西大直街1号", "9:00-17:00" }, { "7", "和平路营业厅", "香坊区和平路12号", "8:00-16:00" } };
		String[] numbers = new String[2];
		for (int i = 0; i < 2; i++) {
			// The hall id travels in the YYTID extra; the details arrive later, so the wait on the
			// hours field guards the assertion that follows.
			final WfwInfo_Activity info = start(WfwInfo_Activity.class, new Intent().putExtra("YYTID", halls[i][0]));
			waitFor(() -> text(info, R.id.textView_time).length() > 0);
			assertEquals(halls[i][1] + " | " + halls[i][2] + " | " + halls[i][3], text(info, R.id.textView_name) + " | " + text(info, R.id.textView_dizhi) + " | " + text(info, R.id.textView_time));
			((Spinner) info.findViewById(R.id.spinner1)).setSelection(2);
			click(info, R.id.Btn_yuyue3);
			final Wdyy_Activity booked = follow(info, Wdyy_Activity.class);
			waitFor(() -> text(booked, R.id.textView_id).length() > 0);
			assertEquals("预约成功", text(booked, R.id.textView_yycg));
			// Selection index 2 counts two hours past opening: the first hall opens at 9:00,
			// giving 11:00至12:00, and the second opens at 8:00, giving 10:00至11:00.
			assertTrue(text(booked, R.id.textView_time), text(booked, R.id.textView_time).matches("\\d{4}-\\d\\d-\\d\\d " + (i == 0 ? "11:00至12:00" : "10:00至11:00")));
			assertEquals(halls[i][1], text(booked, R.id.textView_name));
			numbers[i] = text(booked, R.id.textView_id);
		}
		// Two bookings must never share a number.
		assertNotEquals(numbers[0], numbers[1]);
		String shown = screenText(history());
		// The history is newest first, so the second booking's number must appear before the
		// first's.
		assertTrue(shown, shown.contains(numbers[1] + " | 和平路营业厅 | ") && shown.indexOf(numbers[1]) < shown.indexOf(numbers[0] + " | 南岗营业厅 | "));
	}

	@Test
	public void historyLoadsPageByPageToTheLast() {
		logIn(USERS[0][0], USERS[0][1]);
		ListView rows = history();
		// A first page of 20 bookings plus two non-booking rows; the loop below skips the first
		// and the last position for that reason.
		assertEquals(20 + 2, rows.getAdapter().getCount());
		// This has no cap, so a server that never sends the last-page toast keeps this loop
		// running.
		while (lastToast() == null || !lastToast().equals("已经是最后一页"))
			more(rows);
		Set<String> numbers = new HashSet<String>();
		for (int i = 1; i < rows.getAdapter().getCount() - 1; i++)
			assertTrue(numbers.add(((com.example.screenunlock.mode.LookingInfoMode) rows.getAdapter().getItem(i)).getCallid()));
		assertTrue(numbers.size() > 20);
		// Count minus 2 is the last booking row, just before the trailing non-booking row.
		int last = rows.getAdapter().getCount() - 2;
		assertEquals("预约号码: | 1001 | 南岗营业厅 | 2015-06-01 9:00至10:00 | ", row(rows, last));
	}
}
