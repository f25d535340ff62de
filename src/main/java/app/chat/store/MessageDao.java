/*
 * Passes the table config to BaseDao for QfMessage rows with Long ids, and stores the key string
 * that getKey returns unchanged.
 */
package app.chat.store;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

import dao.BaseDao;

/**
 * 消息的 Dao 数据库表映射
 */
public class MessageDao extends BaseDao<QfMessage, Long> {
    public String key = null;

    public MessageDao(tn.TableConfig config, String key) {
        super(config);
        this.key = key;
    }

    /**
     * 获取key
     */
    public String getKey() {
        return this.key;
    }




}
