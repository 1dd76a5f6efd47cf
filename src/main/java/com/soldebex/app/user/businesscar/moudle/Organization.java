/*
 * Pairs an organization id with its name; toString is written by hand.
 */
package com.soldebex.app.user.businesscar.moudle;

import lombok.Data;

@Data
public class Organization {
    String  organizationId;
    String  organizationName;

    @Override
    public String toString() {
        return "Organization(organizationId=" + getOrganizationId() + ", organizationName=" + getOrganizationName() + ")";
    }

}
