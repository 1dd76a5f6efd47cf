package com.soldebex.app.user.domain;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Lombok equals and hashCode include both car lists, so two stores with equal fields but different
 * car lists never compare equal.
 */
@Data
public class TshareStore implements Serializable {

    private String id;// 唯一标识
    private String cityName;//城市
    private String storeName;//店铺名称
    private String address;//详细地址
    private List<Double> location;// 位置信息
    private Double maxDistance;// 可骑行距离
    private int maxSeat;// 车后备箱最大空间
    private String status;// 门店状态
    private String groupId;
    private Double backMoney;//还车费
    private String note;//备注
    private List<String> carList;// 车辆编号列表
    private List<String> usableCarList;//可用车辆
    private Integer usableSeat;
    private String backNeedCharging;//还车需不需要充电
}
