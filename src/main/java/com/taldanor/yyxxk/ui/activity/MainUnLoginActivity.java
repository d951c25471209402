/*
 * Home screen for a visitor who is not logged in: a pull-to-refresh list of hosts whose top row
 * auto-plays a video, plus login and register entry points. onCreate fetches config, runs an
 * update check and starts a refresh; the refresh delegate requests page 1 through MainHotTask, and
 * results return through setData, which fills the adapter and the models list. After a pull
 * refresh, setData posts a delayed message that MyHandler turns into startVideo. A scroll listener
 * feeds a single-active-item calculator, and onPause and onResume stop and resume playback.
 */
package com.taldanor.yyxxk.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.igexin.sdk.PushManager;
import com.taldanor.yyxxk.F;
import com.taldanor.yyxxk.R;
import com.taldanor.yyxxk.adapter.MainUnloginHotRecyclerViewAdapter;
import com.taldanor.yyxxk.model.main.BannerModel;
import com.taldanor.yyxxk.model.main.HotGirlFriendModel;
import com.taldanor.yyxxk.net.task.BannerTask;
import com.taldanor.yyxxk.net.task.ConfigTask;
import com.taldanor.yyxxk.net.task.MainHotTask;
import com.taldanor.yyxxk.net.task.UpDateTask;
import com.taldanor.yyxxk.util.PermissionsChecker;
import com.taldanor.yyxxk.util.StringUtil;
import com.waynell.videolist.visibility.calculator.DefaultSingleItemCalculatorCallback;
import com.waynell.videolist.visibility.calculator.SingleListViewItemActiveCalculator;
import com.waynell.videolist.visibility.scroll.ItemsPositionGetter;
import com.waynell.videolist.visibility.scroll.RecyclerViewItemPositionGetter;
import com.waynell.videolist.widget.TextureVideoView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MainUnLoginActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, BGAOnRVItemClickListener, BGAOnItemChildClickListener {
    @Bind(R.id.recyclerview_refresh)
    BGARefreshLayout recyclerview_refresh;
    @Bind(R.id.recyclerview_list)
    RecyclerView recyclerview_hot_list;
    @Bind(R.id.layout_login_regist)
    LinearLayout layout_login_regist;
    @Bind(R.id.layout_main_tip_login)
    LinearLayout layout_main_tip_login;
    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.text_list_none)
    TextView text_list_none;
    /**
     * Mirrors the adapter rows: setData appends each page here and setBanners inserts a
     * placeholder at 0, so indexes line up. The same list is given to mCalculator below.
     */
    List<HotGirlFriendModel> models = new ArrayList<>();
    List<BannerModel> banners = new ArrayList<>();
    LinearLayoutManager layoutManager;
    MainUnloginHotRecyclerViewAdapter recyclerViewAdapter;
    /**
     * Static, so it spans instances: it is true from the first onResume until onDestroy, and an
     * instance created in that window calls finish in onCreate.
     */
    public static boolean isStart = false;
    private ItemsPositionGetter mItemsPositionGetter;
    private SingleListViewItemActiveCalculator mCalculator = new SingleListViewItemActiveCalculator(new DefaultSingleItemCalculatorCallback(), models);
    private int mScrollState = RecyclerView.SCROLL_STATE_IDLE;
    private static final int REQUEST_CODE = 0; // 请求码
    /**
     * Set when a refresh begins; setData schedules auto-play for refresh results only while it is
     * true.
     */
    private boolean isPushRefresh = false;

    /**
     * Checked on every onResume; if any of these is missing, the user is sent to
     * PermissionsActivity.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.MODIFY_AUDIO_SETTINGS};
    PermissionsChecker mPermissionsChecker; // 权限检测器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_unlogin);
        ButterKnife.bind(this);
        if (isStart) {
            finish();
        }
        initView();
        //获取配置
        new ConfigTask(this).request(0);
        try {
            // The installed version code is stored in F.versionCode and sent to UpDateTask; if the
            // package lookup fails, no update check is made.
            PackageInfo packageInfo = getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(getPackageName(), 0);
            F.versionCode = packageInfo.versionCode;
            new UpDateTask(this).request(F.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        PushManager.getInstance().initialize(this);
        // Starting the refresh calls onBGARefreshLayoutBeginRefreshing, which requests the first
        // page.
        recyclerview_refresh.beginRefreshing();
    }

    public void initView() {
        findViewById(R.id.back).setVisibility(View.GONE);
        title_name.setText(getResources().getString(R.string.app_name));
        recyclerview_refresh.setDelegate(this);
        BGAMoocStyleRefreshViewHolder refreshViewHolder = new BGAMoocStyleRefreshViewHolder(this, true);
        refreshViewHolder.setOriginalImage(R.drawable.refresh_logo);
        refreshViewHolder.setUltimateColor(R.color.text_red);
        recyclerview_refresh.setRefreshViewHolder(refreshViewHolder);
        // Loading more stays off until setData receives a full page.
        recyclerview_refresh.setIsShowLoadingMoreView(false);
        recyclerViewAdapter = new MainUnloginHotRecyclerViewAdapter(recyclerview_hot_list, this);
        recyclerViewAdapter.setOnRVItemClickListener(this);
        recyclerViewAdapter.setOnItemChildClickListener(this);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview_hot_list.setLayoutManager(layoutManager);
        recyclerview_hot_list.setAdapter(recyclerViewAdapter);
        mItemsPositionGetter = new RecyclerViewItemPositionGetter(layoutManager, recyclerview_hot_list);
        recyclerview_hot_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                mScrollState = newState;
                // When scrolling stops on a non-empty list, the calculator picks the active row
                // from the visible positions.
                if(newState==RecyclerView.SCROLL_STATE_IDLE && !models.isEmpty() && mCalculator != null && mItemsPositionGetter != null){
                    mCalculator.onScrollStateIdle(mItemsPositionGetter);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if(mCalculator != null&& mItemsPositionGetter != null) {
                    mCalculator.onScrolled(mItemsPositionGetter, mScrollState);
                }
            }
        });
        text_list_none.setText("现在暂还没有主播在线哦~");
        // MyHandler delivers the delayed auto-play message that setData posts.
        myHandler=new MyHandler(this);

        mPermissionsChecker = new PermissionsChecker(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isStart = true;
        // Runs on every resume, including the return from PermissionsActivity; onActivityResult is
        // called before onResume, so a denial there has already called finish.
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            startPermissionsActivity();
        }
        resumeVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every model's video so nothing plays while paused; onResume calls resumeVideo to
        // hand the current row back to the calculator.
        stopVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isStart = false;
        // Drops any pending auto-play message so it cannot run after the activity is destroyed.
        if (myHandler != null)
            myHandler.removeCallbacksAndMessages(null);
    }

    MyHandler myHandler=null;
    /**
     * Handles only message 1, which calls startVideo through the weak reference; all other codes
     * are ignored.
     */
    static class MyHandler extends Handler {
        BaseActivity activity;
        WeakReference<MainUnLoginActivity> mActivityWeakReference;

        MyHandler(MainUnLoginActivity activity) {
            this.activity = activity;
            mActivityWeakReference= new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:    // 刷新后开始播放视频
                    mActivityWeakReference.get().startVideo();
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.btn_register, R.id.btn_login, R.id.layout_main_tip_login})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_main_tip_login:// 将提示登录的消息隐藏
                setTipVisibility(false);
                break;
            case R.id.btn_register: // 前往注册
                startActivity(new Intent(MainUnLoginActivity.this, Register_Simple_Activity.class));
                break;
            case R.id.btn_login:    // 前往登录
                startActivity(new Intent(MainUnLoginActivity.this, LoginActivity.class));
                break;
        }
    }

    /**
     * true shows the login tip bar (after a video tap); false hides it (after tapping the bar).
     */
    public void setTipVisibility(boolean isVisible) {
        layout_main_tip_login.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    //计时监听返回事件
    private long mExitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two back presses within 2000 ms exit. Example: with mExitTime at 0, a press at 10000
            // shows the toast and stores 10000; a press at 11500 is 1500 ms later, so the screen
            // finishes, while one at 12500 would only toast again.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出！", Toast.LENGTH_SHORT).show();
                //重置计时时间
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
                super.onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE, PERMISSIONS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes the screen when the permission screen reports a denial for this request code.
        if (requestCode == REQUEST_CODE && resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
            finish();
        }
    }

    @Override
    public void onItemChildClick(ViewGroup viewGroup, View view, int position) {
        switch (view.getId()) {
            case R.id.btn_video:    // 点击视频显示登录提示
                setTipVisibility(true);
                break;
            // Tapping the video toggles pause and resume, and the play button is shown only while
            // the video is paused.
            case R.id.video_view:
                TextureVideoView videoView = (TextureVideoView) view;
                if (videoView.isPlaying()) {
                    videoView.pause();
                    viewGroup.findViewById(R.id.btn_play).setVisibility(View.VISIBLE);
                } else {
                    videoView.resume();
                    viewGroup.findViewById(R.id.btn_play).setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onRVItemClick(ViewGroup viewGroup, View view, int position) {
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Cancels any auto-play still pending from an earlier refresh, then requests page 1 as a
        // refresh (type 1).
        if (myHandler!=null)
            myHandler.removeCallbacksAndMessages(null);
        getHotList(1, 1);
        isPushRefresh = true;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    /**
     * 开始播放视频
     */
    public void startVideo() {
        if (recyclerViewAdapter.getItemCount() > 0) {
            // 是否有banner使用0或1下标的数据
            HotGirlFriendModel model;
            // With banners, item 0 is the banner placeholder, so the first host is item 1. For
            // example, 1 banner plus 3 hosts gives 4 items, and getItem(1) plays.
            if (banners != null && banners.size() > 0 && recyclerViewAdapter.getItemCount() >= 2)
                model = recyclerViewAdapter.getItem(1);
            else
                model = recyclerViewAdapter.getItem(0);
            // A row with a blank media URL does not start playback.
            if (model != null && !StringUtil.isBlank(model.getMediaUrl()))
                model.startVideo();
        }
    }

    /**
     * 恢复视频播放
     */
    public void resumeVideo() {
        if (hasData())
            mCalculator.setCurrentItem();
    }

    /**
     * 停止播放视频
     */
    public void stopVideo() {
        List<HotGirlFriendModel> models = recyclerViewAdapter.getDatas();
        for (HotGirlFriendModel model : models)
            model.stopVideo();
    }

    /**
     * 请求热点女友主播列表
     *
     * @param pageNo      请求页数
     * @param requestType 请求类型  刷新或者加载
     */
    MainHotTask hotTask=null;
    public void getHotList(int pageNo, int requestType) {
        // One MainHotTask is created on first use and reused for every page; each request asks for
        // 10 rows.
        if (hotTask==null){
            hotTask=new MainHotTask(this);
        }
        hotTask.request(pageNo, 10, requestType);
    }

    /**
     * 完成数据请求，结束刷新
     */
    public void completeRequest() {
        // Ends both indicators, because the same callback finishes either a refresh or a
        // load-more.
        recyclerview_refresh.endRefreshing();
        recyclerview_refresh.endLoadingMore();
    }

    /**
     * 请求banner
     */
    public void getBanner() {
        new BannerTask(this).request(0);
    }

    /**
     * 增加或者刷新banners
     */
    public void setBanners(List<BannerModel> banners) {
        // Null or empty input changes nothing.
        if (banners == null || banners.size() == 0)
            return;
        this.banners.addAll(banners);
        recyclerViewAdapter.setBanners(banners);
        // A blank model is inserted at 0 in both models and the adapter to hold the banner row,
        // which keeps their indexes aligned.
        models.add(0, new HotGirlFriendModel());
        recyclerViewAdapter.addFirstItem(new HotGirlFriendModel());
    }

    /**
     * 设置热点女友主播列表 数据
     *
     * @param models      从服务器返回的热点女友主播列表
     * @param requestType 请求类型（刷新，更多）
     */
    public void setData(List<HotGirlFriendModel> models, int requestType) {
        // Ends the spinner first, so it stops even when models is null.
        completeRequest();
        if (models == null)
            return;
        // A page of 10 rows (the size getHotList requests) shows the load-more view; a shorter
        // page hides it.
        recyclerview_refresh.setIsShowLoadingMoreView(models.size() >= 10);

        // Type 1 (refresh) replaces the adapter rows; type 2 (more) appends to them.
        switch (requestType) {
            case 1:
                // 停止之前页面播放的所有视频
                stopVideo();
                if (models.size() > 0) {
                    text_list_none.setVisibility(View.GONE); // 有数据时隐藏“暂无直播”的提示
                    this.models.clear();
                    // 有banner时占用第一个位置
                    if (banners != null && banners.size() > 0)
                        models.add(0, new HotGirlFriendModel());
                    recyclerViewAdapter.setDatas(models);
                } else {
                    text_list_none.setVisibility(View.VISIBLE);// 显示“暂无直播”的提示
                }
                break;
            case 2:
                recyclerViewAdapter.addMoreDatas(models);
                break;
        }
        // Appended for both request types, which keeps this.models in step with the adapter rows.
        this.models.addAll(models);
        // 刷新操作后1秒开启视频播放
        if (requestType == 1 && isPushRefresh && myHandler!=null){
            myHandler.removeCallbacksAndMessages(null);
            myHandler.sendEmptyMessageDelayed(1,1000);
        }
    }

    /**
     * 判断当前列表是否有数据
     */
    public boolean hasData() {
        return models != null && models.size() > 0;
    }
}
