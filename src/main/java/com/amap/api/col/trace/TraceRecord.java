/*
 * Holds one vehicle, order and location snapshot plus a timestamp for the uploader. Each setter
 * stores a clone of a non-null argument, or null, so later changes to the caller's objects do not
 * alter a queued record. The getters return the stored copies themselves. In TraceManager only
 * order records set the timestamp; track records keep 0.
 */
package com.amap.api.col.trace;

import com.amap.api.location.AMapLocation;
import com.amap.api.trace.model.OrderInfo;
import com.amap.api.trace.model.VehicleInfo;

public final class TraceRecord {
	private VehicleInfo vehicleInfo;
	private OrderInfo orderInfo;
	private AMapLocation location;
	private long timestamp = 0L;

	public final OrderInfo getOrderInfo() {
		return orderInfo;
	}

	public final void setOrderInfo(OrderInfo orderInfo) {
		if (orderInfo != null) {
			this.orderInfo = orderInfo.clone();
		} else {
			this.orderInfo = null;
		}
	}

	public final VehicleInfo getVehicleInfo() {
		return vehicleInfo;
	}

	public final void setVehicleInfo(VehicleInfo vehicleInfo) {
		if (vehicleInfo != null) {
			this.vehicleInfo = vehicleInfo.clone();
		} else {
			this.vehicleInfo = null;
		}
	}

	public final AMapLocation getLocation() {
		return location;
	}

	public final void setLocation(AMapLocation location) {
		if (location != null) {
			this.location = location.clone();
		} else {
			this.location = null;
		}
	}

	public final long getTimestamp() {
		return timestamp;
	}

	public final void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
