/*
 * Wraps a HaveOrderBean as a BaseStatus response's data; equals and hashCode also compare the
 * inherited fields.
 */
package com.soldebex.app.user.activity.intercity.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class HavaOrderWraper extends BaseStatus{
    public HaveOrderBean data;

    public void setData(HaveOrderBean data) {
        this.data = data;
    }
}
