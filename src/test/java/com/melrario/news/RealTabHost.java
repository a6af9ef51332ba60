package com.melrario.news;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps the tabs in a list and puts their indicators into the
 * TabHost instead of its TabWidget, so the bottom tabs would never show. These shadows replace it
 * (robolectric.properties) and implement nothing: TabHost and TabSpec run the framework's code.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
