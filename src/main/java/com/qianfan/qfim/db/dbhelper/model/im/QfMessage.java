package com.qianfan.qfim.db.dbhelper.model.im;

/**
 * A chat message: the row type of app.chat.store.MessageDao.
 */
public class QfMessage {
}
