/*
 * Builds a fixed, nested tree of rule pages for the rule centre and lets callers walk it by child
 * position. The tree is built once per instance in the constructor, and getInstance hands out one
 * shared instance. So the CommonPresenter.hasAbout() checks and the timestamps added to some page
 * URLs are evaluated only when that instance is created. Callers start from sumBean and pass a
 * node and a position to gainBean to go down one level at a time, main to first to second.
 */
package com.soldebex.app.user.rulecenter

import com.soldebex.app.user.activity.home.CommonPresenter
import com.soldebex.app.user.rulecenter.bean.RuleBean

class RuleBeanPresenter {

    /**
     * Root node; its children are the top-level sections, in the order they are added to sumList
     * near the end of setRule.
     */
    var sumBean: RuleBean

    init {
        sumBean = setRule()
    }

    companion object {

        @Volatile
        private var instance: RuleBeanPresenter? = null

        @JvmStatic
        fun getInstance(): RuleBeanPresenter {
            // The volatile read skips the lock once the instance is set, and the second null check
            // inside synchronized stops two racing threads from each building a tree.
            return instance ?: synchronized(this) {
                instance ?: RuleBeanPresenter().also { instance = it }
            }
        }
    }

    /**
     * Returns null when mainBean or its children are null, but a position outside children throws
     * instead. Example: gainBean(0, sumBean) yields 费用规则, and gainBean(0, that) yields 计费规则.
     */
    fun gainBean(position: Int, mainBean: RuleBean?): RuleBean? {
        return mainBean?.children?.get(position)
    }

