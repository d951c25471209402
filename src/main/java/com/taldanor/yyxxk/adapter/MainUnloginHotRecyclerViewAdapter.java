/*
 * Binds hot-host rows for the home list, each row showing a name and a video view, with the first
 * row switched to a banner title when banners are present. setBanners replaces the banner list and
 * redraws the list. fillData hands each row's video view to its HotGirlFriendModel, so the model
 * can later start or stop playback in it.
 */
package com.taldanor.yyxxk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.taldanor.yyxxk.R;
import com.taldanor.yyxxk.model.main.BannerModel;
import com.taldanor.yyxxk.model.main.HotGirlFriendModel;
import com.waynell.videolist.widget.TextureVideoView;

import java.util.ArrayList;
import java.util.List;

/** The home list: each host's name and video; with banners, position 0 shows the banner instead. */
public class MainUnloginHotRecyclerViewAdapter extends BGARecyclerViewAdapter<HotGirlFriendModel> {
    private final List<BannerModel> banners = new ArrayList<>();

    public MainUnloginHotRecyclerViewAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, R.layout.item_main_hot);
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * are not seen here.
     */
    public void setBanners(List<BannerModel> banners) {
        this.banners.clear();
        this.banners.addAll(banners);
        notifyDataSetChanged();
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        helper.setItemChildClickListener(R.id.btn_video);
        helper.setItemChildClickListener(R.id.video_view);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, HotGirlFriendModel model) {
        // Only row 0 is affected, and only the first banner is ever used; with an empty banner
        // list every row shows its host.
        boolean isBanner = position == 0 && !banners.isEmpty();
        helper.setText(R.id.text_name, isBanner ? banners.get(0).getTitle() : model.getNick());
        helper.setVisibility(R.id.video_view, isBanner ? View.GONE : View.VISIBLE);
        helper.setVisibility(R.id.btn_video, isBanner ? View.GONE : View.VISIBLE);
        helper.setVisibility(R.id.btn_play, View.GONE);
        TextureVideoView videoView = helper.getView(R.id.video_view);
        // Rows are recycled, so the view may still be playing the item it showed before; stopping
        // it first keeps that video from running under the new row.
        videoView.stop();
        model.setVideoView(videoView);
    }
}
