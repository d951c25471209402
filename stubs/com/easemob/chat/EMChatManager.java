/*
 * Conversations live only in this in-memory table, filled by EMConversation's constructor; logout
 * merely clears a flag instead of ending a server session.
 */
package com.easemob.chat;

import java.util.Hashtable;

/** Stand-in for the Easemob chat SDK's manager (not served): an in-memory store of conversations by user name. */
public class EMChatManager {
    private static final EMChatManager instance = new EMChatManager();
    final Hashtable<String, EMConversation> conversations = new Hashtable<>();
    private final EMChatOptions options = new EMChatOptions();
    boolean loggedIn = true;

    public static EMChatManager getInstance() {
        return instance;
    }

    public Hashtable<String, EMConversation> getAllConversations() {
        return new Hashtable<>(conversations);
    }

    public EMConversation getConversation(String userName) {
        return userName == null ? null : conversations.get(userName);
    }

    public boolean deleteConversation(String userName) {
        return conversations.remove(userName) != null;
    }

    public EMMessage getMessage(String msgId) {
        for (EMConversation conversation : conversations.values()) {
            EMMessage message = conversation.getMessage(msgId);
            if (message != null) return message;
        }
        return null;
    }

    public EMChatOptions getChatOptions() {
        return options;
    }

    public String getNewMessageBroadcastAction() {
        return "easemob.newmsg";
    }

    public String getAckMessageBroadcastAction() {
        return "easemob.ackmsg";
    }

    public void logout() {
        loggedIn = false;
    }
}
