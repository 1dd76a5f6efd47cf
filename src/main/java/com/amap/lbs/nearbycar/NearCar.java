/*
 * Entry point for showing nearby cars on a map. getInstance checks a privacy result code and
 * reports it to the optional listener. The delegate d is built only if that check passed when the
 * instance was constructed. Each instance method after that returns quietly when the delegate is
 * null. The instance lives in a static field, and release() clears it together with the privacy
 * flag.
 */
package com.amap.lbs.nearbycar;

import android.content.Context;

import com.amap.api.col._3slscpnb.iv;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.lbs.nearbycar.core.d;
import com.amap.lbs.nearbycar.core.utils.b;

public class NearCar implements INearCar {

    private d nearCarImp;

    private static NearCar nearCar;

    private static boolean privacyHasPass = false;


    /**
     * 同步隐私声明弹窗展示状态
     *
     * @param context   Context
     * @param showType  提供真实隐私弹窗的展示状态
     * @param lastAgree 上一次弹窗提示时用户的选择
     */
    public static void updatePrivacyShow(Context context, boolean showType, boolean lastAgree) {
        // Forwards both flags and b.a() to iv.a, with lastAgree placed ahead of showType.
        iv.a(context, lastAgree, showType, b.a());
    }


    /**
     * 同步隐私声明授权信息
     *
     * @param context Context
     * @param agree   用户是否同意隐私声明
     */
    public static void updatePrivacyAgree(Context context, boolean agree) {
        iv.a(context, agree, b.a());
    }


    /**
     * 获取附近车实例
     */
    public static INearCar getInstance(Context context, AMapPrivacyStatusListener privacyStatusListener) {
        // privacyHasPass becomes true only when the returned code field equals iv.c.SuccessCode,
        // and this check runs on every call.
        if (iv.a(context, b.a()).a != iv.c.SuccessCode) {
            privacyHasPass = false;
        } else {
            privacyHasPass = true;
        }

        // The listener is told the result before any instance is created or reused.
        if (privacyStatusListener != null) {
            privacyStatusListener.privacyStatusCallback(privacyHasPass);
        }

        // A new instance is made when none exists or when the check failed. Otherwise the stored
        // instance is returned as it is.
        if (nearCar == null || !privacyHasPass) {
            synchronized (NearCar.class) {
                if (nearCar == null || !privacyHasPass) {
                    nearCar = new NearCar();
                }
            }
        }

        return nearCar;


    }

    private NearCar() {
        // Without privacy consent at construction time, nearCarImp stays null and every delegating
        // method becomes a no-op.
        if (!privacyHasPass) {
            return;
        }
        nearCarImp = new d();
    }

    /**
     * 设置大头针图标提供类
     *
     * @param imageProvider {@link ICarImageResourceProvider}
     */
    @Override
    public void setCarImageResourceProvider(ICarImageResourceProvider imageProvider) {
        if (nearCarImp == null) {
            return;
        }
        nearCarImp.a(imageProvider);
    }

    /**
     * 展示附近车
     *
     * @param context {@link  Context }
     * @param aMap    地图对象
     * @param request {@link NearCarRequest}
     */
    @Override
    public void showNearCars(Context context, AMap aMap, NearCarRequest request) throws Exception {
        // These checks throw even when the delegate is null. getStartPosition must be non-null,
        // and a latitude or longitude of exactly 0 is rejected.
        if (aMap == null || context == null) {
            throw new Exception("map或Context不能为空");
        }
        if (request == null) {
            throw new Exception("request不能为空");
        }
        LatLng latLng = request.getStartPosition();
        if (latLng.latitude == 0 || latLng.longitude == 0) {
            throw new Exception("起点经纬度必须大于0");
        }
        if (nearCarImp == null) {
            return;
        }
        // Any Throwable from the delegate is printed and swallowed, so the caller sees no failure.
        try {
            nearCarImp.a(context, aMap, request);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * 释放资源
     */
    @Override
    public void release() {
        // After the delegate is released, the singleton and the flag are cleared, so the next
        // getInstance builds a fresh instance.
        if (nearCarImp != null) {
            nearCarImp.a();
        }
        nearCar = null;
        privacyHasPass = false;
    }

    /**
     * 获取版本
     *
     * @return {@link String}
     */
    @Override
    public String getVersion() {
        return "1.5.0";
    }

    /**
     * 地图相机移动结束时调用
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (nearCarImp == null) {
            return;
        }
        nearCarImp.a(cameraPosition);
    }

    /**
     * @param listener {@link  RequestNearCarListener}
     */
    @Override
    public void setRequestNearCarListener(RequestNearCarListener listener) {
        if (nearCarImp == null) {
            return;
        }
        nearCarImp.a(listener);
    }

    /**
     * 设置车的大头针图标
     *
     * @param carType  {@link  #CAR_TYPE_ALL }
     * @param drawable 大头针图标
     */
    @Override
    public void setCarImageWithType(int carType, BitmapDescriptor drawable) {
        // CAR_TYPE_ALL (0) is ignored; only specific car types are forwarded to the delegate.
        if (carType == CAR_TYPE_ALL) {
            return;
        }
        if (nearCarImp == null) {
            return;
        }
        nearCarImp.a(carType, drawable);
    }
}
