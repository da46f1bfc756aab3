package com.games.frame.googleplay

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

/**
 * Function: 支付相关的回调
 */
interface GoogleBillingListener {

    /**
     * 支付result回调
     *
     * @param result
     * @param purchases
     */
    fun onPurchasesUpdated(result: BillingResult?, purchases: List<Purchase>?) {

    }

    /**
     * Delivers queried product details; the list may be null. Empty defaults let
     * implementers override only the callbacks they need.
     */
    fun onProductDetailsSus(list: List<ProductDetails>?) {

    }

    /**
     * 消耗品掉单验证
     *
     * @param purchaseToken
     * @param purchase
     */
    fun onConsumeSus(purchaseToken: String?, purchase: Purchase) {

    }

}
