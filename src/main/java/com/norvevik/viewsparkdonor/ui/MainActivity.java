/*
 * Hosts the three-tab home screen: news, charity info and account. onCreate loads charity info and
 * builds the pager and tabs only when that load emits, because the news tab title comes from the
 * charity name; it also sets push topic subscriptions. onStart restyles the toolbar, decides
 * whether to show the sign-up overlay, and refreshes the ID token so an invalid account is signed
 * out. Toolbar styling depends on the current tab, login state and whether the news fragment has a
 * child screen open. Request codes 0 and 1 mark returns from sign-up and login.
 */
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

import com.google.common.base.Optional;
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

import rx.functions.Action1;
import rx.Single;

public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.tabs) TabLayout tabLayout;
    @BindView(R.id.viewpager) ViewPager viewPager;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.appbar) AppBarLayout appBarLayout;
    @BindView(R.id.overlaySignUp) public RelativeLayout overlaySignUp;
    @BindView(R.id.toolbarTitle) public TextView toolbarTitle;
    @BindView(R.id.logo) public ImageView logo;
    @BindView(R.id.signUpAppBar) public Button signUpAppBar;

    /**
     * Set in onActivityResult by request code, then read and cleared in onStart, so each flag
     * suppresses the overlay for one onStart only.
     */
    private boolean returnedFromSignUp = false;
    private boolean returnedFromLogin = false;

    /**
     * Replaced by each setupPager call. The tab listener reads tab titles from whichever adapter
     * is current.
     */
    private TabFragmentPagerAdapter pagerAdapter;

    /**
     * Created once and reused across setupPager calls. It is null until the charity info first
     * emits, and the overlay and toolbar checks treat null as the news root.
     */
    private NewsContainerFragment newsFeedFragment;
    private CharityInfoFragment charityInfoFragment;
    private AccountFragment accountFragment;

    /**
     * Charity name for the news tab. Empty means setupPager falls back to the tabs_news string.
     */
    String newsTabTitle = "";

    private android.support.v7.app.ActionBar actionBar;

    /**
     * The annotation carries no id. MainActivity_ViewBinding attaches the listener to the sign_up
     * view and forwards clicks here.
     */
    @OnClick
    void signUpClicked(View v) {
        // Request code 0 is what onActivityResult reads as a return from sign-up.
        startActivityForResult(new Intent(MainActivity.this, CreateAccountActivity.class), 0);
    }

    /**
     * Bound to the signUpAppBar button and uses the same request code 0 as the overlay button.
     */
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
        // skipMain stops LoginActivity from starting another MainActivity after sign-in, because
        // this instance waits underneath for request code 1.
        intent.putExtra("skipMain", true);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the code below: it injects database, session and donorRepository and
        // binds every view used afterward.
        initLayout(R.layout.activity_main);

        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();

        // The pager, tabs and fragment fields are set only when this emits, which may happen after
        // onCreate returns.
        loadCharityInfo();

        GoogleSignInHelper.initClient(this);

        final FirebaseUser authUser = FirebaseAuth.getInstance().getCurrentUser();
        // True only for a signed-out user. It decides the anonymous topic, while notify decides
        // the general one.
        final boolean subscribe = authUser == null;

        // Signed-out users always get the general topic; signed-in users follow their push setting
        Single<Boolean> topicSubscribe = authUser == null
                                      ? Single.just(true)
                                      : database.observeNotificationSetting(
                                              "push").first().toSingle();

        // Example: signed in with push off gives notify false and subscribe false, which removes
        // the user from both topics. Signed out gives true for both, which adds the user to both.
        topicSubscribe.subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean notify) {
                // Topic names join a prefix and the charity_id string with a tilde, such as
                // general~ followed by the id.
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
        // A fixed dummy entry is stored before the superclass saves its state, so the saved bundle
        // is never empty.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY",
                "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restyles the toolbar each time the activity becomes visible, since login state may have
        // changed elsewhere.
        updateToolbar();

        boolean showOverlay = true;
        // A return from sign-up or login hides the overlay and skips showOverlayIfNeeded entirely,
        // so that visit does not add to the launch count.
        if (returnedFromSignUp || returnedFromLogin) {
            showOverlay = false;
            overlaySignUp.setVisibility(View.GONE);
        }

        returnedFromSignUp = false;
        returnedFromLogin = false;

        if (showOverlay) {
            Log.w("showOverlay", "1 CountLaunch():" + String.valueOf(
                    donorRepository.getLaunchCount()));
            showOverlayIfNeeded();
        }

        // One-shot preference flag. It is cleared before switching to the news tab so the jump
        // happens once.
        if (donorRepository.isGoToNewsfeed()) {
            donorRepository.setGoToNewsfeed(false);
            viewPager.setCurrentItem(0);
            actionBar.setTitle(R.string.tabs_news);
        }

        final FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if (currentUser != null) {
            // Passing true forces a server refresh, so a deleted or disabled account is detected
            // here rather than trusted from the cached token.
            currentUser.getIdToken(true).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                @Override
                public void onComplete(Task<GetTokenResult> task) {
                    // Network and other failures leave the user signed in. Only an invalid-user
                    // error signs out locally.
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
        NotificationService.updateBadge(MainActivity.this, true);
    }

    /**
     * Picks one of three toolbar layouts. Tabs other than news hide the logo and the app-bar
     * button and centre the title. The news tab with a child screen open centres the logo and
     * hides the overlay. At the news root, signed-in users get a centred logo, while signed-out
     * users get the sign-up button and an uncentred logo.
     */
    private void updateToolbar() {
        RelativeLayout.LayoutParams lp;

        if (viewPager.getCurrentItem() == 0) {
            lp = (RelativeLayout.LayoutParams) logo.getLayoutParams();
            toolbarTitle.setText("");
            logo.setVisibility(View.VISIBLE);

            // newsFeedFragment is null before the charity info emits, so that case falls through
            // to the login-state branch.
            if (newsFeedFragment != null && newsFeedFragment.isAdded()
                    && newsFeedFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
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
                    // Passing 0 as the subject removes the CENTER_HORIZONTAL rule. The
                    // one-argument form above sets it instead.
                    lp.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                }

            }

            // Reassigning the params makes the logo lay out again with the changed rules.
            logo.setLayoutParams(lp);
        }
        else {
            logo.setVisibility(View.GONE);
            signUpAppBar.setVisibility(View.GONE);
            toolbarTitle.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Shows the overlay only when all of these hold: the news tab is at its root, the user is
     * signed out, and the stored count is below 10. Each showing increments the count. Example: a
     * count of 9 shows the overlay and stores 10, and after that it stays hidden.
     */
    private void showOverlayIfNeeded() {
        // A null news fragment counts as the root, as does an added fragment with an empty child
        // back stack. A fragment that exists but is not added keeps the overlay hidden.
        if (donorRepository.getLaunchCount() < 10 && viewPager.getCurrentItem() == 0
                && !session.isLoggedIn() && (newsFeedFragment == null || (newsFeedFragment.isAdded() && newsFeedFragment.getChildFragmentManager().getBackStackEntryCount() <= 0))) {
            overlaySignUp.setVisibility(View.VISIBLE);
            Log.w("showOverlay", "addLaunch");
            donorRepository.incrementLaunchCount();
        }
        else {
            overlaySignUp.setVisibility(View.GONE);
        }
    }

    private void loadCharityInfo() {

        database.getCharityInfo().subscribe(new Action1<Object>() {
            @Override
            public void call(Object charityInfoObj) {
                // The value is read as a Guava Optional of CharityInfo. An absent value or a null
                // name keeps newsTabTitle empty, which selects the default tab title.
                Optional charityInfo = (Optional) charityInfoObj;
                if (charityInfo.isPresent()) {
                    newsTabTitle = (String) Optional.fromNullable(((CharityInfo) charityInfo.get()).getName()).or("");
                }

                // Runs for every emission of getCharityInfo. Each run builds a new adapter and
                // registers the page and tab listeners again.
                setupPager(viewPager);
                viewPager.addOnPageChangeListener( MainActivity.this);
                tabLayout.setupWithViewPager(viewPager);
                setupTabIcons();
                setupTabListener();
            }
        });
    }

    /**
     * Fragments persist across calls while the adapter is new each time. The order of addFragment
     * fixes the positions: 0 news, 1 info, 2 account. The tab icons and every position-0 check
     * rely on this order.
     */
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

    /**
     * Relies on setupWithViewPager having already created the three tabs. getTabAt returns null
     * for a position with no tab.
     */
    final void setupTabIcons() {
        tabLayout.getTabAt(0).setIcon(R.drawable.tab_feed);
        tabLayout.getTabAt(1).setIcon(R.drawable.tab_info);
        tabLayout.getTabAt(2).setIcon(R.drawable.tab_account);
    }

    final void setupTabListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager, copies the adapter's title into the custom title view, and then
                // restyles the toolbar for that tab.
                int tabPos = tab.getPosition();
                viewPager.setCurrentItem(tabPos);

                toolbarTitle.setText(pagerAdapter.getTitle(tabPos));
                updateToolbar();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int tabPos = tab.getPosition();
                // Reselecting the news tab with a child screen open pops one level and restores
                // the root toolbar styling by login state. Reselecting any other tab does nothing.
                if (tabPos == 0) {
                    if (newsFeedFragment.isAdded()
                            && newsFeedFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                        newsFeedFragment.getChildFragmentManager().popBackStack();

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

        // Styles the toolbar for the initial tab, because adding the listener does not fire a
        // selection event for the tab that is already selected.
        updateToolbar();
    }

    @Override
    public void onBackPressed() {
        // Back first pops one level of the news tab's child screens and restyles the toolbar the
        // same way reselection does. Only at the news root, or on another tab, does the activity
        // handle back normally.
        if (viewPager.getCurrentItem() == 0 && newsFeedFragment.isAdded()
                && newsFeedFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
            newsFeedFragment.getChildFragmentManager().popBackStack();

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
    public void onPageScrolled(final int position, final float positionOffset,
                  final int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        // Any change in scroll state re-expands the app bar without animation, so a collapsed bar
        // does not carry over to another page.
        appBarLayout.setExpanded(true, false);
    }

    @Override
    public void onPageSelected(final int position) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matches the launch request codes: 0 for sign-up and 1 for login. Other codes are
        // ignored. resultCode and data are not read, so a cancelled sign-up also counts as a
        // return.
        if (requestCode == 0) {
            returnedFromSignUp = true;
        }
        else if (requestCode == 1) {
            returnedFromLogin = true;
        }
    }
}
