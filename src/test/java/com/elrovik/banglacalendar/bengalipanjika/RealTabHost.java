/*
 * Neither shadow adds methods of its own, so the tab host's behaviour is left to the framework
 * code and to what ShadowViewGroup supplies.
 */
package com.elrovik.banglacalendar.bengalipanjika;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Empty shadows registered in robolectric.properties in place of Robolectric's ShadowTabHost and
 * its TabSpec shadow, so the platform's own TabHost draws its tab strip and shows one pane.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
