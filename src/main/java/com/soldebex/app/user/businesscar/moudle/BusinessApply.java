/*
 * Holds one vehicle-use application as a Serializable data record; Lombok @Data generates its
 * getters, setters, equals, hashCode and toString, and the approval progress is kept as a list of
 * ApprovalNote entries.
 */
package com.soldebex.app.user.businesscar.moudle;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 用车申请单
 */
@Data
public class BusinessApply implements Serializable {
    /**
     * 审批申请id
     */
    private String approvalId;

    /**
     * 审请人的职位
     */
    private String position;

    /**
     * 申请单进度
     */
    private List<ApprovalNote> approvalNoteList;

    /**
     * 申请单的状态
     */
    private String approvalStatus;

    private String carGroupName;
    /**
     * 车辆编号
     */
    private String carNum;

    private String endAddress;
    private String handleType;

    private String note;
    /**
     * Kept as a String, so this class does no date parsing or formatting.
     */
    private String orderTimeStr;
    private String organizationName;
    /**
     * 乘车人
     */
    private String passengerName;
    private String phone;

    private String startAddress;
    /**
     * 用车事由
     */
    private String useReason;

    /**
     * 拒绝原因
     */
    private String refuseReason;
}
