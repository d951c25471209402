/*
 * Built from fixed fields; getChatType always answers Chat here, whatever the message.
 */
package com.easemob.chat;

import java.util.Map;

/** Stand-in for an Easemob message (not served): id, receiver, time and string attributes. */
public class EMMessage {
    public enum ChatType {Chat, GroupChat}

    public boolean isAcked;
    final String msgId;
    private final String to;
    private final long msgTime;
    private final Map<String, String> attributes;

    public EMMessage(String msgId, String to, long msgTime, Map<String, String> attributes) {
        this.msgId = msgId;
        this.to = to;
        this.msgTime = msgTime;
        this.attributes = attributes;
    }

    public ChatType getChatType() {
        return ChatType.Chat;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getStringAttribute(String name, String defaultValue) {
        String value = attributes.get(name);
        return value == null ? defaultValue : value;
    }
}
