/*
 * Response listing the cancellation reasons a user can pick: inherited status fields plus a
 * DataBean whose calReasonList holds CalReasonListBean entries, each with a number and text.
 */
package com.soldebex.app.user.activity.intercity.bean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * callSuper = true makes equals and hashCode also compare errorCode, message and success.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CancelOrderReasonWraper extends BaseStatus {


    /**
     * data : {"calReasonList":[{"number":"1","content":"不想坐（尊重各方想法，选择取消订单）"},{"number":"2","content":"买错了方向（请选择正确的起点和终点）"},{"number":"3","content":"未找到拼车伙伴（没关系再试试，选一个靠谱的路线）"},{"number":"4","content":"行程临时变更（随时有变，也要做到及时取消）"},{"number":"5","content":"自驾更便捷（无所谓，车票随时退）"},{"number":"6","content":"发现了更好的拼车产品（多一个选择也不错）"},{"number":"7","content":"距离出发时间太远（远古订单，先取消）"}]}
     */

    public DataBean data;

    @Data
    public class DataBean {
        /**
         * number : 1
         * content : 不想坐（尊重各方想法，选择取消订单）
         */

        public List<CalReasonListBean> calReasonList;


    }
}
