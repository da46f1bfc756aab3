/*
 * Bridges game events to Google Play billing through two paths. onCreate builds a BillingClient of
 * its own and connects it; on connection it queries six fixed INAPP ids and stores the details in
 * productDetails. It also keeps a GoogleBillHelper proxy for payment. onEvent saves each incoming
 * DefaultEvent in _currEvent. A "getProducts" event is answered with a JSON list built from
 * productDetails, and a "Pay" event starts the helper's query, purchase and consume flow. Purchase
 * and consume callbacks post _currEvent back over EventBus, so "getProducts" works only after
 * productDetails has been filled.
 */
package org.cocos2dx.javascript.plug

import android.os.Bundle
import android.util.Log
import android.widget.Toast

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.games.frame.GameFrame
import com.games.frame.event.DefaultEvent
import com.games.frame.googleplay.GoogleBillHelper
import com.games.frame.googleplay.GoogleBillingManager
import com.games.frame.sdks.SdkLife

import java.util.ArrayList

import org.cocos2dx.javascript.AppActivity
import org.greenrobot.eventbus.EventBus

class Googlebilling : SdkLife() {
    /**
     * Proxy used only by onClickGooglePlay. It has no link to billingClient below.
     */
    var billProxy: GoogleBillHelper = GoogleBillHelper()

    //TODO 添加一个Billing对象
    private var billingClient: BillingClient? = null

    //TODO 定义一个投资管家
    private val billingListener = GoogleBillingListener()

    //TODO 定义一个集合，维护要买的产品
    private var productDetails: List<ProductDetails>? = null

    /**
     * Purchase updates from this client go to the inner GoogleBillingListener, not to the proxy
     * listener in onClickGooglePlay. The client must exist before startConn runs, because
     * startConn dereferences it with !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        //TODO 首先需要构建Billing对象
        billingClient = BillingClient.newBuilder(GameFrame.getInstince().Activity())
            .enablePendingPurchases()
            //这里注册google的投资回调，这样google投资结束后就会走
            .setListener { billingResult, list ->
                billingListener.onPurchasesUpdated(
                    billingResult,
                    list
                )
            }.build()

        //维持Google连接
        startConn()

        // A second client, created through the shared manager with the game activity, separate
        // from billingClient.
        val mgr = GoogleBillingManager.getInstance()
        mgr?.createClient(GameFrame.getInstince().Activity())
    }

    /**
     * Reports false until onCreate has built the client, and also while it is not connected.
     */
    fun isReady(): Boolean {
        return if (billingClient == null) {
            false
        } else billingClient!!.isReady
    }


    /**
     * 启动连接
     */
    private fun startConn() {
        // An already connected client returns here, so a second connection is not started.
        if (isReady()) return

        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Any code other than OK is ignored, and productDetails stays unset.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

                    //TODO 启动成功后开始正常的业务
                    Log.e("TAG", "连接成功，可以开始操作了~~~")
                    // These six ids fill productDetails, which "getProducts" later reads.
                    onQuerySkuDetailsAsync(
                        BillingClient.ProductType.INAPP,
                        "product1",
                        "product2",
                        "product3",
                        "product4",
                        "product5",
                        "product6",
                    )
                }
            }

            // Only logs. After this isReady is false, so the query and consume methods here return
            // without doing any work.
            override fun onBillingServiceDisconnected() {
                //TODO 重连
                Log.e("TAG", "连接失败")

            }

        })
    }

    /**
     * 关闭连接
     */
    fun endConn() {
        // Does nothing if onCreate never built the client.
        billingClient?.endConnection()
    }

    /**
     * 启动查询
     * @param productIds 要查询的商品id
     * @param productType 查询类型，消耗型查询：BillingClient.ProductType.INAPP | 订阅型查询：订阅型查询：BillingClient.ProductType.SUBS
     */
    fun onQuerySkuDetailsAsync(productType: String?, vararg productIds: String?) {
        // An empty id list or a client that is not ready returns with no callback, so callers are
        // never told.
        if (productIds.isEmpty() || !isReady()) {
            Log.e("Pay", "==没有商品")
            return
        }

        val productList: MutableList<QueryProductDetailsParams.Product> =
            ArrayList<QueryProductDetailsParams.Product>()
        // Every id gets the same product type. A null id or type throws through !!.
        for (id in productIds) productList.add(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(id!!)
                .setProductType(productType!!)
                .build()
        )

        //查询支付商品
        val skuDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()

        // FEATURE_NOT_SUPPORTED shows a toast. OK replaces productDetails and notifies the inner
        // listener. Any other code is logged with its debug message.
        billingClient!!.queryProductDetailsAsync(skuDetailsParams) { billingResult, productDetailsList ->
            //查询结果通知
            if (billingResult.responseCode == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED) {
                Log.e("TAG", "Feature not supported ")
                showToast("Please update PlayStore app")
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                //查询成功
                productDetails = productDetailsList
                //TODO 回调成功
                billingListener.onProductDetailsSus(productDetailsList)
            } else {
                //查询失败
                Log.e(
                    "TAG",
                    "code : " + billingResult.responseCode + " message : " + billingResult.debugMessage
                )
            }
        }
    }

    fun onOpenGooglePlay(productId: String) {
        if ("" == productId) return
        if (productDetails == null) {
        }
    }


