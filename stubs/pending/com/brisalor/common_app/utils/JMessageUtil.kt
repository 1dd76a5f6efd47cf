// Build-order placeholder for part 7's JMessageUtil (src/main/java, same path): compiled only while that file is
// not built (tools/sources.sh); AppInit and the one-click login call it. Until then no IM session is opened.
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
}
