/*
 * Serializable rule tree node whose children nest recursively; name just returns content.
 */
package com.soldebex.app.user.rulecenter.bean

import java.io.Serializable

data class RuleBean(
        val content: String,
        val url: String? = null,
        val children: List<RuleBean>? = null,
        val id: Int = 0,
) : Serializable {
    val name: String get() = content
}
