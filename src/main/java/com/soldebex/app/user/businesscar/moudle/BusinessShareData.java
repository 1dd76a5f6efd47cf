/*
 * Pairs the BaseStatus fields with a ShareData payload, which code outside the package reads
 * through the generated getter.
 */
package com.soldebex.app.user.businesscar.moudle;

import com.soldebex.app.user.activity.intercity.bean.BaseStatus;
import com.soldebex.app.user.bean.ShareData;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class BusinessShareData extends BaseStatus {
    ShareData data;
}
