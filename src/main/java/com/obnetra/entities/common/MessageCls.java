package com.obnetra.entities.common;

/**
 * Failure event a service posts on the Otto bus. It carries the id of the request that failed, so
 * a presenter can tell its own failures from others, and the text to show.
 */
public class MessageCls {

    private int requestId;
    private String message;

    public MessageCls(int requestId) {
        this.requestId = requestId;
    }

    public int getRequestId() {
        return requestId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
