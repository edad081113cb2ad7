package com.welderex.framework.repo.db.pojo;

/**
 * 用户反馈消息
 * message_type: 1 用户发出, 2 系统, 3 客服
 */
public class AppFeedbackInfo {
    private long message_id;
    private long message_time;
    private int message_type;
    private String message_content;

    public long getMessage_id() {
        return message_id;
    }

    public void setMessage_id(long message_id) {
        this.message_id = message_id;
    }

    public long getMessage_time() {
        return message_time;
    }

    public void setMessage_time(long message_time) {
        this.message_time = message_time;
    }

    public int getMessage_type() {
        return message_type;
    }

    public void setMessage_type(int message_type) {
        this.message_type = message_type;
    }

    public String getMessage_content() {
        return message_content;
    }

    public void setMessage_content(String message_content) {
        this.message_content = message_content;
    }
}
