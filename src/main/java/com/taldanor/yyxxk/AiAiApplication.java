/*
 * Application object that sets up chat, analytics, the video recorder and the video-call callback
 * handler when the process starts, then serves as a shared hub for the UI. onCreate publishes
 * itself through getInstance and F, registers a receiver that either opens the incoming-call
 * screen or closes the call screens, and resets the stored room id to 0. Callers later create the
 * RtcEngine through setRtcEngine, and its callbacks all go to the one MessageHandler, whose target
 * activity setEngineHandlerActivity changes. A Timer repeats a heartbeat request between
 * beginHeart and endHeart, and loginConflict clears the whole login state.
 */
package com.taldanor.yyxxk;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.widget.Toast;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.igexin.sdk.PushManager;
import com.taldanor.yyxxk.dao.UserDao;
import com.taldanor.yyxxk.huanxin.DemoHXSDKHelper;
import com.taldanor.yyxxk.huanxin.HXUtil;
import com.taldanor.yyxxk.net.task.AiaiBaseTask;
import com.taldanor.yyxxk.recorder.camera.VCamera;
import com.taldanor.yyxxk.recorder.camera.util.DeviceUtils;
import com.taldanor.yyxxk.service.BaseService;
import com.taldanor.yyxxk.service.ViewResult;
import com.taldanor.yyxxk.ui.activity.BaseActivity;
import com.taldanor.yyxxk.ui.activity.Calling_Woman_Activity;
import com.taldanor.yyxxk.ui.activity.LoginActivity;
import com.taldanor.yyxxk.ui.av.AvActivity;
import com.taldanor.yyxxk.util.AiAiUtil;
import com.taldanor.yyxxk.util.PropertiesUtil;
import com.taldanor.yyxxk.util.SystemUtil;
import com.taldanor.yyxxk.video.MessageHandler;
import com.orhanobut.logger.Logger;
import com.tendcloud.tenddata.TCAgent;
import com.xsj.crasheye.Crasheye;

