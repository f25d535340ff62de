/*
 * Plain serializable holder for one third-party binding check: the server supplies user_id and
 * username, and the app copies in the platform type, openId, unionId and nickname it got from
 * signing in.
 */
package com.sylaza.forum.entity.login.v5_0;

import java.io.Serializable;

/**
 * The server's answer on who holds a third-party identity (user_id 0: nobody else), with the
 * identity itself filled in by the app.
 */
public class BindInfoEntity implements Serializable {
    /**
     * Defaults to 0 until set, and by the class rule 0 reads as no other holder.
     */
    private int user_id;
    private String username;
    /**
     * Not checked against ThirdLoginType here, so any string is kept as given.
     */
    private String thirdPartyType;
    private String openId;
    private String unionId;
    private String nickname;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getThirdPartyType() {
        return thirdPartyType;
    }

    public void setThirdPartyType(String thirdPartyType) {
        this.thirdPartyType = thirdPartyType;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
