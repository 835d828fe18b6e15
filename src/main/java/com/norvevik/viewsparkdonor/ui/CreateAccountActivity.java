/*
 * Screen for creating an account. onCreate loads its layout, installs the bound toolbar as the
 * action bar and sets its title. Pressing back first signs the user out of Firebase when the
 * launching intent marks them as already authenticated, and then leaves normally.
 */
package com.norvevik.viewsparkdonor.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.google.firebase.auth.FirebaseAuth;
import com.norvevik.viewsparkdonor.AppResources.IdRes;
import com.norvevik.viewsparkdonor.AppResources.LayoutRes;

import com.norvevik.viewsparkdonor.R;

public class CreateAccountActivity extends BaseActivity {
    @BindView(IdRes.toolbar)
    Toolbar toolbar;
    private ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(LayoutRes.activity_create_account);

        // Setting the tool bar as the actionBar for this activity
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        // getSupportActionBar returns the toolbar set on the line above, so it is not null here.
        actionBar.setTitle(getString(R.string.create_account_name));
    }

    @Override
    public void onBackPressed() {
        // The extra defaults to false, so an intent without it leaves any session signed in.
        if (getIntent().getBooleanExtra("already-authenticated", false)){
            FirebaseAuth.getInstance().signOut();
        }
        super.onBackPressed();
    }
}
