/*
 * Tests the message list screen over chat conversations created in the test: which conversations
 * are listed and in what order, tapping into a chat or the recommend screen, swipe delete, and
 * reloading on the new-message broadcast. Each conversation() call builds one message whose user
 * attribute holds a JSON user id and nick, and whose message id is the name plus the time. names()
 * reads the conversations' user names back from the adapter in display order.
 */
package com.taldanor.yyxxk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.taldanor.yyxxk.advert.activity.RecommendAppActivity;
import com.taldanor.yyxxk.model.user.UserModel;
import com.taldanor.yyxxk.ui.activity.MessageActivity;
import com.taldanor.yyxxk.ui.chat.ChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class MessageActivityTest extends AppTestBase {
    MessageActivity activity;
    RecyclerView list;

    static EMConversation conversation(String name, long userId, long time) {
        // The time argument is the message timestamp that the newest-first sorting uses.
        return new EMConversation(name, new EMMessage(name + time, name, time,
                Collections.singletonMap("user", "{\"userId\":" + userId + ",\"nick\":\"n" + userId + "\"}")));
    }

    void open() {
        activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerview_list);
        idle();
    }

    List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            names.add(((EMConversation) ((cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter<?>) list.getAdapter()).getItem(i)).getUserName());
        return names;
    }

    View row(int position) {
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsNamedAccountsFirstThenNewest() {
        // With ISSHOW true, ordinary conversations appear; the blank-named one is dropped and the
        // one without messages stays.
        F.ISSHOW = true;
        conversation("x", 10, 5);
        conversation("y", 11, 9);
        conversation("a1", 12, 1);
        conversation("aiai_admin006", 13, 2);
        conversation("", 14, 20);
        // A conversation with no messages sorts last.
        new EMConversation("cleared");
        open();
        List<String> names = names();
        assertEquals(5, names.size());
        // a1 and aiai_admin006 come first in either order, then the rest newest first: y at 9
        // before x at 5.
        assertEquals(new HashSet<>(Arrays.asList("a1", "aiai_admin006")), new HashSet<>(names.subList(0, 2)));
        assertEquals(Arrays.asList("y", "x", "cleared"), names.subList(2, 5));
        assertEquals(View.GONE, activity.findViewById(R.id.text_list_none).getVisibility());
    }

    @Test
    public void othersHideUnlessShownAndEqualTimesKeepTheirOrder() {
        conversation("x", 10, 5);
        open();
        // With ISSHOW left false by setup, x is hidden and the empty tip shows.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_list_none).getVisibility());
        List<EMConversation> sameTime = new ArrayList<>(Arrays.asList(conversation("p", 1, 4), conversation("q", 2, 4), conversation("r", 3, 6)));
        // sortMessages must be stable: p and q share time 4 and keep their input order after r at
        // 6.
        activity.sortMessages(sameTime);
        assertEquals(Arrays.asList("r", "p", "q"), Arrays.asList(sameTime.get(0).getUserName(), sameTime.get(1).getUserName(), sameTime.get(2).getUserName()));
    }

    @Test
    public void tappingOpensTheChatOrTheRecommendScreen() {
        EMConversation a1 = conversation("a1", 12, 1);
        open();
        click(row(0));
        // Opening a chat clears its unread count and passes along the parsed user and the
        // conversation name.
        assertEquals(0, a1.getUnreadMsgCount());
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(12, ((UserModel) chat.getSerializableExtra("user")).getUserId());
        assertEquals("a1", chat.getStringExtra("conversation"));

        // Recreating a1 with user id 3 makes the tap open the recommend screen instead.
        conversation("a1", 3, 1);
        activity.sendBroadcast(new Intent(Constant.NEW_MESSAGE));
        click(row(0));
        assertEquals(RecommendAppActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteRemovesFromTheSdkAndTheList() {
        conversation("a1", 12, 1);
        conversation("aiai_admin006", 13, 2);
        open();
        // Deleting the first of two conversations leaves one in both the SDK and the list, and the
        // empty tip stays hidden until the last one goes.
        click(row(0).findViewById(R.id.btn_swipe_delete));
        activity.sendBroadcast(new Intent(Constant.NEW_MESSAGE));
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, EMChatManager.getInstance().getAllConversations().size());
        assertEquals(View.GONE, activity.findViewById(R.id.text_list_none).getVisibility());
        click(row(0).findViewById(R.id.btn_swipe_delete));
        assertTrue(EMChatManager.getInstance().getAllConversations().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_list_none).getVisibility());
    }

    @Test
    public void aNewMessageBroadcastReloads() {
        // Registers as Android 14 does, where a receiver with no export flag needs a target below 34.
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        try {
            open();
        } finally {
            System.clearProperty("robolectric.validateReceiverExportFlags");
        }
        assertEquals(0, list.getAdapter().getItemCount());
        // A conversation added after opening shows only once the broadcast triggers a reload.
        conversation("a1", 12, 1);
        activity.sendBroadcast(new Intent(Constant.NEW_MESSAGE));
        idle();
        assertEquals(Collections.singletonList("a1"), names());
    }
}
