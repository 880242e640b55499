package com.example.screenunlock.host;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Host configuration: replaces Robolectric's fake TabActivity so the framework's own one runs. */
@Implements(TabActivity.class)
public class FrameworkTabActivity extends ShadowActivity {
}
