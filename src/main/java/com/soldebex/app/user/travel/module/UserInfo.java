/*
 * Holds one user record as a mutable bean of 97 private fields, each read and written only through
 * a plain getter and setter pair, with the implicit no-argument constructor as the only way to
 * create one. Values go in through the setters and come back unchanged from the getters; the three
 * array fields keep the caller's array itself rather than a copy. toString, equals and hashCode
 * each read every field through its getter, so all three must be changed together whenever a field
 * is added, removed or retyped. Because every field feeds equals and hashCode, any setter call can
 * change an instance's hash.
 */
package com.soldebex.app.user.travel.module;

import java.util.Arrays;

/*
 * 说明:用户信息
 * @params id_no 账号id
 * @params uid 设备ID
 * @params account_banlance 账户余额
 * @params area 邮编
 * @params bankCardNumber 银行卡号
 * @params bankName 银行名称
 * @params birthday 生日
 * @params blacklistFlag 黑名单 0 正常，1异常
 * @params businessDriverAuth 商务独立司机认证状态
 * @params businessLevel 商务独立司机星级
 * @params businessOrganizationSchema 商务随驾司机认证状态
 * @params checkVcode 核对验证码
 * @params checkVcodeOverTime 核对验证码过期时间
 * @params city 城市
 * @params companyName 公司名
 * @params company_addr 公司地址登记
 * @params contractCompany 签定合同公司ID
 * @params contractOff 合同终止日期
 * @params contractOn 合同开始日期
 * @params count 接单量
 * @params countPooling 拼车累计接单数量
 * @params countTaxi 搭车累计接单数量
 * @params createTime 创建时间
 * @params delFlag 删除标记
 * @params depositBank 开户行
 * @params description 司机介绍
 * @params driverApplyFrom 司机来源
 * @params driverReviewNote 司机审核备注
 * @params driverReviewStatus 司机审核状态
 * @params driverType 司机类型
 * @params experience 工作年限
 * @params free 司机空闲
 * @params gender 性别
 * @params home_addr 居住地址
 * @params icCarId 司机上线时，选择车辆id
 * @params idAuthStatus 身份证认证状态
 * @params idNo 身份证号码
 * @params idNoCensus 户籍
 * @params idNoEndDate 身份证有效期
 * @params idNoPic1 身份证正面证明图片URL
 * @params idNoPic2 身份证反面证明图片URL
 * @params idNoStartDate 身份证开始日期
 * @params ifDispatch 是否允许派单
 * @params ifUse 是否可用，被限制停用
 * @params level 星级
 * @params motorcade 车队
 * @params nation 接单城市（国标）
 * @params networkAuthStatus 网约车认证状态
 * @params nikename 昵称
 * @params notpassReason 失败原因
 * @params online 在线
 * @params onlineTime 司机上线时间
 * @params openId 微信openID
 * @params order_type 订单类型
 * @params permitAuthStatus 网约车资格认证状态
 * @params poolingCity 行程城市
 * @params poolingDriverAuth 拼车认证状态
 * @params poolingLevel 拼车级别
 * @params poolingOrderId 拼车行程ID
 * @params pushFlag 是否开启接单 0 开启接单 1暂时休息
 * @params realCheck 是否实名认证 真实性认证
 * @params realCheckPic 实名验证URL
 * @params realname 姓名
 * @params reference 推荐司机
 * @params registerPhoneType 手机标识
 * @params roles 角色
 * @params schema 组织
 * @params socket_online 上线状态
 * @params staff_number 员工编号
 * @params sum_income 总收入
 * @params sum_mileage 总里程
 * @params tabDriverAuth 出租车认证状态
 * @params takeOrderBusiness 是否支持接商务单
 * @params takeOrderFlag 是否支持精调车辆接
 * @params takeOrderNation 接单城市(国标)组
 * @params takeOrderNationCode 接单城市(国标)码组
 * @params takeOrderPooling 是否支持拼车单接
 * @params takeOrderType1 是否支持叫车
 * @params takeOrderType2 支持即时订单(0-是,1-否)
 * @params takeOrderType3 支持预约订单(0-是,1-否)
 * @params takeOrderType4 支持随机单(0-是,1-否)
 * @params takeOrderType5 是否支持前台预约单接
 * @params totalMileage 当日总里程
 * @params updateTime 修改时间
 * @params userDriverStatus 用户的车主身份状态
 * @params userHeader 用户头像URL
 * @params user_level 星级
 * @params username 用户名
 * @params voiceSwitchDriver 司机语音播报(0-开启, 1-关闭)
 * @params voiceSwitchMobile 移动端语音播报(0-开启, 1-关闭)
 * @params voiceSwitchPooling 拼车语音播报(0-开启, 1-关闭)
 * @params workmode 工作模式
 */

public class UserInfo {

    /**
     * Both String fields start as null on a new instance and stay null until set; equals treats
     * two nulls as a match, and hashCode adds the constant 43 for a null instead of calling
     * hashCode on it.
     */
    private String id_no;
    private String uid;
    /**
     * A double, so it starts at 0.0 and holds binary floating-point values: a sum such as 0.1 +
     * 0.2 is stored as 0.30000000000000004, which equals then treats as different from 0.3 because
     * the comparison is on exact bits.
     */
    private double account_banlance;
    private String area;
    /**
     * Primitive int fields like this one default to 0 and can never be null, so a value that was
     * never set cannot be told apart from an explicit 0, either through the getter or through
     * equals.
     */
    private int auth_status;
    private String bankCardNumber;
    private String bankName;
    private String birthday;
    /**
     * Held as a String, unlike int-typed fields such as pushFlag, so equals compares it by exact,
     * case-sensitive text: "0" and " 0" differ, and nothing here converts between the text and a
     * number.
     */
    private String blacklistFlag;
    private String businessDriverAuth;
    /**
     * The level-like fields use four different types: businessLevel and poolingLevel are double,
     * level is float and user_level is String. Equals compares them with Double.compare,
     * Float.compare and String.equals respectively, so changing one field's type also means
     * changing its comparison in equals and its step in hashCode.
     */
    private double businessLevel;
    private String businessOrganizationSchema;
    /**
     * car_authid and my_authid are plain Strings; nothing in this class checks their format or
     * ties them to any other field.
     */
    private String car_authid;
    private String checkVcode;
    /**
     * Kept as raw text with no parsing here, so any expiry or ordering check has to parse it
     * elsewhere; equals compares it character by character, so two strings naming the same moment
     * in different formats are unequal.
     */
    private String checkVcodeOverTime;
    private String city;
    private String companyName;
    private String company_addr;
    private String contractCompany;
    private String contractOff;
    private String contractOn;
    /**
     * Plain 32-bit ints: the largest value they hold is 2147483647, and the setters accept any
     * int, negatives included, with no range check.
     */
    private int count;
    private int countPooling;
    private int countTaxi;
    /**
     * createTime and updateTime are ordinary Strings in the equality check, so two records that
     * match in every other field but carry different update texts compare unequal and will usually
     * hash differently.
     */
    private String createTime;
    private String delFlag;
    private String depositBank;
    private String description;
    private String driverApplyFrom;
    private String driverReviewNote;
    private String driverReviewStatus;
    private String driverType;
    /**
     * experience, free and gender are ints with no bounds enforced; whatever int a caller sets is
     * stored, printed and compared as given.
     */
    private int experience;
    private int free;
    private int gender;
    private String home_addr;
    private String icCarId;
    /**
     * A String compared like every other field; equals does not stop early on a matching id, so
     * two instances with the same id but any other differing field are unequal.
     */
    private String id;
    private String idAuthStatus;
    private String idNo;
    private String idNoCensus;
    private String idNoEndDate;
    private String idNoPic1;
    private String idNoPic2;
    private String idNoStartDate;
    private String ifDispatch;
    private String ifUse;
    /**
     * The only float field; its hash step uses Float.floatToIntBits directly, with no 64-bit
     * folding, and toString prints it with Float's shorter decimal form, so 4.5f prints as 4.5.
     */
    private float level;
    private String motorcade;
    private String my_authid;
    private String nation;
    /**
     * An int, whereas idAuthStatus just above is a String; code that moves status values between
     * these fields must convert between text and numbers itself.
     */
    private int networkAuthStatus;
    private String nikename;
    private String notpassReason;
    private int online;
    /**
     * onlineTime is an int, so if callers store milliseconds the ceiling of 2147483647 is reached
     * in under 25 days, while a count of seconds lasts about 68 years before it overflows.
     */
    private int onlineTime;
    private String openId;
    /**
     * order_id is a String while order_type beside it is an int, so equals uses String.equals for
     * the first and a plain != for the second.
     */
    private String order_id;
    private int order_type;
    private int permitAuthStatus;
    private String poolingCity;
    private String poolingDriverAuth;
    private double poolingLevel;
    private String poolingOrderId;
    /**
     * pushFlag is an int whereas blacklistFlag is a String, so code comparing these flags must use
     * == for one and equals for the other.
     */
    private int pushFlag;
    private String realCheck;
    private String realCheckPic;
    private String realname;
    private String reference;
    private String registerPhoneType;
    private String schema;
    private int socket_online;
    private String staff_number;
    /**
     * sum_income and sum_mileage are doubles while totalMileage further down is an int, so copying
     * a value from one to the other needs an explicit cast that drops the fraction: 12.7 becomes
     * 12.
     */
    private double sum_income;
    private double sum_mileage;
    private String tabDriverAuth;
    private int takeOrderBusiness;
    private int takeOrderFlag;
    private int takeOrderPooling;
    /**
     * The five takeOrderType fields are separate ints, not an array, so each has its own getter,
     * setter, equals check and hash step; adding a sixth means touching all four places plus
     * toString.
     */
    private int takeOrderType1;
    private int takeOrderType2;
    private int takeOrderType3;
    private int takeOrderType4;
    private int takeOrderType5;
    private int totalMileage;
    private String updateTime;
    private String userDriverStatus;
    private String userHeader;
    /**
     * user_level is text while level is a float, so the two never compare directly; converting
     * between them needs explicit parsing or formatting by the caller.
     */
    private String user_level;
    private String username;
    /**
     * Each switch is an independent int; nothing here limits it to particular values, so any int
     * passed to the setter is stored and compared as given.
     */
    private int voiceSwitchDriver;
    private int voiceSwitchMobile;
    private int voiceSwitchPooling;
    private int workmode;
    /**
     * Array fields: the setter stores the caller's array reference and the getter hands the same
     * reference back, so writes made through either side after the call change this object's
     * contents, its equals result and its hash code.
     */
    private String[] roles;
    /**
     * takeOrderNation and takeOrderNationCode are separate arrays with no link enforced between
     * them; nothing checks that their lengths match or that their positions line up.
     */
    private String[] takeOrderNation;
    private int[] takeOrderNationCode;

