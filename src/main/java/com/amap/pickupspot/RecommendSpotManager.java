/*
 * Places pickup-spot suggestions on an AMap map and keeps them in step with the camera, a center
 * pin marker and a business-area overlay. Camera events reach handleCameraChange and
 * handleCameraChangeFinish through CameraListener. These either snap the map onto a nearby spot
 * (checkAndAttach, then attachToSpot), or run a pin jump and then ask the requester for spots near
 * the new center. Results flow through handleRecommendResult into the area overlay or into
 * addSpotsInternal, which reuses markers, lays out labels, hides overlaps and tries to attach
 * again. When no spot is attached, a reverse-geocode request is made and its address goes to the
 * attach callback. The methods share the spots list, attachedSpot, the isAttached and isAttaching
 * flags, lastCenter and cameraPosition, and the constructor must run before any call, with destroy
 * last.
 */
package com.amap.pickupspot;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.text.TextUtils;
import android.view.animation.Interpolator;

import com.amap.api.col.trace.jg;
import com.amap.api.col.trace.kn;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.pickupspot.core.CoreState;
import com.amap.pickupspot.core.entity.AreaSelection;
import com.amap.pickupspot.overlay.AreaOverlay;
import com.amap.pickupspot.request.RecommendRequester;
import com.amap.pickupspot.request.SpotData;
import com.amap.pickupspot.request.SpotSearchOptions;
import com.amap.pickupspot.request.regeo.RegeoResult;
import com.amap.pickupspot.utils.DebugLog;
import com.amap.pickupspot.utils.PickupUtils;
import com.amap.pickupspot.utils.PrivacyReporter;
import com.autonavi.base.amap.mapcore.Rectangle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * 推荐地点管理器
 */
public class RecommendSpotManager {

    /**
     * 地图对象
     */
    private AMap aMap;

    /**
     * 上下文对象
     */
    private Context context;

    /**
     * 中心图钉
     */
    private Marker centerPinMarker;

    /**
     * 推荐点列表
     */
    private List<RecommendSpot> spots = new Vector<RecommendSpot>();

    /**
     * 业务区域覆盖物
     */
    private AreaOverlay areaOverlay;

    /**
     * 获取推荐地点对象
     */
    private RecommendRequester recommendRequester;

    /**
     * 显示推荐点的最小缩放级别
     */
    private int zoomLevel = 15;

    /**
     * 推荐点搜索的半径，默认200米
     */
    private int searchRadius = 200;

    /**
     * Number of spots requested per search; it is passed unchanged into each SpotSearchOptions
     * built by requestRecommendSport.
     */
    private int spotCount = 3;

    /**
     * 当前可视区域
     */
    private CameraPosition cameraPosition;

    /**
     * 上一个点位中心位置
     */
    private LatLng lastCenter;

    /**
     * 推荐点点击监听
     */
    private OnRecommendSpotClickListener spotClickListener;

    /**
     * 吸附距离阈值
     */
    private int attachThreshold = 50;

    /**
     * 吸附距离单位
     */
    private int attachUnit = 2;

    /**
     * 地图状态变化监听的列表
     */
    private List<MapStatusChangeListener> mapStatusListeners;

    /**
     * 是否销毁
     */
    private boolean isDestroyed = false;

    /**
     * 是否开启功能
     */
    private boolean isEnabled = false;

    /**
     * 是否启用业务区域吸附
     */
    private boolean adsorbEnable = true;

    /**
     * 是否吸附在业务区域内
     */
    private boolean isAdsorbed;

    /**
     * 业务区域回调
     */
    private OnAreaChangedListener areaChangedListener;

    /**
     * 是否吸附在附近点上
     */
    private boolean isAttached;

    /**
     * True from attachToSpot until the next camera-change finish; while set, camera callbacks skip
     * attach and request logic so the camera move caused by the attach is not handled as a user
     * drag.
     */
    private boolean isAttaching;

    /**
     * 自动吸附开关
     */
    private boolean autoAttachEnable = true;

    /**
     * 吸附回调
     */
    private AttachRecommendSpotCallback attachCallback;

    /**
     * 吸附的推荐点对象
     */
    private RecommendSpot attachedSpot;

    /**
     * Display options shared with the area overlay and with every RecommendSpot created here;
     * handleRecommendResult reads isAreaVisible from it.
     */
    private RecommendSpotOptions options;

    /**
     * 相机变化结束回调
     */
    private CameraChangeFinishCallback cameraChangeFinishCallback;

    /**
     * Set when a search is sent and cleared when its result callback runs after the destroyed and
     * paused checks.
     */
    private boolean requestInProgress;

    /**
     * Optional hook that may replace the built-in pin jump; when its handleAnimation returns true,
     * animatePinJump does nothing else.
     */
    private PinMarkerAnimationCallback pinAnimationCallback;

    /**
     * When false, the next moved camera finish skips areaOverlay.selectAreaAt once, so an area
     * picked by selectArea or a marker click is not replaced by the area under the new center;
     * that finish then sets it back to true.
     */
    private boolean selectAreaFlag = true;

    /**
     * Hash of the center of the latest reverse-geocode request; results carrying any other code
     * are dropped, so only the newest request reaches the attach callback.
     */
    private int requestHash;

    /**
     * Bound to the main looper of the application context; destroy sets it to null, after which
     * postToMainThread drops runnables.
     */
    private Handler handler;

    /**
     * Kept as fields so destroy can unregister exactly the instances that the constructor
     * registered with the map.
     */
    private CameraListener cameraListener;

