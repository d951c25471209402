/*
 * Holds one host's nick and media url, filled from JSON, plus the video view an adapter binds to
 * it. As a list item it reports how much of its row shows, and its active and deactivate callbacks
 * start or stop playback in that view.
 */
package com.taldanor.yyxxk.model.main;

import android.graphics.Rect;
import android.view.View;

import com.taldanor.yyxxk.util.StringUtil;
import com.waynell.videolist.visibility.items.ListItem;
import com.waynell.videolist.widget.TextureVideoView;

/** A host of the home list; plays its media url in the video view it is bound to. */
public class HotGirlFriendModel implements ListItem {
    private String nick;
    private String mediaUrl;
    /**
     * Marked transient so Gson neither reads nor writes it; it is only set through setVideoView.
     */
    private transient TextureVideoView videoView;

    public String getNick() {
        return nick;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setVideoView(TextureVideoView videoView) {
        this.videoView = videoView;
    }

    public void startVideo() {
        // Nothing plays until a view is bound and the url is non-blank.
        if (videoView != null && !StringUtil.isBlank(mediaUrl)) {
            videoView.setVideoPath(mediaUrl);
            videoView.start();
        }
    }

    public void stopVideo() {
        if (videoView != null)
            videoView.stop();
    }

    /** Percent of the item view's height that shows. */
    @Override
    public int getVisibilityPercents(View view) {
        Rect rect = new Rect();
        if (view.getHeight() == 0 || !view.getLocalVisibleRect(rect))
            return 0;
        // Example: a 400 px row with 100 px on screen gives 100 * 100 / 400 = 25. The height check
        // above avoids dividing by zero, and a fully hidden row returns 0.
        return rect.height() * 100 / view.getHeight();
    }

    @Override
    public void setActive(View view, int position) {
        startVideo();
    }

    @Override
    public void deactivate(View view, int position) {
        stopVideo();
    }
}
