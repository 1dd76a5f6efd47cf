/*
 * Keeps two observable Message holders, msgData and msgDataBg, on one shared instance that is
 * built lazily under a lock on first access.
 */
package com.soldebex.app.user.activity.im

import androidx.lifecycle.ViewModel
import cn.jpush.im.android.api.model.Message
import com.soldebex.app.user.map.util.HookMutableLiveData

class JMessageModel:ViewModel() {
    var msgData = HookMutableLiveData<Message>()
    var msgDataBg = HookMutableLiveData<Message>()

    companion object {
        @JvmStatic
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            JMessageModel()
        }
    }
}
