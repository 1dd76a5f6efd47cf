/*
 * Decides whether the map may follow position updates by itself after the user moves the camera.
 * Each finished camera move goes to onCameraChangeFinish: a zoom level of 15 restores automatic
 * movement at once, and any other move starts or extends a 30 second hold. During the hold a
 * one-second timer checks move30Judge and timerJudge and calls resetRxMapTimer once either says
 * the hold is over. Callers read the outcome through isiCanMoveMap and should call destroy to stop
 * a running timer.
 */
package com.brisalor.user.travel.activity;

import com.amap.api.maps.model.CameraPosition;
import com.soldebex.app.user.util.ILog;
import com.soldebex.app.user.util.RxTimerUtil;

/**
 * 地图移动 标志物移动的判定逻辑类
 */
public class MapMovePresenter {
    /**
     * 是否锁车
     */
    boolean lockCar = false;

    private RxTimerUtil rxTimerUtil;
    /**
     * 地图移动后恢复自动移动地图标志的等待时间
     */
    private long RT_LOCATION_WAIT_TIME = 30 * 1000;
    /**
     * 是否是点击定位标志,默认为否
     */
    boolean isClickLocate = false;

    /**
     * 是否已满足恢复自动移动地图标志的条件
     */
    private boolean move30Judge = true;

    /**
     * 用来标识是否可以移动地图标志
     */
    private boolean iCanMoveMap = true;

    /**
     * Ends a hold. Clearing tsMove1 to 0 makes the next non-15 move count as a first move and
     * start a new timer. timerJudge is left as it was.
     */
    void resetRxMapTimer(){
        iCanMoveMap = true;
        if(rxTimerUtil != null){
            rxTimerUtil.cancel();
        }
        rxTimerUtil = null;
        tsMove1 = 0;
    }

    /**
     * 记录最近一次移动的时间,可以判断是否记录了首次移动的时间
     */
    private long tsMove1;
    /**
     * 记录上次判定的时间
     */
    private long timerJudge;
    /**
     * Clears lockCar and isClickLocate on every finished move. The zoom argument alone chooses
     * between an immediate restore and the 30 second hold.
     */
    public void onCameraChangeFinish(CameraPosition position, int rt_amap_zoom) {
        ILog.p("判定移动 onMapStatusChangeFinish "+position);
        lockCar = false;
        if(isClickLocate){
            isClickLocate = false;
        }
        // Zoom 15 ends the hold and cancels any timer, whatever the elapsed time.
        if (rt_amap_zoom == 15) {
            move30Judge = true;
            resetRxMapTimer();
        }else{
            //其他情况
            long ts = System.currentTimeMillis();
            /**
             * 在30秒内的标志位判定
             */
            if(tsMove1 > 0){
                //不是第一次判定了
                //判断超过下次超过30秒
                long l = ts - tsMove1;
                // The gap is measured from the previous move. For example, moves at 0 s and 35 s
                // give 35000 > 30000, so move30Judge is set and the next tick ends the hold.
                if(l > RT_LOCATION_WAIT_TIME){
                    ILog.p("判定移动 距离上次移动地图超过30s了,我改变了标志位为true");
                    move30Judge = true;
                    tsMove1 = ts;
                }else{
                    ILog.p("判定移动 距离上次移动地图少于30s,标志位仍为false,并重置了自动计时器的时间");
                    // A move within the window pushes timerJudge and tsMove1 forward, so the 30 s
                    // countdown in the timer starts again from this move.
                    move30Judge = false;
                    timerJudge = System.currentTimeMillis();
                    tsMove1 = ts;
                }
            }else{
                //第一次判定
                tsMove1 = System.currentTimeMillis();
                // This is a first move because tsMove1 is 0. Auto movement is blocked, and a timer
                // is started only here, so one reset is followed by at most one new timer.
                move30Judge = false;
                iCanMoveMap = false;
                /**
                 * 设置计时器判定器的时间
                 */
                timerJudge = System.currentTimeMillis();
                ILog.p("判定移动 开始初始化计时器,每秒钟判定是否可以移动地图标志,当前不可自动移动地图");
                //开启计时器判定是否可以移动Marker
                rxTimerUtil = new RxTimerUtil();
                // Runs every 1000 ms after a 1000 ms delay. resetRxMapTimer, called from inside
                // the tick, cancels this same timer.
                rxTimerUtil.interval(1000, 1000, l -> {
                    if(move30Judge){
                        //标志位为true了
                        ILog.p("判定移动 标志为为true了，我停止了计时器，并恢复正常移动地图了");
                        resetRxMapTimer();
                    }else{
                        //在30秒的时间内判定是否可以移动,坐标点正常更新
                        long timeMillis = System.currentTimeMillis();
                        if(this.timerJudge == 0){
                            //上次判定时间为0,那么重置timerJudge的时间
                            this.timerJudge = timeMillis;
                            iCanMoveMap = false;
                        }else{
                            if(!iCanMoveMap){
                                //如果进入,说明不能移动地图
                                //判断是否超过了30s
                                long l1 = timeMillis - this.timerJudge;
                                // For example, a move at 0 s then another at 10 s sets timerJudge
                                // to 10 s. The tick near 41 s sees 31000 > 30000 and lifts the
                                // hold.
                                if(l1 > RT_LOCATION_WAIT_TIME){
                                    //进入,如果超过了30秒
                                    this.timerJudge = timeMillis;
                                    ILog.p("判定移动 自动计时30s了，我停止了计时器，并恢复正常移动地图了");
                                    //可以移动地图,且关闭定时器
                                    resetRxMapTimer();
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Cancels the timer but leaves the flags and rxTimerUtil as they are.
     */
    public void destroy(){
        if(rxTimerUtil !=null){
            ILog.p("判定移动 取消订阅,停止计时器");
            rxTimerUtil.cancel();
        }
    }

    public boolean isiCanMoveMap() {
        return iCanMoveMap;
    }

    public void setLockCar(boolean lockCar) {
        this.lockCar = lockCar;
    }

    public void setClickLocate(boolean clickLocate) {
        isClickLocate = clickLocate;
    }
}
