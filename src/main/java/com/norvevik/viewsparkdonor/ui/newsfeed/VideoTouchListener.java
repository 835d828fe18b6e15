/*
 * Touch handler for a carousel video that pauses a playing VideoView and shows the play button,
 * which PlayClickListener then uses to resume playback.
 */
package com.norvevik.viewsparkdonor.ui.newsfeed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.VideoView;

final class VideoTouchListener implements View.OnTouchListener {

    private final VideoView videoView;
    private final ImageButton playButton;

    private VideoTouchListener(VideoView videoView, ImageButton playButton) {
        this.videoView = videoView;
        this.playButton = playButton;
    }

    public static View.OnTouchListener create(VideoView videoView, ImageButton playButton) {
        return new VideoTouchListener(videoView, playButton);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returns false after pausing, so the touch is not consumed, and true when the video is
        // not playing, which consumes the touch with no other effect.
        boolean result = false;
        if (videoView.isPlaying()) {
            videoView.pause();
            playButton.setVisibility(View.VISIBLE);
        } else {
            result = true;
        }
        return result;
    }
}
