/*
 * Opens the red packet from the lock screen and checks who may claim it. redPacket drags the lock
 * screen's other target, waits for its toast, and checks that Red_Activity shows a label and a
 * two-decimal amount. USERS[0] may claim it and is sent to MainActivity; USERS[1] is refused and
 * stays on the packet screen.
 */
package com.example.screenunlock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.screenunlock.activity.main.LockScreenActivity;
import com.example.screenunlock.activity.main.MainActivity;
import com.example.screenunlock.activity.main.Red_Activity;

import org.junit.Test;

public class RedPacketTest extends AppTest {

	/** The lock screen's up target (lockback 3) opens the red packet. */
	private static Red_Activity redPacket() {
		LockScreenActivity lock = lockScreen(new Intent());
		drag(lock, R.id.id_other_line);
		waitFor(() -> "打开红包".equals(lastToast()));
		Red_Activity red = follow(lock, Red_Activity.class);
		assertTrue(text(red, R.id.textView1).matches(".+：\\d+\\.\\d\\d"));
		return red;
	}

	@Test
	public void unicomUserClaimsItThenMain() {
		loggedIn(USERS[0]);
		Red_Activity red = redPacket();
		click(red, R.id.button_red);
		assertEquals(MainActivity.class.getName(), shadowOf(red).getNextStartedActivity().getComponent().getClassName());
		// The claim result arrives after MainActivity has been started, so its toast is awaited.
		waitFor(() -> "领取成功".equals(lastToast()));
		assertTrue(notification().startsWith("恭喜您获得红包"));
	}

	@Test
	public void nonUnicomUserIsToldSo() {
		loggedIn(USERS[1]);
		Red_Activity red = redPacket();
		click(red, R.id.button_red);
		assertEquals("只有联通用户才可以领取联通专享红包", lastToast());
		// A refused claim leaves the packet screen open and starts nothing.
		assertFalse(red.isFinishing());
		assertNull(shadowOf(red).getNextStartedActivity());
	}
}
