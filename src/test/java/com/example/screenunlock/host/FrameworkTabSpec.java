package com.example.screenunlock.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Host configuration: replaces Robolectric's fake TabSpec so the framework's own one builds the tab indicator and content. */
@Implements(TabHost.TabSpec.class)
public class FrameworkTabSpec {
}
