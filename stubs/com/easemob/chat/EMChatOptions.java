package com.easemob.chat;

/** Stand-in for the Easemob chat SDK's options (not served). */
public class EMChatOptions {
    boolean requireAck;

    public void setRequireAck(boolean requireAck) {
        this.requireAck = requireAck;
    }
}
