// Build-order placeholder for part 7's JMessageUtil (src/main/java, same path): compiled only while that file is
// not built (tools/sources.sh); AppInit, the one-click login and the trip panel call it. Until then no IM
// session is opened and no message is unread.
package com.brisalor.common_app.utils

class JMessageUtil {

    companion object {
        @JvmStatic
        val instance: JMessageUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { JMessageUtil() }
    }

    fun init(debug: Boolean, msgRoaming: Boolean) {
    }

    fun logout() {
    }

    fun getUnReadMsgCnt(toUserName: String): Int {
        return 0
    }
}
