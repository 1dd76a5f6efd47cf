/*
 * Wraps an order detail with status fields inherited from BaseStatus, and equality also compares
 * those inherited fields.
 */
package com.soldebex.app.user.businesscar.moudle;

import com.soldebex.app.user.activity.intercity.bean.BaseStatus;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 商旅车订单详情的实体
 */

@Data
@EqualsAndHashCode(callSuper = true)
public class BusinessCarOrderDetailData extends BaseStatus {

    public BusinessCarOrderDetail data;

}
