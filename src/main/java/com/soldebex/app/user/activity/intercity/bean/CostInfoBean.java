/*
 * Cost section of a cost detail: pay amount, discount and refund details, display flags and
 * key/value fee items.
 */
package com.soldebex.app.user.activity.intercity.bean;

import java.util.List;

import lombok.Data;

@Data
public class CostInfoBean {

    /**
     * disCountInfo : null
     * payAmount : 15
     * showRefundInfo : 暂无
     * refundCountInfo : null
     * showHandleStatus : 1
     * showAbnormalEndContent : false
     * costItemList : [{"key":"原价费用","value":"15元"},{"key":"乘客位置加价","value":"0元"},{"key":"实际支付","value":"15元","bold":1}]
     */

    public DisCountInfoBean disCountInfo;
    public double payAmount;
    public String showRefundInfo;
    public RefundCountInfoBean refundCountInfo;
    public int showHandleStatus;
    public boolean showAbnormalEndContent;
    /**
     * In the sample, items list original price 15元, location surcharge 0元 and actual payment 15元,
     * the last marked bold.
     */
    public List<CostItemListBean> costItemList;


}
