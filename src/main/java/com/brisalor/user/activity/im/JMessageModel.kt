/*
 * Holds two HookMutableLiveData streams of JPush IM Message objects in one app-wide instance. That
 * instance is created once, on first access under a lock, rather than through a ViewModelProvider.
 */
package com.brisalor.user.activity.im

import androidx.lifecycle.ViewModel

import cn.jpush.im.android.api.model.Message

import com.soldebex.app.user.map.util.HookMutableLiveData

class JMessageModel : ViewModel() {
    public var msgData = HookMutableLiveData<Message>()

    public var msgDataBg = HookMutableLiveData<Message>()

    companion object {
        @JvmStatic
        val instance : JMessageModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, {
            JMessageModel()
        })
    }
}
