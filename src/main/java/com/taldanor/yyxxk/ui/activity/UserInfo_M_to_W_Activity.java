/*
 * Shows another user's profile and lets the viewer follow them, start a paid video call, or read
 * rating and price details. onCreate binds the layout, records whether a call is already in
 * progress, and starts a UserInfoTask for the tUserId extra. initData fills every view from a
 * UserWrap and keeps it in userWrap and user, which onClick reads later. Following goes through
 * attenUser to an AttenUserTask, and attenActionSuccess writes the new state into the wrap, the
 * shared F.attenMap and the button. Before initData runs, the video click falls to the recharge
 * dialog and the follow click does nothing.
 */
package com.taldanor.yyxxk.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldanor.yyxxk.F;
import com.taldanor.yyxxk.R;
import com.taldanor.yyxxk.model.user.UserModel;
import com.taldanor.yyxxk.model.user.UserWrap;
import com.taldanor.yyxxk.net.task.AttenUserTask;
import com.taldanor.yyxxk.net.task.UserInfoTask;
import com.taldanor.yyxxk.util.AiAiUtil;
import com.taldanor.yyxxk.util.DateUtil;
import com.taldanor.yyxxk.util.SystemUtil;
import com.taldanor.yyxxk.widget.dialog.NormalDialog;
import com.taldanor.yyxxk.widget.glide.GlideCircleTransform;
import com.taldanor.yyxxk.widget.glide.GlideImageUtil;
import com.taldanor.yyxxk.widget.image.CircularImage;

public class UserInfo_M_to_W_Activity extends BaseActivity {

    @Bind(R.id.text_user_nick)
    TextView text_user_nick;
    @Bind(R.id.text_user_intro)
    TextView text_user_intro;//年龄身高三围
    @Bind(R.id.text_fans)
    TextView text_fans;//粉丝
    @Bind(R.id.text_atten_num)
    TextView text_atten_num;//关注
    @Bind(R.id.text_auth)
    ImageView text_auth;//认证
    @Bind(R.id.image_user_info_head)
    CircularImage image_user_info_head;//头像
    @Bind(R.id.image_user_head_blur)
    ImageView image_user_head_blur;//背景
    @Bind(R.id.layout_bottom)
    LinearLayout layout_bottom;
    @Bind(R.id.layout_chat)
    LinearLayout layout_chat;//聊天按钮
    @Bind(R.id.layout_av)
    LinearLayout layout_av;//视频按钮

    @Bind(R.id.text_user_id)
    TextView text_user_id;
    @Bind(R.id.text_user_height)
    TextView text_user_height;//身高
    @Bind(R.id.text_user_weight)
    TextView text_user_weight;//体重
    @Bind(R.id.text_user_bwh)
    TextView text_user_bwh;//三围
    @Bind(R.id.text_user_type)
    TextView text_user_type;
    @Bind(R.id.text_atten)
    TextView text_atten;
    @Bind(R.id.layout_atten)
    LinearLayout layout_atten;
    @Bind(R.id.layout_sex_color)
    LinearLayout layout_sex_color;
    @Bind(R.id.image_sex)
    ImageView image_sex;
    @Bind(R.id.text_age)
    TextView text_age;
    @Bind(R.id.text_cost)
    TextView text_cost;
    @Bind(R.id.ratingBar)
    RatingBar ratingBar;
    /**
     * Null until initData runs; set from userWrap.getUser().
     */
    UserModel user;
    /**
     * Kept whole because the follow state lives in its ext part, not in user.
     */
    UserWrap userWrap;
    /**
     * Read once in onCreate from the isAVing extra; when true, initData hides the chat and video
     * buttons.
     */
    boolean isAVing=false;

