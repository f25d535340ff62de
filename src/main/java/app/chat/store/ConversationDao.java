/*
 * Ties a BaseDao over QfConversation rows keyed by Long to the given table config, and keeps a
 * caller-supplied key string for getKey.
 */
package app.chat.store;

import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;

import dao.BaseDao;

public class ConversationDao extends BaseDao<QfConversation, Long> {
    public String key = null;

    public ConversationDao(tn.TableConfig config, String key) {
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
