package com.qianfan.qfim.db.dbhelper.model.im;

/**
 * A chat conversation: the row type of app.chat.store.ConversationDao.
 */
public class QfConversation {
}
