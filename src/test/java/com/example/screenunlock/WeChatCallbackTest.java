/*
 * answer() starts WXEntryActivity with a result code in the WXAPIFactory.EXTRA_ERRCODE extra. Each
 * test checks the toast shown for that code and that the screen finishes.
 */
package com.example.screenunlock;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import com.example.screenunlock.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;

public class WeChatCallbackTest extends AppTest {

	/** WeChat opens the callback screen with its result code. */
	private static Activity answer(int errCode) {
		return start(WXEntryActivity.class, new Intent().putExtra(WXAPIFactory.EXTRA_ERRCODE, errCode));
	}

	@Test
	public void appShareSuccessIsPostedToShareAction() {
		loggedIn(USERS[0]);
		// as AppInfoActivity leaves them once the share request is sent
		All.ShareAppId = "3";
		All.ShareAppFlag = true;
		Activity wx = answer(0);
		waitFor(() -> "App分享成功".equals(lastToast()));
		assertTrue(wx.isFinishing());
		// The flag must be reset once the app share has been reported.
		assertFalse(All.ShareAppFlag);
	}

	@Test
	public void otherAnswersAreToasted() {
		// The flag is cleared first, so a code of 0 is toasted as a plain share rather than posted
		// as an app share.
		All.ShareAppFlag = false;
		assertTrue(answer(0).isFinishing());
		assertEquals("分享成功", lastToast());
		assertTrue(answer(-2).isFinishing());
		assertEquals("分享取消", lastToast());
		assertTrue(answer(-4).isFinishing());
		// The trailing space is part of the expected toast text.
		assertEquals("分享拒绝 ", lastToast());
	}
}
