/*
 * Base class for the app's fragments. It injects shared services, binds views, reports screen
 * views to analytics, redirects logged-out users to login, signs users out, and starts the RxJava
 * chains for sharing a post and opening the donate page. The injected fields are filled inside
 * createView, which asks the application's component to inject this fragment, so subclasses depend
 * on that call before using them. sharePost chains charity info into the whitelabel URL and hands
 * the result to SharePostAction. openDonatePage chains charity info, the whitelabel URL and an
 * optional token Single through ChainedDonationFunc. The static helpers build ShareData and turn
 * it into share or browser intents.
 */
package com.norvevik.viewsparkdonor.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.common.base.Optional;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.messaging.FirebaseMessaging;
import com.norvevik.viewspark.database.FirebaseDataGateway;
import com.norvevik.viewspark.database.models.CharityInfo;
import com.norvevik.viewspark.database.models.Post;
import com.norvevik.viewsparkdonor.AppResources;
import com.norvevik.viewsparkdonor.auth.ViewsparkAuth;
import com.norvevik.viewsparkdonor.push.PushInstanceIdService;
import com.norvevik.viewsparkdonor.utils.DonorPreferences;
import com.norvevik.viewsparkdonor.utils.GoogleSignInHelper;
import com.norvevik.viewsparkdonor.util.Logger;
import com.norvevik.viewsparkdonor.util.MainApplication;
import com.norvevik.viewsparkdonor.util.TemplateContentRenderer;
import com.norvevik.viewsparkdonor.util.UserSession;

import rx.Single;

import java.beans.ConstructorProperties;
import java.util.Map;

public abstract class BaseFragment extends android.support.v4.app.Fragment {

    /**
     * Entry name of the layout passed to createView; every Logger call in this class uses it as
     * the tag. For a layout fragment_home it is "fragment_home".
     */
    public String resourceName;
    /**
     * Session used for the login checks, for getCurrentUser in FetchTokenAction, and for the
     * FirebaseAuth sign-out. BaseFragmentMembersInjector fills it from the session provider.
     */
    public UserSession authHelper;


    public DonorPreferences donorRepository;
    public FirebaseDataGateway database;
    public ViewsparkAuth viewsparkAuth;


    /**
     * Inflates with attachToRoot false, so the view is returned without being added to container.
     * It then injects, records the resource name and binds views. getActivity() must be non-null
     * here, which means the fragment must already be attached.
     */
    protected View createView(LayoutInflater inflater, int resource, ViewGroup container) {
        View view = inflater.inflate(resource, container, false);

        MainApplication app = (MainApplication) getActivity().getApplication();
        app.getAppComponent().injectBaseFragment(this);

        resourceName = getResources().getResourceEntryName(resource);

        // Binding comes after inflation because ButterKnife looks up the annotated views inside
        // the inflated tree.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        //get the app's Tracker object, set the screen name and send the screenview event

        Tracker mTracker = ((MainApplication) getActivity().getApplication()).getTracker();

        // The screen name is the text after the last dot of the class name, so "a.b.HomeFragment"
        // gives "HomeFragment". If the name has no dot, lastIndexOf returns -1, the +1 makes it 0,
        // and the whole name is used.
        mTracker.setScreenName(this.getClass().getName().substring(this.getClass().getName().lastIndexOf(".") + 1)); //this provides the fragment name


        // A hit is sent on every onStart, so each return to the fragment counts as another screen
        // view.
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

    }

    /**
     * Returns true when it has launched LoginActivity, so the caller can stop its own work;
     * returns false and does nothing when a user is logged in. It sets skipLogin to false, the
     * opposite of signOut, which sets it to true.
     */
    public boolean redirectIfLoggedOut() {
        if (!authHelper.isLoggedIn()) {
            donorRepository.setSkipLogin(false);
            Logger.debug(resourceName, "User is not logged-in. Redirecting User to Log-In page");
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("skipMain", true);
            startActivity(intent);
            return true;
        }

        return false;
    }


    public void sharePost(final Post post) {
        // The Singles are raw types, so the error lambda must cast to Throwable itself. The
        // returned subscription is not kept.
        Single dataSingle = database.getCharityInfo()
                .flatMap(CharityInfoFunc.create(this));
        dataSingle.subscribe(SharePostAction.create(this, post),
                error -> Logger.error(resourceName, (Throwable) error, "Failed to share post %s", post.getId()));
    }

    /**
     * Holds what sharing and donating need: the charity info and two optional URLs. equals,
     * hashCode and toString all cover all three fields.
     */
    static class ShareData {
        private Optional<CharityInfo> info;
        private Optional<String> whitelabelUrl;
        private Optional<String> customDonationUrl;


