/*
 * Constructing one registers it under its user name in EMChatManager and counts all given messages
 * as unread.
 */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for an Easemob conversation (not served); the constructor puts it into the store. */
public class EMConversation {
    private final String userName;
    private final List<EMMessage> messages;
    private int unread;

    public EMConversation(String userName, EMMessage... messages) {
        this.userName = userName;
        this.messages = new ArrayList<>(Arrays.asList(messages));
        unread = messages.length;
        EMChatManager.getInstance().conversations.put(userName, this);
    }

    public String getUserName() {
        return userName;
    }

    public List<EMMessage> getAllMessages() {
        return messages;
    }

    public EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public EMMessage getMessage(String msgId) {
        for (EMMessage message : messages)
            if (message.msgId.equals(msgId)) return message;
        return null;
    }

    public int getUnreadMsgCount() {
        return unread;
    }

    public void markAllMessagesAsRead() {
        unread = 0;
    }
}
