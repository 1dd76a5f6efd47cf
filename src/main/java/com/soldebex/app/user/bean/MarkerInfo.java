/*
 * Describes one map marker: its kind, a hidden id, the store and city names, an address and a
 * refundable amount. Lombok @Data adds the accessors alongside the explicit setM_id, and two
 * constructors fill either the short or the full set of fields.
 */
package com.soldebex.app.user.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class MarkerInfo implements Serializable {
    private             int    type; // 0 P 1城市间出发
    private             String m_id; // marker 隐藏字段  type=1 为cityId
    private String      storeName; //网点名称
    private String      cityName; //城市名字
    private     String address;

    private     Double backMoney; // 可退金额

    public void setM_id(String m_id) {
        this.m_id = m_id;
    }

    /**
     * Leaves storeName and cityName null.
     */
    public MarkerInfo(int type, String m_id, String address, Double backMoney) {
        this.type = type;
        this.m_id = m_id;
        this.address = address;
        this.backMoney = backMoney;
    }

    public MarkerInfo(int type, String m_id, String storeName, String cityName, String address, Double backMoney) {
        this.type = type;
        this.m_id = m_id;
        this.storeName = storeName;
        this.cityName = cityName;
        this.address = address;
        this.backMoney = backMoney;
    }
}
