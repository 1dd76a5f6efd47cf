/*
 * Buffers track and order records in two shared lists and sends them in batches from a
 * single-worker executor. The add methods append under lock, trim the oldest entry past 100, and
 * queue an UploadTask unless an upload is running. Each task drains both lists and posts orders
 * first, then track points, as JSON bodies to separate endpoints. A batch goes back to the front
 * of its list when no server response arrived. Results reach the UploadListener through
 * onUploadFinished. appKey and the first-success flag are static, so all instances share them.
 */
package com.amap.api.col.trace;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.trace.TraceConfig;
import com.amap.api.trace.UploadListener;
import com.amap.api.trace.model.OrderInfo;
import com.amap.api.trace.model.UploadErrorInfo;
import com.amap.api.trace.model.VehicleInfo;
import com.amap.sctx.utils.RouteUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TraceUploader {
	// 线程池信息
	private static int corePoolSize = 1;
	private static int maxPoolSize = 1;
	private static long keepAliveTime = 20000L;
	private static TimeUnit timeUnit = TimeUnit.MILLISECONDS;
	private static int queueCapacity = 5;
	private ThreadPoolExecutor executor;
	private ThreadFactory threadFactory = new ThreadFactory() {
		@Override
		public final Thread newThread(Runnable r) {
			Thread thread = new Thread(r);
			thread.setName("SyncDataThread");
			return thread;
		}
	};

	// 上传相关信息
	private static boolean firstUploadDone = false;
	/**
	 * Filled lazily from ConfigUtil.getKey; each add and upload call retries while it is still
	 * empty.
	 */
	private static String appKey = "";
	private UploadListener uploadListener = null;// 上传监听器

	// 队列
	private Object lock = new Object();
	/**
	 * Both lists are guarded by lock. UploadTask moves their contents out and may put a failed
	 * batch back at index 0.
	 */
	List<TraceRecord> vehicleRecords = new ArrayList<TraceRecord>();
	List<TraceRecord> orderRecords = new ArrayList<TraceRecord>();

	// 状态位
	private volatile boolean uploading = false;
	private Context context = null;

	public TraceUploader(Context context) {
		try {
			this.context = context;
			// 初始化线程池
			createExecutor();
		} catch (Throwable e) {
		}
	}

	/**
	 * 线程池
	 */
	private void createExecutor() {
		// Created once. The add methods call this again so an executor exists even if the
		// constructor's attempt threw.
		if (null == executor) {
			ArrayBlockingQueue<Runnable> queue = new ArrayBlockingQueue<Runnable>(
					queueCapacity);
			executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize,
					keepAliveTime, timeUnit, queue, threadFactory,
					new ThreadPoolExecutor.DiscardPolicy());
		}
	}

	/**
	 * 上传监听
	 */
	public final void setUploadListener(UploadListener uploadListener) {
		this.uploadListener = uploadListener;
	}

	/**
	 * 轨迹点记录
	 */
	public final void addVehicleRecord(TraceRecord data) {
		if (TextUtils.isEmpty(appKey)) {
			appKey = ConfigUtil.getKey(context);
		}
		// 存放到内存
		createExecutor();
		synchronized (lock) {
			if (vehicleRecords == null) {
				vehicleRecords = new ArrayList<TraceRecord>();
			}
			// The size is checked before adding, so a list holds at most 101 records from adds. At
			// 101, the oldest is removed and the new one brings the count back to 101.
			if (vehicleRecords.size() > 100) {
				vehicleRecords.remove(0);
			}
			vehicleRecords.add(data);
			// With one worker thread and a queue of five, a sixth waiting task is discarded; its
			// records stay in the shared list for a task already queued.
			if (!uploading) {
				executor.execute(new UploadTask());
			}
		}
	}

	/**
	 * 订单状态改变记录
	 */
	public final void addOrderRecord(TraceRecord record) {
		if (TextUtils.isEmpty(appKey)) {
			appKey = ConfigUtil.getKey(context);
		}
		// 存放到内存
		createExecutor();
		synchronized (lock) {
			if (orderRecords == null) {
				orderRecords = new ArrayList<TraceRecord>();
			}
			if (orderRecords.size() > 100) {
				orderRecords.remove(0);
			}
			orderRecords.add(record);
			// uploading is set only once a task is running, so several tasks can queue before the
			// first starts; later ones find empty lists and upload nothing.
			if (!uploading) {
				executor.execute(new UploadTask());
			}
		}
	}

	/**
	 * 上传线程
	 */
	final class UploadTask implements Runnable {
		/**
		 * These task-local batches shadow the outer lists, which are reached through
		 * TraceUploader.this.
		 */
		List<TraceRecord> orderRecords = new ArrayList<TraceRecord>();
		List<TraceRecord> vehicleRecords = new ArrayList<TraceRecord>();

		@Override
		public final void run() {
			// Set while running and cleared in finally. Records added during a run queue no task
			// and wait for the next add after the run ends.
			uploading = true;
			try {
				// 取数据
				synchronized (lock) {
					if (TraceUploader.this.orderRecords != null
							&& TraceUploader.this.orderRecords.size() > 0) {
						orderRecords.addAll(TraceUploader.this.orderRecords);
						TraceUploader.this.orderRecords.clear();
					}
					if (TraceUploader.this.vehicleRecords != null
							&& TraceUploader.this.vehicleRecords.size() > 0) {
						vehicleRecords.addAll(TraceUploader.this.vehicleRecords);
						TraceUploader.this.vehicleRecords.clear();
					}
				}
				// 上传订单
				if (orderRecords.size() > 0) {
					// On failure the batch is reinserted at index 0, ahead of records added
					// meanwhile, so the oldest stay first. It is sent again only when a later add
					// queues a new task.
					boolean result = upload(2, orderRecords);
					if (!result) {
						// 回收
						synchronized (lock) {
							TraceUploader.this.orderRecords.addAll(0,
									orderRecords);
						}
					}
					orderRecords.clear();
				}
				// 上传轨迹
				if (vehicleRecords.size() > 0) {
					boolean re = upload(1, vehicleRecords);
					if (!re) {
						// 回收
						synchronized (lock) {
							TraceUploader.this.vehicleRecords.addAll(0,
									vehicleRecords);
						}
					}
					vehicleRecords.clear();
				}

				uploading = false;
			} catch (Throwable e) {
				uploading = false;
			} finally {
				uploading = false;
			}
		}

		/**
		 * 构造请求Body
		 */
		private JSONObject buildPayload(int type,
				List<TraceRecord> records) {
			try {
				JSONArray jsonArray = new JSONArray();
				String typeStr = "vehicles";
				// Type 1 builds a vehicles array and type 2 an orders array; any other type yields
				// an empty vehicles array. Records whose builder returns null are skipped. The
				// result has the shape {msgid, type, key, time, data:{type:[...]}}.
				if (type == 1) {
					typeStr = "vehicles";
					if (records != null && records.size() > 0) {
						for (int i = 0; i < records.size(); i++) {
							JSONObject jsonObject = buildVehicleJson(records
									.get(i));
							if (jsonObject != null) {
								jsonArray.put(jsonObject);
							}
						}
					}
				} else if (type == 2) {
					typeStr = "orders";
					if (records != null && records.size() > 0) {
						for (int i = 0; i < records.size(); i++) {
							JSONObject jsonObject = buildOrderJson(records
									.get(i));
							if (jsonObject != null) {
								jsonArray.put(jsonObject);
							}
						}
					}
				}

				JSONObject data = new JSONObject();
				data.put(typeStr, jsonArray);
				JSONObject payload = new JSONObject();
				try {
					String msgID = "";
					// The msgid is a random UUID with dashes removed and lowercased, giving 32 hex
					// characters; it is empty if this step throws.
					UUID uuid = UUID.randomUUID();
					if (uuid != null) {
						msgID = uuid.toString();
						msgID = msgID.replace("-", "");
						msgID = msgID.toLowerCase();
					}
					payload.put("msgid", msgID);
				} catch (Throwable e) {
					payload.put("msgid", "");
				}
				payload.put("type", typeStr);
				payload.put("key", appKey);
				payload.put("time", String.valueOf(System.currentTimeMillis()));
				payload.put("data", data);
				return payload;
			} catch (Throwable e) {
				return null;
			}
		}

		/**
		 * 构造轨迹点Json
		 */
		private JSONObject buildVehicleJson(TraceRecord record) {
			if (record == null)
				return null;
			try {
				VehicleInfo vehicleInfo = record.getVehicleInfo();
				OrderInfo orderInfo = record.getOrderInfo();
				AMapLocation location = record.getLocation();
				// A track point needs both vehicle and location. Without either, it is left out of
				// the body but has already been removed from the queue.
				if (vehicleInfo == null || location == null) {
					return null;
				}
				// 车辆信息
				JSONObject jsonObject = vehicleInfo.toJson();
				// 定位
				jsonObject.put(
						"location",
						RouteUtils.formatCoordinate(location.getLongitude())
								+ ","
								+ RouteUtils.formatCoordinate(location.getLatitude()));
				// 精度
				jsonObject.put("accuracy",
						LogUtil.formatFloat(location.getAccuracy()));
				// 航向
				jsonObject.put("direction",
						LogUtil.formatFloat(location.getBearing()));
				// 速度
				jsonObject.put("speed", LogUtil.formatSpeed(location.getSpeed()));
				// 海拔
				jsonObject.put("height",
						LogUtil.formatFloat(location.getAltitude()));
				// 定位类型映射，其他类型为0
				int locationType = 0;
				// Location types 1, 5 and 6 map to 1, 2 and 3; any other type is sent as 0.
				switch (location.getLocationType()) {
				case 1:
					locationType = 1;
					break;
				case 5:
					locationType = 2;
					break;
				case 6:
					locationType = 3;
					break;
				}
				jsonObject.put("locationtype", locationType);
				// 本地时间
				jsonObject.put("deviceTime", System.currentTimeMillis());
				// 定位时间
				jsonObject.put("timestamp", location.getTime());
				// orderID is added only if an order was current when the fix was recorded.
				// deviceTime is the clock at build time, while timestamp is the fix time.
				if (orderInfo != null) {
					jsonObject.put("orderID", orderInfo.getOrderId());
				}
				return jsonObject;
			} catch (Throwable e) {
				return null;
			}
		}

		/**
		 * 构造订单Json
		 */
		private JSONObject buildOrderJson(TraceRecord record) {
			if (record == null)
				return null;
			try {
				OrderInfo orderInfo = record.getOrderInfo();
				VehicleInfo vehicleInfo = record.getVehicleInfo();
				AMapLocation location = record.getLocation();
				// The order and the location are required; the vehicle is optional. Both branches
				// below overwrite the vehicleID and vehicleType defaults, and vehicleType becomes
				// 0 when there is no vehicle.
				if (orderInfo == null || location == null) {
					return null;
				}

				// 订单信息
				JSONObject jsonObject = orderInfo.toJson();
				jsonObject.put("amapOID", "");
				jsonObject.put("vehicleID", "");
				jsonObject.put("vehicleType", "");
				jsonObject.put("type", 1);
				jsonObject.put("statusTime", record.getTimestamp());
				if (vehicleInfo != null) {
					jsonObject.put("vehicleID", vehicleInfo.getVehicleID());
					jsonObject.put("vehicleType", vehicleInfo.getVehicleType());
				} else {
					jsonObject.put("vehicleID", "");
					jsonObject.put("vehicleType", 0);
				}
				// 车辆位置
				jsonObject.put(
						"vehicleLocation",
						RouteUtils.formatCoordinate(location.getLongitude())
								+ ","
								+ RouteUtils.formatCoordinate(location.getLatitude()));
				// The service and charge points are always sent as the constant 0.0,0.0.
				jsonObject.put("serviceStart", "0.0,0.0");
				jsonObject.put("chargeStart", "0.0,0.0");
				jsonObject.put("chargeEnd", "0.0,0.0");
				return jsonObject;
			} catch (Throwable e) {
				return null;
			}
		}

		/**
		 * 上传，返回false时数据需回收重传
		 */
		private boolean upload(int typeOrder, List<TraceRecord> records) {
			// Returns true whenever any response object arrives, even with an error code. Only no
			// network, a null response or a thrown exception make the caller requeue. The
			// listener's result is 0 for errcode 10000, 1 for no response, network or exception,
			// and 2 for any other server code.
			UploadErrorInfo errorInfo = new UploadErrorInfo();
			int result = 0;
			boolean success = false;
			String body = "";
			try {
				HttpRequest2 request = new HttpRequest2(context);
				// 配置URL, Method, Header, Timeout, Retry
				if (TextUtils.isEmpty(appKey)) {
					appKey = ConfigUtil.getKey(context);
				}
				String url = null;
				if (2 == typeOrder) {
					url = "https://tsapi.amap.com/v1/data/order";
				} else {
					url = "https://tsapi.amap.com/v1/data/vehicle";
				}
				request.setUrl(url);
				// 请求参数设置
				Map<String, String> params = new HashMap<String, String>();
				params.put("key", appKey);
				// The signed string covers only the key parameter, with ts passed to SignUtil.sign
				// separately; ts and scode are added to params after signing.
				String ts = SignUtil.createTs();
				String str = ParamUtil.toSignString(params);
				String scode = SignUtil.sign(context, ts, str);
				params.put("ts", ts);
				params.put("scode", scode);
				request.setParams(params);

				// 超时设置
				int timeout = 10000;
				// Connect and read timeouts are both 10 s. Retry stays on until any instance gets
				// errcode 10000, because firstUploadDone is static.
				request.setConnectionTimeout(timeout);
				request.setSoTimeout(timeout);
				// 重试策略，首次上传成功前进行重试
				request.setRetryEnabled(!firstUploadDone);

				// 轨迹点
				JSONObject payload = buildPayload(typeOrder, records);
				// If buildPayload returned null, no body is set and body stays empty in the
				// listener callback.
				if (payload != null) {
					body = payload.toString();
					request.setBody(body);
				}

				// 上传前判断网络状况，若当前无网络，认为状态失败
				boolean isNetAvailable = RouteUtils.isNetworkAvailable(context);
				// No network returns early with result 1 and its own listener call, skipping the
				// shared logging and callback at the end.
				if (!isNetAvailable) {
					errorInfo.setErrorCode(-1);
					String errorMsg = "网络不可用";
					errorInfo.setErrorMsg(errorMsg);
					errorInfo.setErrorDetail(errorMsg);
					success = false;
					result = 1;
					if (TraceConfig.DEBUG) {
						StringBuffer stringBuffer = new StringBuffer();
						if (typeOrder == 1) {
							stringBuffer.append("上传车辆信息，");
						} else {
							stringBuffer.append("上传订单信息，");
						}
						stringBuffer.append("失败！！！").append("data:").append(body)
								.append("error:").append(errorInfo.toJson().toString());
						LogUtil.log(1, stringBuffer.toString());
					}
					if (uploadListener != null) {
						uploadListener.onUploadFinished(result, typeOrder,
								body, errorInfo);
					}
					return false;
				}

				HttpClient.init();
				HttpResponse response = HttpClient.execute(request, false);

				if (response == null) {
					errorInfo.setErrorCode(-1);
					errorInfo.setErrorMsg("InnerError");
					errorInfo.setErrorDetail("Response Body is empty!!");
					LogUtil.log("upTrace", "uploadError, entity is null!");
					success = false;
					result = 1;
				} else {
					// 已收到服务端返回，不再回收重传
					success = true;
					errorInfo = parseResponse(response.body);
					if (errorInfo.getErrorCode() == 10000) {
						// 上传成功
						result = 0;
						if (!firstUploadDone) {
							// 首次
							firstUploadDone = true;
						}
					} else {
						result = 2;
					}
				}
			} catch (Throwable t) {
				// Any exception, including HttpException with its code, leaves success false so
				// the batch is requeued.
				result = 1;
				if (t instanceof HttpException) {
					HttpException ht = (HttpException) t;
					errorInfo.setErrorCode(ht.getCode());
					errorInfo.setErrorMsg(ht.getErrorMessage());
					errorInfo.setErrorDetail(ht.getErrorMessage());
					LogUtil.log("upTrace", "uploadError, responseCode: "
							+ ht.getCode());
				} else {
					String message = t.getMessage();
					errorInfo.setErrorCode(-1);
					errorInfo.setErrorMsg("NetException");
					errorInfo.setErrorDetail(message);
					LogUtil.log("upTrace", "uploadError, error: " + message);
				}
			}
			if (TraceConfig.DEBUG) {
				StringBuffer stringBuffer = new StringBuffer();
				if (typeOrder == 1) {
					stringBuffer.append("上传车辆信息，");
				} else {
					stringBuffer.append("上传订单信息，");
				}
				if (0 != result) {
					stringBuffer.append("失败！！！");
					stringBuffer.append("data:");
					stringBuffer.append(body);
					stringBuffer.append("error:");
					stringBuffer
							.append(errorInfo.toJson().toString());
					LogUtil.log(1, stringBuffer.toString());
				} else {
					stringBuffer.append("成功！！！");
					stringBuffer.append("data:");
					stringBuffer.append(body);
					LogUtil.log(0, stringBuffer.toString());
				}
				stringBuffer.delete(0, stringBuffer.length());
			}
			if (uploadListener != null) {
				uploadListener.onUploadFinished(result, typeOrder, body,
						errorInfo);
			}
			return success;
		}

		/**
		 * 解析返回
		 */
		private UploadErrorInfo parseResponse(byte[] body) {
			// A null or empty body gives code -1, and a decode or parse failure gives -2. An
			// errcode of 10000 is never copied in, so success relies on UploadErrorInfo's starting
			// code. An absent errcode reads as 0 and is stored as 0.
			UploadErrorInfo resultInfo = new UploadErrorInfo();
			try {
				if (body == null) {
					resultInfo.setErrorCode(-1);
					String errorMsg = "NetworkError";
					resultInfo.setErrorMsg(errorMsg);
					resultInfo.setErrorDetail("Response Body is null!!");
					return resultInfo;
				}
				String bodystr = new String(body, "UTF-8");
				if (TextUtils.isEmpty(bodystr)) {
					resultInfo.setErrorCode(-1);
					String errorMsg = "NetworkError";
					resultInfo.setErrorMsg(errorMsg);
					resultInfo.setErrorDetail("Response Body is null!!");
					return resultInfo;
				}
				JSONObject object = new JSONObject(bodystr);
				int errcode = object.optInt("errcode", 0);
				String errmsg = object.optString("errmsg");
				String errdetail = object.optString("errdetail");
				// 赋值
				if (errcode != 10000) {
					resultInfo.setErrorCode(errcode);
				}
				if (!TextUtils.isEmpty(errmsg)) {
					resultInfo.setErrorMsg(errmsg);
				}
				if (!TextUtils.isEmpty(errdetail)) {
					resultInfo.setErrorDetail(errdetail);
				}
			} catch (Throwable e) {
				resultInfo.setErrorCode(-2);
				String errorMsg = "NetworkError";
				resultInfo.setErrorMsg(errorMsg);
				resultInfo.setErrorDetail("Response Body is null!!");
				LogUtil.log("upTrace", "uploadError, error:" + e.getMessage());
			}
			return resultInfo;
		}
	}
}