/*********************************************************************billPayment***************************************************************************************/

    private var _currEvent:DefaultEvent? = null


    /**
     * Declared inner so it can read the outer _currEvent.
     */
    inner class GoogleBillingListener {
        /**
         * Only logs when the list is null or empty, and otherwise does nothing.
         */
        fun onProductDetailsSus(productDetail: List<ProductDetails>?) {
            if (productDetail != null && productDetail.size > 0) {
                //成功
                return
            }
            //失败
            Log.e("TAG", "没有查询到相关产品~~~~")
        }

        /**
         * A null or empty list returns before the result code is read.
         */
        fun onPurchasesUpdated(result: BillingResult, list: List<Purchase>?) {
            if (list == null || list.size == 0) {
                //购买失败
                return
            }
            when (result.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    for (purchase in list) {
                        //TODO 确认支付
                    }
                    //购买成功
                    if (list.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }) {
                        EventBus.getDefault().post(_currEvent)
                    }
                }
                else -> Log.e("Pay", "pay fail")
            }
        }

        //消耗
        fun onConsumeSus(purchaseToken: String?) {
            //TODO 消耗成功，处理自己的业务逻辑

            Log.e("TAG", "消费结束，处理自己的业务逻辑~~~")
            // Posts the same event object that was last stored by onEvent.
            EventBus.getDefault().post(_currEvent)
        }
    }


    /**
     * 消耗商品
     */
    fun onConsumeAsync(billingListener: GoogleBillingListener?, purchase: Purchase) {
        // Uses this class's billingClient, not the proxy. If the client is not ready, nothing is
        // consumed and nothing is reported.
        if (!isReady()) return

        //消耗参数
        val consumeParams =  ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
            .build()

        //消耗监听
        val consumeListener = ConsumeResponseListener { billingResult, purchaseToken ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // A null listener means a successful consumption goes unreported.
                if (billingListener != null) {
                    billingListener.onConsumeSus(purchaseToken)
                }
            } else {
                Log.e("pay","消费失败 code : " + billingResult.responseCode + " message : " + billingResult.debugMessage)
            }
        }
        //开始消耗
        billingClient!!.consumeAsync(consumeParams, consumeListener)
    }





    /**
     * 查询所有的商品详情
     */
    private fun querySkuDetails() {
        // Queries four fixed ids. The result is only logged and productDetails is not updated.
        val productList: MutableList<QueryProductDetailsParams.Product> =
            ArrayList<QueryProductDetailsParams.Product>()
        productList.add(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("product_noad")
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        )

        productList.add(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("product_600")
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        )
        productList.add(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("product_3000")
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        )
        productList.add(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("product_6800")
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        )

        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()

        billingClient!!.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED) {
                Log.e("TAG", "Feature not supported ")
                showToast("Please update PlayStore app")
                // Leaves only the lambda, skipping the success log.
                return@queryProductDetailsAsync
            }
            Log.i("test", "得到商品")
        }
    }


    /**
     * Toasts must be shown on the UI thread, so the call is moved there whatever thread the caller
     * is on.
     */
    private fun showToast(str: String) {
        GameFrame.getInstince().Activity().runOnUiThread {
            Toast.makeText(
                GameFrame.getInstince().Activity(),
                str,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Storing the event first lets later billing callbacks post back the event that triggered
     * them. A newer event replaces it.
     */
    override fun onEvent(event: DefaultEvent) {
        _currEvent = event
        // Needs productDetails to be non-null and every item to have one-time offer details, or !!
        // throws. For example, ids a and b priced $1 and $2 give
        // [{"name":"a","price":"$1"},{"name":"b","price":"$2"}].
        if (event.name == "getProducts") {
            var jsonStr = "["
            for (i in productDetails!!.indices) {
                val details = productDetails!![i]
                val name = details.productId
                val price = details.oneTimePurchaseOfferDetails!!.formattedPrice
                jsonStr += "{\"name\":\"$name\",\"price\":\"$price\"}"
                // Commas go only between items, so an empty list yields "[]".
                if (i < productDetails!!.size - 1) jsonStr += ","
            }
            jsonStr += "]"
            // The JSON is written into the same event's prem and sent back.
            _currEvent!!.prem = jsonStr
            EventBus.getDefault().post(_currEvent)
        }
        // prem carries the product id to buy.
        if (event.name == "Pay") {
            val productId = event.prem
            onClickGooglePlay(productId)
        }

    }



    /**
     * 启动支付
     */
    private fun onClickGooglePlay(productIds: String) {
        // Fully qualified because the inner class has the same simple name.
        billProxy.onQuerySkuDetailsAsync(object : com.games.frame.googleplay.GoogleBillingListener {
            override fun onProductDetailsSus(detailsList: List<ProductDetails>?) {
                super.onProductDetailsSus(detailsList)
                if (detailsList == null || detailsList.isEmpty()) {
                    Log.e("TAG===", "没有查询到相关产品~~~~")
                    return
                }
                // Replaces the list with the helper's result for this one id, so a later
                // "getProducts" lists only that product.
                productDetails = detailsList
                Log.e("====","onProductDetailsSus: ===")
                //启动支付
                billProxy.onOpenGooglePlay(this, AppActivity.activity, detailsList[0])
            }

            override fun onPurchasesUpdated(
                result: BillingResult?,
                purchases: List<Purchase>?
            ) {
                super.onPurchasesUpdated(result, purchases)
                //response, 购买结果码
                if (purchases == null || purchases.isEmpty()) return
                // A null result falls to the else branch.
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

            override fun onConsumeSus(purchaseToken: String?, purchase: Purchase) {
                //TODO 消耗成功，处理自己的业务逻辑
                Log.e("TAG", "消费结束，处理自己的业务逻辑~~~")
                // Posts whatever event arrived last, which may not be this "Pay" event if another
                // event came in meanwhile.
                EventBus.getDefault().post(_currEvent)
            }
        }, BillingClient.ProductType.INAPP, productIds)
    }

}
