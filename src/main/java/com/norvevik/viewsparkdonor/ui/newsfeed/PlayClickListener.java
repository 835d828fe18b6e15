/*
 * Click action for a carousel video's play button: it hides the placeholder image if it is still
 * visible, starts the VideoView and then hides the button itself. VideoTouchListener and
 * VideoCompletionListener make the button visible again, on pause and at the end of playback.
 */
package com.norvevik.viewsparkdonor.ui.newsfeed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.VideoView;

final class PlayClickListener implements View.OnClickListener {

    private final ImageView imageView;
    private final VideoView videoView;
    private final ImageButton playButton;

    private PlayClickListener(ImageView imageView, VideoView videoView, ImageButton playButton) {
        this.imageView = imageView;
        this.videoView = videoView;
        this.playButton = playButton;
    }

    public static View.OnClickListener create(ImageView imageView, VideoView videoView, ImageButton playButton) {
        return new PlayClickListener(imageView, videoView, playButton);
    }

    @Override
    public void onClick(View view) {
        if (imageView.getVisibility() == View.VISIBLE) {
            imageView.setVisibility(View.GONE);
        }
        videoView.start();
        playButton.setVisibility(View.GONE);
    }
}
