/*
 * Process-wide singleton that screens share to wire up location updates, a scrolling security-tip
 * text view, an unfinished-order top view and reverse geocoding. A page should call setUpLocation
 * before setUpScrollTextView, because the lifecycle owner stored by the first is handed to the
 * SecurityPresenter built in the second. Results return through the callback overrides: security
 * records go to the ScrollTextView, and order navigation goes to the page's ProxyCallBack.
 * whenDestroy stops the tips, removes the location observers and drops the presenter and callback,
 * so the next page's setup builds them again.
 */
package com.brisalor.user.activity.base

import android.annotation.SuppressLint
import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.soldebex.app.user.map.LocationViewModel
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.soldebex.app.user.map.moudle.LocationBean
import com.soldebex.app.user.map.util.InverseLatlngUtil
import com.soldebex.app.user.activity.home.SecurityPresenter
import com.soldebex.app.user.LocationApplication
import com.soldebex.app.user.bean.SecurityRecord
import com.soldebex.app.user.view.OrderUnfinishTopView
import com.soldebex.app.user.view.ScrollTextView

@SuppressLint("StaticFieldLeak")
class ProxyActivityUtil private constructor() : OrderUnfinishTopView.Callback,SecurityPresenter.Callback {

    /**
     * Built on the first setUpScrollTextView after construction or after whenDestroy. Whether it
     * is null decides if that call rebinds the text view and its callback.
     */
    private var securityPresenter: SecurityPresenter? = null

    private var inverseLatlngUtil: InverseLatlngUtil? = null

    private lateinit var orderUnfinishTopView: OrderUnfinishTopView
    private var callback: ProxyCallBack? = null

    interface ProxyCallBack{
        fun gainType():OrderUnfinishTopView.TYPE
        fun toTravelPage(orderId:String?)
    }

    private var scrollTextView: ScrollTextView? = null
    private var scrollCallback:ScrollTextView.Callback? = null

    private var lifecycleOwner: LifecycleOwner? = null//viewModel监听后需要解绑

    /**
     * The owner is kept so whenDestroy can remove every location observer registered under it.
     */
    fun setUpLocation(owner: LifecycleOwner,locationObserver:Observer<LocationBean>) {
        this.lifecycleOwner = owner
        val locationModel = LocationViewModel.getsInstance()
        locationModel.locationData.observe(owner, locationObserver)
    }

    fun setUpScrollTextView(_scrollTextView:ScrollTextView,service: String, type: Int,callback: ScrollTextView.Callback) {
        if(this.securityPresenter==null){
            this.scrollTextView = _scrollTextView
            this.scrollCallback =callback
            // Receives the lifecycleOwner stored by the latest setUpLocation, or null if none has
            // run yet.
            securityPresenter = SecurityPresenter(lifecycleOwner, _scrollTextView)
        }
        securityPresenter?.getSecurityList(service, type, this)
    }

    fun setUpOrderUnfinishTopView(_orderUnfinishTopView: OrderUnfinishTopView,_callback: ProxyCallBack) {
        // Each call binds its page's view and callback, so the check runs for the page that set up
        // last; whenDestroy clears the callback.
        this.callback = _callback
        this.orderUnfinishTopView = _orderUnfinishTopView
        orderUnfinishTopView.checkOrder(callback!!.gainType(), this)
    }

    override fun hasUnFinishOrder(orderId: String, orderStatus: Int, orderType: Int) {

    }

    override fun noUnFinishOrder() {

    }

    /**
     * 订单未完成前往指定订单页
     */
    override fun toTravelPage(orderId: String?) {
        callback?.toTravelPage(orderId)
    }

    override fun gainSecurityRecords(records: MutableList<SecurityRecord>?) {
        // A null or empty list hides the text view instead of starting the scroll.
        if (records != null && records.size > 0) {
            scrollTextView?.startScroll(records, scrollCallback)
        } else {
            scrollTextView?.visibility = View.GONE
        }
    }

    /**
     * The text view, top view and lifecycle owner are kept after this, until the next setup calls
     * bind their page's own.
     */
    fun whenDestroy() {
        securityPresenter?.stopSafeTip()
        lifecycleOwner?.let {
            LocationViewModel.getsInstance().locationData.removeObservers(it)
        }
        securityPresenter = null
        callback = null
    }

    /**
     * 逆地址解析
     */
    public fun inverseLatLng(tag: String,latLng: LatLng,callback:InverseLatlngUtil.Callback?){
        // Created once and reused on later calls; whenDestroy leaves it in place.
        if (inverseLatlngUtil == null) {
            inverseLatlngUtil = InverseLatlngUtil(LocationApplication.getContext())
        }
        val latLonPoint = LatLonPoint(latLng.latitude, latLng.longitude)
        inverseLatlngUtil!!.inverse(tag,latLonPoint,callback)
    }

    /**
     * The instance getter builds the object on first read and is only read inside the synchronized
     * get(). So only one instance is created, and get() never returns null.
     */
    companion object {
        private var instance: ProxyActivityUtil? = null
            get() {
                if (field == null) {
                    field = ProxyActivityUtil()
                }
                return field
            }

        @Synchronized
        fun get(): ProxyActivityUtil {
            return instance!!
        }
    }

}
