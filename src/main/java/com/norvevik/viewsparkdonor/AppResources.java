package com.norvevik.viewsparkdonor;

/**
 * Other names the code uses for the resources of {@link R}: IdRes = R.id, LayoutRes = R.layout,
 * RString and StringRes = R.string. Each member is the R constant itself.
 */
public final class AppResources {
    /**
     * Only ids named here have a second name; ids such as the ones the post adapters bind are
     * reached through R.id alone.
     */
    public static final class IdRes {
        public static final int about_us_container = R.id.about_us_container;
        public static final int about_us_content = R.id.about_us_content;
        public static final int about_us_title = R.id.about_us_title;
        public static final int charity_banner = R.id.charity_banner;
        public static final int commentBox = R.id.commentBox;
        public static final int comments_container = R.id.comments_container;
        public static final int comments_recycler_view = R.id.comments_recycler_view;
        /**
         * Field and label ids come in pairs here (confirm_password, email, password), each a
         * separate id.
         */
        public static final int confirm_password = R.id.confirm_password;
        public static final int confirm_password_label = R.id.confirm_password_label;
        public static final int content = R.id.content;
        public static final int content_view = R.id.content_view;
        public static final int create_account_view = R.id.create_account_view;
        public static final int donor_options = R.id.donor_options;
        public static final int email = R.id.email;
        public static final int email_label = R.id.email_label;
        public static final int email_sign_in = R.id.email_sign_in;
        public static final int email_switch = R.id.email_switch;
        public static final int forgot_password = R.id.forgot_password;
        public static final int gift_amount = R.id.gift_amount;
        public static final int gift_card = R.id.gift_card;
        public static final int gift_date = R.id.gift_date;
        public static final int gift_method = R.id.gift_method;
        public static final int giving_history = R.id.giving_history;
        public static final int google_sign_in = R.id.google_sign_in;
        public static final int last_name = R.id.last_name;
        public static final int login = R.id.login;
        public static final int login_box = R.id.login_box;
        public static final int login_form = R.id.login_form;
        public static final int login_link = R.id.login_link;
        public static final int login_progress = R.id.login_progress;
        public static final int move_top_top = R.id.move_top_top;
        public static final int name = R.id.name;
        public static final int newsfeed_content = R.id.newsfeed_content;
        public static final int notifications = R.id.notifications;
        public static final int password = R.id.password;
        public static final int password_label = R.id.password_label;
        public static final int phone = R.id.phone;
        public static final int post_comment_author_avatar = R.id.post_comment_author_avatar;
        public static final int post_comment_content = R.id.post_comment_content;
        public static final int post_comments = R.id.post_comments;
        public static final int profile_email = R.id.profile_email;
        public static final int profile_image = R.id.profile_image;
        public static final int profile_name = R.id.profile_name;
        public static final int profile_phone = R.id.profile_phone;
        /**
         * progress_bar and progressbar are two distinct ids, so a view declared with one is never
         * found by the other.
         */
        public static final int progress_bar = R.id.progress_bar;
        public static final int progressbar = R.id.progressbar;
        public static final int push_switch = R.id.push_switch;
        public static final int recyclerView = R.id.recyclerView;
        public static final int save_comment = R.id.save_comment;
        public static final int sign_in = R.id.sign_in;
        public static final int sign_out = R.id.sign_out;
        public static final int sign_up = R.id.sign_up;
        public static final int signup_progress = R.id.signup_progress;
        public static final int skip_sign_in = R.id.skip_sign_in;
        public static final int sms_switch = R.id.sms_switch;
        public static final int swipe_refresh = R.id.swipe_refresh;
        public static final int toolbar = R.id.toolbar;
        public static final int userCommentBox = R.id.userCommentBox;
        public static final int user_info = R.id.user_info;
    }
    /**
     * Only these layouts have a second name; the item_post, item_loading and item_post_detail_*
     * layouts the adapters inflate go through R.layout directly.
     */
    public static final class LayoutRes {
        public static final int activity_create_account = R.layout.activity_create_account;
        public static final int activity_giving_history = R.layout.activity_giving_history;
        public static final int activity_login = R.layout.activity_login;
        public static final int activity_notification_preference = R.layout.activity_notification_preference;
        public static final int fragment_account = R.layout.fragment_account;
        public static final int fragment_charity_info = R.layout.fragment_charity_info;
        public static final int fragment_create_account = R.layout.fragment_create_account;
        public static final int fragment_news_detail = R.layout.fragment_news_detail;
        public static final int fragment_newsfeed = R.layout.fragment_newsfeed;
        public static final int fragment_post_comments = R.layout.fragment_post_comments;
        public static final int fragment_post_comments_container = R.layout.fragment_post_comments_container;
        public static final int item_giving_history = R.layout.item_giving_history;
        public static final int item_post_comments = R.layout.item_post_comments;
    }
    /**
     * RString and StringRes overlap: charity_id is in both and both hold R.string.charity_id, so
     * either name yields the same string.
     */
    public static final class RString {
        public static final int auth_failed = R.string.auth_failed;
        public static final int charity_id = R.string.charity_id;
        public static final int comment = R.string.comment;
        public static final int default_web_client_id = R.string.default_web_client_id;
        public static final int error_field_required = R.string.error_field_required;
        public static final int error_invalid_email = R.string.error_invalid_email;
        public static final int error_invalid_password = R.string.error_invalid_password;
        public static final int error_invalid_phone = R.string.error_invalid_phone;
        public static final int error_passwords_must_match = R.string.error_passwords_must_match;
        public static final int forgot_password_dialog_action_sent = R.string.forgot_password_dialog_action_sent;
        public static final int forgot_password_dialog_hint = R.string.forgot_password_dialog_hint;
        public static final int forgot_password_dialog_title = R.string.forgot_password_dialog_title;
        public static final int forgot_password_failed = R.string.forgot_password_failed;
        public static final int msg_error_device_not_supported = R.string.msg_error_device_not_supported;
        public static final int no_valid_external_apps_found = R.string.no_valid_external_apps_found;
        public static final int placeholder_author_name = R.string.placeholder_author_name;
        public static final int profile_update_error = R.string.profile_update_error;
        public static final int share_post_html_template = R.string.share_post_html_template;
        public static final int share_post_popup_title = R.string.share_post_popup_title;
        public static final int share_post_target_url_schema = R.string.share_post_target_url_schema;
        public static final int sign_up_failed = R.string.sign_up_failed;
        public static final int user_created = R.string.user_created;
    }
    /**
     * Only two strings; newsfeed_error is found nowhere else in this class, while charity_id
     * repeats RString.charity_id.
     */
    public static final class StringRes {
        public static final int charity_id = R.string.charity_id;
        public static final int newsfeed_error = R.string.newsfeed_error;
    }
}
