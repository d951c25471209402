package com.waynell.videolist.visibility.calculator;

import android.view.View;

import com.waynell.videolist.visibility.items.ListItem;
import com.waynell.videolist.visibility.scroll.ItemsPositionGetter;

import java.util.List;

/**
 * Replacement for the video-list library's calculator (not served): keeps one item active, the
 * most visible one of the shown rows, chosen when scrolling stops or on setCurrentItem.
 */
public class SingleListViewItemActiveCalculator {
    private final DefaultSingleItemCalculatorCallback callback;
    private final List<? extends ListItem> items;
    private ItemsPositionGetter positionGetter;
    private ListItem current;

    public SingleListViewItemActiveCalculator(DefaultSingleItemCalculatorCallback callback, List<? extends ListItem> items) {
        this.callback = callback;
        this.items = items;
    }

    public void onScrolled(ItemsPositionGetter getter, int scrollState) {
        positionGetter = getter;
    }

    public void onScrollStateIdle(ItemsPositionGetter getter) {
        positionGetter = getter;
        setCurrentItem();
    }

    /** Activates the most visible shown item, deactivating the one active before. */
    public void setCurrentItem() {
        if (positionGetter == null) return;
        int first = positionGetter.getFirstVisiblePosition(), best = -1, bestPercents = 0;
        for (int i = 0; i < positionGetter.getChildCount() && first + i < items.size(); i++) {
            int percents = items.get(first + i).getVisibilityPercents(positionGetter.getChildAt(i));
            if (percents > bestPercents) {
                best = i;
                bestPercents = percents;
            }
        }
        if (best < 0) return;
        View view = positionGetter.getChildAt(best);
        ListItem next = items.get(first + best);
        if (current != null && current != next) callback.deactivateCurrentItem(current, view, first + best);
        current = next;
        callback.activateNewCurrentItem(next, view, first + best);
    }
}
