package com.amap.lbs.nearbycar;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;

/**
 * 附近车接口
 */
public interface INearCar {
    /**
     * 车辆类型，全部
     */
    int CAR_TYPE_ALL = 0;
    /**
     * 出租车
     */
    int CAR_TYPE_TAXI = 1;
    /**
     * 新能源
     */
    int CAR_TYPE_NEW_ENERGY = 2;
    /**
     * 舒适车
     */
    int CAR_TYPE_COMFORTABLE = 3;
    /**
     * 豪华车
     */
    int CAR_TYPE_LUXURY = 4;
    /**
     * 商务车
     */
    int CAR_TYPE_BUSINESS = 5;


    /**
     * Car types use the codes above, where CAR_TYPE_ALL is 0. In NearCar, every method here does
     * nothing until privacy checks have passed when the instance was built.
     */
    void setCarImageResourceProvider(ICarImageResourceProvider provider);

    /**
     * 根据车类型设置车图标
     * @param carType
     * @param bitmapDescriptor
     */
    void setCarImageWithType(int carType, BitmapDescriptor bitmapDescriptor);

    /**
     * 展示附近车
     *
     * @param context Context上下文对象
     * @param map     地图对象
     * @param request 请求类
     */
    void showNearCars(Context context, AMap map, NearCarRequest request) throws Exception;

    /**
     * 释放资源
     */
    void release();

    /**
     * 获取版本
     *
     * @return {@link String}
     */
    String getVersion();


    /**
     * 地图相机移动结束时调用
     *
     * @param cameraPosition 相机位置
     */
    void onCameraChangeFinish(CameraPosition cameraPosition);

    /**
     * 设置附近车请求结果监听
     *
     * @param listener {@link RequestNearCarListener}
     */
    void setRequestNearCarListener(RequestNearCarListener listener);
}
