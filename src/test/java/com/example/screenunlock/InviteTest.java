/*
 * Drives the invite dialog from the home screen for every row of USERS and checks each share
 * channel in turn. The two chat rows and the third row end in failure toasts, because those apps
 * are absent. The SMS row starts a send-to intent whose body ends with the user's invitation code.
 * The QR row shows an image that decodes back into a link ending with the same code. invite
 * reopens the dialog for each channel, so every check starts from a freshly shown dialog.
 */
package com.example.screenunlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Invite: 邀请好友 → YqDialog: WeChat friend / moments, QQ (not installed), SMS, QR code. */
public class InviteTest extends AppTest {

	/** Opens 邀请好友 and taps the channel row of its dialog, which then closes. */
	static void invite(Activity home, int channel) {
		click(home, R.id.RelativeLayoutyqhy);
		// The click has just opened this dialog, so it is the latest one, and the channel id is
		// looked up in it rather than in the activity.
		Dialog choose = ShadowDialog.getLatestDialog();
		choose.findViewById(channel).performClick();
		waitFor(() -> true);
		assertFalse(choose.isShowing());
	}

	@Test
	public void inviteThroughEachChannel() throws Exception {
		for (String[] user : USERS) {
			Activity home = home(user);
			invite(home, R.id.Rut_wx);
			assertEquals("您还未安装微信客户端", lastToast());
			// Both chat rows expect the same toast text, so clearing it here makes the next
			// assertion see a new toast and not the first one again.
			ShadowToast.reset();
			invite(home, R.id.Rut_pyq);
			assertEquals("您还未安装微信客户端", lastToast());
			invite(home, R.id.Rut_qq);
			assertEquals("分享失败, 请检查是否安装了QQ软件", lastToast());

			invite(home, R.id.Rut_dx);
			Intent sms = shadowOf(home).getNextStartedActivity();
			assertEquals(Intent.ACTION_SENDTO, sms.getAction());
			assertEquals("smsto:", sms.getDataString());
			// user[2] is the invitation code column of a USERS row, and the same value must reach
			// both the SMS body and the QR link.
			assertEquals("联通沃划算（安卓版），动动手指就赚钱！,下载注册时填写邀请码:" + user[2], sms.getStringExtra("sms_body"));

			invite(home, R.id.Rut_ewm);
			final ImageView qr = (ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.ewm_img);
			// The QR image is set after the dialog appears, so the drawable is awaited before any
			// pixels are read.
			waitFor(() -> qr.getDrawable() != null);
			Bitmap b = ((BitmapDrawable) qr.getDrawable()).getBitmap();
			int[] px = new int[b.getWidth() * b.getHeight()];
			b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
			// The pixels are copied into ARGB ints and passed through ZXing's luminance source and
			// hybrid binarizer, so the reader decodes what the view actually shows.
			String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
			assertEquals("http://www.invite.example/?invitationCode=" + user[2], link);
		}
	}
}
