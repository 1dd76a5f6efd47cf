/*
 * Pairs a car group id with its name.
 */
package com.soldebex.app.user.businesscar.moudle;

import lombok.Data;

@Data
public class CarGroup {
    String  groupId;
    String  groupName;

    @Override
    public String toString() {
        // Written by hand, so Lombok does not generate toString.
        return "CarGroup(groupId=" + getGroupId() + ", groupName=" + getGroupName() + ")";
    }

}
