/*
 * Loads a displayable's image into an ImageView with Picasso and plays videos in a VideoView. A
 * video is played either straight from a URL or, for Vimeo ids, from a direct file URL read from
 * the player's config JSON. Options are fixed at build time through Builder, whose flags default
 * to false. display uses the stored video and thumbnail flags, while displayWithOptions takes them
 * per call. Each display call replaces the stored mediaSet with one built from the given
 * displayable.
 */
package com.norvevik.viewsparkdonor.util;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.google.common.base.Strings;
import com.norvevik.viewspark.database.util.DisplayableMedia;
import com.norvevik.viewspark.database.models.Displayable;
import com.norvevik.viewspark.database.models.Media;
import com.norvevik.viewsparkdonor.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.vimeo.networking.VimeoClient;

import okhttp3.ResponseBody;

import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MediaRenderer {

  private Context context;
  /**
   * These Boolean flags are unboxed in loadThumbnail, so each must be non-null; Builder starts
   * them at false.
   */
  private Boolean circleImage;
  private Boolean resizing;
  private Boolean thumbnails;
  private Boolean withVideo;
  /**
   * 0 means no placeholder.
   */
  private int placeHolderRef;
  private DisplayableMedia mediaSet;

    MediaRenderer(Context context, Boolean circleImage, Boolean resizing, Boolean thumbnails, Boolean withVideo, int placeHolderRef, DisplayableMedia mediaSet) {
        this.context = context;
        this.circleImage = circleImage;
        this.resizing = resizing;
        this.thumbnails = thumbnails;
        this.withVideo = withVideo;
        this.placeHolderRef = placeHolderRef;
        this.mediaSet = mediaSet;
    }

  public <T extends Displayable> void display(T displayable, ImageView target) {
    displayWithOptions(displayable, target, withVideo, thumbnails);
  }

  public static Builder builder() {
        return new Builder();
    }

  public <T extends Displayable> void displayWithOptions(T displayable, ImageView target, Boolean withVideo,
                                                           Boolean thumbnails) {
    // Overwrites the mediaSet field, so a renderer that is reused keeps only the last displayable.
    mediaSet = new DisplayableMedia<>(displayable, withVideo);
    displayMediaSet(mediaSet, target, withVideo, thumbnails);
  }

  public void displayMediaSet(DisplayableMedia mediaSet, ImageView target, Boolean withVideo,
                                Boolean thumbnails) {
    // Only the image is rendered; withVideo and thumbnails are not used here
    Media item = mediaSet.getImage();
    // A set with no image is only logged, and the ImageView keeps whatever it showed before.
    if(item == null){
      Log.e("MediaRenderer", "Nothing to be rendered :: Empty MediaSet or Null Item");
    } else {
      loadThumbnail(mediaSet.getImage(), target);
    }
  }

  public void loadThumbnail(Media item, ImageView target) {
      String imageUrl = null;
      // The URL choice falls through in order: the thumbnail only when thumbnails is on and it is
      // non-empty, then the media URL, then the local URL. For example, with thumbnails off and an
      // empty media URL, the local URL is used.
      if (thumbnails && !Strings.isNullOrEmpty(item.getThumbnail())){
        imageUrl = item.getThumbnail();
      } else if(!Strings.isNullOrEmpty(item.getMediaUrl())){
        imageUrl = item.getMediaUrl();
      } else {
        imageUrl = item.getLocalUrl();
      }

      // If all three are null or empty, nothing is loaded and the view is left unchanged.
      if (Strings.isNullOrEmpty(imageUrl)) {
          Log.e("MediaRenderer", "No image found for " + item);
      } else {

          RequestCreator req = Picasso.with(context).load(imageUrl);

          if(placeHolderRef != 0){
            req.placeholder(placeHolderRef);
          }

          if (circleImage) {
              req.transform(new CircleTransform());
          }

          Boolean performResizing = false;
          int width = 0, height = 0;
          // Width and height are read from the view at this moment, so before layout they are 0
          // and the request falls back to fit.
          if (resizing) {
              width = target.getWidth();
              height = target.getHeight();
              performResizing = (height > 0 & width > 0);
          }

          // For example, a 200 by 100 view with resizing on is resized to 200x100. A 0 by 0 view,
          // or resizing off, uses fit().centerCrop(), which scales to the view's measured size and
          // crops the overflow.
          if (performResizing & resizing) {
              Log.d("MediaRenderer", String.format("Trying to Resize to: %d, %d", width, height));
              req.resize(width, height);
          } else {
              req.fit().centerCrop();
          }

          // Picasso loads off the main thread and sets the image once it is ready.
          req.into(target);
      }
  }

  public void renderVimeoVideo(String vimeoUrl, VideoView target, VimeoClient vimeoClient, MediaController mediaController, retrofit2.Retrofit retrofit) {
      // The id pattern comes from a string resource; anything that does not match it in full is
      // treated as a direct video URL.
      Pattern p = Pattern.compile(context.getResources().getString(R.string.vimeo_id_url_format));
      if (!p.matcher(vimeoUrl).matches()) {
          Log.d("MediaRenderer", String.format("VideoUrlCode %s is not a Vimeo Id. Trying to render the video directly from there", vimeoUrl));
          renderVideo(vimeoUrl, target, mediaController);
          return;
      }
      retrofit.create(Request.class)
              .getVideoUrl(vimeoUrl.replace("vimeo://", ""))
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .unsubscribeOn(Schedulers.io())
              .subscribe(new rx.Subscriber<ResponseBody>() {
                      @Override
                      public void onCompleted() {
                          // Do nothing
                      }

                      @Override
                      public void onError(Throwable e) {
                          // A failed request is only logged, and the VideoView is left without a
                          // source.
                          Log.e("MediaRenderer", "Vimeo config request failed: " + e.getMessage());
                      }

                      @Override
                      public void onNext(ResponseBody responseBody) {
                        parseResponse(responseBody);
                      }

                      public void parseResponse(ResponseBody responseBody) {
                          try {
                              // A body that is not JSON, any missing key, or an empty progressive
                              // array (index -1) throws and is caught below, so a bad response is
                              // only logged.
                              JSONObject config = new JSONObject(responseBody.string());
                              // The expected shape is request.files.progressive: an array of
                              // objects, each with a url.
                              JSONArray progressive = config.getJSONObject("request").getJSONObject("files")
                                      .getJSONArray("progressive");
                              // The last progressive file is used
                              String videoUrl = progressive.getJSONObject(progressive.length() - 1).getString("url");
                              if(videoUrl != null && !videoUrl.isEmpty()){
                                  renderVideo(videoUrl, target, mediaController);
                              }

                          } catch (Throwable t) {
                              Log.e("MediaRenderer", "Could not parse malformed JSON");
                          }
                      }
              });
  }

  public void renderVideo(String videoUrl, VideoView target, MediaController mediaController) {
      // The controller is optional; without one the video has no playback controls.
      if(mediaController != null){
          mediaController.setAnchorView(target);
          target.setMediaController(mediaController);
      }
          // Setting the URI prepares the video but does not start playback.
          target.setVideoURI(Uri.parse(videoUrl));
      target.setDrawingCacheEnabled(true);
  }

  public interface Request {
      @GET("video/{ID}/config")
      rx.Observable<ResponseBody> getVideoUrl(@Path("ID") String videoID);
  }

    public static class Builder {
        private Context context;
        private int placeHolderRef;
        private DisplayableMedia mediaSet;
        private Boolean circleImage = false;
        private Boolean resizing = false;
        private Boolean thumbnails = false;
        private Boolean withVideo = false;

        Builder() {
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setCircleImage(Boolean circleImage) {
            this.circleImage = circleImage;
            return this;
        }

        /**
         * Sets the resizing flag, so the image is resized to the view's current size when that
         * size is known.
         */
        public Builder autoScale(Boolean autoScale) {
            this.resizing = autoScale;
            return this;
        }

        /**
         * true selects the avatar placeholder drawable; false stores 0, which loadThumbnail reads
         * as no placeholder.
         */
        public Builder withPlaceholder(Boolean withPlaceholder) {
            this.placeHolderRef = withPlaceholder ? R.drawable.placeholder_avatar : 0;
            return this;
        }

        public Builder setThumbnails(Boolean thumbnails) {
            this.thumbnails = thumbnails;
            return this;
        }

        public Builder setWithVideo(Boolean withVideo) {
            this.withVideo = withVideo;
            return this;
        }

        @Override
        public String toString() {
            return "MediaRenderer.Builder(context=" + this.context + ", circleImage=" + this.circleImage + ", resizing=" + this.resizing + ", thumbnails=" + this.thumbnails + ", withVideo=" + this.withVideo + ", placeHolderRef=" + this.placeHolderRef + ", mediaSet=" + this.mediaSet + ")";
        }

        public MediaRenderer build() {
            return new MediaRenderer(context, circleImage, resizing, thumbnails, withVideo, placeHolderRef, mediaSet);
        }
    }
}
