package com.qianfanyun.base.entity.event.pai;

/**
 * A greeting picked in the recommend dialog: who greets, the picked greeting's position, to whom.
 */
public class PaiGreetEvent {
    private final int userId;
    private final int position;
    private final String targetUserId;

    public PaiGreetEvent(int userId, int position, String targetUserId) {
        this.userId = userId;
        this.position = position;
        this.targetUserId = targetUserId;
    }

    public int getUserId() {
        return userId;
    }

    public int getPosition() {
        return position;
    }

    public String getTargetUserId() {
        return targetUserId;
    }
}
