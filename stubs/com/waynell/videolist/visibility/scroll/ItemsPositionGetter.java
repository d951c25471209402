package com.waynell.videolist.visibility.scroll;

import android.view.View;

/** Replacement for the video-list library's view of a scrolled list (not served). */
public interface ItemsPositionGetter {
    View getChildAt(int index);

    int getChildCount();

    int getFirstVisiblePosition();
}
