package com.sylaza.forum;

import static org.junit.Assert.assertTrue;

import com.wangjing.utilslibrary.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void appStarts() {
        assertTrue(AppContext.getContext() instanceof MyApplication);
        assertTrue(com.qianfanyun.skinlibrary.ConfigProvider.getInstance().getShareRedPacketSwitch() == 1);
    }
}
