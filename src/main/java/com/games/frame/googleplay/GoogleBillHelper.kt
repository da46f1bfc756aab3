/*
 * Wraps the billing client held by the GoogleBillingManager singleton, reading it afresh on each
 * call. Callers chain the calls through one GoogleBillingListener: details from
 * onProductDetailsSus feed onOpenGooglePlay, and the Purchase that reaches onPurchasesUpdated
 * feeds onConsumeAsync. A failed step is logged or dropped, and the listener is not told.
 */
package com.games.frame.googleplay

import android.app.Activity
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams

/**
 * 支付代理: 查询、购买、消耗, through GoogleBillingManager's client; results go to the listener.
 */
class GoogleBillHelper {

    /**
     * 查询商品详情
     *
     * @param productType BillingClient.ProductType.INAPP
     */
    fun onQuerySkuDetailsAsync(listener: GoogleBillingListener?, productType: String, vararg productIds: String) {
        val client = GoogleBillingManager.getInstance()?.billingClient
        // An empty id list, a missing client or one not yet connected ends the query with a log
        // line; the listener is not called.
        if (productIds.isEmpty() || client == null || !client.isReady) {
            Log.e("TAG", "billing client not ready")
            return
        }
        // Each id becomes one product entry of the same type, so a single query cannot mix product
        // types.
        val productList = productIds.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(productType).build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
        client.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                listener?.onProductDetailsSus(productDetailsList)
            } else {
                Log.e("TAG", "code : " + billingResult.responseCode + " message : " + billingResult.debugMessage)
            }
        }
    }

    /**
     * 启动购买; the result reaches the listener's onPurchasesUpdated
     */
    fun onOpenGooglePlay(listener: GoogleBillingListener?, activity: Activity?, productDetails: ProductDetails) {
        val mgr = GoogleBillingManager.getInstance() ?: return
        // Set before the flow starts, because the purchase result arrives later on the listener's
        // onPurchasesUpdated, not as a return value here; a null listener is passed on as it is.
        mgr.setBillingListener(listener)
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(
            listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build())
        ).build()
        // A null client skips the flow without a log, and the BillingResult that launchBillingFlow
        // returns is ignored.
        mgr.billingClient?.launchBillingFlow(activity, params)
    }

    /**
     * 消耗商品
     */
    fun onConsumeAsync(listener: GoogleBillingListener?, purchase: Purchase) {
        val client = GoogleBillingManager.getInstance()?.billingClient ?: return
        val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        // A second consume of the same token gets a non-OK code and is only logged, so
        // onConsumeSus fires once per purchase.
        client.consumeAsync(params) { billingResult, purchaseToken ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                listener?.onConsumeSus(purchaseToken, purchase)
            } else {
                Log.e("pay", "消费失败 code : " + billingResult.responseCode + " message : " + billingResult.debugMessage)
            }
        }
    }
}
