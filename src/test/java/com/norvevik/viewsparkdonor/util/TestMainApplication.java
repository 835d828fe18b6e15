package com.norvevik.viewsparkdonor.util;

import com.squareup.picasso.Picasso;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.util.ReflectionHelpers;

/**
 * MainApplication for Robolectric (robolectric.properties): each test starts the application anew in one JVM, but
 * Picasso's singleton, which MainApplication.onCreate may set only once per process, and ButterKnife's click
 * debounce, which a test ending mid-click leaves off, are static, so both are cleared first.
 */
public class TestMainApplication extends MainApplication {
    @Override
    public void onCreate() {
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Runs after both resets, since onCreate sets Picasso's singleton again.
        super.onCreate();
    }
}
