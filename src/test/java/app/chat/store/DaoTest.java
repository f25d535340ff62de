/*
 * Checks that each Dao built from a table config and a key string hands back that same key.
 */
package app.chat.store;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import tn.TableConfig;

public class DaoTest {

    @Test
    public void daosKeepTheirKey() {
        assertEquals("msg_1", new MessageDao(new TableConfig(), "msg_1").getKey());
        assertEquals("conv_1", new ConversationDao(new TableConfig(), "conv_1").getKey());
    }
}
