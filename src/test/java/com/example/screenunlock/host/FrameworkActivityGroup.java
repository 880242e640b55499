package com.example.screenunlock.host;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Host configuration: replaces Robolectric's fake ActivityGroup so child activities really start. */
@Implements(ActivityGroup.class)
public class FrameworkActivityGroup extends ShadowActivity {
}
