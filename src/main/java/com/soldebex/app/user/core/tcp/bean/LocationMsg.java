/*
 * A LOCATION message that carries one position report: coordinates, timestamp, motion values, city
 * data, order id and status, and the remaining time and mileage. The constructor sets the type, so
 * every new instance is already tagged LOCATION before any field is filled in. Speed, direction
 * and accuracy start at 255, 511 and 550 and keep those values until a setter replaces them. Per
 * their field comments, 255 and 511 are the invalid markers for speed and direction.
 */
package com.soldebex.app.user.core.tcp.bean;

public class LocationMsg extends BaseMsg {
    /**
     * 时间戳
     */
    private Long timestamp;
    /**
     * 移动速度
     * 单位：0.1m/s（即单位为10cm/s）。取值范围：0~250；
     * 生效值：0~250；255为无效值
     */
    private float speed = 255;
    /**
     * 行进方向
     * 单位：1度。生效值：0~360；511为无效值。
     */
    private float direction = 511;
    /**
     * 高程
     * 单位：米
     */
    private float height = 0;
    /**
     * 车辆类型
     * 作为生成代价的依据。
     * 驾车算路在生成拥堵代价时会考虑车辆的大小80、公交车81、婴儿车、⼤型车
     */
    private int gaodeVehicleType;
    /**
     * 通过此⽅法可以获取当前位置所在城市。
     */
    private String gaodeCity;
    /**
     * 获取当前定位精度
     */
    private float accuracy = 550;
    /**
     * 当前定位点所在城市的编码
     */
    private String adcode;
    /**
     * 经度
     */
    private Double longitude;
    /**
     * 纬度
     */
    private Double latitude;
    /**
     * 订单id
     */
    private String orderId;
    /**
     * 连接id
     */
    private String connectUser;

    /**
     * 0-负数为未知，
     * 1-应答
     * 2-途中，
     * 3-接乘客
     * 7-行程中，
     */
    private int order_status;
    /**
     * 已点乘车完毕pw_order_end
     */
    private int gotoPickUp;

    /**
     * 百度的用途
     */
    private String remainingTime;
    /**
     * Kept as a string, like remainingTime; neither setter checks or parses the value.
     */
    private String remainingMileage;

    public String getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(String remainingTime) {
        this.remainingTime = remainingTime;
    }

    public String getRemainingMileage() {
        return remainingMileage;
    }

    public void setRemainingMileage(String remainingMileage) {
        this.remainingMileage = remainingMileage;
    }

    /**
     * Sets the message type here, so callers do not have to; setType comes from BaseMsg.
     */
    public LocationMsg() {
        setType(MsgType.LOCATION);
    }

    /**
     * timestamp is a boxed Long, so it stays null until it is set, and unboxing it unchecked would
     * throw.
     */
    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Longitude and latitude are boxed Doubles, so they are null until set; callers must check
     * them before unboxing.
     */
    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getConnectUser() {
        return connectUser;
    }

    public void setConnectUser(String connectUser) {
        this.connectUser = connectUser;
    }

    public float getSpeed() {
        return speed;
    }

    /**
     * Unlike setAccuracy, this stores any float as given, including the 255 invalid marker or
     * values outside 0 to 250.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getDirection() {
        return direction;
    }

    /**
     * Stores any float without a range check, so 511 or values above 360 pass through unchanged.
     */
    public void setDirection(float direction) {
        this.direction = direction;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public int getGotoPickUp() {
        return gotoPickUp;
    }

    public void setGotoPickUp(int gotoPickUp) {
        this.gotoPickUp = gotoPickUp;
    }


    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public int getGaodeVehicleType() {
        return gaodeVehicleType;
    }

    public void setGaodeVehicleType(int gaodeVehicleType) {
        this.gaodeVehicleType = gaodeVehicleType;
    }

    public String getGaodeCity() {
        return gaodeCity;
    }

    public void setGaodeCity(String gaodeCity) {
        this.gaodeCity = gaodeCity;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        // Only strictly positive values are kept. For example, setAccuracy(0) or a negative value
        // right after construction leaves accuracy at 550, and NaN also fails the comparison and
        // is ignored.
        if (accuracy > 0)
            this.accuracy = accuracy;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    @Override
    public String toString() {
        // Prints every field and quotes the string ones; fields that were never set print as null.
        return "LocationMsg{" +
                "timestamp=" + timestamp +
                ", speed=" + speed +
                ", direction=" + direction +
                ", height=" + height +
                ", gaodeVehicleType=" + gaodeVehicleType +
                ", gaodeCity='" + gaodeCity + '\'' +
                ", accuracy=" + accuracy +
                ", adcode='" + adcode + '\'' +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", orderId='" + orderId + '\'' +
                ", connectUser='" + connectUser + '\'' +
                ", order_status=" + order_status +
                ", gotoPickUp=" + gotoPickUp +
                ", remainingTime='" + remainingTime + '\'' +
                ", remainingMileage='" + remainingMileage + '\'' +
                '}';
    }
}