        @ConstructorProperties({"info", "whitelabelUrl", "customDonationUrl"})
        public ShareData(final Optional<CharityInfo> info, final Optional<String> whitelabelUrl, final Optional<String> customDonationUrl) {
            this.info = info;
            this.whitelabelUrl = whitelabelUrl;
            this.customDonationUrl = customDonationUrl;
        }

        /**
         * A subclass can override canEqual to refuse equality with a plain ShareData. equals asks
         * the other object, so the check stays symmetric.
         */
        public boolean canEqual(final Object other) {
            return other instanceof ShareData;
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof ShareData)) return false;
            final ShareData other = (ShareData) o;
            if (!other.canEqual((Object) this)) return false;
            final Object this$info = this.getInfo();
            final Object other$info = other.getInfo();
            if (this$info == null ? other$info != null : !this$info.equals(other$info)) return false;
            final Object this$whitelabelUrl = this.getWhitelabelUrl();
            final Object other$whitelabelUrl = other.getWhitelabelUrl();
            if (this$whitelabelUrl == null ? other$whitelabelUrl != null : !this$whitelabelUrl.equals(other$whitelabelUrl))
                return false;
            final Object this$customDonationUrl = this.getCustomDonationUrl();
            final Object other$customDonationUrl = other.getCustomDonationUrl();
            if (this$customDonationUrl == null ? other$customDonationUrl != null : !this$customDonationUrl.equals(other$customDonationUrl))
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            // When all three fields are null, the result is ((1*59)*59)*59 = 205379. Fields
            // holding Optional.absent() add that object's own hash instead of 0.
            final int PRIME = 59;
            int result = 1;
            final Object $info = this.getInfo();
            result = result * PRIME + ($info == null ? 0 : $info.hashCode());
            final Object $whitelabelUrl = this.getWhitelabelUrl();
            result = result * PRIME + ($whitelabelUrl == null ? 0 : $whitelabelUrl.hashCode());
            final Object $customDonationUrl = this.getCustomDonationUrl();
            result = result * PRIME + ($customDonationUrl == null ? 0 : $customDonationUrl.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "BaseFragment.ShareData(info=" + this.getInfo() + ", whitelabelUrl=" + this.getWhitelabelUrl() + ", customDonationUrl=" + this.getCustomDonationUrl() + ")";
        }

        public Optional<CharityInfo> getInfo() {
            return this.info;
        }

        public Optional<String> getWhitelabelUrl() {
            return this.whitelabelUrl;
        }

