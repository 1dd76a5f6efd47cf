/*
 * Response wrapper extending BaseStatus whose data carries evaluationItemList, a list of
 * evaluation option strings, with equality that also compares the inherited BaseStatus fields.
 */
package com.soldebex.app.user.activity.intercity.bean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @Package: com.soldebex.app.user.activity.intercity.bean
 * @ClassName: EvaluationWraper
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class EvaluationWraper extends BaseStatus {


    /**
     * data : {"evaluationItemList":["司机服务好","尽快接单","车内整洁舒适","行车安全","其他"]}
     */

    public DataBean data;

    @Data
    public class DataBean {
        public List<String> evaluationItemList;

    }
}
