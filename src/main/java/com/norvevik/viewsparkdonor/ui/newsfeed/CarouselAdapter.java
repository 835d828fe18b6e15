/*
 * Supplies the pages of a ViewPager carousel from a DisplayableMedia collection. instantiateItem
 * builds one view per position according to the media's type: an ImageView filled by the
 * MediaRenderer for images, or a FrameLayout stacking a VideoView, a placeholder image and a play
 * button for videos. It returns that view itself as the page key. isViewFromObject and destroyItem
 * work on those same ImageView and FrameLayout keys. For video pages, the three listeners wired in
 * setupVideoControls share the same views and pass playback back and forth through the play
 * button's visibility.
 */
package com.norvevik.viewsparkdonor.ui.newsfeed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.VideoView;

import com.norvevik.viewspark.database.util.DisplayableMedia;
import com.norvevik.viewspark.database.models.Media;
import com.norvevik.viewsparkdonor.R;
import com.norvevik.viewsparkdonor.util.MediaRenderer;
import com.vimeo.networking.VimeoClient;

import retrofit2.Retrofit;

public class CarouselAdapter extends PagerAdapter {
    private Context context;
    /**
     * Fetched once per adapter and passed to the renderVimeoVideo call of every video page.
     */
    private VimeoClient vimeoClient = VimeoClient.getInstance();
    private DisplayableMedia mediaCollection;
    private Retrofit retrofit;
    private MediaRenderer mediaRenderer;
    /**
     * Set as the pager container's background each time a video page is built.
     */
    private final int transparentColor = Color.parseColor("#00000000");
    /**
     * One params object that fills its parent and is centred, applied both to each video page's
     * FrameLayout and to its VideoView.
     */
    private FrameLayout.LayoutParams fullScreenParams = new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);

    CarouselAdapter(Context context, DisplayableMedia mediaCollection, Retrofit retrofit) {
        this.context = context;
        this.mediaCollection = mediaCollection;
        this.retrofit = retrofit;

        // This single renderer, built with autoScale(true), loads every image page and every video
        // placeholder of the adapter.
        mediaRenderer = MediaRenderer.builder().setContext(context).autoScale(true).build();
    }

    @Override
    public int getCount() {
        // Reports one page more than the media list holds, so three media items give a count of
        // four.
        return mediaCollection.getMediaList().size() + 1;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        View view;
        // The media type string picks the page layout. The match is exact and case-sensitive, so
        // any other value falls to the default branch.
        Media media = mediaCollection.getMediaAt(position);
        switch (media.getType()) {
            case "image": {
                view = new ImageView(context);
                mediaRenderer.loadThumbnail(media, (ImageView) view);
                // Index 0 inserts the page as the container's first child.
                collection.addView(view, 0);
                break;
            }
            case "video": {
                view = new FrameLayout(context);

                ImageView placeholder = new ImageView(context);
                // The placeholder is drawn from the whole collection with both flags false, and it
                // covers the video until play is pressed.
                mediaRenderer.displayMediaSet(mediaCollection, placeholder, false, false);

                ImageButton playButton = new ImageButton(context) {
                    // The placeholder play shape has no mark of its own: the button writes its word over it
                    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    {
                        paint.setColor(Color.WHITE);
                        paint.setTextAlign(Paint.Align.CENTER);
                        // 16 times scaledDensity gives 16sp in pixels, so the word follows the
                        // user's font-size setting.
                        paint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 16);
                    }

                    @Override
                    protected void onDraw(Canvas canvas) {
                        super.onDraw(canvas);
                        // The baseline y is half of (height minus ascent minus descent), which
                        // centres the glyphs vertically because ascent is negative; a 100 px
                        // button with ascent -15 and descent 4 puts the baseline at (100 + 15 - 4)
                        // / 2 = 55.5.
                        canvas.drawText(getResources().getString(R.string.action_play), getWidth() / 2f,
                                (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
                    }
                };
                // Colour 0 is fully transparent, so only the play drawable and the drawn word
                // show.
                playButton.setBackgroundColor(0);
                playButton.setImageDrawable(context.getResources().getDrawable(R.drawable.play_button));

                view.setLayoutParams(fullScreenParams);

                VideoView videoView = new VideoView(context);
                mediaRenderer.renderVimeoVideo(media.getMediaUrl(), videoView, vimeoClient, null, retrofit);
                // After the listeners are wired, the three views are stacked in the FrameLayout,
                // which draws children in the order they are added: the VideoView sits at the
                // bottom, the placeholder covers it, and the play button lies on top, where it
                // receives the click.
                setupVideoControls(videoView, placeholder, playButton);
                ((FrameLayout) view).addView(videoView);
                ((FrameLayout) view).addView(placeholder);
                ((FrameLayout) view).addView(playButton);
                videoView.setLayoutParams(fullScreenParams);
                // This changes the background of the whole pager container, not just this page.
                collection.setBackgroundColor(transparentColor);
                collection.addView(view, 0);
                break;
            }
            default: {
                view = new ImageView(context);
                break;
            }
        }
        return view;
    }

    /**
     * Connects the three listeners that hand playback between the views: a click hides the
     * placeholder and the button and starts the video, a touch on a playing video pauses it and
     * shows the button, and completion shows the button again.
     */
    private void setupVideoControls(VideoView videoView, ImageView placeHolder, ImageButton playButton) {
        playButton.setOnClickListener(PlayClickListener.create(placeHolder, videoView, playButton));
        videoView.setOnTouchListener(VideoTouchListener.create(videoView, playButton));
        videoView.setOnCompletionListener(VideoCompletionListener.create(playButton, videoView));
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Page keys are the views returned by instantiateItem, so a match is plain equality; a key
        // of any other type never matches.
        if (o instanceof ImageView) {
            return view.equals(o);
        } else if (o instanceof FrameLayout) {
            return view.equals(o);
        } else {
            return false;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Log.d("carousel-adapter", "Destroying...");
        // Mirrors isViewFromObject: only ImageView and FrameLayout keys are removed, and any other
        // key is left in place.
        if (object instanceof ImageView) {
            container.removeView((ImageView) object);
        } else if (object instanceof FrameLayout) {
            container.removeView((FrameLayout) object);
        }
    }


}
