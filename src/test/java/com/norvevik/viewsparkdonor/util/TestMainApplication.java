package com.norvevik.viewsparkdonor.util;

import com.squareup.picasso.Picasso;

import org.robolectric.util.ReflectionHelpers;

/**
 * MainApplication for Robolectric: each test starts the application anew in one JVM, but Picasso's singleton is
 * static and MainApplication.onCreate may set it only once per process, so it is cleared first.
 */
public class TestMainApplication extends MainApplication {
    @Override
    public void onCreate() {
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        super.onCreate();
    }
}