    /**
     * The accessor names mirror the field names, underscores included, as in getId_no and
     * setId_no; JavaBeans introspection derives the property name id_no from that pair, so
     * renaming either method changes the property name that reflection-based tools see.
     */
    public String getId_no() {
        return id_no;
    }

    /**
     * Like every setter below, this is a bare assignment with no checks, copies or side effects;
     * passing null puts a reference field back to its initial state.
     */
    public void setId_no(String id_no) {
        this.id_no = id_no;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Returns the stored double exactly as set; no rounding is applied here, so any rounding for
     * display belongs to the caller.
     */
    public double getAccount_banlance() {
        return account_banlance;
    }

    /**
     * Accepts any double, including negatives, NaN and infinities; a stored NaN still lets equals
     * succeed against another NaN, because Double.compare treats NaN as equal to itself.
     */
    public void setAccount_banlance(double account_banlance) {
        this.account_banlance = account_banlance;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * An int getter never returns null, so callers can unbox or compare it without a null check;
     * the same holds for every int and double getter here.
     */
    public int getAuth_status() {
        return auth_status;
    }

    public void setAuth_status(int auth_status) {
        this.auth_status = auth_status;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBlacklistFlag() {
        return blacklistFlag;
    }

    public void setBlacklistFlag(String blacklistFlag) {
        this.blacklistFlag = blacklistFlag;
    }

    public String getBusinessDriverAuth() {
        return businessDriverAuth;
    }

    public void setBusinessDriverAuth(String businessDriverAuth) {
        this.businessDriverAuth = businessDriverAuth;
    }

    public double getBusinessLevel() {
        return businessLevel;
    }

    public void setBusinessLevel(double businessLevel) {
        this.businessLevel = businessLevel;
    }

    public String getBusinessOrganizationSchema() {
        return businessOrganizationSchema;
    }

    public void setBusinessOrganizationSchema(String businessOrganizationSchema) {
        this.businessOrganizationSchema = businessOrganizationSchema;
    }

    public String getCar_authid() {
        return car_authid;
    }

    public void setCar_authid(String car_authid) {
        this.car_authid = car_authid;
    }

    public String getCheckVcode() {
        return checkVcode;
    }

    public void setCheckVcode(String checkVcode) {
        this.checkVcode = checkVcode;
    }

    public String getCheckVcodeOverTime() {
        return checkVcodeOverTime;
    }

    public void setCheckVcodeOverTime(String checkVcodeOverTime) {
        this.checkVcodeOverTime = checkVcodeOverTime;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompany_addr() {
        return company_addr;
    }

    public void setCompany_addr(String company_addr) {
        this.company_addr = company_addr;
    }

    public String getContractCompany() {
        return contractCompany;
    }

    public void setContractCompany(String contractCompany) {
        this.contractCompany = contractCompany;
    }

    public String getContractOff() {
        return contractOff;
    }

    public void setContractOff(String contractOff) {
        this.contractOff = contractOff;
    }

    public String getContractOn() {
        return contractOn;
    }

    public void setContractOn(String contractOn) {
        this.contractOn = contractOn;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCountPooling() {
        return countPooling;
    }

    public void setCountPooling(int countPooling) {
        this.countPooling = countPooling;
    }

    public int getCountTaxi() {
        return countTaxi;
    }

    public void setCountTaxi(int countTaxi) {
        this.countTaxi = countTaxi;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * delFlag is returned as stored text; any test on it elsewhere must compare Strings with
     * equals, since == would compare references.
     */
    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getDepositBank() {
        return depositBank;
    }

    public void setDepositBank(String depositBank) {
        this.depositBank = depositBank;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDriverApplyFrom() {
        return driverApplyFrom;
    }

    public void setDriverApplyFrom(String driverApplyFrom) {
        this.driverApplyFrom = driverApplyFrom;
    }

    public String getDriverReviewNote() {
        return driverReviewNote;
    }

    public void setDriverReviewNote(String driverReviewNote) {
        this.driverReviewNote = driverReviewNote;
    }

    public String getDriverReviewStatus() {
        return driverReviewStatus;
    }

    public void setDriverReviewStatus(String driverReviewStatus) {
        this.driverReviewStatus = driverReviewStatus;
    }

    public String getDriverType() {
        return driverType;
    }

    public void setDriverType(String driverType) {
        this.driverType = driverType;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public int getFree() {
        return free;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getHome_addr() {
        return home_addr;
    }

    public void setHome_addr(String home_addr) {
        this.home_addr = home_addr;
    }

    public String getIcCarId() {
        return icCarId;
    }

    public void setIcCarId(String icCarId) {
        this.icCarId = icCarId;
    }

    /**
     * Returns the same reference that the last setId stored, or null if setId was never called.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdAuthStatus() {
        return idAuthStatus;
    }

    public void setIdAuthStatus(String idAuthStatus) {
        this.idAuthStatus = idAuthStatus;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getIdNoCensus() {
        return idNoCensus;
    }

    public void setIdNoCensus(String idNoCensus) {
        this.idNoCensus = idNoCensus;
    }

    public String getIdNoEndDate() {
        return idNoEndDate;
    }

    public void setIdNoEndDate(String idNoEndDate) {
        this.idNoEndDate = idNoEndDate;
    }

    public String getIdNoPic1() {
        return idNoPic1;
    }

    public void setIdNoPic1(String idNoPic1) {
        this.idNoPic1 = idNoPic1;
    }

    public String getIdNoPic2() {
        return idNoPic2;
    }

    public void setIdNoPic2(String idNoPic2) {
        this.idNoPic2 = idNoPic2;
    }

    public String getIdNoStartDate() {
        return idNoStartDate;
    }

    public void setIdNoStartDate(String idNoStartDate) {
        this.idNoStartDate = idNoStartDate;
    }

    public String getIfDispatch() {
        return ifDispatch;
    }

    public void setIfDispatch(String ifDispatch) {
        this.ifDispatch = ifDispatch;
    }

    public String getIfUse() {
        return ifUse;
    }

    public void setIfUse(String ifUse) {
        this.ifUse = ifUse;
    }

    /**
     * Returns the float as stored; widening it to double for arithmetic shows its binary error,
     * e.g. 4.1f becomes 4.099999904632568.
     */
    public float getLevel() {
        return level;
    }

    public void setLevel(float level) {
        this.level = level;
    }

    public String getMotorcade() {
        return motorcade;
    }

    public void setMotorcade(String motorcade) {
        this.motorcade = motorcade;
    }

    public String getMy_authid() {
        return my_authid;
    }

    public void setMy_authid(String my_authid) {
        this.my_authid = my_authid;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public int getNetworkAuthStatus() {
        return networkAuthStatus;
    }

    public void setNetworkAuthStatus(int networkAuthStatus) {
        this.networkAuthStatus = networkAuthStatus;
    }

    public String getNikename() {
        return nikename;
    }

    public void setNikename(String nikename) {
        this.nikename = nikename;
    }

    public String getNotpassReason() {
        return notpassReason;
    }

    public void setNotpassReason(String notpassReason) {
        this.notpassReason = notpassReason;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(int onlineTime) {
        this.onlineTime = onlineTime;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public int getPermitAuthStatus() {
        return permitAuthStatus;
    }

    public void setPermitAuthStatus(int permitAuthStatus) {
        this.permitAuthStatus = permitAuthStatus;
    }

    public String getPoolingCity() {
        return poolingCity;
    }

    public void setPoolingCity(String poolingCity) {
        this.poolingCity = poolingCity;
    }

    public String getPoolingDriverAuth() {
        return poolingDriverAuth;
    }

    public void setPoolingDriverAuth(String poolingDriverAuth) {
        this.poolingDriverAuth = poolingDriverAuth;
    }

    public double getPoolingLevel() {
        return poolingLevel;
    }

    public void setPoolingLevel(double poolingLevel) {
        this.poolingLevel = poolingLevel;
    }

    public String getPoolingOrderId() {
        return poolingOrderId;
    }

    public void setPoolingOrderId(String poolingOrderId) {
        this.poolingOrderId = poolingOrderId;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public String getRealCheck() {
        return realCheck;
    }

    public void setRealCheck(String realCheck) {
        this.realCheck = realCheck;
    }

    public String getRealCheckPic() {
        return realCheckPic;
    }

    public void setRealCheckPic(String realCheckPic) {
        this.realCheckPic = realCheckPic;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getRegisterPhoneType() {
        return registerPhoneType;
    }

    public void setRegisterPhoneType(String registerPhoneType) {
        this.registerPhoneType = registerPhoneType;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    /**
     * Names with underscores such as socket_online keep them in the accessor, so the property seen
     * by introspection is socket_online, not socketOnline.
     */
    public int getSocket_online() {
        return socket_online;
    }

    public void setSocket_online(int socket_online) {
        this.socket_online = socket_online;
    }

    public String getStaff_number() {
        return staff_number;
    }

    public void setStaff_number(String staff_number) {
        this.staff_number = staff_number;
    }

    public double getSum_income() {
        return sum_income;
    }

    public void setSum_income(double sum_income) {
        this.sum_income = sum_income;
    }

    public double getSum_mileage() {
        return sum_mileage;
    }

    public void setSum_mileage(double sum_mileage) {
        this.sum_mileage = sum_mileage;
    }

    public String getTabDriverAuth() {
        return tabDriverAuth;
    }

    public void setTabDriverAuth(String tabDriverAuth) {
        this.tabDriverAuth = tabDriverAuth;
    }

    public int getTakeOrderBusiness() {
        return takeOrderBusiness;
    }

    public void setTakeOrderBusiness(int takeOrderBusiness) {
        this.takeOrderBusiness = takeOrderBusiness;
    }

    public int getTakeOrderFlag() {
        return takeOrderFlag;
    }

    public void setTakeOrderFlag(int takeOrderFlag) {
        this.takeOrderFlag = takeOrderFlag;
    }

    public int getTakeOrderPooling() {
        return takeOrderPooling;
    }

    public void setTakeOrderPooling(int takeOrderPooling) {
        this.takeOrderPooling = takeOrderPooling;
    }

    public int getTakeOrderType1() {
        return takeOrderType1;
    }

    public void setTakeOrderType1(int takeOrderType1) {
        this.takeOrderType1 = takeOrderType1;
    }

    public int getTakeOrderType2() {
        return takeOrderType2;
    }

    public void setTakeOrderType2(int takeOrderType2) {
        this.takeOrderType2 = takeOrderType2;
    }

    public int getTakeOrderType3() {
        return takeOrderType3;
    }

    public void setTakeOrderType3(int takeOrderType3) {
        this.takeOrderType3 = takeOrderType3;
    }

    public int getTakeOrderType4() {
        return takeOrderType4;
    }

    public void setTakeOrderType4(int takeOrderType4) {
        this.takeOrderType4 = takeOrderType4;
    }

    public int getTakeOrderType5() {
        return takeOrderType5;
    }

    public void setTakeOrderType5(int takeOrderType5) {
        this.takeOrderType5 = takeOrderType5;
    }

    public int getTotalMileage() {
        return totalMileage;
    }

    public void setTotalMileage(int totalMileage) {
        this.totalMileage = totalMileage;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserDriverStatus() {
        return userDriverStatus;
    }

    public void setUserDriverStatus(String userDriverStatus) {
        this.userDriverStatus = userDriverStatus;
    }

    public String getUserHeader() {
        return userHeader;
    }

    public void setUserHeader(String userHeader) {
        this.userHeader = userHeader;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getVoiceSwitchDriver() {
        return voiceSwitchDriver;
    }

    public void setVoiceSwitchDriver(int voiceSwitchDriver) {
        this.voiceSwitchDriver = voiceSwitchDriver;
    }

    public int getVoiceSwitchMobile() {
        return voiceSwitchMobile;
    }

    public void setVoiceSwitchMobile(int voiceSwitchMobile) {
        this.voiceSwitchMobile = voiceSwitchMobile;
    }

    public int getVoiceSwitchPooling() {
        return voiceSwitchPooling;
    }

    public void setVoiceSwitchPooling(int voiceSwitchPooling) {
        this.voiceSwitchPooling = voiceSwitchPooling;
    }

    public int getWorkmode() {
        return workmode;
    }

    public void setWorkmode(int workmode) {
        this.workmode = workmode;
    }

    /**
     * Hands back the stored array itself, so a caller that sorts or overwrites entries in the
     * result alters this object.
     */
    public String[] getRoles() {
        return roles;
    }

    /**
     * Stores the reference as given; null is allowed, prints as null in toString, compares equal
     * only to another null array and adds 0 to the hash.
     */
    public void setRoles(String[] roles) {
        this.roles = roles;
    }

    public String[] getTakeOrderNation() {
        return takeOrderNation;
    }

    /**
     * Same sharing rule as roles: the array passed in is kept, not copied, and later edits to it
     * show up here and in equals and hashCode.
     */
    public void setTakeOrderNation(String[] takeOrderNation) {
        this.takeOrderNation = takeOrderNation;
    }

    public int[] getTakeOrderNationCode() {
        return takeOrderNationCode;
    }

    /**
     * An int[] rather than Integer[], so entries cannot be null, and equals and hashCode use
     * Arrays.equals and Arrays.hashCode rather than the deep variants used for the two String
     * arrays.
     */
    public void setTakeOrderNationCode(int[] takeOrderNationCode) {
        this.takeOrderNationCode = takeOrderNationCode;
    }

    /**
     * Builds one line holding every field in the form UserInfo(name=value, ...) by concatenating
     * each getter's result; null reference fields print as the word null.
     */
    @Override
    public String toString() {
        // Array fields go through Arrays.deepToString or Arrays.toString so their contents print,
        // e.g. [a, b], instead of the array's type-and-hash form. Doubles print with
        // Double.toString, so 12345678.9 appears as 1.23456789E7. The order here is not the
        // declaration order: roles comes after registerPhoneType and the two takeOrderNation
        // arrays come before takeOrderPooling, so code that parses this text must not assume
        // declaration order.
        return "UserInfo(id_no=" + this.getId_no() + ", uid=" + this.getUid() + ", account_banlance=" + this.getAccount_banlance() + ", area=" + this.getArea() + ", auth_status=" + this.getAuth_status() + ", bankCardNumber=" + this.getBankCardNumber() + ", bankName=" + this.getBankName() + ", birthday=" + this.getBirthday() + ", blacklistFlag=" + this.getBlacklistFlag() + ", businessDriverAuth=" + this.getBusinessDriverAuth() + ", businessLevel=" + this.getBusinessLevel() + ", businessOrganizationSchema=" + this.getBusinessOrganizationSchema() + ", car_authid=" + this.getCar_authid() + ", checkVcode=" + this.getCheckVcode() + ", checkVcodeOverTime=" + this.getCheckVcodeOverTime() + ", city=" + this.getCity() + ", companyName=" + this.getCompanyName() + ", company_addr=" + this.getCompany_addr() + ", contractCompany=" + this.getContractCompany() + ", contractOff=" + this.getContractOff() + ", contractOn=" + this.getContractOn() + ", count=" + this.getCount() + ", countPooling=" + this.getCountPooling() + ", countTaxi=" + this.getCountTaxi() + ", createTime=" + this.getCreateTime() + ", delFlag=" + this.getDelFlag() + ", depositBank=" + this.getDepositBank() + ", description=" + this.getDescription() + ", driverApplyFrom=" + this.getDriverApplyFrom() + ", driverReviewNote=" + this.getDriverReviewNote() + ", driverReviewStatus=" + this.getDriverReviewStatus() + ", driverType=" + this.getDriverType() + ", experience=" + this.getExperience() + ", free=" + this.getFree() + ", gender=" + this.getGender() + ", home_addr=" + this.getHome_addr() + ", icCarId=" + this.getIcCarId() + ", id=" + this.getId() + ", idAuthStatus=" + this.getIdAuthStatus() + ", idNo=" + this.getIdNo() + ", idNoCensus=" + this.getIdNoCensus() + ", idNoEndDate=" + this.getIdNoEndDate() + ", idNoPic1=" + this.getIdNoPic1() + ", idNoPic2=" + this.getIdNoPic2() + ", idNoStartDate=" + this.getIdNoStartDate() + ", ifDispatch=" + this.getIfDispatch() + ", ifUse=" + this.getIfUse() + ", level=" + this.getLevel() + ", motorcade=" + this.getMotorcade() + ", my_authid=" + this.getMy_authid() + ", nation=" + this.getNation() + ", networkAuthStatus=" + this.getNetworkAuthStatus() + ", nikename=" + this.getNikename() + ", notpassReason=" + this.getNotpassReason() + ", online=" + this.getOnline() + ", onlineTime=" + this.getOnlineTime() + ", openId=" + this.getOpenId() + ", order_id=" + this.getOrder_id() + ", order_type=" + this.getOrder_type() + ", permitAuthStatus=" + this.getPermitAuthStatus() + ", poolingCity=" + this.getPoolingCity() + ", poolingDriverAuth=" + this.getPoolingDriverAuth() + ", poolingLevel=" + this.getPoolingLevel() + ", poolingOrderId=" + this.getPoolingOrderId() + ", pushFlag=" + this.getPushFlag() + ", realCheck=" + this.getRealCheck() + ", realCheckPic=" + this.getRealCheckPic() + ", realname=" + this.getRealname() + ", reference=" + this.getReference() + ", registerPhoneType=" + this.getRegisterPhoneType() + ", roles=" + Arrays.deepToString(this.getRoles()) + ", schema=" + this.getSchema() + ", socket_online=" + this.getSocket_online() + ", staff_number=" + this.getStaff_number() + ", sum_income=" + this.getSum_income() + ", sum_mileage=" + this.getSum_mileage() + ", tabDriverAuth=" + this.getTabDriverAuth() + ", takeOrderBusiness=" + this.getTakeOrderBusiness() + ", takeOrderFlag=" + this.getTakeOrderFlag() + ", takeOrderNation=" + Arrays.deepToString(this.getTakeOrderNation()) + ", takeOrderNationCode=" + Arrays.toString(this.getTakeOrderNationCode()) + ", takeOrderPooling=" + this.getTakeOrderPooling() + ", takeOrderType1=" + this.getTakeOrderType1() + ", takeOrderType2=" + this.getTakeOrderType2() + ", takeOrderType3=" + this.getTakeOrderType3() + ", takeOrderType4=" + this.getTakeOrderType4() + ", takeOrderType5=" + this.getTakeOrderType5() + ", totalMileage=" + this.getTotalMileage() + ", updateTime=" + this.getUpdateTime() + ", userDriverStatus=" + this.getUserDriverStatus() + ", userHeader=" + this.getUserHeader() + ", user_level=" + this.getUser_level() + ", username=" + this.getUsername() + ", voiceSwitchDriver=" + this.getVoiceSwitchDriver() + ", voiceSwitchMobile=" + this.getVoiceSwitchMobile() + ", voiceSwitchPooling=" + this.getVoiceSwitchPooling() + ", workmode=" + this.getWorkmode() + ")";
    }

    /**
     * Value equality over all 97 fields, read through their getters: two instances are equal only
     * when every primitive matches, every reference field is null on both sides or equal by
     * equals, and every array matches element by element. A subclass that overrides a getter
     * changes what this method compares.
     */
    @Override
    public boolean equals(Object o) {
        // Same-reference shortcut: skips every field comparison when an object is compared with
        // itself.
        if (o == this) return true;
        // Rejects null and any object that is neither a UserInfo nor a subclass of it; instanceof
        // is false for null, so o == null needs no separate check.
        if (!(o instanceof com.soldebex.app.user.travel.module.UserInfo)) return false;
        com.soldebex.app.user.travel.module.UserInfo other = (com.soldebex.app.user.travel.module.UserInfo) o;
        // Asks the other side whether it accepts this class as a peer. A subclass that overrides
        // canEqual to require its own type makes this return false when it is compared with a
        // plain UserInfo, which keeps equals symmetric in both directions.
        if (!other.canEqual((Object) this)) return false;
        // Doubles are compared with Double.compare rather than ==, so NaN matches NaN while 0.0
        // and -0.0 count as different; this matches the doubleToLongBits step in hashCode, which
        // keeps the hashes of equal objects equal.
        if (java.lang.Double.compare(this.getAccount_banlance(), other.getAccount_banlance()) != 0)
            return false;
        // Primitive checks run before the reference checks; their order does not change the
        // result, only how soon a mismatch returns false.
        if (this.getAuth_status() != other.getAuth_status()) return false;
        if (java.lang.Double.compare(this.getBusinessLevel(), other.getBusinessLevel()) != 0)
            return false;
        if (this.getCount() != other.getCount()) return false;
        if (this.getCountPooling() != other.getCountPooling()) return false;
        if (this.getCountTaxi() != other.getCountTaxi()) return false;
        if (this.getExperience() != other.getExperience()) return false;
        if (this.getFree() != other.getFree()) return false;
        if (this.getGender() != other.getGender()) return false;
        // Float.compare gives level the same rules as the doubles: NaN equals NaN and 0.0f differs
        // from -0.0f, consistent with floatToIntBits in hashCode.
        if (java.lang.Float.compare(this.getLevel(), other.getLevel()) != 0) return false;
        if (this.getNetworkAuthStatus() != other.getNetworkAuthStatus()) return false;
        if (this.getOnline() != other.getOnline()) return false;
        if (this.getOnlineTime() != other.getOnlineTime()) return false;
        if (this.getOrder_type() != other.getOrder_type()) return false;
        if (this.getPermitAuthStatus() != other.getPermitAuthStatus()) return false;
        if (java.lang.Double.compare(this.getPoolingLevel(), other.getPoolingLevel()) != 0)
            return false;
        if (this.getPushFlag() != other.getPushFlag()) return false;
        if (this.getSocket_online() != other.getSocket_online()) return false;
        if (java.lang.Double.compare(this.getSum_income(), other.getSum_income()) != 0)
            return false;
        if (java.lang.Double.compare(this.getSum_mileage(), other.getSum_mileage()) != 0)
            return false;
        // The takeOrder and voiceSwitch ints are compared with != on their exact values, so 0 and
        // any nonzero value never match.
        if (this.getTakeOrderBusiness() != other.getTakeOrderBusiness()) return false;
        if (this.getTakeOrderFlag() != other.getTakeOrderFlag()) return false;
        if (this.getTakeOrderPooling() != other.getTakeOrderPooling()) return false;
        if (this.getTakeOrderType1() != other.getTakeOrderType1()) return false;
        if (this.getTakeOrderType2() != other.getTakeOrderType2()) return false;
        if (this.getTakeOrderType3() != other.getTakeOrderType3()) return false;
        if (this.getTakeOrderType4() != other.getTakeOrderType4()) return false;
        if (this.getTakeOrderType5() != other.getTakeOrderType5()) return false;
        if (this.getTotalMileage() != other.getTotalMileage()) return false;
        if (this.getVoiceSwitchDriver() != other.getVoiceSwitchDriver()) return false;
        if (this.getVoiceSwitchMobile() != other.getVoiceSwitchMobile()) return false;
        if (this.getVoiceSwitchPooling() != other.getVoiceSwitchPooling()) return false;
        if (this.getWorkmode() != other.getWorkmode()) return false;
        // From here the reference fields are checked: each is read into a local typed as Object
        // and compared null-safely, so a null on one side and a value on the other gives false,
        // and two nulls count as equal.
        final Object this$id_no = this.getId_no();
        final Object other$id_no = other.getId_no();
        // Reads as: if this side is null, unequal unless the other is also null; otherwise
        // delegate to String.equals, which returns false rather than throwing when its argument is
        // null.
        if (this$id_no == null ? other$id_no != null : !this$id_no.equals(other$id_no))
            return false;
        final Object this$uid = this.getUid();
        final Object other$uid = other.getUid();
        if (this$uid == null ? other$uid != null : !this$uid.equals(other$uid)) return false;
        final Object this$area = this.getArea();
        final Object other$area = other.getArea();
        if (this$area == null ? other$area != null : !this$area.equals(other$area))
            return false;
        final Object this$bankCardNumber = this.getBankCardNumber();
        final Object other$bankCardNumber = other.getBankCardNumber();
        if (this$bankCardNumber == null ? other$bankCardNumber != null : !this$bankCardNumber.equals(other$bankCardNumber))
            return false;
        final Object this$bankName = this.getBankName();
        final Object other$bankName = other.getBankName();
        if (this$bankName == null ? other$bankName != null : !this$bankName.equals(other$bankName))
            return false;
        final Object this$birthday = this.getBirthday();
        final Object other$birthday = other.getBirthday();
        if (this$birthday == null ? other$birthday != null : !this$birthday.equals(other$birthday))
            return false;
        final Object this$blacklistFlag = this.getBlacklistFlag();
        final Object other$blacklistFlag = other.getBlacklistFlag();
        if (this$blacklistFlag == null ? other$blacklistFlag != null : !this$blacklistFlag.equals(other$blacklistFlag))
            return false;
        final Object this$businessDriverAuth = this.getBusinessDriverAuth();
        final Object other$businessDriverAuth = other.getBusinessDriverAuth();
        if (this$businessDriverAuth == null ? other$businessDriverAuth != null : !this$businessDriverAuth.equals(other$businessDriverAuth))
            return false;
        final Object this$businessOrganizationSchema = this.getBusinessOrganizationSchema();
        final Object other$businessOrganizationSchema = other.getBusinessOrganizationSchema();
        if (this$businessOrganizationSchema == null ? other$businessOrganizationSchema != null : !this$businessOrganizationSchema.equals(other$businessOrganizationSchema))
            return false;
        final Object this$car_authid = this.getCar_authid();
        final Object other$car_authid = other.getCar_authid();
        if (this$car_authid == null ? other$car_authid != null : !this$car_authid.equals(other$car_authid))
            return false;
        final Object this$checkVcode = this.getCheckVcode();
        final Object other$checkVcode = other.getCheckVcode();
        if (this$checkVcode == null ? other$checkVcode != null : !this$checkVcode.equals(other$checkVcode))
            return false;
        final Object this$checkVcodeOverTime = this.getCheckVcodeOverTime();
        final Object other$checkVcodeOverTime = other.getCheckVcodeOverTime();
        if (this$checkVcodeOverTime == null ? other$checkVcodeOverTime != null : !this$checkVcodeOverTime.equals(other$checkVcodeOverTime))
            return false;
        final Object this$city = this.getCity();
        final Object other$city = other.getCity();
        if (this$city == null ? other$city != null : !this$city.equals(other$city))
            return false;
        final Object this$companyName = this.getCompanyName();
        final Object other$companyName = other.getCompanyName();
        if (this$companyName == null ? other$companyName != null : !this$companyName.equals(other$companyName))
            return false;
        final Object this$company_addr = this.getCompany_addr();
        final Object other$company_addr = other.getCompany_addr();
        if (this$company_addr == null ? other$company_addr != null : !this$company_addr.equals(other$company_addr))
            return false;
        final Object this$contractCompany = this.getContractCompany();
        final Object other$contractCompany = other.getContractCompany();
        if (this$contractCompany == null ? other$contractCompany != null : !this$contractCompany.equals(other$contractCompany))
            return false;
        final Object this$contractOff = this.getContractOff();
        final Object other$contractOff = other.getContractOff();
        if (this$contractOff == null ? other$contractOff != null : !this$contractOff.equals(other$contractOff))
            return false;
        final Object this$contractOn = this.getContractOn();
        final Object other$contractOn = other.getContractOn();
        if (this$contractOn == null ? other$contractOn != null : !this$contractOn.equals(other$contractOn))
            return false;
        final Object this$createTime = this.getCreateTime();
        final Object other$createTime = other.getCreateTime();
        if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime))
            return false;
        final Object this$delFlag = this.getDelFlag();
        final Object other$delFlag = other.getDelFlag();
        if (this$delFlag == null ? other$delFlag != null : !this$delFlag.equals(other$delFlag))
            return false;
        final Object this$depositBank = this.getDepositBank();
        final Object other$depositBank = other.getDepositBank();
        if (this$depositBank == null ? other$depositBank != null : !this$depositBank.equals(other$depositBank))
            return false;
        final Object this$description = this.getDescription();
        final Object other$description = other.getDescription();
        if (this$description == null ? other$description != null : !this$description.equals(other$description))
            return false;
        final Object this$driverApplyFrom = this.getDriverApplyFrom();
        final Object other$driverApplyFrom = other.getDriverApplyFrom();
        if (this$driverApplyFrom == null ? other$driverApplyFrom != null : !this$driverApplyFrom.equals(other$driverApplyFrom))
            return false;
        final Object this$driverReviewNote = this.getDriverReviewNote();
        final Object other$driverReviewNote = other.getDriverReviewNote();
        if (this$driverReviewNote == null ? other$driverReviewNote != null : !this$driverReviewNote.equals(other$driverReviewNote))
            return false;
        final Object this$driverReviewStatus = this.getDriverReviewStatus();
        final Object other$driverReviewStatus = other.getDriverReviewStatus();
        if (this$driverReviewStatus == null ? other$driverReviewStatus != null : !this$driverReviewStatus.equals(other$driverReviewStatus))
            return false;
        final Object this$driverType = this.getDriverType();
        final Object other$driverType = other.getDriverType();
        if (this$driverType == null ? other$driverType != null : !this$driverType.equals(other$driverType))
            return false;
        final Object this$home_addr = this.getHome_addr();
        final Object other$home_addr = other.getHome_addr();
        if (this$home_addr == null ? other$home_addr != null : !this$home_addr.equals(other$home_addr))
            return false;
        final Object this$icCarId = this.getIcCarId();
        final Object other$icCarId = other.getIcCarId();
        if (this$icCarId == null ? other$icCarId != null : !this$icCarId.equals(other$icCarId))
            return false;
        // The id check follows the same null-safe pattern as the other Strings and carries no
        // extra weight in the result.
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$idAuthStatus = this.getIdAuthStatus();
        final Object other$idAuthStatus = other.getIdAuthStatus();
        if (this$idAuthStatus == null ? other$idAuthStatus != null : !this$idAuthStatus.equals(other$idAuthStatus))
            return false;
        final Object this$idNo = this.getIdNo();
        final Object other$idNo = other.getIdNo();
        if (this$idNo == null ? other$idNo != null : !this$idNo.equals(other$idNo))
            return false;
        final Object this$idNoCensus = this.getIdNoCensus();
        final Object other$idNoCensus = other.getIdNoCensus();
        if (this$idNoCensus == null ? other$idNoCensus != null : !this$idNoCensus.equals(other$idNoCensus))
            return false;
        final Object this$idNoEndDate = this.getIdNoEndDate();
        final Object other$idNoEndDate = other.getIdNoEndDate();
        if (this$idNoEndDate == null ? other$idNoEndDate != null : !this$idNoEndDate.equals(other$idNoEndDate))
            return false;
        final Object this$idNoPic1 = this.getIdNoPic1();
        final Object other$idNoPic1 = other.getIdNoPic1();
        if (this$idNoPic1 == null ? other$idNoPic1 != null : !this$idNoPic1.equals(other$idNoPic1))
            return false;
        final Object this$idNoPic2 = this.getIdNoPic2();
        final Object other$idNoPic2 = other.getIdNoPic2();
        if (this$idNoPic2 == null ? other$idNoPic2 != null : !this$idNoPic2.equals(other$idNoPic2))
            return false;
        final Object this$idNoStartDate = this.getIdNoStartDate();
        final Object other$idNoStartDate = other.getIdNoStartDate();
        if (this$idNoStartDate == null ? other$idNoStartDate != null : !this$idNoStartDate.equals(other$idNoStartDate))
            return false;
        final Object this$ifDispatch = this.getIfDispatch();
        final Object other$ifDispatch = other.getIfDispatch();
        if (this$ifDispatch == null ? other$ifDispatch != null : !this$ifDispatch.equals(other$ifDispatch))
            return false;
        final Object this$ifUse = this.getIfUse();
        final Object other$ifUse = other.getIfUse();
        if (this$ifUse == null ? other$ifUse != null : !this$ifUse.equals(other$ifUse))
            return false;
        final Object this$motorcade = this.getMotorcade();
        final Object other$motorcade = other.getMotorcade();
        if (this$motorcade == null ? other$motorcade != null : !this$motorcade.equals(other$motorcade))
            return false;
        final Object this$my_authid = this.getMy_authid();
        final Object other$my_authid = other.getMy_authid();
        if (this$my_authid == null ? other$my_authid != null : !this$my_authid.equals(other$my_authid))
            return false;
        final Object this$nation = this.getNation();
        final Object other$nation = other.getNation();
        if (this$nation == null ? other$nation != null : !this$nation.equals(other$nation))
            return false;
        final Object this$nikename = this.getNikename();
        final Object other$nikename = other.getNikename();
        if (this$nikename == null ? other$nikename != null : !this$nikename.equals(other$nikename))
            return false;
        final Object this$notpassReason = this.getNotpassReason();
        final Object other$notpassReason = other.getNotpassReason();
        if (this$notpassReason == null ? other$notpassReason != null : !this$notpassReason.equals(other$notpassReason))
            return false;
        final Object this$openId = this.getOpenId();
        final Object other$openId = other.getOpenId();
        if (this$openId == null ? other$openId != null : !this$openId.equals(other$openId))
            return false;
        final Object this$order_id = this.getOrder_id();
        final Object other$order_id = other.getOrder_id();
        if (this$order_id == null ? other$order_id != null : !this$order_id.equals(other$order_id))
            return false;
        final Object this$poolingCity = this.getPoolingCity();
        final Object other$poolingCity = other.getPoolingCity();
        if (this$poolingCity == null ? other$poolingCity != null : !this$poolingCity.equals(other$poolingCity))
            return false;
        final Object this$poolingDriverAuth = this.getPoolingDriverAuth();
        final Object other$poolingDriverAuth = other.getPoolingDriverAuth();
        if (this$poolingDriverAuth == null ? other$poolingDriverAuth != null : !this$poolingDriverAuth.equals(other$poolingDriverAuth))
            return false;
        final Object this$poolingOrderId = this.getPoolingOrderId();
        final Object other$poolingOrderId = other.getPoolingOrderId();
        if (this$poolingOrderId == null ? other$poolingOrderId != null : !this$poolingOrderId.equals(other$poolingOrderId))
            return false;
        final Object this$realCheck = this.getRealCheck();
        final Object other$realCheck = other.getRealCheck();
        if (this$realCheck == null ? other$realCheck != null : !this$realCheck.equals(other$realCheck))
            return false;
        final Object this$realCheckPic = this.getRealCheckPic();
        final Object other$realCheckPic = other.getRealCheckPic();
        if (this$realCheckPic == null ? other$realCheckPic != null : !this$realCheckPic.equals(other$realCheckPic))
            return false;
        final Object this$realname = this.getRealname();
        final Object other$realname = other.getRealname();
        if (this$realname == null ? other$realname != null : !this$realname.equals(other$realname))
            return false;
        final Object this$reference = this.getReference();
        final Object other$reference = other.getReference();
        if (this$reference == null ? other$reference != null : !this$reference.equals(other$reference))
            return false;
        final Object this$registerPhoneType = this.getRegisterPhoneType();
        final Object other$registerPhoneType = other.getRegisterPhoneType();
        if (this$registerPhoneType == null ? other$registerPhoneType != null : !this$registerPhoneType.equals(other$registerPhoneType))
            return false;
        // Arrays.deepEquals compares the two String arrays by length and element, so separate
        // arrays holding the same strings are equal; two null arrays are equal, but a null array
        // and an empty one are not.
        if (!Arrays.deepEquals(this.getRoles(), other.getRoles())) return false;
        final Object this$schema = this.getSchema();
        final Object other$schema = other.getSchema();
        if (this$schema == null ? other$schema != null : !this$schema.equals(other$schema))
            return false;
        final Object this$staff_number = this.getStaff_number();
        final Object other$staff_number = other.getStaff_number();
        if (this$staff_number == null ? other$staff_number != null : !this$staff_number.equals(other$staff_number))
            return false;
        final Object this$tabDriverAuth = this.getTabDriverAuth();
        final Object other$tabDriverAuth = other.getTabDriverAuth();
        if (this$tabDriverAuth == null ? other$tabDriverAuth != null : !this$tabDriverAuth.equals(other$tabDriverAuth))
            return false;
        // Same content comparison for takeOrderNation; element order matters, so [a, b] and [b, a]
        // are unequal.
        if (!Arrays.deepEquals(this.getTakeOrderNation(), other.getTakeOrderNation()))
            return false;
        // int[] uses Arrays.equals, which compares primitive elements by value; the same null and
        // length rules apply as for the String arrays.
        if (!Arrays.equals(this.getTakeOrderNationCode(), other.getTakeOrderNationCode()))
            return false;
        final Object this$updateTime = this.getUpdateTime();
        final Object other$updateTime = other.getUpdateTime();
        if (this$updateTime == null ? other$updateTime != null : !this$updateTime.equals(other$updateTime))
            return false;
        final Object this$userDriverStatus = this.getUserDriverStatus();
        final Object other$userDriverStatus = other.getUserDriverStatus();
        if (this$userDriverStatus == null ? other$userDriverStatus != null : !this$userDriverStatus.equals(other$userDriverStatus))
            return false;
        final Object this$userHeader = this.getUserHeader();
        final Object other$userHeader = other.getUserHeader();
        if (this$userHeader == null ? other$userHeader != null : !this$userHeader.equals(other$userHeader))
            return false;
        final Object this$user_level = this.getUser_level();
        final Object other$user_level = other.getUser_level();
        if (this$user_level == null ? other$user_level != null : !this$user_level.equals(other$user_level))
            return false;
        final Object this$username = this.getUsername();
        final Object other$username = other.getUsername();
        if (this$username == null ? other$username != null : !this$username.equals(other$username))
            return false;
        // Reached only when every field check above has passed.
        return true;
    }

    /**
     * Part of the symmetric equality scheme: returns true for any UserInfo, subclasses included. A
     * subclass that adds its own fields to equals should override this to accept only its own
     * type; otherwise a base instance could report equality with a subclass instance that then
     * disagrees.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof com.soldebex.app.user.travel.module.UserInfo;
    }

    /**
     * Combines every field that equals compares into one int, in a fixed order, so any two
     * instances equal under equals get the same hash. Since the hash depends on mutable fields, an
     * instance kept in a HashSet or used as a HashMap key must not be changed through a setter
     * while stored there, or lookups will search the wrong bucket.
     */
    @Override
    public int hashCode() {
        // Multiplier applied before each field is added, so a field's position affects the result
        // and swapping the values of two fields usually changes the hash.
        final int PRIME = 59;
        // Seed value; every later step is result * 59 + fieldHash, and int overflow along the
        // chain wraps silently, which a hash value tolerates.
        int result = 1;
        // doubleToLongBits maps every NaN to one bit pattern and keeps 0.0 and -0.0 distinct,
        // matching how Double.compare behaves in equals.
        final long $account_banlance = java.lang.Double.doubleToLongBits(this.getAccount_banlance());
        // Folds the 64 bits into 32 by XOR-ing the high half onto the low half; shift binds
        // tighter than ^, so this is (bits >>> 32) ^ bits. For 1.0 the bits are
        // 0x3FF0000000000000, shifted 0x3FF00000, and the XOR cast to int is 0x3FF00000 =
        // 1072693248, so result becomes 1 * 59 + 1072693248 = 1072693307.
        result = result * PRIME + (int) ($account_banlance >>> 32 ^ $account_banlance);
        // Ints are added as they are: with auth_status 2 the running value r becomes r * 59 + 2.
        result = result * PRIME + this.getAuth_status();
        final long $businessLevel = java.lang.Double.doubleToLongBits(this.getBusinessLevel());
        result = result * PRIME + (int) ($businessLevel >>> 32 ^ $businessLevel);
        result = result * PRIME + this.getCount();
        result = result * PRIME + this.getCountPooling();
        result = result * PRIME + this.getCountTaxi();
        result = result * PRIME + this.getExperience();
        result = result * PRIME + this.getFree();
        result = result * PRIME + this.getGender();
        // floatToIntBits already gives 32 bits, so level needs no folding.
        result = result * PRIME + java.lang.Float.floatToIntBits(this.getLevel());
        result = result * PRIME + this.getNetworkAuthStatus();
        result = result * PRIME + this.getOnline();
        result = result * PRIME + this.getOnlineTime();
        result = result * PRIME + this.getOrder_type();
        result = result * PRIME + this.getPermitAuthStatus();
        final long $poolingLevel = java.lang.Double.doubleToLongBits(this.getPoolingLevel());
        result = result * PRIME + (int) ($poolingLevel >>> 32 ^ $poolingLevel);
        result = result * PRIME + this.getPushFlag();
        result = result * PRIME + this.getSocket_online();
        // sum_income and sum_mileage go through the same fold as the other doubles, so values that
        // differ only in low bits, such as 0.3 and 0.30000000000000004, usually hash differently.
        final long $sum_income = java.lang.Double.doubleToLongBits(this.getSum_income());
        result = result * PRIME + (int) ($sum_income >>> 32 ^ $sum_income);
        final long $sum_mileage = java.lang.Double.doubleToLongBits(this.getSum_mileage());
        result = result * PRIME + (int) ($sum_mileage >>> 32 ^ $sum_mileage);
        result = result * PRIME + this.getTakeOrderBusiness();
        result = result * PRIME + this.getTakeOrderFlag();
        result = result * PRIME + this.getTakeOrderPooling();
        result = result * PRIME + this.getTakeOrderType1();
        result = result * PRIME + this.getTakeOrderType2();
        result = result * PRIME + this.getTakeOrderType3();
        result = result * PRIME + this.getTakeOrderType4();
        result = result * PRIME + this.getTakeOrderType5();
        result = result * PRIME + this.getTotalMileage();
        result = result * PRIME + this.getVoiceSwitchDriver();
        result = result * PRIME + this.getVoiceSwitchMobile();
        result = result * PRIME + this.getVoiceSwitchPooling();
        result = result * PRIME + this.getWorkmode();
        // Reference fields add their own hashCode, or the constant 43 when null, so at this step a
        // null adds the same amount as any String whose hashCode is 43.
        final Object $id_no = this.getId_no();
        result = result * PRIME + ($id_no == null ? 43 : $id_no.hashCode());
        final Object $uid = this.getUid();
        result = result * PRIME + ($uid == null ? 43 : $uid.hashCode());
        final Object $area = this.getArea();
        result = result * PRIME + ($area == null ? 43 : $area.hashCode());
        final Object $bankCardNumber = this.getBankCardNumber();
        result = result * PRIME + ($bankCardNumber == null ? 43 : $bankCardNumber.hashCode());
        final Object $bankName = this.getBankName();
        result = result * PRIME + ($bankName == null ? 43 : $bankName.hashCode());
        final Object $birthday = this.getBirthday();
        result = result * PRIME + ($birthday == null ? 43 : $birthday.hashCode());
        final Object $blacklistFlag = this.getBlacklistFlag();
        result = result * PRIME + ($blacklistFlag == null ? 43 : $blacklistFlag.hashCode());
        final Object $businessDriverAuth = this.getBusinessDriverAuth();
        result = result * PRIME + ($businessDriverAuth == null ? 43 : $businessDriverAuth.hashCode());
        final Object $businessOrganizationSchema = this.getBusinessOrganizationSchema();
        result = result * PRIME + ($businessOrganizationSchema == null ? 43 : $businessOrganizationSchema.hashCode());
        final Object $car_authid = this.getCar_authid();
        result = result * PRIME + ($car_authid == null ? 43 : $car_authid.hashCode());
        final Object $checkVcode = this.getCheckVcode();
        result = result * PRIME + ($checkVcode == null ? 43 : $checkVcode.hashCode());
        final Object $checkVcodeOverTime = this.getCheckVcodeOverTime();
        result = result * PRIME + ($checkVcodeOverTime == null ? 43 : $checkVcodeOverTime.hashCode());
        final Object $city = this.getCity();
        result = result * PRIME + ($city == null ? 43 : $city.hashCode());
        final Object $companyName = this.getCompanyName();
        result = result * PRIME + ($companyName == null ? 43 : $companyName.hashCode());
        final Object $company_addr = this.getCompany_addr();
        result = result * PRIME + ($company_addr == null ? 43 : $company_addr.hashCode());
        final Object $contractCompany = this.getContractCompany();
        result = result * PRIME + ($contractCompany == null ? 43 : $contractCompany.hashCode());
        final Object $contractOff = this.getContractOff();
        result = result * PRIME + ($contractOff == null ? 43 : $contractOff.hashCode());
        final Object $contractOn = this.getContractOn();
        result = result * PRIME + ($contractOn == null ? 43 : $contractOn.hashCode());
        final Object $createTime = this.getCreateTime();
        result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
        final Object $delFlag = this.getDelFlag();
        result = result * PRIME + ($delFlag == null ? 43 : $delFlag.hashCode());
        final Object $depositBank = this.getDepositBank();
        result = result * PRIME + ($depositBank == null ? 43 : $depositBank.hashCode());
        final Object $description = this.getDescription();
        result = result * PRIME + ($description == null ? 43 : $description.hashCode());
        final Object $driverApplyFrom = this.getDriverApplyFrom();
        result = result * PRIME + ($driverApplyFrom == null ? 43 : $driverApplyFrom.hashCode());
        final Object $driverReviewNote = this.getDriverReviewNote();
        result = result * PRIME + ($driverReviewNote == null ? 43 : $driverReviewNote.hashCode());
        final Object $driverReviewStatus = this.getDriverReviewStatus();
        result = result * PRIME + ($driverReviewStatus == null ? 43 : $driverReviewStatus.hashCode());
        final Object $driverType = this.getDriverType();
        result = result * PRIME + ($driverType == null ? 43 : $driverType.hashCode());
        final Object $home_addr = this.getHome_addr();
        result = result * PRIME + ($home_addr == null ? 43 : $home_addr.hashCode());
        final Object $icCarId = this.getIcCarId();
        result = result * PRIME + ($icCarId == null ? 43 : $icCarId.hashCode());
        final Object $id = this.getId();
        // String hash codes depend only on the characters, so two separate but equal id Strings
        // add the same amount, as the equals contract requires.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $idAuthStatus = this.getIdAuthStatus();
        result = result * PRIME + ($idAuthStatus == null ? 43 : $idAuthStatus.hashCode());
        final Object $idNo = this.getIdNo();
        result = result * PRIME + ($idNo == null ? 43 : $idNo.hashCode());
        final Object $idNoCensus = this.getIdNoCensus();
        result = result * PRIME + ($idNoCensus == null ? 43 : $idNoCensus.hashCode());
        final Object $idNoEndDate = this.getIdNoEndDate();
        result = result * PRIME + ($idNoEndDate == null ? 43 : $idNoEndDate.hashCode());
        final Object $idNoPic1 = this.getIdNoPic1();
        result = result * PRIME + ($idNoPic1 == null ? 43 : $idNoPic1.hashCode());
        final Object $idNoPic2 = this.getIdNoPic2();
        result = result * PRIME + ($idNoPic2 == null ? 43 : $idNoPic2.hashCode());
        final Object $idNoStartDate = this.getIdNoStartDate();
        result = result * PRIME + ($idNoStartDate == null ? 43 : $idNoStartDate.hashCode());
        final Object $ifDispatch = this.getIfDispatch();
        result = result * PRIME + ($ifDispatch == null ? 43 : $ifDispatch.hashCode());
        final Object $ifUse = this.getIfUse();
        result = result * PRIME + ($ifUse == null ? 43 : $ifUse.hashCode());
        final Object $motorcade = this.getMotorcade();
        result = result * PRIME + ($motorcade == null ? 43 : $motorcade.hashCode());
        final Object $my_authid = this.getMy_authid();
        result = result * PRIME + ($my_authid == null ? 43 : $my_authid.hashCode());
        final Object $nation = this.getNation();
        result = result * PRIME + ($nation == null ? 43 : $nation.hashCode());
        final Object $nikename = this.getNikename();
        result = result * PRIME + ($nikename == null ? 43 : $nikename.hashCode());
        final Object $notpassReason = this.getNotpassReason();
        result = result * PRIME + ($notpassReason == null ? 43 : $notpassReason.hashCode());
        final Object $openId = this.getOpenId();
        result = result * PRIME + ($openId == null ? 43 : $openId.hashCode());
        final Object $order_id = this.getOrder_id();
        result = result * PRIME + ($order_id == null ? 43 : $order_id.hashCode());
        final Object $poolingCity = this.getPoolingCity();
        result = result * PRIME + ($poolingCity == null ? 43 : $poolingCity.hashCode());
        final Object $poolingDriverAuth = this.getPoolingDriverAuth();
        result = result * PRIME + ($poolingDriverAuth == null ? 43 : $poolingDriverAuth.hashCode());
        final Object $poolingOrderId = this.getPoolingOrderId();
        result = result * PRIME + ($poolingOrderId == null ? 43 : $poolingOrderId.hashCode());
        final Object $realCheck = this.getRealCheck();
        result = result * PRIME + ($realCheck == null ? 43 : $realCheck.hashCode());
        final Object $realCheckPic = this.getRealCheckPic();
        result = result * PRIME + ($realCheckPic == null ? 43 : $realCheckPic.hashCode());
        final Object $realname = this.getRealname();
        result = result * PRIME + ($realname == null ? 43 : $realname.hashCode());
        final Object $reference = this.getReference();
        result = result * PRIME + ($reference == null ? 43 : $reference.hashCode());
        final Object $registerPhoneType = this.getRegisterPhoneType();
        result = result * PRIME + ($registerPhoneType == null ? 43 : $registerPhoneType.hashCode());
        // Arrays.deepHashCode hashes contents, matching Arrays.deepEquals in equals; a null array
        // adds 0, unlike the 43 used for null Strings, and an empty array adds 1.
        result = result * PRIME + Arrays.deepHashCode(this.getRoles());
        final Object $schema = this.getSchema();
        result = result * PRIME + ($schema == null ? 43 : $schema.hashCode());
        final Object $staff_number = this.getStaff_number();
        result = result * PRIME + ($staff_number == null ? 43 : $staff_number.hashCode());
        final Object $tabDriverAuth = this.getTabDriverAuth();
        result = result * PRIME + ($tabDriverAuth == null ? 43 : $tabDriverAuth.hashCode());
        result = result * PRIME + Arrays.deepHashCode(this.getTakeOrderNation());
        // Arrays.hashCode on int[] follows the same content rule: [1, 2] gives (31 * 1 + 1) * 31 +
        // 2 = 994.
        result = result * PRIME + Arrays.hashCode(this.getTakeOrderNationCode());
        final Object $updateTime = this.getUpdateTime();
        result = result * PRIME + ($updateTime == null ? 43 : $updateTime.hashCode());
        final Object $userDriverStatus = this.getUserDriverStatus();
        result = result * PRIME + ($userDriverStatus == null ? 43 : $userDriverStatus.hashCode());
        final Object $userHeader = this.getUserHeader();
        result = result * PRIME + ($userHeader == null ? 43 : $userHeader.hashCode());
        final Object $user_level = this.getUser_level();
        result = result * PRIME + ($user_level == null ? 43 : $user_level.hashCode());
        final Object $username = this.getUsername();
        result = result * PRIME + ($username == null ? 43 : $username.hashCode());
        // The accumulated value may be negative after overflow; hash-based collections accept
        // negative hash codes.
        return result;
    }
}
