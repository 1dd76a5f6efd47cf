/*
 * Holds one shared car's record as a plain bean: fixed details such as plate, brand and owner,
 * running lease totals, and live readings such as battery, location and speed, with its car group
 * and pay rule nested inside. Lombok generates the accessors, equals, hashCode and toString.
 */
package com.soldebex.app.user.domain;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Generated equals and hashCode cover every field, including live readings, so two records of one
 * car stop being equal once any reading changes.
 */
@Data
public class TshareCar implements Serializable {

    private String id;
    private String productNo;
    private String productType;
    private String carNumber;
    private String cityCode;

    private String deviceSn;
    private String modelId;
    private String carGroupId;
    private String classno;// 车型
    private String storeId;
    private String carPlateNumber; //车牌号
    private String carColor;//车辆颜色
    private String carBrand;  //汽车品牌
    private String carModel;//车款
    private Long carRegisterDate;//注册日期
    private String carPic;//车辆照片


    private Double maxMileage; // 最大续航

    private Double money;
    private String status;            // 在线状态
    private Long yearCheck;// 检车到期日
    private String insuranceStatus;// 保险状态
    /**
     * Primitive long, so it starts at zero rather than null, unlike the Double fields beside it.
     */
    private long leaseTotalTime; // 出租车辆总时间，秒
    private Double leaseTotalMileage;// 出租车辆总里程，公里

    private String ownerId;// 车主id

    private String charging;
    private String chargingPile;        // 充电桩号码
    private Double battery;           // 当前电池电量，百分比（取样值）
    private Double available;         // 剩余电量，百分比（实时）
    private List<Double> location;
    private Double speed;             // 当前车辆行驶速度
    private Double direction;         // 当前车辆行驶方位角
    private String errCode;           // 故障代码
    private String launchingStatus; // 点火状态
    private String carDoorStatus;// 车门状态
    private Double totalDistance;// 当前车辆总里程，公里
    private String[] tagList;
    private TshareCarGroup carGroup;
    private TsharePayRule payRule;
}
