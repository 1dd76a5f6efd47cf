// Build-order placeholder for part 7's JMessageUtil (src/main/java, same path): compiled only while that file is
// not built (tools/sources.sh); AppInit and the one-click login call it, the intercity trip panel asks it for
// unread messages. Until then no IM session is opened and nothing is unread.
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
