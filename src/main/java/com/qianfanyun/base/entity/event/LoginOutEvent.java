package com.qianfanyun.base.entity.event;

/** Posted on the app's bus when the user has logged out. */
public class LoginOutEvent {
}
