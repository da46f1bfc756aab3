/*
 * Sends Pay messages for unknown, empty and known products, and checks that the script hears back
 * only after a paid purchase is consumed, with the product id as its answer.
 */
package org.cocos2dx.javascript.plug;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.PlayStore;
import com.cocos.android.DbAndroid;

import org.cocos2dx.javascript.LaunchedApp;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class GooglebillingTest extends LaunchedApp {
    @Test
    public void payAnswersTheGameOnlyOnceAPurchaseIsConsumed() {
        launch();
        ShadowLog.clear();
        DbAndroid.ReceivePlatformMessage("Pay", "product9");
        DbAndroid.ReceivePlatformMessage("Pay", "");
        // An id the store lacks and an empty id both end at the same not-found log.
        assertEquals(asList("没有查询到相关产品~~~~", "没有查询到相关产品~~~~"), logs("TAG==="));

        DbAndroid.ReceivePlatformMessage("Pay", "product1");
        assertFalse(scripts().contains("Pay"));

        PlayStore.setPays(true);
        DbAndroid.ReceivePlatformMessage("Pay", "product2");
        assertTrue(scripts(), scripts().contains(script("Pay", "product2")));
    }
}
