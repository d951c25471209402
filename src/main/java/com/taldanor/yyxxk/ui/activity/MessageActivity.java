/*
 * Shows the chat SDK's conversations as a list, with two named accounts pinned to the top and the
 * rest sorted newest first. initMessageData copies the SDK's conversations into a table, rebuilds
 * the conversations list from it and hands that list to the adapter. It runs on create and again
 * whenever a NEW_MESSAGE broadcast arrives. Tapping a row marks it read and opens a screen chosen
 * from the sender's user data; the swipe delete button removes the conversation.
 */
package com.taldanor.yyxxk.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.taldanor.yyxxk.Constant;
import com.taldanor.yyxxk.F;
import com.taldanor.yyxxk.R;
import com.taldanor.yyxxk.adapter.MessageRecyclerViewAdapter;
import com.taldanor.yyxxk.advert.activity.RecommendAppActivity;
import com.taldanor.yyxxk.model.user.UserModel;
import com.taldanor.yyxxk.ui.chat.ChatActivity;
import com.taldanor.yyxxk.util.JsonUtil;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

/**
 * 消息列表页面
 */
public class MessageActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, BGAOnRVItemClickListener, BGAOnItemChildClickListener {
    @Bind(R.id.recyclerview_list)
    RecyclerView recyclerview_list;
    @Bind(R.id.text_list_none)
    TextView text_list_none;
    MessageRecyclerViewAdapter recyclerViewAdapter;
    /**
     * Registered in onCreate and unregistered in onDestroy, so the list reloads on new messages
     * only while this activity exists.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Constant.NEW_MESSAGE)) {
                initMessageData();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        initView();
        initMessageData();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constant.NEW_MESSAGE);
        registerReceiver(mBroadcastReceiver, intentFilter);
    }

    private void initView() {
        recyclerViewAdapter = new MessageRecyclerViewAdapter(recyclerview_list, this);
        recyclerViewAdapter.setOnRVItemClickListener(this);
        recyclerViewAdapter.setOnItemChildClickListener(this);
        recyclerview_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview_list.setAdapter(recyclerViewAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    public void onRVItemClick(ViewGroup viewGroup, View view, int position) {
        // A position of -1 is ignored; any other value indexes conversations, the list handed to
        // the adapter.
        if (position != -1) {
            EMConversation conversation = conversations.get(position);
            conversation.markAllMessagesAsRead();
            recyclerViewAdapter.notifyDataSetChanged();
            // 只用第一条消息中的用户信息
            for (EMMessage message : conversation.getAllMessages()) {
                // The user profile travels as a JSON string attribute on each message; if the
                // attribute is missing, an empty string is passed on.
                String user_receive = message.getStringAttribute("user", "");
                UserModel user = JsonUtil.Json2T(user_receive, UserModel.class);
                // User id 3 opens the app recommendation screen instead of a chat.
                if (user.getUserId() == 3) {
                    startActivity(new Intent(MessageActivity.this, RecommendAppActivity.class));
                } else
                    startActivity(new Intent(MessageActivity.this, ChatActivity.class).putExtra("user", user).putExtra("conversation", conversation.getUserName()));
                // Returning here means each tap opens at most one screen, and a conversation with
                // no messages opens nothing.
                return;
            }
        }
    }

    @Override
    public void onItemChildClick(ViewGroup viewGroup, View view, int position) {
        switch (view.getId()) {
            case R.id.btn_swipe_delete:
                // Deletes from the chat SDK and the merged table first, then from the adapter, then
                // updates the empty tip from the remaining count.
                EMChatManager.getInstance().deleteConversation(conversations.get(position).getUserName());
                all_conversations.remove(conversations.get(position).getUserName());
                recyclerViewAdapter.removeItem(position);
                if (recyclerViewAdapter.getItemCount() > 0)
                    text_list_none.setVisibility(View.GONE);
                else
                    text_list_none.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    /**
     * 初始化消息列表
     */
    Hashtable<String, EMConversation> all_conversations = new Hashtable<>();
    List<String> hxNick = new ArrayList<>();//环信账号
    /**
     * Rebuilt in full by initMessageData and reordered by messageFilter; click positions index
     * into this list.
     */
    List<EMConversation> conversations = new ArrayList<>();

    public void initMessageData() {
        // putAll only adds or replaces entries, so a key stays in the table until onItemChildClick
        // removes it, even if the SDK stops returning it.
        all_conversations.putAll(EMChatManager.getInstance().getAllConversations());
        hxNick.clear();
        hxNick.addAll(all_conversations.keySet());
        conversations.clear();
        conversations.addAll(all_conversations.values());
        // Filtering runs before the empty check, so if every conversation is filtered out, the
        // empty tip is shown.
        messageFilter();
        if (conversations.size() <= 0)
            text_list_none.setVisibility(View.VISIBLE);
        else {
            text_list_none.setVisibility(View.GONE);
            recyclerViewAdapter.setDatas(conversations);
        }
    }


    // 指定账号的会话放到前面显示
    public void messageFilter() {
        List<EMConversation> tempTop = new ArrayList<>();
        List<EMConversation> tempNomal = new ArrayList<>();
        // Example: names a1, bob and aiai_admin006 with F.ISSHOW false give a1 then aiai_admin006;
        // with it true, bob follows them. Pinned entries keep the table's iteration order, and
        // conversations with an empty name are dropped.
        for (EMConversation conversation : conversations) {
            if (!StringUtils.isEmpty(conversation.getUserName())) {
                if (conversation.getUserName().equals("a1")) {
                    tempTop.add(conversation);
                } else if (conversation.getUserName().equals("aiai_admin006")) {
                    tempTop.add(conversation);
                } else {
                    if (F.ISSHOW) {
                        tempNomal.add(conversation);
                    }
                }
            }
        }
        conversations.clear();
        conversations.addAll(tempTop);
        // Only the unpinned part is sorted, so the pinned accounts stay first whatever their
        // message times.
        sortMessages(tempNomal);
        conversations.addAll(tempNomal);
    }

    public void sortMessages(List<EMConversation> conversations) {
        // Newest last message first: times 5, 9, 7 become 9, 7, 5. Equal times keep their order
        // because Collections.sort is stable. One with no messages counts as time 0.
        Collections.sort(conversations, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation gf1, EMConversation gf2) {
                long time1 = gf1.getLastMessage() == null ? 0 : gf1.getLastMessage().getMsgTime();
                long time2 = gf2.getLastMessage() == null ? 0 : gf2.getLastMessage().getMsgTime();
                return time1 > time2 ? -1 : (time1 == time2 ? 0 : 1);
            }
        });
    }

}
