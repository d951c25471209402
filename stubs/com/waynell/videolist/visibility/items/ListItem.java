package com.waynell.videolist.visibility.items;

import android.view.View;

/** Replacement for the video-list library's item (not served): an entry whose visibility picks the playing one. */
public interface ListItem {
    int getVisibilityPercents(View view);

    void setActive(View view, int position);

    void deactivate(View view, int position);
}
