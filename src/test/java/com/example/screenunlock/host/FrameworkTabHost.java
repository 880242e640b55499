package com.example.screenunlock.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Host configuration: replaces Robolectric's fake TabHost so the framework's own one runs. */
@Implements(TabHost.class)
public class FrameworkTabHost extends ShadowViewGroup {
}
