package app.analytics

import android.content.Context

/**
 * 统计回调
 */
abstract class AnalyticsCallback {
    /**
     * 初始化
     */
    abstract fun initialize(context: Context)

    /**
     * 是否有效
     * @return Boolean
     */
    abstract fun isEnabled(): Boolean

    /**
     * 是否支持事件
     */
    open fun filterEvent(request: AnalyticRequest): Boolean {
        // By default every event is accepted. Override to drop events this callback does not
        // handle.
        return true
    }

    /**
     * 发送事件
     * @param request AnalyticRequest
     */
    abstract fun onEvent(request: AnalyticRequest)

    /**
     * 支付事件
     * @param purchase PurchaseRequest
     */
    abstract fun onPurchase(purchase: PurchaseRequest)

    /**
     * 用户id
     * @param uid String
     */
    open fun onUserIdSet(uid: String) {

    }

    /**
     * 用户属性
     * @param key String
     * @param value String
     */
    open fun onUserProperty(key: String, value: String) {

    }

    /**
     * 广告收益
     * @param data AdRevenueData
     */
    open fun onAdRevenue(data: AdRevenueData) {

    }
}
