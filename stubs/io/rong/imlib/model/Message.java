// Stand-in for RongIM's Message model.
package io.rong.imlib.model;

/**
 * Holds only the sender id, unlike the library's Message, which also carries target, content and
 * send time.
 */
public class Message {
    private final String senderUserId;

    public Message(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }
}
