/*
 * Response wrapper holding orders under data; without @Data outside, data is read as a public
 * field.
 */
package com.soldebex.app.user.businesscar.moudle;

import com.soldebex.app.user.activity.intercity.bean.BaseStatus;

import java.util.List;

import lombok.Data;

public class OrderListData  extends BaseStatus {
    public DataBean data;

    @Data
    public class DataBean{
        public List<OrderBean>  list;
    }

}
