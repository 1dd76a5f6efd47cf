/*
 * Serializable record of one approver's step on an approval, with its level, status code and
 * handle time; Lombok generates accessors, equals, hashCode and toString.
 */
package com.brisalor.user.businesscar.moudle;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@Setter
@Getter
public class ApprovalNote implements Serializable {
    int businessApprovalStatus;
    String handleTimeStr;
    int level;
    String name;
    String organizationName;
    String position;
    String uid;
    String userheader;
}