    /**
     * 个人中心->规则中心 列表 main->first->second
     */
    private fun setRule(): RuleBean {
        val realOrderChargeRule = RuleBean(
                content = "实时单计费规则",
                url = "https://adminapi.rideshare.example/rest/manager/share/center/chargingRuleListForDis",
                id = 0
        )
        // Id 1 also appears on 充值协议 and other leaves, so ids do not identify a node across the
        // tree, and gainBean selects by position instead.
        val reserveOrderChargeRule = RuleBean(
                content = "预约单计费规则",
                url = "https://adminapi.rideshare.example/rest/manager/share/center/chargingRuleListForApp",
                id = 1
        )
        val chargingRules = RuleBean(
                content = "城际拼车计费规则",
                url = "https://adminapi.rideshare.example/rest/manager/share/center/poolingChargingRule",
                id = 2
        )
        val chargingRulesGoods = RuleBean(
                content = "城际带货计费规则",
                url = "https://adminapi.rideshare.example/rest/manager/share/center/poolingGoodsChargingRule",
                id = 3
        )

        //存放实时单费用规则等集合
        val chargingList = ArrayList<RuleBean>()
        // Each condition calls hasAbout() on its own. When both calls return false, 计费规则 keeps an
        // empty, non-null child list, so any gainBean position into it throws.
        if (CommonPresenter.hasAbout()) {
            chargingList.add(realOrderChargeRule)
        }
        if (CommonPresenter.hasAbout()) {
            chargingList.add(reserveOrderChargeRule)
        }

        //计费规则
        val ruleBeanMode = RuleBean(
                content = "计费规则",
                children = chargingList)

        val joinRule = RuleBean(
                content = "充值协议",
                url = "https://adminapi.rideshare.example/rest/manager/share/center/charge",
                id = 1
        )
        val rulePurposePlace = RuleBean(
                content = "修改目的地",
                url = "https://adminapi.rideshare.example/rest/manager/share/center/changeGoal",
                id = 2
        )


        // Insertion order fixes the positions under 费用规则: 0 is 计费规则, 1 is 充值协议 and 2 is 修改目的地.
        val list: MutableList<RuleBean> = ArrayList()
        list.add(ruleBeanMode) //计费规则>>
        list.add(joinRule)  //充值协议
        list.add(rulePurposePlace)   //修改目的地

        //二级取消规则
        val caticalCarOrder = RuleBean(
                content = "网约订单取消规则",
                url = "https://adminapi.rideshare.example/rest/manager/share/center/travelCancelRule",
                id = 0
        )
        val carOrderCancel = RuleBean(
                content = "城际订单取消规则",
                url = "https://adminapi.rideshare.example/rest/manager/share/center/poolingCancelRule",
                id = 1
        )

        val cancelList: MutableList<RuleBean> = ArrayList()
        // When hasAbout() is false, 取消规则 still appears at the top level but has an empty child
        // list.
        if (CommonPresenter.hasAbout()) {
            cancelList.add(caticalCarOrder)
        }


        //司机准入
        val ruleDriverJoin = RuleBean(
                content = "司机准入规则",
                url = "https://adminapi.rideshare.example/rest/manager/share/center/driverInRule",
                id = 0
        )

        val ruleCarJoin = RuleBean(
                content = "车辆准入规则",
                url = "https://adminapi.rideshare.example/rest/manager/share/center/carInRule",
                id = 1
        )

        //准入规则集合
        val admissionList: MutableList<RuleBean> = ArrayList()
        admissionList.add(ruleDriverJoin)
        admissionList.add(ruleCarJoin)


        //兑换规则
        val couponRule = RuleBean(
                content = "券码兑换规则",
                url = "https://html5.rideshare.example/rules/redeem-code.html?s=${System.currentTimeMillis()}",  //后面拼接上时间戳
                id = 1
        )

        //携带宠物规则
        val carryPets = RuleBean(
                content = "携带宠物规则",
                url = "https://html5.rideshare.example/rules/carryPets.html?s=${System.currentTimeMillis()}",
                id = 1
        )

        //场景规则
        val sceneryRule: MutableList<RuleBean> = ArrayList()
        // The s parameter on these html5 URLs is the millisecond time when this tree was built, so
        // it stays the same for the life of the instance.
        sceneryRule.add(carryPets)

        //兑换规则
        val exchangeRule: MutableList<RuleBean> = ArrayList()
        exchangeRule.add(couponRule)

        //兑换规则内部
        val rewardRule = RuleBean(
                content = "兑换规则",
                children = exchangeRule)


        //费用规则
        val ruleBeanCharge = RuleBean(
                content = "费用规则",
                children = list)

        //安全规则
        var ruleSafeServie = RuleBean(
                content = "安全规则",
                url = "https://adminapi.rideshare.example/rest/manager/share/center/safeRule",
                id = 1
        )
        //开发票规则
        var invoiceServie = RuleBean(
                content = "开发票规则",
                url = "https://adminapi.rideshare.example/rest/manager/share/center/invoiceRule",
                id = 2
        )
        //取消规则
        var cancelServie = RuleBean(
                content = "取消规则",
                children = cancelList,
                id = 3
        )
        //带货规则
        var goodsRule = RuleBean(
                content = "带货规则",
                url = "https://adminapi.rideshare.example/rest/manager/share/center/goodsRule",
                id = 4
        )

        //司机准入集合
        val driverRule = RuleBean(
                content = "司机准入",
                children = admissionList,
                id = 5
        )
        //场景规则
        val secenRule = RuleBean(
                content = "场景规则",
                children = sceneryRule,
                id = 6
        )

        //主要集合
        val sumList: MutableList<RuleBean> = ArrayList()
        // Top-level positions follow these adds: 0 费用规则, 1 安全规则, 2 开发票规则, 3 取消规则, 4 司机准入, 5 兑换规则,
        // 6 场景规则. Inserting or reordering an add shifts the indexes callers pass.
        sumList.add(ruleBeanCharge)
        sumList.add(ruleSafeServie)
        sumList.add(invoiceServie)
        sumList.add(cancelServie)

        //司机准入规则
        sumList.add(driverRule)

        sumList.add(rewardRule)

        //增加场景规则
        sumList.add(secenRule)

        //总的规则中心，最外层

        return RuleBean(
                content = "规则中心",
                children = sumList)
    }

}
