/*
 * Shows one pay button that buys "product1" through a GoogleBillHelper. onCreate asks the shared
 * GoogleBillingManager to create its client with this activity. A click passes an anonymous
 * listener to the helper's product query. When details arrive, the first product is handed back to
 * the helper to open Google Play. Purchased items reported as OK are then sent to the helper for
 * consumption, and a successful consumption only logs.
 */
package com.pelvetia.roguelike

import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.games.frame.googleplay.GoogleBillHelper
import com.games.frame.googleplay.GoogleBillingListener
import com.games.frame.googleplay.GoogleBillingManager

class MaintttActivity : AppCompatActivity() {
    /**
     * Helper used for the query, purchase launch and consumption steps, so every step goes through
     * this one object.
     */
    var billProxy: GoogleBillHelper = GoogleBillHelper()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mainttt)
        // The id is fixed here, so this button only ever buys "product1".
        findViewById<View>(R.id.btnpay).setOnClickListener { onClickGooglePlay("product1") }

        // getInstance may return null, in which case createClient is skipped.
        val mgr = GoogleBillingManager.getInstance()
        mgr?.createClient(this)
    }

    /**
     * 启动支付
     */
    private fun onClickGooglePlay(productIds: String) {
        billProxy.onQuerySkuDetailsAsync(object : GoogleBillingListener {
            override fun onProductDetailsSus(detailsList: List<ProductDetails>?) {
                super.onProductDetailsSus(detailsList)
                // A null or empty result logs and stops, so no purchase screen opens.
                if (detailsList == null || detailsList.isEmpty()) {
                    Log.e("TAG===", "没有查询到相关产品~~~~")
                    return
                }
                Log.e("====","onProductDetailsSus: ===")

                //启动支付
                billProxy.onOpenGooglePlay(this, this@MaintttActivity, detailsList[0])
            }

            override fun onPurchasesUpdated(
                result: BillingResult?,
                purchases: List<Purchase>?
            ) {
                super.onPurchasesUpdated(result, purchases)
                //response, 购买结果码
                if (purchases == null || purchases.isEmpty()) return
                // A null result gives a null code, which falls to the else branch.
                when (result?.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        //遍历购买记录
                        for (purchase in purchases) {
                            purchase?.let {
                                //消耗
                                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                    billProxy.onConsumeAsync(this, purchase)
                                }
                            }
                        }
                    }
                    BillingClient.BillingResponseCode.USER_CANCELED -> {
                        //用户取消
                    }
                    else -> {
                        //其他错误
                    }
                }
            }

            // Only logs. No content is granted here.
            override fun onConsumeSus(purchaseToken: String?, purchase: Purchase) {
                //TODO 消耗成功，处理自己的业务逻辑

                Log.e("TAG", "消费结束，处理自己的业务逻辑~~~")

            }
        }, BillingClient.ProductType.INAPP, productIds)
    }
}
