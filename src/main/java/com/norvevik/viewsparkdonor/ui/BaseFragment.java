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

import com.google.a.a.f_2;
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
import com.norvevik.viewsparkdonor.util.ShareUtils;
import com.norvevik.viewsparkdonor.util.UserSession;

import f.j_2;

import java.beans.ConstructorProperties;
import java.util.Map;

public abstract class BaseFragment extends android.support.v4.app.i {

    public String resourceName;
    public UserSession authHelper;


    public DonorPreferences donorRepository;
    public FirebaseDataGateway database;
    public ViewsparkAuth viewsparkAuth;


    protected View createView(LayoutInflater inflater, int resource, ViewGroup container) {
        View view = inflater.inflate(resource, container, false);

        MainApplication app = (MainApplication) getActivity().getApplication();
        app.getAppComponent().inject(this);

        resourceName = getResources().getResourceEntryName(resource);

        ButterKnife.a(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        //get the app's Tracker object, set the screen name and send the screenview event

        Tracker mTracker = ((MainApplication) getActivity().getApplication()).getTracker();

        mTracker.setScreenName(this.getClass().getName().substring(this.getClass().getName().lastIndexOf(".") + 1)); //this provides the fragment name


        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

    }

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
        j_2 dataSingle = database.getCharityInfo()
                .a(CharityInfoFunc.create(this));
        dataSingle.a(SharePostAction.create(this, post));
    }

    private static class ShareData {
        private f_2<CharityInfo> info;
        private f_2<String> whitelabelUrl;
        private f_2<String> customDonationUrl;


        @ConstructorProperties({"info", "whitelabelUrl", "customDonationUrl"})
        public ShareData(final f_2<CharityInfo> info, final f_2<String> whitelabelUrl, final f_2<String> customDonationUrl) {
            this.info = info;
            this.whitelabelUrl = whitelabelUrl;
            this.customDonationUrl = customDonationUrl;
        }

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

        public f_2<CharityInfo> getInfo() {
            return this.info;
        }

        public f_2<String> getWhitelabelUrl() {
            return this.whitelabelUrl;
        }

        public f_2<String> getCustomDonationUrl() {
            return this.customDonationUrl;
        }
    }

    public void logOut2() {
        if (authHelper.isLoggedIn()) {
            donorRepository.setSkipLogin(true);

            PushInstanceIdService.removeToken(donorRepository, database);

            String topic = "anonymous~" + getString(AppResources.RString.charity_id);
            FirebaseMessaging.getInstance().subscribeToTopic(topic);

            authHelper.firebaseAuth.signOut();
            GoogleSignInHelper.signOut();
        }
    }

    public void openDonatePage() {
        j_2 tokenSingle = j_2.a(f_2.e());
        if (authHelper.isLoggedIn()) {
            tokenSingle = j_2.a(FetchTokenAction.create(this));
        }


        j_2 donateSingle = database.getCharityInfo()
                .a(ChainedDonationFunc.create(this, tokenSingle));
        donateSingle.a(NoopResultAction.getInstance(), LogDonateErrorAction.getInstance());

    }

    // Share data for a post: no custom donation url is needed
    static ShareData createShareData(f_2 info, f_2 whitelabelUrl) {
        return new ShareData(info, whitelabelUrl, f_2.e());
    }

    // Opens the system share chooser for a post, only when a whitelabel url is known
    static void sharePostWithData(BaseFragment fragment, Post post, ShareData data) {
        if (data.whitelabelUrl.b()) {
            Resources resources = fragment.getResources();
            String lineSeparator = System.getProperty("line.separator");
            String chooserTitle = resources.getString(AppResources.RString.share_post_popup_title);
            String postUrl = String.format(resources.getString(AppResources.RString.share_post_target_url_schema),
                    data.whitelabelUrl.c(), post.getId());
            String charityName = (String) data.info.a(CharityNameFunc.getInstance()).a("");
            String text = charityName + lineSeparator + post.getTitle() + lineSeparator + postUrl + lineSeparator;
            Map<String, String> values = ShareUtils.postValues(post);
            values.put("url", postUrl);
            values.put("charity", charityName);
            String html = ShareUtils.renderHtml(values,
                    AppResources.RString.share_post_html_template, post.getId(), fragment.getContext(), text);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", text);
            intent.putExtra("android.intent.extra.SUBJECT", post.getTitle());
            intent.putExtra("android.intent.extra.HTML_TEXT", html);
            intent.addFlags(524288);
            intent.addFlags(524288);
            if (intent.resolveActivity(fragment.getContext().getPackageManager()) != null) {
                fragment.getContext().startActivity(Intent.createChooser(intent, chooserTitle));
            } else {
                Toast.makeText(fragment.getContext(), AppResources.RString.no_valid_external_apps_found, 1)
                        .show();
            }
        }
    }

    static ShareData createDonationData(f_2 info, f_2 whitelabelUrl, f_2 customDonationUrl) {
        return new ShareData(info, whitelabelUrl, customDonationUrl);
    }

    static j_2 openWithToken(BaseFragment fragment, j_2 tokenSingle, ShareData data) {
        return tokenSingle.b(OpenDonationPageFunc.create(fragment, data));
    }

    // Opens the custom donation url if there is one, otherwise the whitelabel donate page
    static Boolean openDonationUrl(BaseFragment fragment, ShareData data, f_2 token) {
        if (data.customDonationUrl.b()) {
            Intent intent = new Intent("android.intent.action.VIEW");
            String pageUrl = (String) f_2.c(data.customDonationUrl.c()).a("")
                    + "?fromApp=true&utm_source=viewspark&utm_medium=android";
            String url = pageUrl + (token.b() ? "&token=" + (String) token.c() : "");
            Log.w("GIVE_URL", pageUrl);
            intent.setData(Uri.parse(url));
            if (fragment.getActivity() != null) {
                fragment.getActivity().startActivity(intent);
            }
        } else if (data.whitelabelUrl.b()) {
            Intent intent = new Intent("android.intent.action.VIEW");
            String pageUrl = (String) f_2.c(data.whitelabelUrl.c()).a("")
                    + "/donate?fromApp=true&utm_source=viewspark&utm_medium=android";
            String url = pageUrl + (token.b() ? "&token=" + (String) token.c() : "");
            Log.w("GIVE_URL", pageUrl);
            intent.setData(Uri.parse(url));
            if (fragment.getActivity() != null) {
                fragment.getActivity().startActivity(intent);
            }
        }
        return true;
    }

}
