package com.waynell.videolist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Plain stand-in for the video-list library's video renderer (not served): keeps the path and whether it plays. */
public class TextureVideoView extends View {
    private String path;
    private boolean playing;

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) {
        this.path = path;
    }

    public void start() {
        playing = path != null;
    }

    public void resume() {
        start();
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }
}
