/*
 * Bundles one TshareStoreGroup with lists of TshareStore and TshareOrder objects; each field stays
 * null until set.
 */
package com.soldebex.app.user.bean;

import com.soldebex.app.user.domain.TshareOrder;
import com.soldebex.app.user.domain.TshareStore;
import com.soldebex.app.user.domain.TshareStoreGroup;

import java.util.List;

import lombok.Data;

@Data
public class StroeGroup {
    private TshareStoreGroup tshareStoreGroup;
    private List<TshareStore> tshareStores;
    private List<TshareOrder> tshareOrders;

}
