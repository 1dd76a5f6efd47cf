package com.soldebex.app.user.businesscar.moudle;

import java.io.Serializable;

import lombok.Data;

/**
 * 审批进度
 */

@Data
public class ApprovalNote implements Serializable {
    /**
     * 审核状态
     */
    int businessApprovalStatus;
    /**
     * 处理时间字符串
     */
    String handleTimeStr;
    /**
     * 审批的层级
     */
    int level;
    /**
     * 审核人姓名
     */
    String name;
    /**
     * 审核人机构信息
     */
    String organizationName;
    /**
     * 审核人职务
     */
    String position;
    /**
     * 审核人id
     */
    String uid;
    /**
     * 审批人头像
     */
    String userheader;
}