    /**
     * Single handler for every bound click; more has no case here, so its clicks pass through the
     * switch without effect.
     */
    @OnClick({R.id.layout_av, R.id.back, R.id.layout_star, R.id.more, R.id.layout_chat,R.id.layout_price,R.id.layout_atten})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_av:
                // Compares the target's per-minute rate with the viewer's coins. For example, rate
                // 30 with 100 coins proceeds to the network check, while 20 coins opens the
                // recharge dialog. A null user also lands in the else branch.
                if(user!=null&&user.getRatePrice()<=F.user.getAiCoin()){
                    if (SystemUtil.isNetworkConnected(this)) {
                        startActivity(new Intent(this, Calling_Man_Activity.class)
                                .putExtra("position",-1)
                                .putExtra("user", user));
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.notify_no_network), Toast.LENGTH_SHORT).show();
                    }
                }else{
                    showRechargeDialog();
                }

                break;
            case R.id.back:
                finish();
                break;
            case R.id.layout_star:
                // Informational only; the positive button's listener is empty, so the dialog just
                // closes.
                new NormalDialog(this).builder().setMsgCenter().setMsg("用户和主播最近五次成功聊天(每次超过2分钟)所产生的星级评价的平均值",false)
                        .setPositiveButton("我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 仅关闭对话框
                            }
                        }).show();
                break;
            case R.id.layout_chat:
                showCustomToast("敬请期待!");

            break;
            case R.id.layout_atten:
                if (userWrap!=null&&userWrap.getExt()!=null&&userWrap.getUser()!=null){
                    // Requests the opposite of the current follow state. The stored state flips
                    // only later, in attenActionSuccess.
                    attenUser(userWrap.getUser().getUserId(), !userWrap.getExt().isFollow());
                }

                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_man_to_woman);
        // Must follow setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
        // A missing tUserId extra is requested as 0.
        new UserInfoTask(this).request(getIntent().getLongExtra("tUserId", 0));
        isAVing=getIntent().getBooleanExtra("isAVing",false);
        // Both rows follow F.ISSHOW the same way: both visible when it is true, both gone when it
        // is false.
        findViewById(R.id.layout_price).setVisibility(F.ISSHOW?View.VISIBLE:View.GONE);
        findViewById(R.id.layout_star).setVisibility(!F.ISSHOW?View.GONE:View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Does nothing for a null wrap; otherwise assumes getUser() and getExt() are both non-null.
     */
    public void initData(UserWrap userWrap) {
        if (userWrap != null) {
            this.userWrap=userWrap;
            user = userWrap.getUser();
            // Example: height 165 and measurements 86, 60, 88 give "<age>岁 165cm 三围 86-60-88". The
            // age from birth2Age is truncated to an int.
            text_user_intro.setText((int) DateUtil.birth2Age(user.getBirth()) + "岁 " + user.getHeight() + "cm" + " 三围 " + user.getBust()+"-"+user.getWaistline() +"-"+user.getHipline());
            text_fans.setText(user.getFans() + "");
            text_atten_num.setText(user.getFollows() + "");
            ratingBar.setRating(AiAiUtil.getGirlRating(user.getStarLevel()));
            // Hides the chat, video and follow bar when the profile is the viewer's own.
            layout_bottom.setVisibility(user.getUserId()==F.user.getUserId()?View.GONE:View.VISIBLE);
            //顶部图片
            GlideImageUtil.setPhotoFast(this, GlideCircleTransform.getInstance(this), user.getFace(), image_user_info_head, R.drawable.photo_default);
            text_user_id.setText(user.getUserId() + "");
            text_user_nick.setText(user.getNick());
            text_user_height.setText(user.getHeight() + "cm");
            text_user_weight.setText(user.getWeight() + "公斤");
            // A rate of 30 shows "30金币/分钟"; zero or negative hides the price text.
            if (user.getRatePrice()>0){
                text_cost.setVisibility(View.VISIBLE);
                text_cost.setText(user.getRatePrice()+"金币/分钟");
            }else {
                text_cost.setVisibility(View.GONE);

            }
            setImage();
            text_auth.setVisibility(user.getAuth()==20?View.VISIBLE:View.GONE);
            AiAiUtil.setUserSexAndAge(layout_sex_color, text_age, image_sex, user.getBirth(), user.getSex());
            text_user_bwh.setText(user.getBust() + "-" + user.getWaistline() + "-" + user.getHipline());
            text_user_type.setText(user.getGirlTypeStr());
            layout_atten.setVisibility(View.VISIBLE);
            setAttentionColor(userWrap.getExt().isFollow());
            // During an ongoing call the chat and video buttons are hidden so another call cannot
            // start from here.
            layout_chat.setVisibility(isAVing?View.GONE:View.VISIBLE);
            layout_av.setVisibility(isAVing?View.GONE:View.VISIBLE);

        }
    }

    /**
     * Sets the label, text colour and left icon together for the followed or unfollowed state.
     */
    private void setAttentionColor(boolean isFollow) {
        text_atten.setText(isFollow ? "已关注" : "关注");
        text_atten.setTextColor(getResources().getColor(isFollow ? R.color.text_red : R.color.text_default_l));
        Drawable img = getResources().getDrawable(isFollow ? R.drawable.icon_attention_p : R.drawable.icon_attention_n);
        // Bounds are required because setCompoundDrawables draws using the drawable's own bounds;
        // without them the icon would not appear.
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        text_atten.setCompoundDrawables(img, null, null, null);
    }

    private void setImage() {

        // Loads the face blurred as the header background, falling back to a default image chosen
        // by the user's sex.
        GlideImageUtil.setBlurImage(this, null, user.getFace(), image_user_head_blur, AiAiUtil.getHeadDefaultCirclePhoto(user.getSex()));
    }
    public void attenUser(long tUserId, boolean isFollow){
        new AttenUserTask(this).request(tUserId,isFollow);
    }
    /**
     * Needs userWrap set, so it should only follow a request made after initData. The global map
     * is updated only for ids it already holds; new ids are never added.
     */
    public void attenActionSuccess(boolean isFollow){
        userWrap.getExt().setFollow(isFollow);
        if(F.attenMap.containsKey(userWrap.getUser().getUserId())) {
            F.attenMap.put(userWrap.getUser().getUserId(), isFollow);
        }
        setAttentionColor(isFollow);

    }


}
