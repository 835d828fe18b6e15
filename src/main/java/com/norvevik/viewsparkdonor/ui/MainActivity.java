package com.norvevik.viewsparkdonor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.a.a.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.norvevik.viewspark.database.models.CharityInfo;
import com.norvevik.viewsparkdonor.R;
import com.norvevik.viewsparkdonor.utils.GoogleSignInHelper;
import com.norvevik.viewsparkdonor.push.NotificationService;
import com.norvevik.viewsparkdonor.push.PushInstanceIdService;
import com.norvevik.viewsparkdonor.ui.main.AccountFragment;
import com.norvevik.viewsparkdonor.ui.main.CharityInfoFragment;
import com.norvevik.viewsparkdonor.ui.main.TabFragmentPagerAdapter;
import com.norvevik.viewsparkdonor.ui.newsfeed.NewsContainerFragment;
import com.norvevik.viewsparkdonor.util.ConfigUtils;

import f.c.b_2;
import f.j_2;

public class MainActivity extends BaseActivity implements ViewPager.f_2 {
    @BindView(R.id.tabs) TabLayout tabLayout;
    @BindView(R.id.viewpager) ViewPager viewPager;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.appbar) AppBarLayout appBarLayout;
    @BindView(R.id.overlaySignUp) public RelativeLayout overlaySignUp;
    @BindView(R.id.toolbarTitle) public TextView toolbarTitle;
    @BindView(R.id.logo) public ImageView logo;
    @BindView(R.id.signUpAppBar) public Button signUpAppBar;

    private boolean returnedFromSignUp = false;
    private boolean returnedFromLogin = false;

    private TabFragmentPagerAdapter pagerAdapter;

    private NewsContainerFragment newsFeedFragment;
    private CharityInfoFragment charityInfoFragment;
    private AccountFragment accountFragment;

    String newsTabTitle = "";

    private android.support.v7.app.a_2 actionBar;

    @OnClick
    void signUpClicked(View v) {
        startActivityForResult(new Intent(MainActivity.this, CreateAccountActivity.class), 0);
    }

    @OnClick
    void signUpClickedAppBar(View v) {
        startActivityForResult(new Intent(MainActivity.this, CreateAccountActivity.class), 0);
    }

    @OnClick
    void dismissClicked(View v) {
        overlaySignUp.setVisibility(View.GONE);
    }

    @OnClick
    void loginClicked(View v) {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("skipMain", true);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_main);

        a(toolbar);
        actionBar = b();

        loadCharityInfo();

        GoogleSignInHelper.initClient(this);

        final FirebaseUser authUser = FirebaseAuth.getInstance().getCurrentUser();
        final boolean subscribe = authUser == null;

        // Signed-out users always get the general topic; signed-in users follow their push setting
        j_2<Boolean> topicSubscribe = authUser == null
                                      ? j_2.a(true)
                                      : database.observeNotificationSetting(
                                              "push").d().a();

        topicSubscribe.a(new b_2<Boolean>() {
            @Override
            public void call(Boolean notify) {
                final String generalTopic = "general~" + getString(R.string.charity_id);
                final String anonTopic = "anonymous~" + getString(R.string.charity_id);

                if (notify) {
                    FirebaseMessaging.getInstance().subscribeToTopic(generalTopic);
                }
                else {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(generalTopic);
                }
                if (subscribe) {
                    FirebaseMessaging.getInstance().subscribeToTopic(anonTopic);
                }
                else {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(anonTopic);
                }
            }
        });

        ConfigUtils.applyStatusBarStyle(this);

        startService(new Intent(this, PushInstanceIdService.class));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY",
                "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        updateToolbar();

        boolean showOverlay = true;
        if (returnedFromSignUp || returnedFromLogin) {
            showOverlay = false;
            overlaySignUp.setVisibility(View.GONE);
        }

        returnedFromSignUp = false;
        returnedFromLogin = false;

        if (showOverlay) {
            Log.w("showOverlay", "1 CountLaunch():" + String.valueOf(
                    component.getLaunchCount()));
            showOverlayIfNeeded();
        }

        if (component.isGoToNewsfeed()) {
            component.setGoToNewsfeed(false);
            viewPager.setCurrentItem(0);
            actionBar.a(R.string.tabs_news);
        }

        final FirebaseUser ud = FirebaseAuth.getInstance().getCurrentUser();
        if (ud != null) {
            ud.getIdToken(true).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                @Override
                public void onComplete(Task<GetTokenResult> task) {
                    if (!task.isSuccessful() && task.getException()
                                                    instanceof FirebaseAuthInvalidUserException) {
                        FirebaseAuth.getInstance().signOut();
                    }

                }
            });
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        NotificationService.setAppInForeground(MainActivity.this, true);
    }

    private void updateToolbar() {
        RelativeLayout.LayoutParams lp;

        if (viewPager.getCurrentItem() == 0) {
            lp = (RelativeLayout.LayoutParams) logo.getLayoutParams();
            toolbarTitle.setText("");
            logo.setVisibility(View.VISIBLE);

            if (newsFeedFragment != null && newsFeedFragment.isAdded()
                    && newsFeedFragment.getChildFragmentManager().d() > 0) {
                signUpAppBar.setVisibility(View.GONE);
                toolbarTitle.setGravity(Gravity.CENTER);
                overlaySignUp.setVisibility(View.GONE);
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
            else {
                if (session.isLoggedIn()) {
                    signUpAppBar.setVisibility(View.GONE);
                    toolbarTitle.setGravity(Gravity.CENTER);
                    lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                }
                else {
                    signUpAppBar.setVisibility(View.VISIBLE);
                    toolbarTitle.setGravity(Gravity.CENTER_VERTICAL);
                    lp.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                }

            }

            logo.setLayoutParams(lp);
        }
        else {
            logo.setVisibility(View.GONE);
            signUpAppBar.setVisibility(View.GONE);
            toolbarTitle.setGravity(Gravity.CENTER);
        }
    }

    private void showOverlayIfNeeded() {
        if (component.getLaunchCount() < 10 && viewPager.getCurrentItem() == 0
                && session.isLoggedIn() == false && (newsFeedFragment == null || (newsFeedFragment.isAdded() && newsFeedFragment.getChildFragmentManager().d() <= 0))) {
            overlaySignUp.setVisibility(View.VISIBLE);
            Log.w("showOverlay", "addLaunch");
            component.incrementLaunchCount();
        }
        else {
            overlaySignUp.setVisibility(View.GONE);
        }
    }

    private void loadCharityInfo() {

        database.getCharityInfo().a(new b_2<Object>() {
            @Override
            public void call(Object charityInfoObj) {
                f_2 charityInfo = (f_2) charityInfoObj;
                if (charityInfo.b()) {
                    newsTabTitle = (String) f_2.c(((CharityInfo) charityInfo.c()).getName()).a("");
                }

                setupPager(viewPager);
                viewPager.a( MainActivity.this);
                tabLayout.setupWithViewPager(viewPager);
                setupTabIcons();
                setupTabListener();
            }
        });
    }

    private void setupPager(ViewPager viewPager) {
        pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        if (newsFeedFragment == null) {
            newsFeedFragment = new NewsContainerFragment();
        }
        if (charityInfoFragment == null) {
            charityInfoFragment = new CharityInfoFragment();
        }
        if (accountFragment == null) {
            accountFragment = new AccountFragment();
        }

        pagerAdapter.addFragment(newsFeedFragment, newsTabTitle.isEmpty() ? getString(
                R.string.tabs_news) : newsTabTitle);
        pagerAdapter.addFragment(charityInfoFragment, getString(R.string.tabs_info));
        pagerAdapter.addFragment(accountFragment, getString(R.string.tabs_account));

        viewPager.setAdapter(pagerAdapter);
    }

    final void setupTabIcons() {
        tabLayout.a(0).c(R.drawable.tab_feed);
        tabLayout.a(1).c(R.drawable.tab_info);
        tabLayout.a(2).c(R.drawable.tab_account);
    }

    final void setupTabListener() {
        tabLayout.a(new TabLayout.b_2() {
            @Override
            public void a(TabLayout.e_2 tab) {
                int tabPos = tab.c();
                viewPager.setCurrentItem(tabPos);

                toolbarTitle.setText(pagerAdapter.getTitle(tabPos));
                updateToolbar();
            }

            @Override
            public void b(TabLayout.e_2 tab) {

            }

            @Override
            public void c(TabLayout.e_2 tab) {
                int tabPos = tab.c();
                if (tabPos == 0) {
                    if (newsFeedFragment.isAdded()
                            && newsFeedFragment.getChildFragmentManager().d() > 0) {
                        newsFeedFragment.getChildFragmentManager().b();

                        toolbarTitle.setText("");
                        logo.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) logo.getLayoutParams();

                        if (session.isLoggedIn()) {
                            signUpAppBar.setVisibility(View.GONE);
                            toolbarTitle.setGravity(Gravity.CENTER);

                            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        }
                        else {
                            signUpAppBar.setVisibility(View.VISIBLE);
                            toolbarTitle.setGravity(Gravity.CENTER_VERTICAL);

                            lp.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                        }

                    }
                }
            }
        });

        updateToolbar();
    }

    @Override
    public void onBackPressed() {
        if (viewPager.getCurrentItem() == 0 && newsFeedFragment.isAdded()
                && newsFeedFragment.getChildFragmentManager().d() > 0) {
            newsFeedFragment.getChildFragmentManager().b();

            toolbarTitle.setText("");
            logo.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) logo.getLayoutParams();

            if (session.isLoggedIn()) {
                signUpAppBar.setVisibility(View.GONE);
                toolbarTitle.setGravity(Gravity.CENTER);

                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
            else {
                signUpAppBar.setVisibility(View.VISIBLE);
                toolbarTitle.setGravity(Gravity.CENTER_VERTICAL);

                lp.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
            }
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public void a(final int position, final float positionOffset,
                  final int positionOffsetPixels) {

    }

    @Override
    public void b(final int position) {
        appBarLayout.a(true, false);
    }

    @Override
    public void a(final int position) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0) {
            returnedFromSignUp = true;
        }
        else if (requestCode == 1) {
            returnedFromLogin = true;
        }
    }
}
