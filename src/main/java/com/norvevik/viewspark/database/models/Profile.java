/*
 * Profile is the abstract base for people stored through Firebase, holding names, contact details
 * and a map of media keyed by role. Unknown stored properties are ignored when reading. The
 * constructor trims its input and can seed an "avatar" entry, and the static helpers derive a
 * username and look up an image among the media.
 */
package com.norvevik.viewspark.database.models;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.common.base.Optional;
import com.google.firebase.database.Exclude;
import com.google.firebase.database.IgnoreExtraProperties;
import com.norvevik.viewspark.database.util.MediaCollection;
import com.norvevik.viewspark.database.util.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Data
@NoArgsConstructor
@IgnoreExtraProperties
public abstract class Profile implements Identifiable {

    /**
     * Captures the run of word characters, dots and hyphens just before an "@".
     */
    private static final Pattern USERNAME_PATTERN = Pattern.compile("([\\w.-]+)@");

    @Getter @Setter private String id;
    @Getter @Setter private String name;
    @Getter @Setter private String email;
    @Getter @Setter @Nullable private Map<String, Media> media;
    @Getter @Setter @Nullable private String phoneNumber;

    /**
     * A null or blank name or email is left unset rather than stored as blank, and the media map
     * is always created, so it is non-null after this constructor even without an avatar.
     */
    public Profile(String name, String email, @Nullable Uri avatarUri) {
        if (name != null && !name.trim().isEmpty())
            this.setName(name.trim());
        if (email != null && !email.trim().isEmpty())
            this.setEmail(email.trim());
        this.media = new HashMap<>();
        if (avatarUri != null) this.media.put("avatar", Media.of(avatarUri, MediaType.IMAGE));
    }

    @Exclude
    public Boolean isEmpty() {
        // True when none of name, email or phoneNumber counts as non-empty for
        // StringUtils.anyNotEmpty; excluded from Firebase storage.
        return !StringUtils.anyNotEmpty(name, email, phoneNumber);
    }

    /**
     * Take the Username from email
     */
    public static String takeUserNameFrom(@NonNull String emailOrFullName) {
        // find() takes the first match, so "x y@host" gives "y" and a string without "@" comes
        // back unchanged.
        Matcher matcher = USERNAME_PATTERN.matcher(emailOrFullName);
        return matcher.find() ? matcher.group(1) : emailOrFullName;
    }


    /**
     * Builds a MediaCollection from the media map, which is nullable when the no-argument
     * constructor was used, and asks it for the image entry.
     */
    public static Optional<Media> getAvatarFor(@NonNull  Profile profile) {
        return MediaCollection
                .fromMap(profile.getMedia())
                .findByType(MediaType.IMAGE);
    }

    /**
     * Ignores this profile's media and always returns a fixed external image.
     */
    @Deprecated  public Media getAvatar() {
        return Media.of(
                Uri.parse("https://flipagram.com/assets/resources/img/fg-avatar-anonymous-user-retina.png"),
                MediaType.IMAGE);
    }

    /**
     * Always returns Uri.EMPTY.
     */
    @Deprecated  public Uri getAvatarUrl() {
        return Uri.EMPTY;
    }
}
