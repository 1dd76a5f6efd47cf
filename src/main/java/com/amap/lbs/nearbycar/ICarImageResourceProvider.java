package com.amap.lbs.nearbycar;

import com.amap.api.maps.model.BitmapDescriptor;

/**
 * Supplies marker icons per car type, keyed by the CAR_TYPE codes in INearCar.
 */
public interface ICarImageResourceProvider {

    /**
     * 返回当前地图绘制的车图标
     *
     * @param carType 车类型，见 {@link INearCar} 中的定义
     * @return 图标
     */
    public BitmapDescriptor getCarImage(int carType);
}
