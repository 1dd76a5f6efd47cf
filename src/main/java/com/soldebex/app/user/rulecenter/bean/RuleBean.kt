package com.soldebex.app.user.rulecenter.bean

import java.io.Serializable

/**
 * Rule nodes form a tree; children may be null, and the class is Serializable so it can travel in
 * an Intent or Bundle.
 */
data class RuleBean(
        val name: String,
        val url: String,
        val children: List<RuleBean>?,
        val pos: Int,
) : Serializable
