/*
 * Collects vehicle positions and order-status changes and passes them to a TraceUploader as
 * TraceRecord objects. The public calls startTrace, stopTrace and setOrderInfo post messages 0, 1
 * and 2 to a TraceHandler on a private HandlerThread. Starting and stopping the location client
 * and applying order updates therefore run one at a time, in posting order, on that thread. The
 * location listener builds one track record per valid fix, stamped with the current order and
 * vehicle copies. handleOrder emits an order record only when the order id or status changes.
 */
package com.amap.api.col.trace;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.trace.TraceConfig;
import com.amap.api.trace.UploadListener;
import com.amap.api.trace.model.OrderInfo;
import com.amap.api.trace.model.VehicleInfo;
import com.amap.sctx.utils.RouteUtils;

public final class TraceManager {
	/**
	 * 定位采集线程及Handler
	 */
	private TraceThread handlerThread = null;
	private TraceHandler handler = null;
	/**
	 * 定位客户端及配置
	 */
	AMapLocationClient locationClient = null;
	AMapLocationClientOption clientOption = null;

	TraceUploader uploader = null;// 上传器
	private UploadListener uploadListener = null;

	/**
	 * Only postMessage synchronizes on this array, so it serializes building and sending messages
	 * across caller threads and guards no other field.
	 */
	byte[] lock = new byte[1];// 锁

	// 基础信息
	private long interval = 3000L;// 定位间隔 单位毫秒
	private VehicleInfo vehicleInfo = null;// 车辆信息
	private OrderInfo orderInfo = null;// 订单信息
	private AMapLocation lastLocation = null;// 上次定位位置

	/**
	 * Set once init has built the thread, handler and uploader; a later init call returns at once.
	 */
	boolean initialized = false;// 初始化
	private Context context = null;// 上下文

	// 状态位
	boolean tracing = false;// 采集状态位

	/**
	 * Configures the option with no address lookup, an 8000 ms HTTP timeout and the current
	 * interval, then calls init. Any throwable is reported, not thrown, so a failed init leaves
	 * handler null and every later post is dropped.
	 */
	public TraceManager(Context context) {
		try {
			this.context = context;
			clientOption = new AMapLocationClientOption();// 定位配置
			clientOption.setNeedAddress(false);
			// 超时时间
			clientOption.setHttpTimeOut(8000);
			// 定位间隔
			clientOption.setInterval(interval);

			// 初始化
			init();
		} catch (Throwable e) {
			RouteUtils.reportException(e, "LocTraceManager", "<init>");
		}
	}

