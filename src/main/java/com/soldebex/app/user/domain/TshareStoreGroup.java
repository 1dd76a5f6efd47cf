package com.soldebex.app.user.domain;

import lombok.Data;

/**
 * A group of rental stores, as StroeGroup carries it with the group's stores and orders.
 */
@Data
public class TshareStoreGroup {
    private String id;
    private String groupName;
}
