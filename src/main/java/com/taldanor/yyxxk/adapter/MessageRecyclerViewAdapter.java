/*
 * Fills one row for each chat SDK conversation. The nick comes from a user JSON stored on the
 * conversation's first message. An unread badge shows only when there are unread messages. The
 * delete button is registered as a child click, so its taps reach the adapter's child click
 * listener.
 */
package com.taldanor.yyxxk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.easemob.chat.EMConversation;
import com.taldanor.yyxxk.R;
import com.taldanor.yyxxk.model.user.UserModel;
import com.taldanor.yyxxk.util.JsonUtil;

/** The conversations: the nick from the first message's user, the unread count and a delete button. */
public class MessageRecyclerViewAdapter extends BGARecyclerViewAdapter<EMConversation> {

    public MessageRecyclerViewAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, R.layout.item_message);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        helper.setItemChildClickListener(R.id.btn_swipe_delete);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, EMConversation conversation) {
        // A conversation with no messages, or a first message without a user attribute, yields
        // null, since the empty default parses to null; the row then falls back to the SDK user
        // name.
        UserModel user = conversation.getAllMessages().isEmpty() ? null : JsonUtil.<UserModel>Json2T(
                conversation.getAllMessages().get(0).getStringAttribute("user", ""), UserModel.class);
        helper.setText(R.id.text_nick, user == null ? conversation.getUserName() : user.getNick());
        int unread = conversation.getUnreadMsgCount();
        helper.setText(R.id.text_unread, String.valueOf(unread));
        helper.setVisibility(R.id.text_unread, unread > 0 ? View.VISIBLE : View.GONE);
    }
}