import io.agora.rtc.RtcEngine;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class AiAiApplication extends Application {

    private static final String TAG = "Zenfer";

    /**
     * Assigned in onCreate, so getInstance returns null until the application has been created.
     */
    private static AiAiApplication mInstance = null;
    public static double mLongitude, mLatitude;
    /**
     * Created when the class loads but only usable after onCreate has called onInit on it.
     */
    public static DemoHXSDKHelper hxSDKHelper = new DemoHXSDKHelper();
    private RtcEngine rtcEngine;
    boolean isInChannel;
    int channelTime;
    /**
     * loginConflict dereferences this without a null check, so it must be set before that method
     * runs.
     */
    private BaseActivity curActivity;
    private BaseActivity tempcurActivity;
    private MessageHandler messageHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        F.PROXY_SERVER_URL = SystemUtil.AIAI_URL(this);
        F.APPLICATION = this;
        mInstance = this;

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constant.SENDER_VIDEO_INVITE);
        intentFilter.addAction(Constant.SENDER_REFUSE_VIDEO);
        // Only senders holding the manifest's signature permission, this app itself, reach it.
        registerReceiver(mBroadcastReceiver, intentFilter, Constant.PACKAGE + ".permission.VIDEO_CALL", null);

        Logger.init(TAG);
        TCAgent.init(this);

        EMChat.getInstance().setAutoLogin(true);
        hxSDKHelper.onInit(this);
        initRecorder();

        initAgora();
        // 0 means no active call; the refuse branch below writes the same value, and 0 is also the
        // default when an invite has no room number.
        PropertiesUtil.getInstance().setInt(PropertiesUtil.SpKey.ROOM_ID, 0);
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Constant.SENDER_VIDEO_INVITE)) {
                // A missing "RoomNum" extra gives room 0; the number is both stored for other
                // screens and passed to the calling screen as "roomId".
                int roomId = intent.getIntExtra("RoomNum", 0);
                PropertiesUtil.getInstance().setInt(PropertiesUtil.SpKey.ROOM_ID, roomId);
                // FLAG_ACTIVITY_NEW_TASK is needed because this starts an activity from the
                // application context rather than from an activity.
                startActivity(new Intent(getInstance(), Calling_Woman_Activity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("roomId", roomId));
            } else if (action.equals(Constant.SENDER_REFUSE_VIDEO)) {
                Toast.makeText(mInstance, "对方取消了视频", Toast.LENGTH_SHORT).show();
                PropertiesUtil.getInstance().setInt(PropertiesUtil.SpKey.ROOM_ID, 0);
                // getActivity returns null when that screen is not open, so each finish is guarded
                // and either screen may be absent.
                BaseActivity calling_activity = BaseActivity.getActivity(Calling_Woman_Activity.class);
                if (calling_activity != null) {
                    calling_activity.finish();
                }
                BaseActivity av_activity = BaseActivity.getActivity(AvActivity.class);
                if (av_activity != null) {
                    av_activity.finish();
                }
            }
        }
    };

    private void initAgora() {
        Crasheye.initWithNativeHandle(this, "CRASHEYE_APP_KEY");
        // setRtcEngine passes this handler to RtcEngine.create, so it must exist before any engine
        // is made; onCreate guarantees that.
        messageHandler = new MessageHandler();
        if (rtcEngine != null) {
            rtcEngine.enableNetworkTest();
        }
    }

    public void setRtcEngine(String vendorKey) {
        if (rtcEngine != null) {
            rtcEngine = null;
        }
        // Any earlier engine reference is simply replaced; the new engine reports to the same
        // messageHandler as before.
        rtcEngine = RtcEngine.create(getApplicationContext(), vendorKey, messageHandler);
    }

    public RtcEngine getRtcEngine() {
        return rtcEngine;
    }

    public void setEngineHandlerActivity(BaseActivity baseEngineHandlerActivity) {
        // Because one handler outlives engine changes, redirecting it here moves all engine
        // callbacks to the given activity.
        messageHandler.setActivity(baseEngineHandlerActivity);
    }

    public void setIsInChannel(boolean isInChannel) {
        this.isInChannel = isInChannel;
    }

    public boolean getIsInChannel() {
        return isInChannel;
    }

    public void setChannelTime(int channelTime) {
        this.channelTime = channelTime;
    }

    public int getChannelTime() {
        return channelTime;
    }

    public void createAndEnterRoom(final BaseActivity activity, int roomId) {
        AiAiUtil.showDebugToast(activity, "房间号" + roomId);
        // AvActivity is opened, with the room number under Constant.ROOM_ID, only when a network
        // connection exists; otherwise a toast is shown.
        if (SystemUtil.isNetworkConnected(getApplicationContext())) {
            activity.startActivity(new Intent(activity, AvActivity.class).putExtra(Constant.ROOM_ID, roomId));
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.notify_no_network), Toast.LENGTH_SHORT).show();
        }
    }

    public static AiAiApplication getInstance() {
        return mInstance;
    }

    /**
     * beatTask is created on first use and then reused; the timer lives as long as the
     * application; task is non-null only while a heartbeat is scheduled.
     */
    HeartBeatTask beatTask = null;
    Timer timer = new Timer();
    TimerTask task = null;

    public void beginHeart() {
        if (timer != null) {
            // Cancelling the old task first keeps repeated calls from stacking heartbeats; a
            // cancelled TimerTask cannot be scheduled again, so a new one is built each time.
            if (task != null) {
                task.cancel();
            }
            task = new TimerTask() {
                @Override
                public void run() {
                    startHeartBeat();
                }
            };
            // First beat after 500 ms, then every 15000 ms: about 0.5 s, 15.5 s, 30.5 s. The
            // Timer's own thread runs these, not the main thread.
            timer.schedule(task, 500, 15000);
        }
    }

    public void endHeart() {
        if (task != null) {
            task.cancel();
            // purge drops the cancelled task from the timer queue; the timer is kept so beginHeart
            // can schedule again later.
            timer.purge();
            task = null;
        }
    }

    public boolean isHearBeating() {
        return task != null;
    }

    public void startHeartBeat() {
        if (beatTask == null)
            beatTask = new HeartBeatTask(this);
        // The argument is ignored; this overload adds the common parameters before sending.
        beatTask.request(0);
    }

    public void setCurrentActivity(BaseActivity curActivity) {
        this.curActivity = curActivity;
    }

    public BaseActivity getCurrentActivity() {
        return curActivity;
    }

    public BaseActivity getTempcurActivity() {
        return tempcurActivity;
    }

    public void setTempcurActivity(BaseActivity tempcurActivity) {
        this.tempcurActivity = tempcurActivity;
    }

    public void loginConflict() {
        // Runs on the main thread of the current activity because it shows a toast and closes
        // activities.
        getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The push alias is unbound while F.user still holds the id; F.user is cleared
                // only afterwards.
                if (F.user != null)
                    PushManager.getInstance().unBindAlias(getInstance(), F.user.getUserId() + "", true);
                Toast.makeText(getCurrentActivity(), "您的帐号在其他设备登录,如非你本人操作,请修改密码!", Toast.LENGTH_SHORT)
                        .show();
                HXUtil.getInstance().logoutHX(getCurrentActivity());
                endHeart();
                F.user = null;
                UserDao.getInstance(getCurrentActivity()).clear();
                // All open activities are closed before the login screen starts in a new task from
                // the application context.
                BaseActivity.clearAll();
                Intent intent = new Intent(AiAiApplication.this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    private class NewMessageBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Stops this ordered broadcast from reaching receivers of lower priority; setHXBrocast
            // registers this one at priority 3.
            abortBroadcast();

            String msgId = intent.getStringExtra("msgid");
            String username = intent.getStringExtra("from");
            // 获取到message
            EMMessage message = EMChatManager.getInstance().getMessage(msgId);
            // 判断是否是群聊
            if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                // For group messages the group id from getTo replaces the sender name.
                username = message.getTo();
            }
            if (!username.equals(username)) {
            }
        }
    }

    class HeartBeatTask extends AiaiBaseTask {
        private AiAiApplication application;

        public HeartBeatTask(AiAiApplication a) {
            application = a;
        }

        public void request(int none) {
            putParam(BaseService.commonParam());
            request(false);
        }

        public String getUrl() {
            return BaseService.HEART_BEAT;
        }

        public void doSuccess(ViewResult result) throws Exception {
            AiAiUtil.showDebugToast(application, "心跳一下");
        }

        public void doFail(ViewResult result, String msg) {
            AiAiUtil.showDebugToast(application, "心跳失败---" + msg);
        }

        public void doAfter() {

        }

        public void doLogin() {

        }

        @Override
        public ViewResult getEntity() {
            return null;
        }
    }

    /**
     * 消息回执BroadcastReceiver
     */
    private BroadcastReceiver ackMessageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Consumes the ack broadcast, then marks the acknowledged message in the sender's
            // conversation; a missing conversation or message is ignored.
            abortBroadcast();

            String msgid = intent.getStringExtra("msgid");
            String from = intent.getStringExtra("from");

            EMConversation conversation = EMChatManager.getInstance().getConversation(from);
            if (conversation != null) {
                // 把message标记为已回执
                EMMessage msg = conversation.getMessage(msgid);

                if (msg != null) {
                    msg.isAcked = true;
                }
            }
        }
    };

    public void setHXBrocast() {
        // 注册一个接收消息的BroadcastReceiver
        NewMessageBroadcastReceiver msgReceiver = new NewMessageBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
        intentFilter.setPriority(3);
        registerReceiver(msgReceiver, intentFilter);
        // 注册一个ack回执消息的BroadcastReceiver
        EMChatManager.getInstance().getChatOptions().setRequireAck(true);
        IntentFilter ackMessageIntentFilter = new IntentFilter(EMChatManager.getInstance()
                .getAckMessageBroadcastAction());
        ackMessageIntentFilter.setPriority(3);
        registerReceiver(ackMessageReceiver, ackMessageIntentFilter);
    }

    /**
     * Chooses the recorder cache folder "yyxxk" under the public DCIM directory, and must run
     * before VCamera.initialize.
     */
    public void initRecorder() {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (DeviceUtils.isZte()) {
            if (dcim.exists()) {
                VCamera.setVideoCachePath(dcim + "/yyxxk/");
            } else {
                // On ZTE devices without a DCIM folder the path is moved to external storage, e.g.
                // /sdcard/DCIM becomes /sdcard-ext/DCIM/yyxxk/.
                VCamera.setVideoCachePath(dcim.getPath().replace("/sdcard/", "/sdcard-ext/") + "/yyxxk/");
            }
        } else {
            VCamera.setVideoCachePath(dcim + "/yyxxk/");
        }
        // 开启log输出
        VCamera.setDebugMode(true);
        // 初始化拍摄SDK
        VCamera.initialize(this);
    }
}
