// Build-order placeholder for part 7's JMessageUtil (src/main/java, same path): compiled only while that file is
// not built (tools/sources.sh); AppInit, the one-click login and the home screen call it. Until then no IM session
// is opened.
package com.brisalor.common_app.utils

import cn.jpush.im.android.api.callback.RequestCallback
import cn.jpush.im.android.api.model.DeviceInfo

class JMessageUtil {

    companion object {
        @JvmStatic
        val instance: JMessageUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { JMessageUtil() }
    }

    fun init(debug: Boolean, msgRoaming: Boolean) {
    }

    fun logout() {
    }

    fun login(username: String, password: String, nickName: String, callback: RequestCallback<List<DeviceInfo>>) {
    }

    fun registerEventReceiver() {
    }

    fun unRegisterEventReceiver() {
    }
}
