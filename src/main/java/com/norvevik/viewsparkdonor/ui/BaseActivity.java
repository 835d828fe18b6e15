/*
 * Base class for the app's activities. onCreate reports one analytics screen view named after the
 * concrete class. initLayout sets the content view and injects the public dependency fields
 * through the application component. It also records the layout's resource name, which callers use
 * as a log tag, and binds views.
 */
package com.norvevik.viewsparkdonor.ui;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.norvevik.viewspark.database.FirebaseDataGateway;
import com.norvevik.viewsparkdonor.auth.ViewsparkAuth;
import com.norvevik.viewsparkdonor.utils.DonorPreferences;
import com.norvevik.viewsparkdonor.util.MainApplication;
import com.norvevik.viewsparkdonor.util.UserSession;

public abstract class BaseActivity extends android.support.v7.app.AppCompatActivity {
    public DonorPreferences donorRepository;
    public FirebaseDataGateway database;
    public UserSession session;
    public ViewsparkAuth auth;
    public String layoutName;


    /**
     * Subclasses call this after super.onCreate, and the injected fields stay null until it runs.
     * Binding comes after setContentView so the views already exist when ButterKnife looks them
     * up.
     */
    protected void initLayout(int layoutId) {
        setContentView(layoutId);
        ((MainApplication) getApplication()).getAppComponent().injectBaseActivity(this);
        layoutName = getResources().getResourceEntryName(layoutId);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Tracker t = ((MainApplication) getApplication()).getTracker();
        // Keeps only the simple class name: com.norvevik.viewsparkdonor.ui.MainActivity gives
        // MainActivity.
        t.setScreenName(getClass().getName().substring(getClass().getName().lastIndexOf(".")+1));
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
