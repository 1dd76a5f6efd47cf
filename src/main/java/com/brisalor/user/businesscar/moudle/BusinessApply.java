/*
 * Serializable approval request for a business-car trip, holding trip, passenger and status
 * details plus the approvers' notes; Lombok generates accessors, equals, hashCode and toString.
 */
package com.brisalor.user.businesscar.moudle;

import java.io.Serializable;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@Setter
@Getter
public class BusinessApply implements Serializable {
    private String approvalId;
    private String position;
    /**
     * Serializing a request also serializes these notes, so ApprovalNote has to remain
     * Serializable.
     */
    private List<ApprovalNote> approvalNoteList;
    private String approvalStatus;
    private String carGroupName;
    private String carNum;
    private String endAddress;
    private String handleType;
    private String note;
    private String orderTimeStr;
    private String organizationName;
    private String passengerName;
    private String phone;
    private String startAddress;
    private String useReason;
    private String refuseReason;
}
