/*
 * Drives MaintttActivity's pay button and its billing helper against PlayStore. The tests check
 * that a purchase is consumed only after the store takes payment, and that a second consume of the
 * same purchase fails. LaunchedApp's reset sets PlayStore back to not paying after each test.
 */
package com.pelvetia.roguelike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PlayStore;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.games.frame.googleplay.GoogleBillHelper;
import com.games.frame.googleplay.GoogleBillingListener;

import org.cocos2dx.javascript.LaunchedApp;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class MaintttActivityTest extends LaunchedApp {
    /**
     * The log line expected under TAG once a consume succeeds.
     */
    private static final String CONSUMED = "消费结束，处理自己的业务逻辑~~~";

    @Test
    public void payButtonBuysProduct1AndConsumesItOnlyWhenPaid() {
        MaintttActivity activity = Robolectric.buildActivity(MaintttActivity.class).setup().get();
        Button pay = activity.findViewById(R.id.btnpay);
        assertEquals("Pay", pay.getText().toString());

        pay.performClick();
        // The first tap gets product1's details, but the store does not pay yet, so no purchase
        // comes back and nothing is consumed.
        assertEquals(List.of("onProductDetailsSus: ==="), logs("===="));
        assertFalse(logs("TAG").contains(CONSUMED));

        // From here the store charges, so the second tap's purchase reaches the consume step.
        PlayStore.setPays(true);
        pay.performClick();
        assertTrue(logs("TAG").contains(CONSUMED));
    }

    @Test
    public void aPurchaseIsConsumedOnlyOnce() {
        MaintttActivity activity = Robolectric.buildActivity(MaintttActivity.class).setup().get();
        GoogleBillHelper billProxy = activity.getBillProxy();
        List<String> consumed = new ArrayList<>();
        PlayStore.setPays(true);
        billProxy.onQuerySkuDetailsAsync(new GoogleBillingListener() {
            @Override
            public void onProductDetailsSus(List<? extends ProductDetails> list) {
                billProxy.onOpenGooglePlay(this, activity, list.get(0));
            }

            @Override
            public void onPurchasesUpdated(BillingResult result, List<? extends Purchase> purchases) {
                billProxy.onConsumeAsync(this, purchases.get(0));
                // The store drops the token on the first consume, so the second gets
                // ITEM_NOT_OWNED (8) and only a log line.
                billProxy.onConsumeAsync(this, purchases.get(0));
            }

            @Override
            public void onConsumeSus(String purchaseToken, Purchase purchase) {
                consumed.add(purchaseToken);
            }
        }, BillingClient.ProductType.INAPP, "product1");
        // Every callback here answers on the calling thread, so the list is complete once
        // onQuerySkuDetailsAsync returns.
        assertEquals(1, consumed.size());
        assertTrue(logs("pay").get(0).startsWith("消费失败 code : 8"));
    }
}
