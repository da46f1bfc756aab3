/*
 * Lazily creates one shared wrapper around a Play Billing client and forwards purchase updates to
 * a single replaceable listener. createClient builds the client from the application context,
 * hooks its purchase updates to whatever listener is set at the moment each update arrives, and
 * then starts connecting. isReady and endConn both act on that same client. Because the listener
 * is read per update, setBillingListener works whether it is called before or after createClient.
 * The connection outcome is only logged.
 */
package com.games.frame.googleplay

import android.content.Context
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/**
 * 支付管理类
 */
class GoogleBillingManager private constructor() {

    companion object {

        private var instance: GoogleBillingManager? = null

        @JvmStatic
        fun getInstance(): GoogleBillingManager? {
            // Double-checked creation: the unlocked check skips the lock once an instance exists,
            // and the check inside the lock stops two threads that both saw null from each
            // building one.
            if (instance == null) {
                synchronized(GoogleBillingManager::class.java) {
                    if (instance == null) {
                        instance = GoogleBillingManager()
                    }
                }
            }
            return instance
        }
    }

    /**
     * 支付订单
     */

    var billingClient: BillingClient? = null
        private set
    private var billingListener: GoogleBillingListener? = null

    /**
     * 初始化
     */
    fun createClient(context: Context?) {
        // With a null context nothing is built, so billingClient stays as it was and isReady keeps
        // returning false.
        if (context == null) return
        billingClient = BillingClient.newBuilder(context.applicationContext)
            .enablePendingPurchases()
            .setListener { billingResult: BillingResult?, list: MutableList<Purchase>? ->
                billingListener?.onPurchasesUpdated(billingResult, list)
            }
            .build()
        startConn()
    }

    /**
     * 设置支付回调监听
     *
     * @param listener
     */
    fun setBillingListener(listener: GoogleBillingListener?) {
        billingListener = listener
    }

    /**
     * 当前是否可用
     *
     * @return
     */
    val isReady: Boolean
        get() {
            if (billingClient != null) {
                if (billingClient!!.isReady) {
                    return true
                }
            }
            return false
        }

    /**
     * 连接
     */
    private fun startConn() {
        if (isReady) return
        // The non-null assertion relies on createClient having just assigned billingClient before
        // calling this.
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    //表示成功，可以开始其他操作了
                    Log.e("TAG===", "连接成功，可以开始操作了~~~")
                }
            }

            // No reconnect happens here, so after a disconnect isReady stays false until startConn
            // runs again through createClient.
            override fun onBillingServiceDisconnected() {
                //断开链接
                Log.e("TAG====", "连接失败")
            }
        })
    }


    /**
     * 断开连接
     */
    fun endConn() {
        billingClient?.endConnection()
    }

}
