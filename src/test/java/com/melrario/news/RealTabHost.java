package com.melrario.news;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow puts the tab indicators into the TabHost instead of its
 * TabWidget, so code that looks up a tab view through getTabWidget() finds none. With these
 * shadows (@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})) TabHost and its
 * TabSpec run the platform's code, as on a device.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
