/*
 * Launches the app as a launcher would by resolving the package's MAIN/LAUNCHER activity. It then
 * follows each activity the shown screen starts, printing the screen's name and visible texts
 * until a screen starts nothing more. The main looper runs two seconds per screen so delayed work
 * can start the next one. The whole run repeats twice, so what the first launch stores can change
 * what the second shows.
 */
package com.example.screenunlock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start command (README): launches the app as a device would, twice, printing what each screen shows.
 * Run alone with: mvn -q test -Dtest=AppStart
 */
public class AppStart extends AppTest {

	@Test
	public void launch() throws Exception {
		for (int launch = 1; launch <= 2; launch++) {
			System.out.println("== launch " + launch);
			Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setPackage(RuntimeEnvironment.getApplication().getPackageName());
			// Takes the first match; with no launcher activity declared, get(0) throws.
			ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
			Intent next = main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
			while (next != null) {
				Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
				Activity shown = Robolectric.buildActivity(screen, next).setup().get();
				System.out.println(screen.getSimpleName() + (shown.isFinishing() ? " (closed at once)" : "") + ": " + screenText(shown.getWindow().getDecorView()));
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
				// Null ends the chain for this launch.
				next = shadowOf(shown).getNextStartedActivity();
			}
		}
	}
}
