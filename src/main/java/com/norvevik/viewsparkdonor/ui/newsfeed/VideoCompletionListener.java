/*
 * Completion callback for a carousel video: when playback ends, it shows the play button again and
 * seeks the VideoView back, so the next click on the button starts playback over.
 */
package com.norvevik.viewsparkdonor.ui.newsfeed;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageButton;
import android.widget.VideoView;

final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    private final ImageButton playButton;
    private final VideoView videoView;

    private VideoCompletionListener(ImageButton playButton, VideoView videoView) {
        this.playButton = playButton;
        this.videoView = videoView;
    }

    public static MediaPlayer.OnCompletionListener create(ImageButton playButton, VideoView videoView) {
        return new VideoCompletionListener(playButton, videoView);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        playButton.setVisibility(View.VISIBLE);
        // seekTo takes milliseconds, so this lands 1 ms into the video.
        videoView.seekTo(1); // rewind to the start of the video
    }
}