    private MarkerClickListener markerClickListener;

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param aMap    地图
     */
    public RecommendSpotManager(Context context, AMap aMap, RecommendSpotOptions options, AMapPrivacyStatusListener listener) {
        // 内部隐私合规检测
        if (PickupCustomConfig.needCheckPrivacyStatus) {
            // When the check's result field is not jg.c.SuccessCode, the listener hears false and
            // the constructor returns before context, map, overlay, handler or requester are set.
            // Methods that test isEnabled (addCenterPin, requestRecommendSport, addRecommendSpots)
            // then return at once.
            if (jg.a(context, PickupUtils.getSdkInfo()).a != jg.c.SuccessCode) {
                if (listener != null) {
                    listener.privacyStatusCallback(false);
                }
                isEnabled = false;
                return;
            }
            if (listener != null) {
                listener.privacyStatusCallback(true);
            }
            isEnabled = true;
        } else {
            // 默认视为已合规
            jg.a(context, true, true, PickupUtils.getSdkInfo());
            // The other branch makes the same two static calls as updatePrivacyShow and
            // updatePrivacyAgree with every flag true, then enables the manager.
            jg.a(context, true, PickupUtils.getSdkInfo());
            isEnabled = true;
        }
        // Only the application context is kept, so the manager does not hold on to an Activity
        // passed in by the caller.
        this.context = context.getApplicationContext();
        this.options = options;
        this.aMap = aMap;
        if (DebugLog.enabled) {
            DebugLog.log("RecommendSpotManager AMap " + this.aMap);
        }
        // A null map is allowed here: no listeners are registered, so camera and marker handling
        // never run for this manager.
        if (this.aMap != null) {
            cameraListener = new CameraListener();
            markerClickListener = new MarkerClickListener();
            this.aMap.addOnCameraChangeListener(cameraListener);
            this.aMap.addOnMarkerClickListener(markerClickListener);
        }
        // The overlay reports area selection and clearing back through AreaOverlayListener, which
        // feeds handleSpotList and clearRecommendSpots.
        areaOverlay = new AreaOverlay(this.context, aMap, options);
        areaOverlay.setCallback(new AreaOverlayListener());
        handler = new Handler(this.context.getMainLooper());
        // The requester has to exist before registerRegeoCallback sets its geocode listener;
        // reversing these two calls would dereference a null requester.
        initRecommendRequester();
        registerRegeoCallback();
        // Failures in this setup are caught and printed so that a working manager is not lost to
        // them.
        try {
            PrivacyReporter.init(this.context);
            kn.a(this.context, PickupUtils.getSdkInfo());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 地图瓦片和搜索隐私合规
     *
     * @param context     上下文
     * @param isContains  是否展示隐私合规政策
     * @param isProtocol  是否取得用户同意隐私合政策
     */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isProtocol) {
        // Static and independent of any instance; the arguments go in the order context,
        // isProtocol, isContains, which differs from this method's own parameter order.
        jg.a(context,
                isProtocol,
                isContains, PickupUtils.getSdkInfo());
    }

    /**
     * 定位业务个人信息保护声明隐私合规
     *
     * @param context    上下文
     * @param isContains 是否包含隐私
     */
    public static void updatePrivacyAgree(Context context, boolean isContains) {
        // Static pass-through of the agreement flag together with the SDK info from PickupUtils.
        jg.a(context, isContains, PickupUtils.getSdkInfo());
    }

    /**
     * 注册地址解析回调
     */
    private void registerRegeoCallback() {
        // The listener turns a reverse-geocode result for the map center into the attach-failed
        // callback, the path taken when addSpotsInternal or handleSpotList find no spot to attach
        // to.
        recommendRequester.setRegeoResultListener(new RecommendRequester.RegeoResultListener() {
            /**
             * 逆地理编码结果
             */
            @Override
            public void onRegeoResult(int requestCode, RegeoResult result) {
                // CoreState.paused is a static flag set by pauseRequest and resumeRequest, so
                // pausing any manager drops results for all of them.
                if (CoreState.paused) {
                    return;
                }
                // A result is used only when a callback is set and its code matches requestHash; a
                // request sent later replaces requestHash, so an older result that arrives late is
                // dropped.
                if (attachCallback == null || requestCode != requestHash || result == null) {
                    return;
                }
                try {
                    RegeocodeAddress address = result.getAddress();
                    if (address != null) {
                        attachCallback.attachedRecommendSpotFailed(address);
                        // Records the failed attach with zero distance, the current attach unit
                        // and report type 2; attachToSpot uses 0 for area attaches and 1 for spot
                        // attaches.
                        PrivacyReporter.recordAttach(context, result.getLatLng(), address.getFormatAddress(), result.getLatLng(), 0, attachUnit, 2);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 初始化推荐地点模块
     */
    private void initRecommendRequester() {
        // Also called lazily by requestRecommendSport when the requester is null; destroy nulls
        // it, but requestRecommendSport returns on isDestroyed before reaching that call.
        if (DebugLog.enabled) {
            DebugLog.log("RecommendSpotManager initRecommendManager ");
        }
        recommendRequester = new RecommendRequester(context);
        recommendRequester.setRecommendResultListener(new RecommendRequester.RecommendResultListener() {
            @Override
            public void onRecommendResult(SpotData data) {
                // Both checks run before the null test, so a destroyed or paused manager neither
                // renders data nor clears requestInProgress.
                if (isDestroyed) {
                    return;
                }
                if (CoreState.paused) {
                    return;
                }
                if (data != null) {
                    handleRecommendResult(data);
                }
                requestInProgress = false;
            }
        });
    }

    /**
     * Data carrying areas is handed to the overlay and the method returns without using its spots;
     * otherwise the spot list goes to handleSpotList. In that case any overlay areas are cleared
     * first when areas are shown.
     */
    private void handleRecommendResult(SpotData data) {
        if (isDestroyed) {
            return;
        }
        // adsorbed == 1 from the server counts only while business-area attaching is enabled;
        // addSpotsInternal later ORs it with the overlay's own selection to force an attach to the
        // first spot.
        if (adsorbEnable) {
            isAdsorbed = (data.adsorbed == 1);
        } else {
            isAdsorbed = false;
        }
        if (options.isAreaVisible() && areaOverlay != null) {
            // 是否包含业务区域
            if (data.areas != null && data.areas.size() > 0) {
                // handleSpotList is also reached from AreaOverlayListener.onAreaSelected, the path
                // by which spot lists get in while areas are present.
                areaOverlay.setAreas(data.areas);
                if (areaChangedListener != null) {
                    List<AreaInfo> areaInfoList = PickupUtils.toAreaInfoList(data.areas);
                    if (areaInfoList != null && areaInfoList.size() > 0) {
                        try {
                            areaChangedListener.onAreaChanged(areaInfoList);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;
            }
            // No areas in the result: listeners get null for both the area list and the selected
            // area before the overlay is emptied.
            if (areaChangedListener != null) {
                areaChangedListener.onAreaChanged(null);
                areaChangedListener.onSelectedArea(null);
            }
            areaOverlay.clear();
        }
        // Reached when there are no areas or area display is off; a null or empty list here clears
        // the markers and asks for a geocode of the center.
        handleSpotList(PickupUtils.toSpotInfoList(data.spots));
    }

    /**
     * 添加中心点大头针
     *
     * @param offsetX   默认居中偏移
     * @param offsetY   默认居中偏移
     * @param centerPin 中心点大头针
     */
    public void addCenterPin(int offsetX, int offsetY, BitmapDescriptor centerPin) {
        // Ignored until the constructor has enabled the manager.
        if (!isEnabled) {
            return;
        }
        if (aMap != null) {
            // Fixes the map's center point at the given screen pixel, and the marker below is
            // pinned to the same pixel so the pin stays over the point the camera tracks.
            aMap.setPointToCenter(offsetX, offsetY);
            // The existing marker is reused while it is still on the map, so repeated calls change
            // only the icon; the z-index of 13 is set only when a marker is created.
            if (centerPinMarker != null && !centerPinMarker.isRemoved()) {
                centerPinMarker.setIcon(centerPin);
            } else {
                centerPinMarker = aMap.addMarker(new MarkerOptions().icon(centerPin).zIndex(13.0f));
            }
            centerPinMarker.setPositionByPixels(offsetX, offsetY);
        }
    }

    /**
     * 加载推荐地点
     *
     * @param center 中心点
     */
    public synchronized void requestRecommendSport(LatLng center) {
        // synchronized with the other spot-list methods because results arrive through requester
        // callbacks.
        if (isDestroyed || !isEnabled) {
            return;
        }
        if (recommendRequester == null) {
            initRecommendRequester();
        }
        if (recommendRequester != null) {
            // With no custom provider, the old markers are cleared before the new search, so stale
            // spots are not shown next to the new ones.
            if (recommendRequester.getRecommendSpotProvider() == null) {
                clearRecommendSpots();
            }
            // Uses the current radius and count; changes through setRecommendSpotSearchRadius or
            // setSpotCount apply from the next search on.
            SpotSearchOptions searchOptions = new SpotSearchOptions(center, searchRadius, spotCount);
            recommendRequester.search(searchOptions);
            requestInProgress = true;
        }
    }

    /**
     * 服务端对象列表入口
     *
     * @param spots spots 推荐地点
     */
    public void addRecommendSpots(List<RecommendSpotInfo> spots) {
        // Public entry for caller-supplied spots; null or empty lists are ignored, whereas
        // handleSpotList treats empty as "clear and geocode".
        if (!isEnabled) {
            return;
        }
        if (spots == null || spots.size() == 0) {
            return;
        }
        addSpotsInternal(spots);
    }

    /**
     * An empty result removes every marker and geocodes the live camera center, which ends in
     * attachCallback.attachedRecommendSpotFailed when the result matches.
     */
    private void handleSpotList(List<RecommendSpotInfo> spotList) {
        try {
            if (spotList == null || spotList.size() == 0) {
                clearRecommendSpots();
                // aMap is used without a null check; with a null map the exception is caught below
                // and nothing more happens.
                LatLng center = aMap.getCameraPosition().target;
                requestSpotsAt(center);
                return;
            }
            // 更新覆盖物
            addSpotsInternal(spotList);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加点
     */
    private synchronized void addSpotsInternal(List<RecommendSpotInfo> spotList) {
        // Any failure here, including a null camera when there is no map, is passed to kn.c and
        // the update is dropped.
        try {
            CameraPosition currentCamera = getCurrentCameraPosition();

			// Below the minimum zoom (default 15) spots are dropped unless an area is selected;
			// for example zoom 14 with no selected area renders nothing.
			if (currentCamera.zoom < zoomLevel && !(areaOverlay != null && areaOverlay.isAreaSelected())) {
                return;
            }
            // 更新覆盖物
            if (DebugLog.enabled) {
                DebugLog.log("RecommendSpotManager addRecommendSpots size:" + spotList.size());
            }
            // 剔除重复数据
            if (hasDuplicateSpots(spotList)) {
                // Dedup only runs when hasDuplicateSpots finds a pair, so the usual case skips the
                // copy.
                spotList = dedupeSpots(spotList);
            }
            // Must run before spots.clear: it destroys markers whose data is gone and returns
            // those to reuse, so unchanged spots keep their marker without being redrawn.
            List<RecommendSpot> unusedSpots = collectReusableSpots(spotList);
            spots.clear();
            for (RecommendSpotInfo spotInfo : spotList) {
                if (spotInfo != null) {
                    RecommendSpot spot = null;
                    // unusedSpots is null only if collectReusableSpots threw; then every spot gets
                    // a new marker.
                    if (unusedSpots != null) {
                        spot = PickupUtils.findSpot(unusedSpots, spotInfo);
                    }
                    if (spot == null) {
                        spot = new RecommendSpot(this.context, aMap, spotInfo, options);
                        // Only new spots are registered for camera events; reused ones are still
                        // registered because collectReusableSpots removed only the dropped spots
                        // from the listener list.
                        addMapStatusChangeListener(spot);
                    }
                    spots.add(spot);
                }
            }
            // Order matters: label sides are chosen first, then overlap hiding uses the refreshed
            // rectangles, and the attach check skips spots that were hidden.
            updateShowRightFlags();
            calculateMarkerIntersection();
            startRippleAnimations();

            //点位更新根据点位更新情况及吸附逻辑，确定是否更新吸附位点。
            LatLng curCenter = currentCamera.target;
            // An area selected on the overlay, or a server adsorb flag, makes checkAndAttach
            // attach straight to the first spot in the list.
            boolean areaAdsorbEnable = areaOverlay.isAreaSelected() || isAdsorbed;
            isAttached = checkAndAttach(curCenter, spots, areaAdsorbEnable);
            if (DebugLog.enabled) {
                DebugLog.log("RecommendSpotManager addRecommendSpots checkAndAttach mIsAttach: " + isAttached + " mIsAdsorbed:" + isAdsorbed);
            }
            // No attach: the live center (not the cached cameraPosition) is geocoded so the caller
            // still gets an address.
            if (!isAttached) {
                // 吸附失败，则对当前中心点进行逆地理编码
                LatLng liveCenter = aMap.getCameraPosition().target;
                requestSpotsAt(liveCenter);
            }
        } catch (Throwable e) {
            kn.c(e, this.getClass().getSimpleName(), "addRecommendSpots");
        }
    }

    /**
     * Clears attachedSpot, since the list is about to be rebuilt and addSpotsInternal's attach
     * check picks again. A spot is kept when spotList.contains its info, which relies on
     * RecommendSpotInfo.equals.
     */
    private List<RecommendSpot> collectReusableSpots(List<RecommendSpotInfo> spotList) {
        try {
            attachedSpot = null;
            List<RecommendSpot> stillValid = new ArrayList<RecommendSpot>();
            List<RecommendSpot> remove = new ArrayList<RecommendSpot>();
            for (RecommendSpot recommendSpot : spots) {
                if (recommendSpot != null) {
                    if (spotList.contains(recommendSpot.getRecommendSpotInfo())) {
                        stillValid.add(recommendSpot);
                    } else {
                        // 不存在的数据，清除渲染
                        if (mapStatusListeners != null) {
                            mapStatusListeners.remove(recommendSpot);
                        }
                        remove.add(recommendSpot);
                    }
                }
            }
            // Removal happens in a second loop so spots is not changed while the first loop walks
            // over it.
            for (RecommendSpot spot : remove) {
                spot.destroy();
                spots.remove(spot);
            }
            return stillValid;
        } catch (Throwable e) {
            // On failure null is returned, and the caller then builds fresh markers for every
            // entry.
            kn.c(e, this.getClass().getSimpleName(), "clearRecommendAddr");
        }
        return null;
    }

    /**
     * 地图状态监听回调
     *
     * @param listener 监听
     */
    public void addMapStatusChangeListener(MapStatusChangeListener listener) {
        // The list is created lazily; null listeners are skipped and the same listener can be
        // added more than once.
        if (mapStatusListeners == null) {
            mapStatusListeners = new ArrayList<MapStatusChangeListener>();
        }
        if (listener != null) {
            mapStatusListeners.add(listener);
        }
    }

    /**
     * 推荐地点标注点击监听
     *
     * @param listener 点击
     */
    public void setOnRecommendSpotClickListener(OnRecommendSpotClickListener listener) {
        spotClickListener = listener;
    }

    /**
     * 设置自定义推荐地点获取回调
     *
     * @param recommendProvider 自定义推荐地点回调
     */
    public void setRecommendSpotProvider(IRecommendSpotProvider recommendProvider) {
        // Ignored after destroy, because the requester is then null.
        if (recommendRequester != null) {
            recommendRequester.setRecommendSpotProvider(recommendProvider);
        }
    }

    /**
     * 清除自定义推荐上车地点
     */
    public synchronized void clearRecommendSpots() {
        // Listeners are cleared as well, because every registered RecommendSpot is destroyed here;
        // addSpotsInternal registers new ones when it creates them.
        try {
            if (mapStatusListeners != null) {
                mapStatusListeners.clear();
            }
            attachedSpot = null;
            for (RecommendSpot spot : spots) {
                if (spot != null) {
                    spot.destroy();
                }
            }
            spots.clear();
        } catch (Throwable e) {
            kn.c(e, this.getClass().getSimpleName(), "clearRecommendAddr");
        }
    }

    /**
     * 判断推荐点是否重复
     */
    private boolean hasDuplicateSpots(List<RecommendSpotInfo> spotInfos) {
        // Pairwise equals check over all i<j pairs; for 3 items it compares (0,1), (0,2) and
        // (1,2).
        boolean result = false;
        try {
            for (int i = 0; i < spotInfos.size() - 1; i++) {
                for (int j = i + 1; j < spotInfos.size(); j++) {
                    RecommendSpotInfo item1 = spotInfos.get(i);
                    RecommendSpotInfo item2 = spotInfos.get(j);
                    if (item1.equals(item2)) {
                        result = true;
                        break;
                    }
                }
            }
        } catch (Throwable e) {
            kn.c(e, this.getClass().getSimpleName(), "isHaveDuplicateName");
        }
        return result;
    }

    /**
     * Every spot in the current list starts its ripple; both attachToSpot's update and a
     * successful attach avoid calling this.
     */
    private void startRippleAnimations() {
        if (DebugLog.enabled) {
            DebugLog.log("RecommendSpotManager startRippleAnimation");
        }
        if (isDestroyed) {
            return;
        }
        for (RecommendSpot spot : spots) {
            spot.startRippleAnimation();
        }
    }

    /**
     * Only the attached spot keeps an animation (its attach animation), and every other spot has
     * its ripple stopped.
     */
    private void updateAttachAnimations() {
        try {
            if (isDestroyed) {
                return;
            }
            for (RecommendSpot spot : spots) {
                if (spot == attachedSpot) {
                    spot.startAttachAnim();
                } else {
                    spot.stopRippleAnimation();
                }
            }
        } catch (Throwable e) {
            kn.c(e, this.getClass().getSimpleName(), "stopRippleAnimation");
        }
    }

    /**
     * Plain arithmetic mean of latitudes and longitudes; for spots at longitudes 116.0, 116.2 and
     * 116.4 the mean longitude is 116.2. An empty list gives NaN, since double division by zero
     * does not throw.
     */
    private LatLng averageLatLng(List<RecommendSpot> spotList) {
        try {
            double latSum = 0;
            double lonSum = 0;
            for (RecommendSpot spot : spotList) {
                LatLng position = spot.getPosition();
                latSum += position.latitude;
                lonSum += position.longitude;
            }
            return new LatLng(latSum / spotList.size(), lonSum / spotList.size());
        } catch (Throwable e) {
            kn.c(e, this.getClass().getSimpleName(), "stopRippleAnimation");
        }
        return null;
    }

    /**
     * 更新显示rightflag
     */
    private void updateShowRightFlags() {
        // Each rectangle is refreshed first so that the later overlap pass works on current screen
        // bounds.
        try {
            for (RecommendSpot spot : spots) {
                spot.updateRectangle();
            }
            List<RecommendSpot> list = spots;
            LatLng averagePos = averageLatLng(spots);
            // With two spots the western one gets showRight false and the eastern one true, so
            // their labels point away from each other; equal longitudes fall to the else branch.
            if (list.size() == 2) {
                if (list.get(0).getPosition().longitude < list.get(1).getPosition().longitude) {
                    list.get(0).setShowRight(false);
                    list.get(1).setShowRight(true);
                } else {
                    list.get(0).setShowRight(true);
                    list.get(1).setShowRight(false);
                }
            } else if (list.size() > 2) {
                // With three or more, only spots west of the mean longitude are switched to false;
                // the others keep whatever flag they already had.
                for (RecommendSpot spot : spots) {
                    if (spot.getPosition().longitude < averagePos.longitude) {
                        spot.setShowRight(false);
                    }
                }
            }
            // When the first three spots share a longitude within 0.00001 degrees (a vertical
            // column), the mean split cannot separate them, so labels alternate right, left, right
            // from south to north instead.
            if ((list.size() > 2) && (Math.abs(list.get(0).getPosition().longitude - list.get(1).getPosition().longitude) < 0.00001) && (Math.abs(list.get(1).getPosition().longitude - list.get(2).getPosition().longitude) < 0.00001)) {
                // 先排序
                Collections.sort(list, new SpotLatitudeComparator());
                list.get(0).setShowRight(true);
                list.get(1).setShowRight(false);
                list.get(2).setShowRight(true);
            }
        } catch (Throwable e) {
            kn.c(e, this.getClass().getSimpleName(), "setRecommendMarkerPosition");
        }
    }

    /**
     * 计算覆盖物是否重叠相交
     */
    private synchronized void calculateMarkerIntersection() {
        try {
            // sub is the same list as spots, not a copy; the synchronized modifier guards it
            // against concurrent callers of this method.
            final List<RecommendSpot> sub = spots;
            for (RecommendSpot recommendSpot : sub) {
                recommendSpot.updateRectangle();
                recommendSpot.setVisible(true);
            }
            // Greedy pass in list order: an earlier spot that is still visible hides every later
            // spot whose rectangle overlaps it, so for A, B, C with A overlapping B, B is hidden
            // and C is tested against A only.
            for (int i = 0; i < sub.size() - 1; i++) {
                RecommendSpot item = sub.get(i);
                if (item.isVisible()) {
                    com.autonavi.base.amap.mapcore.Rectangle currentRectangle = item.getRectangle();
                    for (int j = i + 1; j < sub.size(); j++) {
                        RecommendSpot item2 = sub.get(j);
                        boolean intersect = rectanglesOverlap(
                                currentRectangle,
                                item2.getRectangle());
                        if (intersect) {
                            item2.setVisible(false);
                        }
                    }
                }
            }
            // 已吸附时，保证吸附点可见并隐藏与其重叠的点
            if (!isAttached) {
                return;
            }
            if (attachedSpot == null || attachedSpot == null) {
                return;
            }
            // The attached spot is forced visible even if the greedy pass hid it, and then it
            // hides any visible spot that overlaps it.
            com.autonavi.base.amap.mapcore.Rectangle currentRectangle = attachedSpot.getRectangle();
            attachedSpot.setVisible(true);
            for (RecommendSpot item : sub) {
                if (item != attachedSpot && item.isVisible()) {
                    boolean intersect = rectanglesOverlap(
                            currentRectangle,
                            item.getRectangle());
                    if (intersect) {
                        item.setVisible(false);
                    }
                }
            }
        } catch (Throwable e) {
            kn.c(e, this.getClass().getSimpleName(), "calculateMarkerIntersection");
        }
    }

    /**
     * Keeps the first occurrence of each equal item in input order; [a, b, a] becomes [a, b].
     */
    private static ArrayList<RecommendSpotInfo> dedupeSpots(List<RecommendSpotInfo> spotInfos) {
        ArrayList<RecommendSpotInfo> out = new ArrayList<RecommendSpotInfo>();
        for (RecommendSpotInfo spotInfo : spotInfos) {
            if (!out.contains(spotInfo)) {
                out.add(spotInfo);
            }
        }
        return out;
    }

    /**
     * Overlap test on doubled centers: the gap between the sums of left and right edges must be
     * smaller than the sum of the widths, and likewise for height. For x ranges 0..10 and 8..20
     * the gap is |10-28| = 18, which is less than 10+12 = 22, so they overlap; touching edges give
     * equality and do not count.
     */
    private static synchronized boolean rectanglesOverlap(Rectangle rect1, Rectangle rect2) {
        return (Math.abs((rect1.left + rect1.right) - (rect2.left + rect2.right)) < (rect1.right
                - rect1.left + rect2.right - rect2.left))
                && (Math.abs((rect1.top + rect1.bottom) - (rect2.top + rect2.bottom)) < (rect1.bottom
                - rect1.top + rect2.bottom - rect2.top));
    }

    /**
     * 空实现，覆盖物点击由内部监听处理
     */
    public synchronized void onMarkerClick(Marker marker) {
    }

    /**
     * Finds the clicked spot by marker id. A caller listener that returns true takes over;
     * otherwise the map attaches to the spot, with the distance from the last known camera center
     * (or 0 if none was seen).
     */
    private synchronized void handleMarkerClick(Marker marker) {
        if (isDestroyed) {
            return;
        }
        if (marker == null) {
            return;
        }
        String id = marker.getId();
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (spots != null && spots.size() > 0) {
            try {
                for (RecommendSpot recommendSpot : spots) {
                    if (recommendSpot.equals(id)) {
                        // Cleared first so that attachToSpot, which sets it again, starts a fresh
                        // attach cycle.
                        setAttaching(false);
                        boolean isHandleClick = false;
                        if (spotClickListener != null) {
                            isHandleClick = spotClickListener.onRecommendSpotClick(recommendSpot.getRecommendSpotInfo());
                        }
                        if (!isHandleClick) {
                            LatLng addrPoi = recommendSpot.getPosition();
                            double distance = 0;
                            LatLng center = addrPoi;
                            if (cameraPosition != null) {
                                center = cameraPosition.target;
                                distance = AMapUtils.calculateLineDistance(center, addrPoi);
                            }
                            attachToSpot(center, recommendSpot, distance, false);
                            // Stops the camera finish caused by this attach from selecting a
                            // different area under the new center.
                            selectAreaFlag = false;
                        }
                        return;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 空实现，相机变化由内部监听处理
     */
    public synchronized void onCameraChange(CameraPosition baseMapCameraPosition) {
    }

    /**
     * 空实现，相机变化结束由内部监听处理
     */
    public synchronized void onCameraChangeFinish(CameraPosition baseMapCameraPosition) {
    }

    /**
     * Runs on every camera step. It forwards the step to the spot listeners and, when the center
     * has moved more than the isCenterChanged threshold from lastCenter, drops the attached state
     * so a drag away from a spot ends the attach.
     */
    private synchronized void handleCameraChange(CameraPosition baseMapCameraPosition) {

        if (DebugLog.enabled) {
            DebugLog.log("RecommendSpotManager onCameraChange begin");
        }

        if (isDestroyed) {
            return;
        }
        cameraPosition = baseMapCameraPosition;
        if (mapStatusListeners != null && !mapStatusListeners.isEmpty()) {
            for (MapStatusChangeListener mapStatusListener : mapStatusListeners) {
                mapStatusListener.onCameraChange();
            }
        }

        // Steps of the camera move started by attachToSpot must not cancel the attach they belong
        // to.
        if (isAttaching) {
            if (DebugLog.enabled) {
                DebugLog.log("RecommendSpotManager onCameraChange isAttaching is " + isAttached() + " return");
            }
            return;
        }

        boolean isMoved = isCenterChanged(lastCenter, baseMapCameraPosition.target);
        if (!isMoved) {
            if (DebugLog.enabled) {
                DebugLog.log("RecommendSpotManager onCameraChange  the center is unchanged  return");
            }
            return;
        }

        isAttached = false;
    }

    /**
     * Decides what happens once the camera stops. A move caused by an attach is consumed; a
     * zoom-only change hides or re-shows markers; a real move may select an area and either
     * geocode or go on to the attach check, pin jump and spot request.
     */
    private synchronized void handleCameraChangeFinish(CameraPosition baseMapCameraPosition, LatLngCallback callback) {
        try {
            if (DebugLog.enabled) {
                DebugLog.log("RecommendSpotManager onCameraChangeFinish begin cameraPosition " + baseMapCameraPosition.target.toString());
            }
            if (isDestroyed) {
                return;
            }
            cameraPosition = baseMapCameraPosition;
            if (mapStatusListeners != null && !mapStatusListeners.isEmpty()) {
                for (MapStatusChangeListener mapStatusListener : mapStatusListeners) {
                    mapStatusListener.onCameraChangeFinish();
                }
            }
            // Consumes the finish that follows attachToSpot: lastCenter moves to the new center so
            // the next finish does not count this move as a drag.
            if (isAttaching) {
                if (DebugLog.enabled) {
                    DebugLog.log("RecommendSpotManager onCameraChange isAttaching is " + isAttached() + " return");
                }
                lastCenter = baseMapCameraPosition.target;
                setAttaching(false);
                return;
            }
            boolean isMoved = isCenterChanged(lastCenter, baseMapCameraPosition.target);
            if (!isMoved) {
                // Center unchanged but zoomed out below the minimum: markers are hidden, keeping
                // the attached spot shown.
                if (baseMapCameraPosition.zoom < zoomLevel) {
                    if (DebugLog.enabled) {
                        DebugLog.log("RecommendSpotManager onCameraChangeFinish center is unchange zoom " + baseMapCameraPosition.zoom + "  hideRecommendMarker");
                    }
                    hideRecommendMarkers();
                    return;
                } else {
                    if (DebugLog.enabled) {
                        DebugLog.log("RecommendSpotManager onCameraChangeFinish center is unchange zoom " + baseMapCameraPosition.zoom + "  calculateMarkerIntersection");
                    }
                    // Zoom only, with spots: visibility is restored and overlaps are recomputed
                    // for the new scale, with no new request. With no spots, the caller is
                    // notified and the method goes on to request spots.
                    if (spots != null && spots.size() > 0) {
                        showRecommendMarkers();
                        // 重新计算覆盖物重叠
                        calculateMarkerIntersection();
                        return;
                    } else {
                        notifyCameraChangeFinish(baseMapCameraPosition);
                    }
                }
            } else {
                if (DebugLog.enabled) {
                    DebugLog.log("RecommendSpotManager onCameraChangeFinish center is change cur " + baseMapCameraPosition.target.toString() + "  last:" + lastCenter);
                }
                boolean inArea = false;
                if (areaOverlay != null) {
                    // selectAreaFlag is false only right after a marker click or selectArea, so
                    // that one move keeps the chosen area.
                    if (selectAreaFlag) {
                        areaOverlay.selectAreaAt(baseMapCameraPosition.target);
                    }
                    inArea = areaOverlay.isInArea(baseMapCameraPosition.target);
                }
                selectAreaFlag = true;
                lastCenter = baseMapCameraPosition.target;
                // Outside any area and below the minimum zoom, the center is geocoded and markers
                // are cleared; no spot request follows.
                if (!inArea && (baseMapCameraPosition.zoom < zoomLevel)) {
                    if (DebugLog.enabled) {
                        DebugLog.log("RecommendSpotManager onCameraChangeFinish center is change zoom " + baseMapCameraPosition.zoom + "  clearRecommendSpots");
                    }
                    requestSpotsAt(baseMapCameraPosition.target);
                    clearRecommendSpots();
                    notifyCameraChangeFinish(baseMapCameraPosition);
                    return;
                }
            }
            if (DebugLog.enabled) {
                DebugLog.log("RecommendSpotManager onCameraChangeFinish update center");
            }
            if (spots != null && !spots.isEmpty()) {
                // The third argument is false, so a finish never forces the first-spot area
                // attach; the nearest visible spot within the threshold wins, or the spot anyway
                // when the center lies inside an area.
                isAttached = checkAndAttach(baseMapCameraPosition.target, spots, false);
                if (DebugLog.enabled) {
                    DebugLog.log("RecommendSpotManager onCameraChangeFinish checkAndAttach " + isAttached);
                }
                if (isAttached) {
                    return;
                }
                startRippleAnimations();
            }
            // The pin jump runs when the pin is on the map, and its end handler performs the same
            // requestSpotsAfterMove as the else branch.
            if (centerPinMarker != null && !centerPinMarker.isRemoved()) {
                // 图钉动画
                animatePinJump(baseMapCameraPosition, callback);
            } else {
                // 刷新点位
                if (DebugLog.enabled) {
                    DebugLog.log("RecommendSpotManager onCameraChangeFinish requestRecommendSpot ");
                }
                requestSpotsAfterMove(baseMapCameraPosition, callback);
            }
        } catch (Throwable e) {
            kn.c(e, this.getClass().getSimpleName(), "onCameraChangeFinish");
        }
    }

    /**
     * Falls back to the live camera only until the first camera event is cached; after that the
     * cached value from the callbacks is returned.
     */
    private CameraPosition getCurrentCameraPosition() {
        if (aMap == null) {
            return null;
        }
        if (cameraPosition == null) {
            cameraPosition = aMap.getCameraPosition();
        }
        return cameraPosition;
    }

    private void notifyCameraChangeFinish(CameraPosition cameraPosition) {
        if (cameraChangeFinishCallback != null) {
            cameraChangeFinishCallback.onChangeFinish(cameraPosition);
        }
    }

    /**
     * Below the minimum zoom only a geocode is sent; at or above it the callback
     * (requestRecommendSport from CameraListener) runs a spot search at the center.
     */
    private void requestSpotsAfterMove(CameraPosition currentMapCameraPosition, LatLngCallback callback) {
        LatLng center = currentMapCameraPosition.target;
        if (currentMapCameraPosition.zoom < zoomLevel) {
            requestSpotsAt(center);
        } else if (callback != null) {
            callback.onLocation(center);
        }
    }

    /**
     * 中心点回调
     */
    interface LatLngCallback {
        void onLocation(LatLng curCenter);
    }

    /**
     * Bounces the pin up 80 dp and back over 400 ms, then posts the spot request to the main
     * thread once the animation ends.
     */
    private void animatePinJump(final CameraPosition currentMapCameraPosition, final LatLngCallback callback) {
        try {
            if (DebugLog.enabled) {
                DebugLog.log("RecommendSpotManager pinJumpAnimation begin");
            }
            if (isDestroyed) {
                return;
            }
            if (pinAnimationCallback != null && pinAnimationCallback.handleAnimation(centerPinMarker, currentMapCameraPosition.target)) {
                if (DebugLog.enabled) {
                    DebugLog.log("RecommendSpotManager pinJumpAnimation external already processed");
                }
                return;
            }
            if (centerPinMarker != null) {
                // For density 2.0 the offset is (int)(80*2 + 0.5) = 160 px, so the peak is 160 px
                // above the center on screen.
                int offset = dpToPixelOffset(context);
                Point targetPoint = aMap.getProjection().toScreenLocation(currentMapCameraPosition.target);
                targetPoint.y -= offset;
                LatLng startLatLng = aMap.getProjection().fromScreenLocation(targetPoint);
                Animation animation = new TranslateAnimation(startLatLng);
                animation.setInterpolator(new Interpolator() {
                    @Override
                    public float getInterpolation(float value) {

                        /*
                         * t = 0.0 初始点位平滑
                         * t = 0.5 向上移动到最高点
                         * t = 1.0 向下移动到初始点位
                         */
                        if (value <= 0.5f) {
                            // Curve traced: t=0 gives 0.5 - 2*0.25 = 0, t=0.25 gives 0.375 and
                            // t=0.5 gives 0.5; the second half gives 0.5 - sqrt(0.25) = 0 at t=1,
                            // so the pin returns to its start.
                            return (float) (0.5 - 2.0 * (0.5 - value) * (0.5 - value));
                        } else {
                            return (float) (0.5 - Math.sqrt((value - 0.5f) * (1.5f - value)));
                        }
                    }
                });
                animation.setDuration(400);
                centerPinMarker.setAnimation(animation);
                centerPinMarker.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart() {

                    }

                    @Override
                    public void onAnimationEnd() {
                        // The end callback is posted through the handler to the main thread; after
                        // destroy the handler is null and the post is dropped.
                        postToMainThread(new Runnable() {

                            @Override
                            public void run() {
                                try {
                                    requestSpotsAfterMove(currentMapCameraPosition, callback);
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                });
                if (DebugLog.enabled) {
                    DebugLog.log("RecommendSpotManager pinJumpAnimation startAnimation");
                }
                // Without a custom provider the old markers are removed as the jump starts, before
                // the new search runs.
                if (recommendRequester != null && recommendRequester.getRecommendSpotProvider() == null) {
                    clearRecommendSpots();
                }
                centerPinMarker.startAnimation();
            }
        } catch (Throwable e) {
            kn.c(e, this.getClass().getSimpleName(), "pinJumpAnimation");
        }
    }

    /**
     * The attached spot stays shown and every other spot is hidden. While attached this goes
     * through setCenterVisible, and otherwise through setVisible.
     */
    private void hideRecommendMarkers() {
        try {
            for (RecommendSpot spot : spots) {
                if (attachedSpot == spot) {
                    if (isAttached) {
                        spot.setCenterVisible(true);
                    } else {
                        spot.setVisible(true);
                    }
                } else {
                    if (isAttached) {
                        spot.setCenterVisible(false);
                    } else {
                        spot.setVisible(false);
                    }
                }
            }
        } catch (Throwable e) {
            kn.c(e, this.getClass().getSimpleName(), "hideRecommendMarker");
        }
    }

    /**
     * Shows every spot, using setCenterVisible while attached and setVisible otherwise, matching
     * hideRecommendMarkers.
     */
    private void showRecommendMarkers() {
        try {
            for (RecommendSpot spot : spots) {
                if (isAttached) {
                    spot.setCenterVisible(true);
                } else {
                    spot.setVisible(true);
                }
            }
        } catch (Throwable e) {
            kn.c(e, this.getClass().getSimpleName(), "pinJumpAnimation");
        }
    }

    /**
     * 检查中心点并吸附到最近的推荐点
     *
     * @param areaAdsorb 是否直接吸附到第一个推荐点
     * @return 是否已吸附
     */
    private boolean checkAndAttach(LatLng center, List<RecommendSpot> recommendSpots, boolean areaAdsorb) {
        // Returns whether the center is now on a spot. The forced-area case takes the first spot;
        // otherwise the nearest visible spot is picked, in screen pixels when attachUnit is 2 and
        // in meters otherwise.
        if (recommendSpots == null || spots.isEmpty()) {
            return false;
        }
        try {
            boolean canAdsorb = false;
            if (areaOverlay != null) {
                canAdsorb = areaOverlay.isInArea(center);
            }
            // With auto attach off and no area involved, nothing new is attached; it only reports
            // true while the center still sits on the already attached spot.
            if (!autoAttachEnable && !canAdsorb && !areaAdsorb) {
                return attachedSpot != null && !isCenterChanged(attachedSpot.getPosition(), center);
            }

            double minDis = -1;
            RecommendSpot spot1 = recommendSpots.get(0);
            if (areaAdsorb) {
                // The camera is moved only when the center is not already on the spot, yet true is
                // returned either way.
                if (isCenterChanged(center, spot1.getPosition())) {
                    attachToSpot(center, spot1, spot1.getRecommendSpotInfo().distance, areaAdsorb);
                }
                return true;
            }

            Point screenLocation = aMap.getProjection().toScreenLocation(center);
            int i = 0;
            for (RecommendSpot spot2 : recommendSpots) {
                if (!spot2.isVisible()) {
                    continue;
                }
                double distance;
                // Pixel mode compares screen positions; for a center at (100,100) and a spot at
                // (130,140) the distance is sqrt(900+1600) = 50, which is not above the default
                // threshold of 50, so it attaches.
                if (attachUnit == 2) {
                    Point pos2 = aMap.getProjection().toScreenLocation(spot2.getPosition());
                    distance = Math.sqrt(Math.pow(screenLocation.x - pos2.x, 2) + Math.pow(screenLocation.y - pos2.y, 2));
                } else {
                    distance = AMapUtils.calculateLineDistance(spot2.getPosition(), center);
                }
                // The first visible spot seeds minDis; if no spot is visible, minDis stays -1 and
                // spot1 stays the first list item, which the visibility test below rejects unless
                // the center is inside an area.
                if (i == 0) {
                    minDis = distance;
                    i++;
                    spot1 = spot2;
                    continue;
                }
                if (distance < minDis) {
                    minDis = distance;
                    spot1 = spot2;
                }
                i++;
            }

            // 优先吸附业务区
            boolean canAttach = canAdsorb;

            // 不在业务区，开启吸附，判断误差值范围， 同时只响应可见点
            if (!canAttach && ((minDis > attachThreshold) || (!spot1.isVisible()))) {
                return false;
            }

            if (isCenterChanged(center, spot1.getPosition())) {
                attachToSpot(center, spot1, minDis, areaAdsorb);
            }
            return true;
        } catch (Throwable e) {
            kn.c(e, this.getClass().getSimpleName(), "checkAndAttach2");
        }
        return false;
    }

    /**
     * Sets isAttaching before moving the camera so that the camera callbacks it triggers are
     * ignored until the finish clears it.
     */
    private void attachToSpot(LatLng center, RecommendSpot spot, double distance, boolean areaAdsorb) {
        setAttaching(true);
        float targetZoom = -1.0f;
        if (areaOverlay != null) {
            // A non-negative area zoom is raised to at least zoomLevel: area zoom 13 with level 15
            // gives 15, while 17 stays 17; a negative value is passed on unchanged.
            targetZoom = areaOverlay.getAreaZoom();
            if (targetZoom >= 0) {
                targetZoom = Math.max(zoomLevel, targetZoom);
            }
        }
        spot.moveToCenter(targetZoom);
        attachedSpot = spot;
        updateAttachAnimations();
        if (attachCallback != null) {
            attachCallback.attachedRecommendSpot(spot.getRecommendSpotInfo());
        }
        // 附近点上报
        RecommendSpotInfo spotInfo = spot.getRecommendSpotInfo();
        if (spotInfo != null) {
            // Report type 0 marks an area-forced attach and 1 a distance-based or clicked one; the
            // distance unit follows attachUnit.
            PrivacyReporter.recordAttach(context, center, spotInfo.getTitle(), spotInfo.location, distance, attachUnit, areaAdsorb ? 0 : 1);
        }
    }

    /**
     * True when either longitude or latitude differs by more than 0.000005 degrees, about half a
     * meter of latitude; a null on either side counts as moved, so the first camera finish always
     * counts as a move.
     */
    private static boolean isCenterChanged(LatLng old, LatLng curCenter) {
        if (old != null && curCenter != null) {
            if (DebugLog.enabled) {
                DebugLog.log("RecommendSpotManager checkLatLngChange before:"
                        + old.toString()
                        + "  after:"
                        + curCenter.toString());
            }
            final double deltaX = Math.abs(old.longitude - curCenter.longitude);
            final double deltaY = Math.abs(old.latitude - curCenter.latitude);
            // 0.5M disatance
            if (deltaX > 0.000005 || deltaY > 0.000005) {
                return true;
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * 判断吸附状态
     */
    public boolean isAttaching() {
        return isAttaching;
    }

    private void setAttaching(boolean attaching) {
        isAttaching = attaching;
    }

    /**
     * 启用吸附
     *
     * @param enable true 启用 false 不启用
     */
    public void setAutoAttachEnable(boolean enable) {
        // When off, checkAndAttach still attaches inside areas and in the forced first-spot case.
        autoAttachEnable = enable;
    }

    /**
     * 业务区域吸附是否启用
     *
     * @param enable 业务区域吸附是否启用
     */
    public void setBusinessAreaAdsorbEnable(boolean enable) {
        // Read on the next result: when off, the server's adsorbed flag is ignored and isAdsorbed
        // stays false.
        adsorbEnable = enable;
    }

    /**
     * dp转px
     *
     * @param context 上下文
     * @return px值
     */
    private static int dpToPixelOffset(Context context) {
        // Scales 80 dp by the screen density and rounds by adding 0.5 before truncation; density
        // 1.5 gives (int) 120.5 = 120.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (80 * scale + 0.5f);
    }

    /**
     * 自定义地点状态监听
     *
     * @param recommendRequestListener 自定义推荐地点请求结果回调
     */
    public void setRequestRecommendSpotListener(RequestRecommendSpotListener recommendRequestListener) {
        if (recommendRequester != null) {
            recommendRequester.setRequestRecommendSpotListener(recommendRequestListener);
        }
    }

    /**
     * 设置小车田最小缩放级别
     */
    public void setZoomLevel(int zoomLevel) {
        // No range check; the value is used directly in every zoom comparison in this class.
        this.zoomLevel = zoomLevel;
    }

    /**
     * 无业务区域内或非业务区显示点位的数量
     *
     * @param spotCount 需要申请的推荐地点个数
     */
    public void setSpotCount(int spotCount) {
        // Read when the next search is built.
        this.spotCount = spotCount;
    }

    /**
     * Zero or negative radii are ignored and the previous value kept; the radius is used for both
     * spot searches and reverse geocoding.
     */
    public void setRecommendSpotSearchRadius(int searchRadius) {
        if (searchRadius > 0) {
            this.searchRadius = searchRadius;
        }
    }

    /**
     * 设置脱离上车点吸附距离(单位:m)
     *
     * @param distance 距离，单位m，取值范围5~100
     */
    public void setAttachOffsetDistance(int distance) {
        setAttachDistance(distance, AttachDistanceUnit.ATTACH_DISTANCE_UNIT_M);
    }

    /**
     * 设置脱离上车点吸附距离(单位:px)
     *
     * @param distance 距离，单位px
     */
    public void setAttachOffsetPixel(int distance) {
        setAttachDistance(distance, AttachDistanceUnit.ATTACH_DISTANCE_UNIT_PX);
    }

    /**
     * 设置吸附距离
     *
     * @param distance 单位为米(m)和像素(px)两种
     * @param unit     单位距离
     */
    public void setAttachDistance(int distance, int unit) {
        // Meters are clamped to 5..100 (150 becomes 100, 2 becomes 5); any other unit value,
        // including pixels, stores the distance unclamped and, not being 2, makes checkAndAttach
        // measure in meters.
        this.attachUnit = unit;
        if (unit == AttachDistanceUnit.ATTACH_DISTANCE_UNIT_M) {
            distance = Math.max(5, Math.min(100, distance));
            attachThreshold = distance;
        } else {
            attachThreshold = distance;
        }
    }

    /**
     * 设置小车田显示模式
     * {@link RecommendSpotDisplayMode#ONLY_CUSTOM}
     *
     * @param displayMode ALL 或 ONLY_CUSTOM 模式
     */
    public void setRecommendSpotDisplayMode(int displayMode) {
        if (recommendRequester != null) {
            recommendRequester.setDisplayMode(displayMode);
        }
    }

    /**
     * 设置自定义推荐上车地点请求超时时间
     *
     * @param timeoutTime 需要自定义设置超时时间 单位 ms（毫秒）
     */
    public void setRequestCustomRecommendSpotTimeout(long timeoutTime) {
        if (recommendRequester != null) {
            recommendRequester.setTimeout(timeoutTime);
        }
    }

    /**
     * 设置吸附回调
     *
     * @param attachCallback 吸附回调
     * @see AttachRecommendSpotCallback
     */
    public void setAttachRecommendSpotCallback(AttachRecommendSpotCallback attachCallback) {
        this.attachCallback = attachCallback;
    }

    /**
     * 注册业务区域覆盖物变化监听
     *
     * @param listener 区域变化回调
     */
    public void setOnAreaChangedListener(OnAreaChangedListener listener) {
        areaChangedListener = listener;
    }

    /**
     * 注册图钉动画监听
     *
     * @param listener 图钉动画回调
     */
    public void setPinMarkerAnimationCallback(PinMarkerAnimationCallback listener) {
        this.pinAnimationCallback = listener;
    }

    /**
     * 选中业务区域
     *
     * @param item 区域选中
     */
    public boolean selectArea(String item) {
        // Clears selectAreaFlag before selecting, so the camera finish that follows keeps this
        // area instead of selecting by center.
        if (areaOverlay != null) {
            selectAreaFlag = false;
            return areaOverlay.selectArea(item);
        }
        return false;
    }

    /**
     * 获取图钉覆盖物
     *
     * @return 获取中心点标注
     */
    public Marker getCenterPinMarker() {
        return centerPinMarker;
    }

    /**
     * @return 吸附状态
     */
    public boolean isAttached() {
        return isAttached;
    }

    /**
     * 设置相机变化结束回调
     */
    public void setCameraChangeFinishCallback(CameraChangeFinishCallback cameraChangeFinishCallback) {
        // Called from handleCameraChangeFinish only on the paths that skip the attach check
        // (zoom-only change with no spots, and a move outside areas below the minimum zoom).
        this.cameraChangeFinishCallback = cameraChangeFinishCallback;
    }

    public interface CameraChangeFinishCallback {
        /**
         * 位置变化结束回调
         *
         * @param cameraPosition 摄像头信息
         */
        void onChangeFinish(CameraPosition cameraPosition);
    }

    /**
     * The center's hashCode doubles as the request code, so the regeo listener can tell the newest
     * request from older ones; two different centers with the same hash would not be told apart.
     */
    private void requestSpotsAt(LatLng center) {
        requestHash = center.hashCode();
        if (recommendRequester != null) {
            recommendRequester.requestRegeo(requestHash, center, searchRadius);
        }
    }

    /**
     * 图钉动画回调
     */
    public interface PinMarkerAnimationCallback {

        /**
         * 当外部处理动画返回值为true 时，SDK默认动画不生效
         *
         * @param currentMarker 中心点图钉
         * @param location      地理位置坐标
         * @return 外部动画处理结果
         * @see Marker#startAnimation()
         * @see Marker#setAnimation(Animation)
         */
        boolean handleAnimation(Marker currentMarker, LatLng location);

    }

    /**
     * 业务区域覆盖物变化回调
     */
    public interface OnAreaChangedListener {

        /**
         * 选中区域变化通知
         *
         * @param areaInfo 选中区域
         */
        void onSelectedArea(AreaInfo areaInfo);

        /**
         * 业务区域变化，回调区域列表
         *
         * @param areaList 业务区域列表
         */
        void onAreaChanged(List<AreaInfo> areaList);
    }

    /**
     * 吸附回调
     */
    public interface AttachRecommendSpotCallback {

        /**
         * 未能吸附上车点时回调，提供中心点的逆地理编码结果
         *
         * @param address 中心点逆地理编码结果
         */
        void attachedRecommendSpotFailed(RegeocodeAddress address);

        /**
         * 吸附上车点成功回调
         *
         * @param spotInfo 吸附的上车点信息
         */
        void attachedRecommendSpot(RecommendSpotInfo spotInfo);
    }

    /**
     * 推荐点点击回调
     */
    public interface OnRecommendSpotClickListener {

        /**
         * 点击标记点事件，如果返回为false，则走默认吸附逻辑
         *
         * @param spotInfo 从覆盖物获取点信息
         */
        boolean onRecommendSpotClick(RecommendSpotInfo spotInfo);
    }

    /**
     * 销毁操作
     */
    public void destroy() {
        // Flags go first so that requester or camera callbacks arriving during teardown return at
        // their isDestroyed checks.
        try {
            isEnabled = false;
            isDestroyed = true;
            if (recommendRequester != null) {
                recommendRequester.destroy();
                recommendRequester = null;
            }

            // Destroys each marker and empties the listener list; the extra spots.clear and
            // listener clear below then find nothing left.
            clearRecommendSpots();

            if (spots != null) {
                spots.clear();
            }
            if (areaOverlay != null) {
                areaOverlay.destroy();
            }
            if (centerPinMarker != null) {
                centerPinMarker.destroy();
            }
            if (mapStatusListeners != null) {
                mapStatusListeners.clear();
            }
            // The exact listener instances registered in the constructor are removed so the map no
            // longer calls back into this object.
            if (aMap != null) {
                aMap.removeOnCameraChangeListener(cameraListener);
                aMap.removeOnMarkerClickListener(markerClickListener);
            }
            PrivacyReporter.release(context, 1);
            attachCallback = null;
            pinAnimationCallback = null;
            // Dropping the handler makes any pending end-of-jump post a no-op.
            handler = null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Used for animation end callbacks, which are sent on the main looper before any spot request
     * is made.
     */
    private void postToMainThread(Runnable runnable) {
        if (handler != null) {
            handler.post(runnable);
        }
    }

    /**
     * Value 1 means meters and 2 pixels; the default attachUnit of 2 makes the default threshold
     * 50 px.
     */
    public class AttachDistanceUnit {
        /**
         * 米单位
         */
        public static final int ATTACH_DISTANCE_UNIT_M = 1;
        /**
         * 像素单位
         */
        public static final int ATTACH_DISTANCE_UNIT_PX = 2;
    }

    /**
     * Passed unchanged to the requester by setRecommendSpotDisplayMode.
     */
    public class RecommendSpotDisplayMode {
        /**
         * 只展示自定义业务推荐点
         */
        public static final int ONLY_CUSTOM = 1;
        /**
         * 展示自定义业务点和服务端点（前提集成自定义推荐地点接口{@link IRecommendSpotProvider}）
         */
        public static final int ALL = 2;
    }

    /**
     * 覆盖物点击事件监听
     */
    private final class MarkerClickListener implements
            AMap.OnMarkerClickListener {
        /**
         * Always returns true, telling AMap the click was handled, even for markers that do not
         * belong to any spot.
         */
        @Override
        public boolean onMarkerClick(Marker marker) {
            RecommendSpotManager.this.handleMarkerClick(marker);
            return true;
        }
    }

    /**
     * 底图相机移动相关回调监听 1、底图移动前 2、底图移动后
     */
    private final class CameraListener implements
            AMap.OnCameraChangeListener {
        /**
         * Forwards every camera step; the public onCameraChange on the manager is not called from
         * here.
         */
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {
            // 触发拖动事件类型响应
            RecommendSpotManager.this.handleCameraChange(cameraPosition);
        }

        /**
         * The callback ties the end of a move to requestRecommendSport at the final center, used
         * only at or above the minimum zoom.
         */
        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {
            // 中心点响应
            RecommendSpotManager.this.handleCameraChangeFinish(cameraPosition, new LatLngCallback() {
                @Override
                public void onLocation(LatLng curCenter) {
                    requestRecommendSport(curCenter);
                }
            });
        }
    }

    /**
     * 业务区域覆盖物回调
     */
    private final class AreaOverlayListener implements AreaOverlay.AreaOverlayCallback {
        /**
         * The selected area's spots take the same path as server spots, and listeners hear of the
         * selection after the markers have been updated.
         */
        @Override
        public void onAreaSelected(AreaSelection areaSelection) {
            List<RecommendSpotInfo> spots = PickupUtils.toSpotInfoList(areaSelection.getSpots());
            RecommendSpotManager.this.handleSpotList(spots);
            if (areaChangedListener != null) {
                areaChangedListener.onSelectedArea(areaSelection.getAreaInfo());
            }
        }

        @Override
        public void onAreaCleared() {
            // Clearing the area removes all markers but sends no new request.
            RecommendSpotManager.this.clearRecommendSpots();
        }
    }

    /**
     * 推荐地点按纬度排序
     */
    final class SpotLatitudeComparator implements Comparator<RecommendSpot> {
        /**
         * Ascending latitude, south first; updateShowRightFlags relies on this order for its
         * right, left, right pattern.
         */
        @Override
        public int compare(RecommendSpot spot1, RecommendSpot spot2) {
            return Double.compare(spot1.getPosition().latitude, spot2.getPosition().latitude);
        }
    }

    /**
     * 暂停请求
     */
    public synchronized void pauseRequest() {
        // Sets a static flag, so results for every manager are dropped until resumeRequest;
        // requests already sent are not cancelled here.
        CoreState.paused = true;
    }

    /**
     * 恢复请求
     */
    public synchronized void resumeRequest() {
        // Later results are handled again, while results dropped during the pause are not
        // replayed.
        CoreState.paused = false;
    }

    /**
     * SDK版本
     */
    public String getVersion() {
        return "2.2.1";
    }
}