        public Optional<String> getCustomDonationUrl() {
            return this.customDonationUrl;
        }
    }

    /**
     * Does nothing when no user is logged in. Otherwise it sets skipLogin, removes the push token,
     * subscribes to the anonymous topic, and only then signs out of Firebase and Google, so the
     * token removal runs before the auth session ends.
     */
    public void signOut() {
        if (authHelper.isLoggedIn()) {
            donorRepository.setSkipLogin(true);

            PushInstanceIdService.removeToken(donorRepository, database);

            // The topic is "anonymous~" followed by the charity_id string resource, so an id "c1"
            // gives "anonymous~c1".
            String topic = "anonymous~" + getString(AppResources.RString.charity_id);
            FirebaseMessaging.getInstance().subscribeToTopic(topic);

            authHelper.firebaseAuth.signOut();
            GoogleSignInHelper.signOut();
        }
    }

    /**
     * A logged-out user gets a Single of Optional.absent(), so no token is available. A logged-in
     * user gets FetchTokenAction, which fetches a token only when something subscribes to it.
     */
    public void openDonatePage() {
        Single tokenSingle = Single.just(Optional.absent());
        if (authHelper.isLoggedIn()) {
            tokenSingle = Single.create(FetchTokenAction.create(this));
        }


        // The token Single is not subscribed here; it is passed into the chain along with the
        // fragment.
        Single donateSingle = database.getCharityInfo()
                .flatMap(ChainedDonationFunc.create(this, tokenSingle));
        // Both handlers are shared singletons. The value emitted is ignored, and errors are only
        // logged.
        donateSingle.subscribe(NoopResultAction.getInstance(), LogDonateErrorAction.getInstance());

    }

    // Share data for a post: no custom donation url is needed
    static ShareData createShareData(Optional info, Optional whitelabelUrl) {
        // The custom donation URL is always absent here, whatever the caller has.
        return new ShareData(info, whitelabelUrl, Optional.absent());
    }

    // Opens the system share chooser for a post, only when a whitelabel url is known
    static void sharePostWithData(BaseFragment fragment, Post post, ShareData data) {
        // When the whitelabel URL is absent, nothing happens: no chooser opens and no toast is
        // shown.
        if (data.whitelabelUrl.isPresent()) {
            Resources resources = fragment.getResources();
            String lineSeparator = System.getProperty("line.separator");
            String chooserTitle = resources.getString(AppResources.RString.share_post_popup_title);
            // Formats share_post_target_url_schema with the whitelabel URL as the first argument
            // and the post id as the second.
            String postUrl = String.format(resources.getString(AppResources.RString.share_post_target_url_schema),
                    data.whitelabelUrl.get(), post.getId());
            // When info is absent, the charity name falls back to the empty string.
            String charityName = (String) data.info.transform(CharityNameFunc.getInstance()).or("");
            // With charity "C", title "T" and URL "U" on a system whose line.separator is "\n",
            // the text is "C\nT\nU\n".
            String text = charityName + lineSeparator + post.getTitle() + lineSeparator + postUrl + lineSeparator;
            // Builds the template values from the post, then sets "url" and "charity" on top of
            // them before rendering the HTML.
            Map<String, String> values = TemplateContentRenderer.buildTemplateParams(post);
            values.put("url", postUrl);
            values.put("charity", charityName);
            String html = TemplateContentRenderer.renderTemplate(values,
                    AppResources.RString.share_post_html_template, post.getId(), fragment.getContext(), text);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", text);
            intent.putExtra("android.intent.extra.SUBJECT", post.getTitle());
            intent.putExtra("android.intent.extra.HTML_TEXT", html);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            // If no installed app handles a text/plain SEND, this shows a toast instead of
            // starting the chooser.
            if (intent.resolveActivity(fragment.getContext().getPackageManager()) != null) {
                fragment.getContext().startActivity(Intent.createChooser(intent, chooserTitle));
            } else {
                Toast.makeText(fragment.getContext(), AppResources.RString.no_valid_external_apps_found, Toast.LENGTH_LONG)
                        .show();
            }
        }
    }

    /**
     * Unlike createShareData, this keeps the custom donation URL passed in.
     */
    static ShareData createDonationData(Optional info, Optional whitelabelUrl, Optional customDonationUrl) {
        return new ShareData(info, whitelabelUrl, customDonationUrl);
    }

    static Single openWithToken(BaseFragment fragment, Single tokenSingle, ShareData data) {
        // The token Single is mapped, so the OpenDonationPageFunc built from the fragment and data
        // runs once the token arrives.
        return tokenSingle.map(OpenDonationPageFunc.create(fragment, data));
    }

    // Opens the custom donation url if there is one, otherwise the whitelabel donate page
    static Boolean openDonationUrl(BaseFragment fragment, ShareData data, Optional token) {
        // The custom donation URL takes priority and gets the query appended directly, while the
        // whitelabel URL gets "/donate" added first. When both are absent, nothing opens, but the
        // method still returns true.
        if (data.customDonationUrl.isPresent()) {
            Intent intent = new Intent("android.intent.action.VIEW");
            String pageUrl = Optional.fromNullable(data.customDonationUrl.get()).or("")
                    + "?fromApp=true&utm_source=viewspark&utm_medium=android";
            // With custom URL "D" and token "T", the result is
            // "D?fromApp=true&utm_source=viewspark&utm_medium=android&token=T". With an absent
            // token, the "&token=" part is left off.
            String url = pageUrl + (token.isPresent() ? "&token=" + (String) token.get() : "");
            // Logs pageUrl, which is the URL before the token is appended.
            Log.w("GIVE_URL", pageUrl);
            intent.setData(Uri.parse(url));
            // When the fragment is detached, getActivity() is null and the launch is skipped
            // without any message.
            if (fragment.getActivity() != null) {
                fragment.getActivity().startActivity(intent);
            }
        } else if (data.whitelabelUrl.isPresent()) {
            Intent intent = new Intent("android.intent.action.VIEW");
            // A whitelabel URL "W" gives
            // "W/donate?fromApp=true&utm_source=viewspark&utm_medium=android", followed by
            // "&token=..." when a token is present.
            String pageUrl = Optional.fromNullable(data.whitelabelUrl.get()).or("")
                    + "/donate?fromApp=true&utm_source=viewspark&utm_medium=android";
            String url = pageUrl + (token.isPresent() ? "&token=" + (String) token.get() : "");
            Log.w("GIVE_URL", pageUrl);
            intent.setData(Uri.parse(url));
            if (fragment.getActivity() != null) {
                fragment.getActivity().startActivity(intent);
            }
        }
        // Returns true whether or not a page was opened.
        return true;
    }

}