	/**
	 * 定位回调
	 */
	AMapLocationListener locationListener = new AMapLocationListener() {
		@Override
		public final void onLocationChanged(AMapLocation location) {
			try {
				// A failed fix goes only to onLocationFail and the log; it never replaces
				// lastLocation and never reaches the uploader.
				if (location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
					// 定位错误
					if (uploadListener != null) {
						uploadListener.onLocationFail(location.getErrorCode(),
								location.getErrorInfo(),
								location.getLocationDetail());
					}
					if (TraceConfig.DEBUG) {
						LogUtil.log(
								1,
								"定位失败, errorCode:"
										+ location.getErrorCode()
										+ ", 失败原因："
										+ location.getLocationDetail());
					}
					return;
				}
				if (TraceConfig.DEBUG) {
					LogUtil.log(
							0,
							"定位成功, 经纬度:["
									+ location.getLongitude() + ","
									+ location.getLatitude() + "]");
				}
				// The clone kept in lastLocation is also the position handleOrder attaches to
				// order records. The TraceRecord setters clone again, so the queued record does
				// not share objects with these fields.
				if (RouteUtils.isValidLocation(location)) {
					lastLocation = location.clone();
					TraceRecord record = new TraceRecord();
					record.setLocation(lastLocation);
					record.setOrderInfo(orderInfo);
					record.setVehicleInfo(vehicleInfo);
					if (uploader != null) {
						uploader.addVehicleRecord(record);
					}
				}
			} catch (Throwable e) {
				if (TraceConfig.DEBUG) {
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * 定位线程
	 */
	final class TraceThread extends HandlerThread {
		public TraceThread(String name) {
			super(name);
		}

		@Override
		public final void run() {
			try {
				// A throwable escaping the looper is reported here instead of leaving the thread
				// uncaught, and the thread then ends.
				super.run();
			} catch (Throwable e) {
				RouteUtils.reportException(e, "LocTraceManager$MyHandlerThread", "run");
			}
		}
	}

	/**
	 * 定位消息处理
	 */
	final class TraceHandler extends Handler {
		TraceHandler(Looper looper) {
			super(looper);
		}

		@Override
		public final void handleMessage(Message msg) {
			Object obj = msg.obj;
			// The what codes match the posting methods: 0 from startTrace, 1 from stopTrace and 2
			// from setOrderInfo; other codes are ignored.
			switch (msg.what) {
			case 0:// 开始定位
				startLocation();
				break;
			case 1:// 停止定位
				stopLocation();
				break;
			case 2:// 订单信息
				// A null obj clears the current order. Throwables from the cast or from
				// handleOrder are swallowed so the looper keeps running.
				try {
					if (obj != null) {
						handleOrder((OrderInfo) obj);
					} else {
						handleOrder(null);
					}
				} catch (Throwable e) {
				}
				break;
			}
		}
	}

	/**
	 * 初始化
	 */
	private void init() {
		try {
			if (initialized) {
				return;
			}
			if (TraceConfig.DEBUG) {
				LogUtil.log(0, "初始化...");
			}
			handlerThread = new TraceThread("traceThread");
			handlerThread.setPriority(5);
			handlerThread.start();
			// getLooper waits until the started thread has prepared its looper, so start must come
			// first; the handler is then bound to that thread.
			handler = new TraceHandler(handlerThread.getLooper());
			uploader = new TraceUploader(context);
			initialized = true;
		} catch (Throwable e) {
			RouteUtils.reportException(e, "LocTraceManager", "init");
		}
	}

	/**
	 * 设置上传监听器
	 */
	public final void setUploadListener(UploadListener listener) {
		if (TraceConfig.DEBUG) {
			LogUtil.log(0, "设置上传监听");
		}
		// Kept here for location-failure callbacks and forwarded to the uploader for upload
		// results.
		this.uploadListener = listener;
		if (uploader != null) {
			uploader.setUploadListener(listener);
		}
	}

	/**
	 * 开始采集
	 */
	public final void startTrace(VehicleInfo vehicleInfo) {
		// tracing is read and written on the caller's thread without a lock, while the actual
		// location start happens later on the handler thread.
		if (tracing) {
			// 已经在执行
			if (TraceConfig.DEBUG) {
				LogUtil.log(0, "采集已经开始，无需重复开启");
			}
			return;
		}
		if (TraceConfig.DEBUG) {
			LogUtil.log(0, "开始采集");
		}
		// The clone runs before the post, so a null vehicleInfo throws, is caught, and leaves
		// tracing false with no start message sent.
		try {
			// 保存车辆信息
			this.vehicleInfo = vehicleInfo.clone();
			// 启动Location
			postMessage(0, null);

			// 采集状态
			tracing = true;
		} catch (Throwable e) {
			tracing = false;
		}
	}

	/**
	 * 启动定位
	 */
	private void startLocation() {
		if (clientOption == null) {
			clientOption = new AMapLocationClientOption();
			clientOption.setInterval(interval);
		}
		try {
			// The client is created lazily and reused by repeated starts. stopLocation destroys
			// and nulls it, so the next start builds a new one.
			if (locationClient == null) {
				locationClient = new AMapLocationClient(context);
				locationClient.setLocationListener(locationListener);
			}
			// 重新设置配置
			locationClient.setLocationOption(clientOption);

			// 启动定位
			locationClient.startLocation();
		} catch (Exception e) {
		}
	}

	/**
	 * 停止采集
	 */
	public final void stopTrace() {
		// The stop is queued behind earlier start or order messages, but tracing flips at once, so
		// isTracing can read false before the client has stopped.
		postMessage(1, null);
		// 采集状态
		tracing = false;
		if (TraceConfig.DEBUG) {
			LogUtil.log(0, "停止采集");
		}
	}

	/**
	 * 停止定位
	 */
	private void stopLocation() {
		if (locationClient != null) {
			locationClient.stopLocation();
			locationClient.onDestroy();
			locationClient = null;
		}
		if (handler != null) {
			// Clears pending order updates posted before the stop that have not yet run.
			handler.removeMessages(2);
		}
	}

	/**
	 * 销毁
	 */
	public final void destroy() {
		// stopTrace posts the stop message first. On API 18 and above, quitSafely still lets that
		// already-due message run; plain quit drops pending messages.
		stopTrace();
		if (handlerThread != null) {
			if (Build.VERSION.SDK_INT >= 18) {
				handlerThread.quitSafely();
			} else {
				handlerThread.quit();
			}
		}
		// With handler null, later postMessage calls do nothing.
		handler = null;
		handlerThread = null;
		if (TraceConfig.DEBUG) {
			LogUtil.log(0, "销毁采集，释放所有资源");
		}
	}

	/**
	 * 设置配置
	 */
	public final void setConfig(TraceConfig config) {
		// A null config is ignored. The interval goes into the option and, if a client exists, is
		// applied to it at once; otherwise startLocation applies it. This runs on the caller's
		// thread.
		if (config != null) {
			if (interval != config.getTraceInterval()) {
				interval = config.getTraceInterval();
			}
			if (clientOption == null) {
				clientOption = new AMapLocationClientOption();
			}
			// 定位间隔
			clientOption.setInterval(interval);
			// 设置配置
			if (locationClient != null) {
				locationClient.setLocationOption(clientOption);
			}
		}
	}

	/**
	 * 是否在采集状态
	 */
	public final boolean isTracing() {
		return tracing;
	}

	/**
	 * 设置订单信息
	 */
	public final void setOrderInfo(OrderInfo orderInfo) {
		// 发消息
		postMessage(2, orderInfo != null ? orderInfo.clone() : null);
		if (TraceConfig.DEBUG) {
			LogUtil.log(0, "设置订单信息");
		}
	}

	/**
	 * 设置车辆信息
	 */
	public final void setVehicleInfo(VehicleInfo vehicleInfo) {
		// Unlike startTrace, null is rejected here. The clone replaces vehicleInfo directly on the
		// caller's thread, and records built afterwards carry it.
		if (vehicleInfo == null) {
			if (TraceConfig.DEBUG) {
				LogUtil.log(1, "设置车辆信息，车辆信息为null，不生效");
			}
			return;
		}
		if (TraceConfig.DEBUG) {
			LogUtil.log(0, "设置车辆信息");
		}
		this.vehicleInfo = vehicleInfo.clone();
	}

	/**
	 * 处理订单信息
	 */
	private void handleOrder(OrderInfo orderInfo) {
		// Clearing emits no record; later track points are sent without an orderID.
		if (orderInfo == null) {
			// 清空订单信息
			this.orderInfo = null;
			if (TraceConfig.DEBUG) {
				LogUtil.log(0, "设置订单信息为null");
			}
			return;
		}
		if (TraceConfig.DEBUG) {
			LogUtil.log(0, "设置订单:" + orderInfo.toJson());
		}
		// For example, the same id with status 1 and then 1 again emits nothing, while status 1
		// and then 2 emits one record.
		boolean isUpload = false;
		// 匹配订单id
		if (this.orderInfo == null) {
			if (TraceConfig.DEBUG) {
				LogUtil.log(0, "设置新订单，订单信息:" + orderInfo.toJson());
			}
			isUpload = true;
		} else if (!this.orderInfo.getOrderId().equals(orderInfo.getOrderId())
				|| this.orderInfo.getStatus() != orderInfo.getStatus()) {
			if (TraceConfig.DEBUG) {
				LogUtil.log(0, "订单状态改变，上次状态：" + this.orderInfo.getStatus()
						+ "， 新状态：" + orderInfo.getStatus());
			}
			isUpload = true;
		}
		if (isUpload) {
			// The timestamp becomes statusTime in the order JSON. lastLocation stays null until
			// the first valid fix, and buildOrderJson leaves such a record out of the payload.
			TraceRecord record = new TraceRecord();
			// 时间
			record.setTimestamp(System.currentTimeMillis());
			// 订单数据
			this.orderInfo = orderInfo.clone();
			// 记录
			if (uploader != null) {
				record.setVehicleInfo(vehicleInfo);
				record.setOrderInfo(orderInfo);
				record.setLocation(lastLocation);
				uploader.addOrderRecord(record);
			}
		}
	}

	/**
	 * Drops the message silently when handler is null, which happens when init failed or after
	 * destroy.
	 */
	private void postMessage(int what, Object obj) {
		if (handler != null) {
			synchronized (lock) {
				Message msg = Message.obtain();
				msg.what = what;
				msg.obj = obj;
				handler.sendMessage(msg);
			}
		}
	}
}
