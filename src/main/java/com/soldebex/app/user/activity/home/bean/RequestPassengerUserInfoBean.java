/*
 * Declares one server call for the com.hjq.http request layer and holds the shape of the user
 * record it works with. The outer class answers the two questions the library asks through
 * IRequestType and IRequestApi: how the body is encoded (as a form) and which path to call. The
 * nested DataBean holds the record's fields, several typed loosely as Object, plus two nested
 * location holders, Home and Company, each with six String fields. DataBean, Home and Company each
 * write out their own accessors, equals, hashCode and toString, and compare by value, down into
 * the nested location objects. The @Data annotation on the outer class reaches none of these
 * nested classes.
 */
package com.soldebex.app.user.activity.home.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

import lombok.Data;

/**
 * Request for the passenger's user info.
 */
@Data
public class RequestPassengerUserInfoBean  implements IRequestType, IRequestApi {

    /**
     * IRequestType hook: the request layer reads this to choose how parameters are packed into the
     * request body. The choice is fixed here and does not depend on any instance state. The outer
     * class declares no instance fields, so nothing of its own varies between instances.
     */
    @Override
    public BodyType getBodyType() {
        // BodyType.FORM selects form-style encoding of key/value pairs instead of a JSON body.
        // Changing it to the JSON constant changes the wire format the server receives, so it must
        // match what the endpoint accepts.
        return BodyType.FORM;
    }

    /**
     * IRequestApi hook: returns the endpoint path the request layer calls. Each call returns the
     * same literal, so every instance of this class targets one endpoint.
     */
    @Override
    public String getApi() {
        // Path only, starting with a slash, with no scheme or host. Renaming or moving the
        // endpoint on the server means editing this literal. No code here reads the path back or
        // composes it from parts.
        return "/rest/api/travel/mobile/getPassengerUserInfo";
    }

    /**
     * Static nested holder for one user record. Because it is static it needs no outer instance
     * and can be built with its implicit no-argument constructor. Its fields are public and also
     * have getters and setters, so callers can write either way. equals, hashCode and toString all
     * read through the getters rather than the fields, so a subclass that overrides a getter
     * changes what those three methods see.
     */
    public static class DataBean {
        /**
         * Fields typed Object, like this one, take whatever value they are given, such as null, a
         * String, a boxed number, a collection or a map. Code reading them must check the runtime
         * type before casting, because nothing in this class narrows it.
         */
        public Object authCity;
        /**
         * Boxed Integer rather than int, so the field can hold null when no value was set. Reading
         * it into an int variable unboxes it and throws NullPointerException on null, so check for
         * null first.
         */
        public Integer authStatus;
        public Object bankCardNumber;
        public Object bankCardPic;
        public Object bankCardStatus;
        public Object bankName;
        public Object birthday;
        /**
         * Kept as a String, so comparisons are text comparisons: equals is case-sensitive and does
         * no trimming, and a numeric-looking value is never parsed. The field names here are not
         * explained; their meaning lies in what the code that fills them puts there.
         */
        public String blacklistFlag;
        public Object businessDriverAuth;
        public Object carAuthid;
        /**
         * Boxed Long, so it may be null. Its hash is mixed from both 32-bit halves of the value
         * (see hashCode), and it compares unequal to an Integer holding the same number.
         */
        public Long changeSRSTime;
        public Object channelId;
        public Object checkVcode;
        public Object checkVcodeOverTime;
        public Object city;
        /**
         * Typed as the nested Company class, so DataBean equality reaches into its six String
         * fields rather than comparing references. The field holds whatever object was assigned,
         * so later changes to that Company object change this bean's equals and hashCode results.
         */
        public Company company;
        public Object companyAddr;
        public Object companyName;
        public Object contractCompany;
        public Object contractOff;
        public Object contractOn;
        public Object contractStatus;
        public Object contractTime;
        public Integer countPooling;
        public Integer countTaxi;
        /**
         * Boxed Long like changeSRSTime. Whatever unit or epoch it uses is not stated or converted
         * anywhere in this class; it is stored and compared as a raw number.
         */
        public Long createTime;
        public String delFlag;
        public Object depositBank;
        public Object djDriverAuth;
        public Object driverApplyFrom;
        public Object driverReviewNote;
        public Object driverReviewStatus;
        public Object driverSource;
        public Object driverSourceType;
        public Object driverType;
        public Integer experience;
        public Object franchiseeType;
        public Integer free;
        public Object gender;
        /**
         * Same type as the home location holder. Although Home and Company declare identical
         * fields, they are distinct classes, so a Company object can never be stored here and an
         * equal-looking Company never equals a Home.
         */
        public Home home;
        public Object homeAddr;
        public String id;
        public String idAuthStatus;
        public Object idNo;
        public Object idNoCensus;
        public Object idNoEndDate;
        public Object idNoPic1;
        public Object idNoPic2;
        public Object idNoStartDate;
        public Object ifDispatch;
        public Object ifUse;
        public Object ifUseDj;
        public Object isLogoff;
        public Object isPurchase;
        public Object isUnBind;
        public Integer level;
        public Object motorcade;
        public Object nation;
        public Integer networkAuthStatus;
        /**
         * Plain String kept under the name as spelled. It takes part in equals, hashCode and
         * toString like any other String field and is compared by content.
         */
        public String nikename;
        public Integer online;
        public Integer onlineTime;
        public Object openId;
        public Object orderId;
        public Integer orderType;
        public Integer permitAuthStatus;
        public Object poolingCity;
        public Object poolingDriverAuth;
        /**
         * The only Double field. Its equality follows Double.equals, which compares bit patterns:
         * NaN equals NaN, while 0.0 and -0.0 are unequal. A value computed by arithmetic may
         * therefore differ from a literal by a rounding step and break equality.
         */
        public Double poolingLevel;
        public Object poolingOrderId;
        public Integer pushFlag;
        public String realCheck;
        public Object realCheckPic;
        public Object realname;
        public Object reference;
        public Object referenceType;
        public Object registerAdcode;
        public String registerPhoneType;
        public Integer riskControlFlag;
        /**
         * List of role strings. The list reference is stored as given and returned as is, with no
         * copy. Its equality depends on order, so ["a", "b"] and ["b", "a"] make two beans
         * unequal, and an empty list is not equal to null.
         */
        public List<String> roles;
        public Object schema;
        public Object serverVersion;
        public Integer socketOnline;
        public Integer soundRecordSwitch;
        public String source;
        public Object staffNumber;
        public Object tabDriverAuth;
        public Integer takeOrderBusiness;
        public Integer takeOrderDj;
        public Integer takeOrderFlag;
        public Integer takeOrderFlagDay;
        public Object takeOrderFlagOverTime;
        public Object takeOrderNation;
        public Object takeOrderNationCode;
        public Integer takeOrderPooling;
        public Integer takeOrderType1;
        public Integer takeOrderType2;
        public Integer takeOrderType3;
        public Integer takeOrderType4;
        public Integer takeOrderType5;
        public Object telRecordStatus;
        public Object tid;
        public Integer tshareRechargeFlag;
        public Object updateTime;
        public String userHeader;
        public String username;
        public Integer voiceSwitchDriver;
        public Integer voiceSwitchMobile;
        /**
         * Last declared field. The declaration order here is alphabetical and differs from the
         * order used in toString and equals, so adding a field means adding it separately to each
         * of those methods, and to hashCode and the accessors.
         */
        public Integer voiceSwitchPooling;

        /**
         * Builds a readable dump of the record for logs and debugging. Each value is appended
         * through string concatenation, so null prints as the text "null", nested Home and Company
         * objects print through their own toString, and roles prints through List.toString as "[a,
         * b]".
         */
        @Override
        public String toString() {
            // The label "RequestPassengerUserInfoBean.DataBean(" is a literal and will not follow
            // a rename of the class. The output includes the identity-document, bank-card and
            // contact fields along with the rest, so whatever logs this string records those
            // values verbatim.
            return "RequestPassengerUserInfoBean.DataBean(schema=" + this.getSchema() + ", franchiseeType=" + this.getFranchiseeType() + ", id=" + this.getId() + ", username=" + this.getUsername() + ", nikename=" + this.getNikename() + ", realname=" + this.getRealname() + ", birthday=" + this.getBirthday() + ", gender=" + this.getGender() + ", nation=" + this.getNation() + ", idNoCensus=" + this.getIdNoCensus() + ", idNoStartDate=" + this.getIdNoStartDate() + ", idNoEndDate=" + this.getIdNoEndDate() + ", idNo=" + this.getIdNo() + ", idNoPic1=" + this.getIdNoPic1() + ", idNoPic2=" + this.getIdNoPic2() + ", userHeader=" + this.getUserHeader() + ", authStatus=" + this.getAuthStatus() + ", idAuthStatus=" + this.getIdAuthStatus() + ", delFlag=" + this.getDelFlag() + ", createTime=" + this.getCreateTime() + ", updateTime=" + this.getUpdateTime() + ", reference=" + this.getReference() + ", referenceType=" + this.getReferenceType() + ", isUnBind=" + this.getIsUnBind() + ", realCheckPic=" + this.getRealCheckPic() + ", realCheck=" + this.getRealCheck() + ", blacklistFlag=" + this.getBlacklistFlag() + ", homeAddr=" + this.getHomeAddr() + ", companyAddr=" + this.getCompanyAddr() + ", staffNumber=" + this.getStaffNumber() + ", experience=" + this.getExperience() + ", level=" + this.getLevel() + ", poolingLevel=" + this.getPoolingLevel() + ", socketOnline=" + this.getSocketOnline() + ", online=" + this.getOnline() + ", free=" + this.getFree() + ", orderId=" + this.getOrderId() + ", orderType=" + this.getOrderType() + ", countTaxi=" + this.getCountTaxi() + ", countPooling=" + this.getCountPooling() + ", carAuthid=" + this.getCarAuthid() + ", home=" + this.getHome() + ", company=" + this.getCompany() + ", takeOrderType1=" + this.getTakeOrderType1() + ", takeOrderType2=" + this.getTakeOrderType2() + ", takeOrderType3=" + this.getTakeOrderType3() + ", takeOrderType4=" + this.getTakeOrderType4() + ", takeOrderPooling=" + this.getTakeOrderPooling() + ", takeOrderType5=" + this.getTakeOrderType5() + ", takeOrderDj=" + this.getTakeOrderDj() + ", takeOrderNationCode=" + this.getTakeOrderNationCode() + ", takeOrderNation=" + this.getTakeOrderNation() + ", onlineTime=" + this.getOnlineTime() + ", authCity=" + this.getAuthCity() + ", city=" + this.getCity() + ", depositBank=" + this.getDepositBank() + ", bankName=" + this.getBankName() + ", bankCardNumber=" + this.getBankCardNumber() + ", driverType=" + this.getDriverType() + ", driverReviewStatus=" + this.getDriverReviewStatus() + ", driverReviewNote=" + this.getDriverReviewNote() + ", driverApplyFrom=" + this.getDriverApplyFrom() + ", checkVcode=" + this.getCheckVcode() + ", checkVcodeOverTime=" + this.getCheckVcodeOverTime() + ", networkAuthStatus=" + this.getNetworkAuthStatus() + ", permitAuthStatus=" + this.getPermitAuthStatus() + ", ifUse=" + this.getIfUse() + ", ifUseDj=" + this.getIfUseDj() + ", ifDispatch=" + this.getIfDispatch() + ", poolingOrderId=" + this.getPoolingOrderId() + ", poolingCity=" + this.getPoolingCity() + ", tabDriverAuth=" + this.getTabDriverAuth() + ", djDriverAuth=" + this.getDjDriverAuth() + ", poolingDriverAuth=" + this.getPoolingDriverAuth() + ", contractCompany=" + this.getContractCompany() + ", companyName=" + this.getCompanyName() + ", motorcade=" + this.getMotorcade() + ", contractOn=" + this.getContractOn() + ", contractOff=" + this.getContractOff() + ", voiceSwitchDriver=" + this.getVoiceSwitchDriver() + ", voiceSwitchPooling=" + this.getVoiceSwitchPooling() + ", voiceSwitchMobile=" + this.getVoiceSwitchMobile() + ", pushFlag=" + this.getPushFlag() + ", openId=" + this.getOpenId() + ", businessDriverAuth=" + this.getBusinessDriverAuth() + ", takeOrderBusiness=" + this.getTakeOrderBusiness() + ", takeOrderFlag=" + this.getTakeOrderFlag() + ", takeOrderFlagDay=" + this.getTakeOrderFlagDay() + ", takeOrderFlagOverTime=" + this.getTakeOrderFlagOverTime() + ", registerPhoneType=" + this.getRegisterPhoneType() + ", tshareRechargeFlag=" + this.getTshareRechargeFlag() + ", changeSRSTime=" + this.getChangeSRSTime() + ", soundRecordSwitch=" + this.getSoundRecordSwitch() + ", tid=" + this.getTid() + ", serverVersion=" + this.getServerVersion() + ", riskControlFlag=" + this.getRiskControlFlag() + ", source=" + this.getSource() + ", channelId=" + this.getChannelId() + ", registerAdcode=" + this.getRegisterAdcode() + ", isLogoff=" + this.getIsLogoff() + ", bankCardStatus=" + this.getBankCardStatus() + ", contractStatus=" + this.getContractStatus() + ", contractTime=" + this.getContractTime() + ", driverSource=" + this.getDriverSource() + ", driverSourceType=" + this.getDriverSourceType() + ", bankCardPic=" + this.getBankCardPic() + ", telRecordStatus=" + this.getTelRecordStatus() + ", isPurchase=" + this.getIsPurchase() + ", roles=" + this.getRoles() + ")";
        }

        /**
         * Value equality over the record's fields. It first rules out identity, foreign types and
         * subclasses that refuse the comparison, then compares field by field and returns false at
         * the first mismatch. Every field declared above is compared, so two beans are equal only
         * when all of them match.
         */
        @Override
        public boolean equals(final Object o) {
            // Identity shortcut: the same object is always equal to itself, which skips all the
            // field comparisons.
            if (o == this) return true;
            // instanceof is false for null, so equals(null) returns false here without a
            // NullPointerException. It also rejects Home, Company and any unrelated type.
            if (!(o instanceof DataBean)) return false;
            final DataBean other = (DataBean) o;
            // Asks the other object whether it accepts this one. A subclass that overrides
            // canEqual to accept only its own type then rejects a plain DataBean in both
            // directions, which keeps a.equals(b) and b.equals(a) in agreement.
            if (!other.canEqual((Object) this)) return false;
            // The comparisons begin with the boxed number fields, then the String, Object, nested
            // and list fields. Because the method returns at the first difference, this order only
            // affects how soon a mismatch is found, not the result.
            final Object this$authStatus = this.getAuthStatus();
            final Object other$authStatus = other.getAuthStatus();
            // Null-safe test used for each field: if this side is null, the other must also be
            // null; otherwise the field's own equals decides. For example, null against null
            // continues, null against 5 returns false, and 5 against 5 continues.
            if (this$authStatus == null ? other$authStatus != null : !this$authStatus.equals(other$authStatus))
                return false;
            final Object this$createTime = this.getCreateTime();
            final Object other$createTime = other.getCreateTime();
            if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime))
                return false;
            final Object this$experience = this.getExperience();
            final Object other$experience = other.getExperience();
            if (this$experience == null ? other$experience != null : !this$experience.equals(other$experience))
                return false;
            final Object this$level = this.getLevel();
            final Object other$level = other.getLevel();
            if (this$level == null ? other$level != null : !this$level.equals(other$level)) return false;
            // Double comparison through Double.equals: two NaN values count as equal, and 0.0
            // against -0.0 counts as different, unlike the == operator on primitive doubles.
            final Object this$poolingLevel = this.getPoolingLevel();
            final Object other$poolingLevel = other.getPoolingLevel();
            if (this$poolingLevel == null ? other$poolingLevel != null : !this$poolingLevel.equals(other$poolingLevel))
                return false;
            final Object this$socketOnline = this.getSocketOnline();
            final Object other$socketOnline = other.getSocketOnline();
            if (this$socketOnline == null ? other$socketOnline != null : !this$socketOnline.equals(other$socketOnline))
                return false;
            final Object this$online = this.getOnline();
            final Object other$online = other.getOnline();
            if (this$online == null ? other$online != null : !this$online.equals(other$online)) return false;
            final Object this$free = this.getFree();
            final Object other$free = other.getFree();
            if (this$free == null ? other$free != null : !this$free.equals(other$free)) return false;
            final Object this$orderType = this.getOrderType();
            final Object other$orderType = other.getOrderType();
            if (this$orderType == null ? other$orderType != null : !this$orderType.equals(other$orderType))
                return false;
            final Object this$countTaxi = this.getCountTaxi();
            final Object other$countTaxi = other.getCountTaxi();
            if (this$countTaxi == null ? other$countTaxi != null : !this$countTaxi.equals(other$countTaxi))
                return false;
            final Object this$countPooling = this.getCountPooling();
            final Object other$countPooling = other.getCountPooling();
            if (this$countPooling == null ? other$countPooling != null : !this$countPooling.equals(other$countPooling))
                return false;
            final Object this$takeOrderType1 = this.getTakeOrderType1();
            final Object other$takeOrderType1 = other.getTakeOrderType1();
            if (this$takeOrderType1 == null ? other$takeOrderType1 != null : !this$takeOrderType1.equals(other$takeOrderType1))
                return false;
            final Object this$takeOrderType2 = this.getTakeOrderType2();
            final Object other$takeOrderType2 = other.getTakeOrderType2();
            if (this$takeOrderType2 == null ? other$takeOrderType2 != null : !this$takeOrderType2.equals(other$takeOrderType2))
                return false;
            final Object this$takeOrderType3 = this.getTakeOrderType3();
            final Object other$takeOrderType3 = other.getTakeOrderType3();
            if (this$takeOrderType3 == null ? other$takeOrderType3 != null : !this$takeOrderType3.equals(other$takeOrderType3))
                return false;
            final Object this$takeOrderType4 = this.getTakeOrderType4();
            final Object other$takeOrderType4 = other.getTakeOrderType4();
            if (this$takeOrderType4 == null ? other$takeOrderType4 != null : !this$takeOrderType4.equals(other$takeOrderType4))
                return false;
            final Object this$takeOrderPooling = this.getTakeOrderPooling();
            final Object other$takeOrderPooling = other.getTakeOrderPooling();
            if (this$takeOrderPooling == null ? other$takeOrderPooling != null : !this$takeOrderPooling.equals(other$takeOrderPooling))
                return false;
            final Object this$takeOrderType5 = this.getTakeOrderType5();
            final Object other$takeOrderType5 = other.getTakeOrderType5();
            if (this$takeOrderType5 == null ? other$takeOrderType5 != null : !this$takeOrderType5.equals(other$takeOrderType5))
                return false;
            final Object this$takeOrderDj = this.getTakeOrderDj();
            final Object other$takeOrderDj = other.getTakeOrderDj();
            if (this$takeOrderDj == null ? other$takeOrderDj != null : !this$takeOrderDj.equals(other$takeOrderDj))
                return false;
            final Object this$onlineTime = this.getOnlineTime();
            final Object other$onlineTime = other.getOnlineTime();
            if (this$onlineTime == null ? other$onlineTime != null : !this$onlineTime.equals(other$onlineTime))
                return false;
            final Object this$networkAuthStatus = this.getNetworkAuthStatus();
            final Object other$networkAuthStatus = other.getNetworkAuthStatus();
            if (this$networkAuthStatus == null ? other$networkAuthStatus != null : !this$networkAuthStatus.equals(other$networkAuthStatus))
                return false;
            final Object this$permitAuthStatus = this.getPermitAuthStatus();
            final Object other$permitAuthStatus = other.getPermitAuthStatus();
            if (this$permitAuthStatus == null ? other$permitAuthStatus != null : !this$permitAuthStatus.equals(other$permitAuthStatus))
                return false;
            final Object this$voiceSwitchDriver = this.getVoiceSwitchDriver();
            final Object other$voiceSwitchDriver = other.getVoiceSwitchDriver();
            if (this$voiceSwitchDriver == null ? other$voiceSwitchDriver != null : !this$voiceSwitchDriver.equals(other$voiceSwitchDriver))
                return false;
            final Object this$voiceSwitchPooling = this.getVoiceSwitchPooling();
            final Object other$voiceSwitchPooling = other.getVoiceSwitchPooling();
            if (this$voiceSwitchPooling == null ? other$voiceSwitchPooling != null : !this$voiceSwitchPooling.equals(other$voiceSwitchPooling))
                return false;
            final Object this$voiceSwitchMobile = this.getVoiceSwitchMobile();
            final Object other$voiceSwitchMobile = other.getVoiceSwitchMobile();
            if (this$voiceSwitchMobile == null ? other$voiceSwitchMobile != null : !this$voiceSwitchMobile.equals(other$voiceSwitchMobile))
                return false;
            final Object this$pushFlag = this.getPushFlag();
            final Object other$pushFlag = other.getPushFlag();
            if (this$pushFlag == null ? other$pushFlag != null : !this$pushFlag.equals(other$pushFlag)) return false;
            final Object this$takeOrderBusiness = this.getTakeOrderBusiness();
            final Object other$takeOrderBusiness = other.getTakeOrderBusiness();
            if (this$takeOrderBusiness == null ? other$takeOrderBusiness != null : !this$takeOrderBusiness.equals(other$takeOrderBusiness))
                return false;
            final Object this$takeOrderFlag = this.getTakeOrderFlag();
            final Object other$takeOrderFlag = other.getTakeOrderFlag();
            if (this$takeOrderFlag == null ? other$takeOrderFlag != null : !this$takeOrderFlag.equals(other$takeOrderFlag))
                return false;
            final Object this$takeOrderFlagDay = this.getTakeOrderFlagDay();
            final Object other$takeOrderFlagDay = other.getTakeOrderFlagDay();
            if (this$takeOrderFlagDay == null ? other$takeOrderFlagDay != null : !this$takeOrderFlagDay.equals(other$takeOrderFlagDay))
                return false;
            final Object this$tshareRechargeFlag = this.getTshareRechargeFlag();
            final Object other$tshareRechargeFlag = other.getTshareRechargeFlag();
            if (this$tshareRechargeFlag == null ? other$tshareRechargeFlag != null : !this$tshareRechargeFlag.equals(other$tshareRechargeFlag))
                return false;
            // Long comparison: Long.equals is false for any argument that is not a Long, even an
            // Integer with the same numeric value.
            final Object this$changeSRSTime = this.getChangeSRSTime();
            final Object other$changeSRSTime = other.getChangeSRSTime();
            if (this$changeSRSTime == null ? other$changeSRSTime != null : !this$changeSRSTime.equals(other$changeSRSTime))
                return false;
            final Object this$soundRecordSwitch = this.getSoundRecordSwitch();
            final Object other$soundRecordSwitch = other.getSoundRecordSwitch();
            if (this$soundRecordSwitch == null ? other$soundRecordSwitch != null : !this$soundRecordSwitch.equals(other$soundRecordSwitch))
                return false;
            final Object this$riskControlFlag = this.getRiskControlFlag();
            final Object other$riskControlFlag = other.getRiskControlFlag();
            if (this$riskControlFlag == null ? other$riskControlFlag != null : !this$riskControlFlag.equals(other$riskControlFlag))
                return false;
            // From here on, most of the fields are typed Object, so their own runtime equals
            // decides. An Integer 1 against a Long 1, or a String "1" against an Integer 1, are
            // unequal, so the same number stored as different types makes two beans differ.
            final Object this$schema = this.getSchema();
            final Object other$schema = other.getSchema();
            if (this$schema == null ? other$schema != null : !this$schema.equals(other$schema)) return false;
            final Object this$franchiseeType = this.getFranchiseeType();
            final Object other$franchiseeType = other.getFranchiseeType();
            if (this$franchiseeType == null ? other$franchiseeType != null : !this$franchiseeType.equals(other$franchiseeType))
                return false;
            final Object this$id = this.getId();
            final Object other$id = other.getId();
            if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
            // String fields compare by exact content: "Abc" and "abc" differ, and so do strings
            // that differ only in leading or trailing spaces.
            final Object this$username = this.getUsername();
            final Object other$username = other.getUsername();
            if (this$username == null ? other$username != null : !this$username.equals(other$username)) return false;
            final Object this$nikename = this.getNikename();
            final Object other$nikename = other.getNikename();
            if (this$nikename == null ? other$nikename != null : !this$nikename.equals(other$nikename)) return false;
            final Object this$realname = this.getRealname();
            final Object other$realname = other.getRealname();
            if (this$realname == null ? other$realname != null : !this$realname.equals(other$realname)) return false;
            final Object this$birthday = this.getBirthday();
            final Object other$birthday = other.getBirthday();
            if (this$birthday == null ? other$birthday != null : !this$birthday.equals(other$birthday)) return false;
            final Object this$gender = this.getGender();
            final Object other$gender = other.getGender();
            if (this$gender == null ? other$gender != null : !this$gender.equals(other$gender)) return false;
            final Object this$nation = this.getNation();
            final Object other$nation = other.getNation();
            if (this$nation == null ? other$nation != null : !this$nation.equals(other$nation)) return false;
            final Object this$idNoCensus = this.getIdNoCensus();
            final Object other$idNoCensus = other.getIdNoCensus();
            if (this$idNoCensus == null ? other$idNoCensus != null : !this$idNoCensus.equals(other$idNoCensus))
                return false;
            final Object this$idNoStartDate = this.getIdNoStartDate();
            final Object other$idNoStartDate = other.getIdNoStartDate();
            if (this$idNoStartDate == null ? other$idNoStartDate != null : !this$idNoStartDate.equals(other$idNoStartDate))
                return false;
            final Object this$idNoEndDate = this.getIdNoEndDate();
            final Object other$idNoEndDate = other.getIdNoEndDate();
            if (this$idNoEndDate == null ? other$idNoEndDate != null : !this$idNoEndDate.equals(other$idNoEndDate))
                return false;
            final Object this$idNo = this.getIdNo();
            final Object other$idNo = other.getIdNo();
            if (this$idNo == null ? other$idNo != null : !this$idNo.equals(other$idNo)) return false;
            final Object this$idNoPic1 = this.getIdNoPic1();
            final Object other$idNoPic1 = other.getIdNoPic1();
            if (this$idNoPic1 == null ? other$idNoPic1 != null : !this$idNoPic1.equals(other$idNoPic1)) return false;
            final Object this$idNoPic2 = this.getIdNoPic2();
            final Object other$idNoPic2 = other.getIdNoPic2();
            if (this$idNoPic2 == null ? other$idNoPic2 != null : !this$idNoPic2.equals(other$idNoPic2)) return false;
            final Object this$userHeader = this.getUserHeader();
            final Object other$userHeader = other.getUserHeader();
            if (this$userHeader == null ? other$userHeader != null : !this$userHeader.equals(other$userHeader))
                return false;
            final Object this$idAuthStatus = this.getIdAuthStatus();
            final Object other$idAuthStatus = other.getIdAuthStatus();
            if (this$idAuthStatus == null ? other$idAuthStatus != null : !this$idAuthStatus.equals(other$idAuthStatus))
                return false;
            final Object this$delFlag = this.getDelFlag();
            final Object other$delFlag = other.getDelFlag();
            if (this$delFlag == null ? other$delFlag != null : !this$delFlag.equals(other$delFlag)) return false;
            final Object this$updateTime = this.getUpdateTime();
            final Object other$updateTime = other.getUpdateTime();
            if (this$updateTime == null ? other$updateTime != null : !this$updateTime.equals(other$updateTime))
                return false;
            final Object this$reference = this.getReference();
            final Object other$reference = other.getReference();
            if (this$reference == null ? other$reference != null : !this$reference.equals(other$reference))
                return false;
            final Object this$referenceType = this.getReferenceType();
            final Object other$referenceType = other.getReferenceType();
            if (this$referenceType == null ? other$referenceType != null : !this$referenceType.equals(other$referenceType))
                return false;
            final Object this$isUnBind = this.getIsUnBind();
            final Object other$isUnBind = other.getIsUnBind();
            if (this$isUnBind == null ? other$isUnBind != null : !this$isUnBind.equals(other$isUnBind)) return false;
            final Object this$realCheckPic = this.getRealCheckPic();
            final Object other$realCheckPic = other.getRealCheckPic();
            if (this$realCheckPic == null ? other$realCheckPic != null : !this$realCheckPic.equals(other$realCheckPic))
                return false;
            final Object this$realCheck = this.getRealCheck();
            final Object other$realCheck = other.getRealCheck();
            if (this$realCheck == null ? other$realCheck != null : !this$realCheck.equals(other$realCheck))
                return false;
            final Object this$blacklistFlag = this.getBlacklistFlag();
            final Object other$blacklistFlag = other.getBlacklistFlag();
            if (this$blacklistFlag == null ? other$blacklistFlag != null : !this$blacklistFlag.equals(other$blacklistFlag))
                return false;
            final Object this$homeAddr = this.getHomeAddr();
            final Object other$homeAddr = other.getHomeAddr();
            if (this$homeAddr == null ? other$homeAddr != null : !this$homeAddr.equals(other$homeAddr)) return false;
            final Object this$companyAddr = this.getCompanyAddr();
            final Object other$companyAddr = other.getCompanyAddr();
            if (this$companyAddr == null ? other$companyAddr != null : !this$companyAddr.equals(other$companyAddr))
                return false;
            final Object this$staffNumber = this.getStaffNumber();
            final Object other$staffNumber = other.getStaffNumber();
            if (this$staffNumber == null ? other$staffNumber != null : !this$staffNumber.equals(other$staffNumber))
                return false;
            final Object this$orderId = this.getOrderId();
            final Object other$orderId = other.getOrderId();
            if (this$orderId == null ? other$orderId != null : !this$orderId.equals(other$orderId)) return false;
            final Object this$carAuthid = this.getCarAuthid();
            final Object other$carAuthid = other.getCarAuthid();
            if (this$carAuthid == null ? other$carAuthid != null : !this$carAuthid.equals(other$carAuthid))
                return false;
            // Delegates to Home.equals, so two beans with separate Home objects holding the same
            // six strings still count as equal. A null home only matches another null home.
            final Object this$home = this.getHome();
            final Object other$home = other.getHome();
            if (this$home == null ? other$home != null : !this$home.equals(other$home)) return false;
            // Same deep comparison, through Company.equals, for the company location.
            final Object this$company = this.getCompany();
            final Object other$company = other.getCompany();
            if (this$company == null ? other$company != null : !this$company.equals(other$company)) return false;
            final Object this$takeOrderNationCode = this.getTakeOrderNationCode();
            final Object other$takeOrderNationCode = other.getTakeOrderNationCode();
            if (this$takeOrderNationCode == null ? other$takeOrderNationCode != null : !this$takeOrderNationCode.equals(other$takeOrderNationCode))
                return false;
            final Object this$takeOrderNation = this.getTakeOrderNation();
            final Object other$takeOrderNation = other.getTakeOrderNation();
            if (this$takeOrderNation == null ? other$takeOrderNation != null : !this$takeOrderNation.equals(other$takeOrderNation))
                return false;
            final Object this$authCity = this.getAuthCity();
            final Object other$authCity = other.getAuthCity();
            if (this$authCity == null ? other$authCity != null : !this$authCity.equals(other$authCity)) return false;
            final Object this$city = this.getCity();
            final Object other$city = other.getCity();
            if (this$city == null ? other$city != null : !this$city.equals(other$city)) return false;
            final Object this$depositBank = this.getDepositBank();
            final Object other$depositBank = other.getDepositBank();
            if (this$depositBank == null ? other$depositBank != null : !this$depositBank.equals(other$depositBank))
                return false;
            final Object this$bankName = this.getBankName();
            final Object other$bankName = other.getBankName();
            if (this$bankName == null ? other$bankName != null : !this$bankName.equals(other$bankName)) return false;
            final Object this$bankCardNumber = this.getBankCardNumber();
            final Object other$bankCardNumber = other.getBankCardNumber();
            if (this$bankCardNumber == null ? other$bankCardNumber != null : !this$bankCardNumber.equals(other$bankCardNumber))
                return false;
            final Object this$driverType = this.getDriverType();
            final Object other$driverType = other.getDriverType();
            if (this$driverType == null ? other$driverType != null : !this$driverType.equals(other$driverType))
                return false;
            final Object this$driverReviewStatus = this.getDriverReviewStatus();
            final Object other$driverReviewStatus = other.getDriverReviewStatus();
            if (this$driverReviewStatus == null ? other$driverReviewStatus != null : !this$driverReviewStatus.equals(other$driverReviewStatus))
                return false;
            final Object this$driverReviewNote = this.getDriverReviewNote();
            final Object other$driverReviewNote = other.getDriverReviewNote();
            if (this$driverReviewNote == null ? other$driverReviewNote != null : !this$driverReviewNote.equals(other$driverReviewNote))
                return false;
            final Object this$driverApplyFrom = this.getDriverApplyFrom();
            final Object other$driverApplyFrom = other.getDriverApplyFrom();
            if (this$driverApplyFrom == null ? other$driverApplyFrom != null : !this$driverApplyFrom.equals(other$driverApplyFrom))
                return false;
            final Object this$checkVcode = this.getCheckVcode();
            final Object other$checkVcode = other.getCheckVcode();
            if (this$checkVcode == null ? other$checkVcode != null : !this$checkVcode.equals(other$checkVcode))
                return false;
            final Object this$checkVcodeOverTime = this.getCheckVcodeOverTime();
            final Object other$checkVcodeOverTime = other.getCheckVcodeOverTime();
            if (this$checkVcodeOverTime == null ? other$checkVcodeOverTime != null : !this$checkVcodeOverTime.equals(other$checkVcodeOverTime))
                return false;
            final Object this$ifUse = this.getIfUse();
            final Object other$ifUse = other.getIfUse();
            if (this$ifUse == null ? other$ifUse != null : !this$ifUse.equals(other$ifUse)) return false;
            final Object this$ifUseDj = this.getIfUseDj();
            final Object other$ifUseDj = other.getIfUseDj();
            if (this$ifUseDj == null ? other$ifUseDj != null : !this$ifUseDj.equals(other$ifUseDj)) return false;
            final Object this$ifDispatch = this.getIfDispatch();
            final Object other$ifDispatch = other.getIfDispatch();
            if (this$ifDispatch == null ? other$ifDispatch != null : !this$ifDispatch.equals(other$ifDispatch))
                return false;
            final Object this$poolingOrderId = this.getPoolingOrderId();
            final Object other$poolingOrderId = other.getPoolingOrderId();
            if (this$poolingOrderId == null ? other$poolingOrderId != null : !this$poolingOrderId.equals(other$poolingOrderId))
                return false;
            final Object this$poolingCity = this.getPoolingCity();
            final Object other$poolingCity = other.getPoolingCity();
            if (this$poolingCity == null ? other$poolingCity != null : !this$poolingCity.equals(other$poolingCity))
                return false;
            final Object this$tabDriverAuth = this.getTabDriverAuth();
            final Object other$tabDriverAuth = other.getTabDriverAuth();
            if (this$tabDriverAuth == null ? other$tabDriverAuth != null : !this$tabDriverAuth.equals(other$tabDriverAuth))
                return false;
            final Object this$djDriverAuth = this.getDjDriverAuth();
            final Object other$djDriverAuth = other.getDjDriverAuth();
            if (this$djDriverAuth == null ? other$djDriverAuth != null : !this$djDriverAuth.equals(other$djDriverAuth))
                return false;
            final Object this$poolingDriverAuth = this.getPoolingDriverAuth();
            final Object other$poolingDriverAuth = other.getPoolingDriverAuth();
            if (this$poolingDriverAuth == null ? other$poolingDriverAuth != null : !this$poolingDriverAuth.equals(other$poolingDriverAuth))
                return false;
            final Object this$contractCompany = this.getContractCompany();
            final Object other$contractCompany = other.getContractCompany();
            if (this$contractCompany == null ? other$contractCompany != null : !this$contractCompany.equals(other$contractCompany))
                return false;
            final Object this$companyName = this.getCompanyName();
            final Object other$companyName = other.getCompanyName();
            if (this$companyName == null ? other$companyName != null : !this$companyName.equals(other$companyName))
                return false;
            final Object this$motorcade = this.getMotorcade();
            final Object other$motorcade = other.getMotorcade();
            if (this$motorcade == null ? other$motorcade != null : !this$motorcade.equals(other$motorcade))
                return false;
            final Object this$contractOn = this.getContractOn();
            final Object other$contractOn = other.getContractOn();
            if (this$contractOn == null ? other$contractOn != null : !this$contractOn.equals(other$contractOn))
                return false;
            final Object this$contractOff = this.getContractOff();
            final Object other$contractOff = other.getContractOff();
            if (this$contractOff == null ? other$contractOff != null : !this$contractOff.equals(other$contractOff))
                return false;
            final Object this$openId = this.getOpenId();
            final Object other$openId = other.getOpenId();
            if (this$openId == null ? other$openId != null : !this$openId.equals(other$openId)) return false;
            final Object this$businessDriverAuth = this.getBusinessDriverAuth();
            final Object other$businessDriverAuth = other.getBusinessDriverAuth();
            if (this$businessDriverAuth == null ? other$businessDriverAuth != null : !this$businessDriverAuth.equals(other$businessDriverAuth))
                return false;
            final Object this$takeOrderFlagOverTime = this.getTakeOrderFlagOverTime();
            final Object other$takeOrderFlagOverTime = other.getTakeOrderFlagOverTime();
            if (this$takeOrderFlagOverTime == null ? other$takeOrderFlagOverTime != null : !this$takeOrderFlagOverTime.equals(other$takeOrderFlagOverTime))
                return false;
            final Object this$registerPhoneType = this.getRegisterPhoneType();
            final Object other$registerPhoneType = other.getRegisterPhoneType();
            if (this$registerPhoneType == null ? other$registerPhoneType != null : !this$registerPhoneType.equals(other$registerPhoneType))
                return false;
            final Object this$tid = this.getTid();
            final Object other$tid = other.getTid();
            if (this$tid == null ? other$tid != null : !this$tid.equals(other$tid)) return false;
            final Object this$serverVersion = this.getServerVersion();
            final Object other$serverVersion = other.getServerVersion();
            if (this$serverVersion == null ? other$serverVersion != null : !this$serverVersion.equals(other$serverVersion))
                return false;
            final Object this$source = this.getSource();
            final Object other$source = other.getSource();
            if (this$source == null ? other$source != null : !this$source.equals(other$source)) return false;
            final Object this$channelId = this.getChannelId();
            final Object other$channelId = other.getChannelId();
            if (this$channelId == null ? other$channelId != null : !this$channelId.equals(other$channelId))
                return false;
            final Object this$registerAdcode = this.getRegisterAdcode();
            final Object other$registerAdcode = other.getRegisterAdcode();
            if (this$registerAdcode == null ? other$registerAdcode != null : !this$registerAdcode.equals(other$registerAdcode))
                return false;
            final Object this$isLogoff = this.getIsLogoff();
            final Object other$isLogoff = other.getIsLogoff();
            if (this$isLogoff == null ? other$isLogoff != null : !this$isLogoff.equals(other$isLogoff)) return false;
            final Object this$bankCardStatus = this.getBankCardStatus();
            final Object other$bankCardStatus = other.getBankCardStatus();
            if (this$bankCardStatus == null ? other$bankCardStatus != null : !this$bankCardStatus.equals(other$bankCardStatus))
                return false;
            final Object this$contractStatus = this.getContractStatus();
            final Object other$contractStatus = other.getContractStatus();
            if (this$contractStatus == null ? other$contractStatus != null : !this$contractStatus.equals(other$contractStatus))
                return false;
            final Object this$contractTime = this.getContractTime();
            final Object other$contractTime = other.getContractTime();
            if (this$contractTime == null ? other$contractTime != null : !this$contractTime.equals(other$contractTime))
                return false;
            final Object this$driverSource = this.getDriverSource();
            final Object other$driverSource = other.getDriverSource();
            if (this$driverSource == null ? other$driverSource != null : !this$driverSource.equals(other$driverSource))
                return false;
            final Object this$driverSourceType = this.getDriverSourceType();
            final Object other$driverSourceType = other.getDriverSourceType();
            if (this$driverSourceType == null ? other$driverSourceType != null : !this$driverSourceType.equals(other$driverSourceType))
                return false;
            final Object this$bankCardPic = this.getBankCardPic();
            final Object other$bankCardPic = other.getBankCardPic();
            if (this$bankCardPic == null ? other$bankCardPic != null : !this$bankCardPic.equals(other$bankCardPic))
                return false;
            final Object this$telRecordStatus = this.getTelRecordStatus();
            final Object other$telRecordStatus = other.getTelRecordStatus();
            if (this$telRecordStatus == null ? other$telRecordStatus != null : !this$telRecordStatus.equals(other$telRecordStatus))
                return false;
            final Object this$isPurchase = this.getIsPurchase();
            final Object other$isPurchase = other.getIsPurchase();
            if (this$isPurchase == null ? other$isPurchase != null : !this$isPurchase.equals(other$isPurchase))
                return false;
            // List.equals compares size and then each element in order, so element order matters,
            // and null is only equal to null.
            final Object this$roles = this.getRoles();
            final Object other$roles = other.getRoles();
            if (this$roles == null ? other$roles != null : !this$roles.equals(other$roles)) return false;
            // Reached only when every compared field matched.
            return true;
        }

        /**
         * Hook paired with equals: answers whether the other object may be compared with a
         * DataBean at all. Protected so subclasses can narrow it.
         */
        protected boolean canEqual(final Object other) {
            // Any DataBean, including subclasses that do not override this method, is accepted.
            return other instanceof DataBean;
        }

        /**
         * Hash consistent with equals: it folds in the same fields in the same order, so equal
         * beans always produce equal hashes. Any setter call or public field write changes the
         * result, so a bean used as a HashMap key or a HashSet element must not be changed while
         * it is stored there, or lookups stop finding it.
         */
        @Override
        public int hashCode() {
            // Multiplier applied before each field is added, so the position of a value matters,
            // not just the value itself.
            final int PRIME = 59;
            // Starting value. With no fields at all the result would stay 1.
            int result = 1;
            // Each field adds its own hash, or 43 when it is null. An Integer 43 also hashes to
            // 43, so null and 43 in the same field collide; equals still tells them apart.
            final Object $authStatus = this.getAuthStatus();
            result = result * PRIME + ($authStatus == null ? 43 : $authStatus.hashCode());
            // Long.hashCode XORs the upper and lower 32 bits. For example, 4294967297 (2^32 + 1)
            // has 1 in both halves and hashes to 1 ^ 1 = 0.
            final Object $createTime = this.getCreateTime();
            result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
            final Object $experience = this.getExperience();
            result = result * PRIME + ($experience == null ? 43 : $experience.hashCode());
            final Object $level = this.getLevel();
            result = result * PRIME + ($level == null ? 43 : $level.hashCode());
            // Double.hashCode comes from the value's bit pattern, matching the bit-pattern
            // equality used in equals, so 0.0 and -0.0 hash differently and NaN hashes the same
            // each time.
            final Object $poolingLevel = this.getPoolingLevel();
            result = result * PRIME + ($poolingLevel == null ? 43 : $poolingLevel.hashCode());
            final Object $socketOnline = this.getSocketOnline();
            result = result * PRIME + ($socketOnline == null ? 43 : $socketOnline.hashCode());
            final Object $online = this.getOnline();
            result = result * PRIME + ($online == null ? 43 : $online.hashCode());
            final Object $free = this.getFree();
            result = result * PRIME + ($free == null ? 43 : $free.hashCode());
            final Object $orderType = this.getOrderType();
            result = result * PRIME + ($orderType == null ? 43 : $orderType.hashCode());
            final Object $countTaxi = this.getCountTaxi();
            result = result * PRIME + ($countTaxi == null ? 43 : $countTaxi.hashCode());
            final Object $countPooling = this.getCountPooling();
            result = result * PRIME + ($countPooling == null ? 43 : $countPooling.hashCode());
            final Object $takeOrderType1 = this.getTakeOrderType1();
            result = result * PRIME + ($takeOrderType1 == null ? 43 : $takeOrderType1.hashCode());
            final Object $takeOrderType2 = this.getTakeOrderType2();
            result = result * PRIME + ($takeOrderType2 == null ? 43 : $takeOrderType2.hashCode());
            final Object $takeOrderType3 = this.getTakeOrderType3();
            result = result * PRIME + ($takeOrderType3 == null ? 43 : $takeOrderType3.hashCode());
            final Object $takeOrderType4 = this.getTakeOrderType4();
            result = result * PRIME + ($takeOrderType4 == null ? 43 : $takeOrderType4.hashCode());
            final Object $takeOrderPooling = this.getTakeOrderPooling();
            result = result * PRIME + ($takeOrderPooling == null ? 43 : $takeOrderPooling.hashCode());
            final Object $takeOrderType5 = this.getTakeOrderType5();
            result = result * PRIME + ($takeOrderType5 == null ? 43 : $takeOrderType5.hashCode());
            final Object $takeOrderDj = this.getTakeOrderDj();
            result = result * PRIME + ($takeOrderDj == null ? 43 : $takeOrderDj.hashCode());
            final Object $onlineTime = this.getOnlineTime();
            result = result * PRIME + ($onlineTime == null ? 43 : $onlineTime.hashCode());
            final Object $networkAuthStatus = this.getNetworkAuthStatus();
            result = result * PRIME + ($networkAuthStatus == null ? 43 : $networkAuthStatus.hashCode());
            final Object $permitAuthStatus = this.getPermitAuthStatus();
            result = result * PRIME + ($permitAuthStatus == null ? 43 : $permitAuthStatus.hashCode());
            final Object $voiceSwitchDriver = this.getVoiceSwitchDriver();
            result = result * PRIME + ($voiceSwitchDriver == null ? 43 : $voiceSwitchDriver.hashCode());
            final Object $voiceSwitchPooling = this.getVoiceSwitchPooling();
            result = result * PRIME + ($voiceSwitchPooling == null ? 43 : $voiceSwitchPooling.hashCode());
            final Object $voiceSwitchMobile = this.getVoiceSwitchMobile();
            result = result * PRIME + ($voiceSwitchMobile == null ? 43 : $voiceSwitchMobile.hashCode());
            final Object $pushFlag = this.getPushFlag();
            result = result * PRIME + ($pushFlag == null ? 43 : $pushFlag.hashCode());
            final Object $takeOrderBusiness = this.getTakeOrderBusiness();
            result = result * PRIME + ($takeOrderBusiness == null ? 43 : $takeOrderBusiness.hashCode());
            final Object $takeOrderFlag = this.getTakeOrderFlag();
            result = result * PRIME + ($takeOrderFlag == null ? 43 : $takeOrderFlag.hashCode());
            final Object $takeOrderFlagDay = this.getTakeOrderFlagDay();
            result = result * PRIME + ($takeOrderFlagDay == null ? 43 : $takeOrderFlagDay.hashCode());
            final Object $tshareRechargeFlag = this.getTshareRechargeFlag();
            result = result * PRIME + ($tshareRechargeFlag == null ? 43 : $tshareRechargeFlag.hashCode());
            final Object $changeSRSTime = this.getChangeSRSTime();
            result = result * PRIME + ($changeSRSTime == null ? 43 : $changeSRSTime.hashCode());
            final Object $soundRecordSwitch = this.getSoundRecordSwitch();
            result = result * PRIME + ($soundRecordSwitch == null ? 43 : $soundRecordSwitch.hashCode());
            final Object $riskControlFlag = this.getRiskControlFlag();
            result = result * PRIME + ($riskControlFlag == null ? 43 : $riskControlFlag.hashCode());
            final Object $schema = this.getSchema();
            result = result * PRIME + ($schema == null ? 43 : $schema.hashCode());
            final Object $franchiseeType = this.getFranchiseeType();
            result = result * PRIME + ($franchiseeType == null ? 43 : $franchiseeType.hashCode());
            final Object $id = this.getId();
            result = result * PRIME + ($id == null ? 43 : $id.hashCode());
            final Object $username = this.getUsername();
            result = result * PRIME + ($username == null ? 43 : $username.hashCode());
            final Object $nikename = this.getNikename();
            result = result * PRIME + ($nikename == null ? 43 : $nikename.hashCode());
            final Object $realname = this.getRealname();
            result = result * PRIME + ($realname == null ? 43 : $realname.hashCode());
            final Object $birthday = this.getBirthday();
            result = result * PRIME + ($birthday == null ? 43 : $birthday.hashCode());
            final Object $gender = this.getGender();
            result = result * PRIME + ($gender == null ? 43 : $gender.hashCode());
            final Object $nation = this.getNation();
            result = result * PRIME + ($nation == null ? 43 : $nation.hashCode());
            final Object $idNoCensus = this.getIdNoCensus();
            result = result * PRIME + ($idNoCensus == null ? 43 : $idNoCensus.hashCode());
            final Object $idNoStartDate = this.getIdNoStartDate();
            result = result * PRIME + ($idNoStartDate == null ? 43 : $idNoStartDate.hashCode());
            final Object $idNoEndDate = this.getIdNoEndDate();
            result = result * PRIME + ($idNoEndDate == null ? 43 : $idNoEndDate.hashCode());
            final Object $idNo = this.getIdNo();
            result = result * PRIME + ($idNo == null ? 43 : $idNo.hashCode());
            final Object $idNoPic1 = this.getIdNoPic1();
            result = result * PRIME + ($idNoPic1 == null ? 43 : $idNoPic1.hashCode());
            final Object $idNoPic2 = this.getIdNoPic2();
            result = result * PRIME + ($idNoPic2 == null ? 43 : $idNoPic2.hashCode());
            final Object $userHeader = this.getUserHeader();
            result = result * PRIME + ($userHeader == null ? 43 : $userHeader.hashCode());
            final Object $idAuthStatus = this.getIdAuthStatus();
            result = result * PRIME + ($idAuthStatus == null ? 43 : $idAuthStatus.hashCode());
            final Object $delFlag = this.getDelFlag();
            result = result * PRIME + ($delFlag == null ? 43 : $delFlag.hashCode());
            final Object $updateTime = this.getUpdateTime();
            result = result * PRIME + ($updateTime == null ? 43 : $updateTime.hashCode());
            final Object $reference = this.getReference();
            result = result * PRIME + ($reference == null ? 43 : $reference.hashCode());
            final Object $referenceType = this.getReferenceType();
            result = result * PRIME + ($referenceType == null ? 43 : $referenceType.hashCode());
            final Object $isUnBind = this.getIsUnBind();
            result = result * PRIME + ($isUnBind == null ? 43 : $isUnBind.hashCode());
            final Object $realCheckPic = this.getRealCheckPic();
            result = result * PRIME + ($realCheckPic == null ? 43 : $realCheckPic.hashCode());
            final Object $realCheck = this.getRealCheck();
            result = result * PRIME + ($realCheck == null ? 43 : $realCheck.hashCode());
            final Object $blacklistFlag = this.getBlacklistFlag();
            result = result * PRIME + ($blacklistFlag == null ? 43 : $blacklistFlag.hashCode());
            final Object $homeAddr = this.getHomeAddr();
            result = result * PRIME + ($homeAddr == null ? 43 : $homeAddr.hashCode());
            final Object $companyAddr = this.getCompanyAddr();
            result = result * PRIME + ($companyAddr == null ? 43 : $companyAddr.hashCode());
            final Object $staffNumber = this.getStaffNumber();
            result = result * PRIME + ($staffNumber == null ? 43 : $staffNumber.hashCode());
            final Object $orderId = this.getOrderId();
            result = result * PRIME + ($orderId == null ? 43 : $orderId.hashCode());
            final Object $carAuthid = this.getCarAuthid();
            result = result * PRIME + ($carAuthid == null ? 43 : $carAuthid.hashCode());
            // Delegates to Home.hashCode. A home that is present with every field null contributes
            // 437864549 (see Home.hashCode), while a missing home contributes 43, so the two cases
            // usually hash differently as well as comparing unequal.
            final Object $home = this.getHome();
            result = result * PRIME + ($home == null ? 43 : $home.hashCode());
            final Object $company = this.getCompany();
            result = result * PRIME + ($company == null ? 43 : $company.hashCode());
            final Object $takeOrderNationCode = this.getTakeOrderNationCode();
            result = result * PRIME + ($takeOrderNationCode == null ? 43 : $takeOrderNationCode.hashCode());
            final Object $takeOrderNation = this.getTakeOrderNation();
            result = result * PRIME + ($takeOrderNation == null ? 43 : $takeOrderNation.hashCode());
            final Object $authCity = this.getAuthCity();
            result = result * PRIME + ($authCity == null ? 43 : $authCity.hashCode());
            final Object $city = this.getCity();
            result = result * PRIME + ($city == null ? 43 : $city.hashCode());
            final Object $depositBank = this.getDepositBank();
            result = result * PRIME + ($depositBank == null ? 43 : $depositBank.hashCode());
            final Object $bankName = this.getBankName();
            result = result * PRIME + ($bankName == null ? 43 : $bankName.hashCode());
            final Object $bankCardNumber = this.getBankCardNumber();
            result = result * PRIME + ($bankCardNumber == null ? 43 : $bankCardNumber.hashCode());
            final Object $driverType = this.getDriverType();
            result = result * PRIME + ($driverType == null ? 43 : $driverType.hashCode());
            final Object $driverReviewStatus = this.getDriverReviewStatus();
            result = result * PRIME + ($driverReviewStatus == null ? 43 : $driverReviewStatus.hashCode());
            final Object $driverReviewNote = this.getDriverReviewNote();
            result = result * PRIME + ($driverReviewNote == null ? 43 : $driverReviewNote.hashCode());
            final Object $driverApplyFrom = this.getDriverApplyFrom();
            result = result * PRIME + ($driverApplyFrom == null ? 43 : $driverApplyFrom.hashCode());
            final Object $checkVcode = this.getCheckVcode();
            result = result * PRIME + ($checkVcode == null ? 43 : $checkVcode.hashCode());
            final Object $checkVcodeOverTime = this.getCheckVcodeOverTime();
            result = result * PRIME + ($checkVcodeOverTime == null ? 43 : $checkVcodeOverTime.hashCode());
            final Object $ifUse = this.getIfUse();
            result = result * PRIME + ($ifUse == null ? 43 : $ifUse.hashCode());
            final Object $ifUseDj = this.getIfUseDj();
            result = result * PRIME + ($ifUseDj == null ? 43 : $ifUseDj.hashCode());
            final Object $ifDispatch = this.getIfDispatch();
            result = result * PRIME + ($ifDispatch == null ? 43 : $ifDispatch.hashCode());
            final Object $poolingOrderId = this.getPoolingOrderId();
            result = result * PRIME + ($poolingOrderId == null ? 43 : $poolingOrderId.hashCode());
            final Object $poolingCity = this.getPoolingCity();
            result = result * PRIME + ($poolingCity == null ? 43 : $poolingCity.hashCode());
            final Object $tabDriverAuth = this.getTabDriverAuth();
            result = result * PRIME + ($tabDriverAuth == null ? 43 : $tabDriverAuth.hashCode());
            final Object $djDriverAuth = this.getDjDriverAuth();
            result = result * PRIME + ($djDriverAuth == null ? 43 : $djDriverAuth.hashCode());
            final Object $poolingDriverAuth = this.getPoolingDriverAuth();
            result = result * PRIME + ($poolingDriverAuth == null ? 43 : $poolingDriverAuth.hashCode());
            final Object $contractCompany = this.getContractCompany();
            result = result * PRIME + ($contractCompany == null ? 43 : $contractCompany.hashCode());
            final Object $companyName = this.getCompanyName();
            result = result * PRIME + ($companyName == null ? 43 : $companyName.hashCode());
            final Object $motorcade = this.getMotorcade();
            result = result * PRIME + ($motorcade == null ? 43 : $motorcade.hashCode());
            final Object $contractOn = this.getContractOn();
            result = result * PRIME + ($contractOn == null ? 43 : $contractOn.hashCode());
            final Object $contractOff = this.getContractOff();
            result = result * PRIME + ($contractOff == null ? 43 : $contractOff.hashCode());
            final Object $openId = this.getOpenId();
            result = result * PRIME + ($openId == null ? 43 : $openId.hashCode());
            final Object $businessDriverAuth = this.getBusinessDriverAuth();
            result = result * PRIME + ($businessDriverAuth == null ? 43 : $businessDriverAuth.hashCode());
            final Object $takeOrderFlagOverTime = this.getTakeOrderFlagOverTime();
            result = result * PRIME + ($takeOrderFlagOverTime == null ? 43 : $takeOrderFlagOverTime.hashCode());
            final Object $registerPhoneType = this.getRegisterPhoneType();
            result = result * PRIME + ($registerPhoneType == null ? 43 : $registerPhoneType.hashCode());
            final Object $tid = this.getTid();
            result = result * PRIME + ($tid == null ? 43 : $tid.hashCode());
            final Object $serverVersion = this.getServerVersion();
            result = result * PRIME + ($serverVersion == null ? 43 : $serverVersion.hashCode());
            final Object $source = this.getSource();
            result = result * PRIME + ($source == null ? 43 : $source.hashCode());
            final Object $channelId = this.getChannelId();
            result = result * PRIME + ($channelId == null ? 43 : $channelId.hashCode());
            final Object $registerAdcode = this.getRegisterAdcode();
            result = result * PRIME + ($registerAdcode == null ? 43 : $registerAdcode.hashCode());
            final Object $isLogoff = this.getIsLogoff();
            result = result * PRIME + ($isLogoff == null ? 43 : $isLogoff.hashCode());
            final Object $bankCardStatus = this.getBankCardStatus();
            result = result * PRIME + ($bankCardStatus == null ? 43 : $bankCardStatus.hashCode());
            final Object $contractStatus = this.getContractStatus();
            result = result * PRIME + ($contractStatus == null ? 43 : $contractStatus.hashCode());
            final Object $contractTime = this.getContractTime();
            result = result * PRIME + ($contractTime == null ? 43 : $contractTime.hashCode());
            final Object $driverSource = this.getDriverSource();
            result = result * PRIME + ($driverSource == null ? 43 : $driverSource.hashCode());
            final Object $driverSourceType = this.getDriverSourceType();
            result = result * PRIME + ($driverSourceType == null ? 43 : $driverSourceType.hashCode());
            final Object $bankCardPic = this.getBankCardPic();
            result = result * PRIME + ($bankCardPic == null ? 43 : $bankCardPic.hashCode());
            final Object $telRecordStatus = this.getTelRecordStatus();
            result = result * PRIME + ($telRecordStatus == null ? 43 : $telRecordStatus.hashCode());
            final Object $isPurchase = this.getIsPurchase();
            result = result * PRIME + ($isPurchase == null ? 43 : $isPurchase.hashCode());
            // List.hashCode also depends on element order. An empty list contributes 1 and a null
            // list contributes 43.
            final Object $roles = this.getRoles();
            result = result * PRIME + ($roles == null ? 43 : $roles.hashCode());
            // The multiply-and-add steps overflow int and wrap silently, so the result can be any
            // int, including a negative one. Callers must not assume a sign or a range.
            return result;
        }

        /**
         * Plain field read with no copy or conversion. The equals, hashCode and toString methods
         * above read every field through getters like this one.
         */
        public Object getSchema() {
            return this.schema;
        }

        public Object getFranchiseeType() {
            return this.franchiseeType;
        }

        public String getId() {
            return this.id;
        }

        public String getUsername() {
            return this.username;
        }

        public String getNikename() {
            return this.nikename;
        }

        public Object getRealname() {
            return this.realname;
        }

        public Object getBirthday() {
            return this.birthday;
        }

        public Object getGender() {
            return this.gender;
        }

        public Object getNation() {
            return this.nation;
        }

        public Object getIdNoCensus() {
            return this.idNoCensus;
        }

        public Object getIdNoStartDate() {
            return this.idNoStartDate;
        }

        public Object getIdNoEndDate() {
            return this.idNoEndDate;
        }

        public Object getIdNo() {
            return this.idNo;
        }

        public Object getIdNoPic1() {
            return this.idNoPic1;
        }

        public Object getIdNoPic2() {
            return this.idNoPic2;
        }

        public String getUserHeader() {
            return this.userHeader;
        }

        /**
         * Returns the boxed value, which may be null. Assigning it to an int or using it in
         * arithmetic unboxes it and throws NullPointerException when null.
         */
        public Integer getAuthStatus() {
            return this.authStatus;
        }

        public String getIdAuthStatus() {
            return this.idAuthStatus;
        }

        public String getDelFlag() {
            return this.delFlag;
        }

        /**
         * May be null, and unboxing to long throws on null, as with the Integer getters.
         */
        public Long getCreateTime() {
            return this.createTime;
        }

        public Object getUpdateTime() {
            return this.updateTime;
        }

        public Object getReference() {
            return this.reference;
        }

        public Object getReferenceType() {
            return this.referenceType;
        }

        public Object getIsUnBind() {
            return this.isUnBind;
        }

        public Object getRealCheckPic() {
            return this.realCheckPic;
        }

        public String getRealCheck() {
            return this.realCheck;
        }

        public String getBlacklistFlag() {
            return this.blacklistFlag;
        }

        public Object getHomeAddr() {
            return this.homeAddr;
        }

        public Object getCompanyAddr() {
            return this.companyAddr;
        }

        public Object getStaffNumber() {
            return this.staffNumber;
        }

        public Integer getExperience() {
            return this.experience;
        }

        public Integer getLevel() {
            return this.level;
        }

        /**
         * May be null, and the value follows Double rules, so NaN comparisons need Double.isNaN
         * rather than ==.
         */
        public Double getPoolingLevel() {
            return this.poolingLevel;
        }

        public Integer getSocketOnline() {
            return this.socketOnline;
        }

        public Integer getOnline() {
            return this.online;
        }

        public Integer getFree() {
            return this.free;
        }

        public Object getOrderId() {
            return this.orderId;
        }

        public Integer getOrderType() {
            return this.orderType;
        }

        public Integer getCountTaxi() {
            return this.countTaxi;
        }

        public Integer getCountPooling() {
            return this.countPooling;
        }

        public Object getCarAuthid() {
            return this.carAuthid;
        }

        /**
         * Returns the stored Home itself. Changing its fields through the returned reference
         * changes this bean's equals and hashCode without any setter being called.
         */
        public Home getHome() {
            return this.home;
        }

        public Company getCompany() {
            return this.company;
        }

        public Integer getTakeOrderType1() {
            return this.takeOrderType1;
        }

        public Integer getTakeOrderType2() {
            return this.takeOrderType2;
        }

        public Integer getTakeOrderType3() {
            return this.takeOrderType3;
        }

        public Integer getTakeOrderType4() {
            return this.takeOrderType4;
        }

        public Integer getTakeOrderPooling() {
            return this.takeOrderPooling;
        }

        public Integer getTakeOrderType5() {
            return this.takeOrderType5;
        }

        public Integer getTakeOrderDj() {
            return this.takeOrderDj;
        }

        public Object getTakeOrderNationCode() {
            return this.takeOrderNationCode;
        }

        public Object getTakeOrderNation() {
            return this.takeOrderNation;
        }

        /**
         * Boxed Integer getter. Like the other number getters it returns null when nothing was
         * set, not 0.
         */
        public Integer getOnlineTime() {
            return this.onlineTime;
        }

        public Object getAuthCity() {
            return this.authCity;
        }

        public Object getCity() {
            return this.city;
        }

        public Object getDepositBank() {
            return this.depositBank;
        }

        public Object getBankName() {
            return this.bankName;
        }

        public Object getBankCardNumber() {
            return this.bankCardNumber;
        }

        public Object getDriverType() {
            return this.driverType;
        }

        public Object getDriverReviewStatus() {
            return this.driverReviewStatus;
        }

        public Object getDriverReviewNote() {
            return this.driverReviewNote;
        }

        public Object getDriverApplyFrom() {
            return this.driverApplyFrom;
        }

        public Object getCheckVcode() {
            return this.checkVcode;
        }

        public Object getCheckVcodeOverTime() {
            return this.checkVcodeOverTime;
        }

        public Integer getNetworkAuthStatus() {
            return this.networkAuthStatus;
        }

        public Integer getPermitAuthStatus() {
            return this.permitAuthStatus;
        }

        public Object getIfUse() {
            return this.ifUse;
        }

        public Object getIfUseDj() {
            return this.ifUseDj;
        }

        public Object getIfDispatch() {
            return this.ifDispatch;
        }

        public Object getPoolingOrderId() {
            return this.poolingOrderId;
        }

        public Object getPoolingCity() {
            return this.poolingCity;
        }

        public Object getTabDriverAuth() {
            return this.tabDriverAuth;
        }

        public Object getDjDriverAuth() {
            return this.djDriverAuth;
        }

        public Object getPoolingDriverAuth() {
            return this.poolingDriverAuth;
        }

        public Object getContractCompany() {
            return this.contractCompany;
        }

        public Object getCompanyName() {
            return this.companyName;
        }

        public Object getMotorcade() {
            return this.motorcade;
        }

        public Object getContractOn() {
            return this.contractOn;
        }

        public Object getContractOff() {
            return this.contractOff;
        }

        /**
         * Returns the stored value unchanged. No range or allowed values are checked or enforced
         * in this class.
         */
        public Integer getVoiceSwitchDriver() {
            return this.voiceSwitchDriver;
        }

        public Integer getVoiceSwitchPooling() {
            return this.voiceSwitchPooling;
        }

        public Integer getVoiceSwitchMobile() {
            return this.voiceSwitchMobile;
        }

        public Integer getPushFlag() {
            return this.pushFlag;
        }

        public Object getOpenId() {
            return this.openId;
        }

        public Object getBusinessDriverAuth() {
            return this.businessDriverAuth;
        }

        public Integer getTakeOrderBusiness() {
            return this.takeOrderBusiness;
        }

        public Integer getTakeOrderFlag() {
            return this.takeOrderFlag;
        }

        public Integer getTakeOrderFlagDay() {
            return this.takeOrderFlagDay;
        }

        public Object getTakeOrderFlagOverTime() {
            return this.takeOrderFlagOverTime;
        }

        public String getRegisterPhoneType() {
            return this.registerPhoneType;
        }

        public Integer getTshareRechargeFlag() {
            return this.tshareRechargeFlag;
        }

        /**
         * Long getter, nullable like createTime.
         */
        public Long getChangeSRSTime() {
            return this.changeSRSTime;
        }

        public Integer getSoundRecordSwitch() {
            return this.soundRecordSwitch;
        }

        public Object getTid() {
            return this.tid;
        }

        public Object getServerVersion() {
            return this.serverVersion;
        }

        public Integer getRiskControlFlag() {
            return this.riskControlFlag;
        }

        public String getSource() {
            return this.source;
        }

        public Object getChannelId() {
            return this.channelId;
        }

        public Object getRegisterAdcode() {
            return this.registerAdcode;
        }

        public Object getIsLogoff() {
            return this.isLogoff;
        }

        public Object getBankCardStatus() {
            return this.bankCardStatus;
        }

        public Object getContractStatus() {
            return this.contractStatus;
        }

        public Object getContractTime() {
            return this.contractTime;
        }

        public Object getDriverSource() {
            return this.driverSource;
        }

        public Object getDriverSourceType() {
            return this.driverSourceType;
        }

        public Object getBankCardPic() {
            return this.bankCardPic;
        }

        public Object getTelRecordStatus() {
            return this.telRecordStatus;
        }

        public Object getIsPurchase() {
            return this.isPurchase;
        }

        /**
         * Returns the stored list itself, not a copy. Adding or removing roles through it changes
         * this bean in place, including its hash.
         */
        public List<String> getRoles() {
            return this.roles;
        }

        /**
         * Setters assign without checks, so null and any runtime type are accepted for Object
         * fields. Each setter, like each public field write, changes what equals and hashCode
         * return.
         */
        public void setSchema(final Object schema) {
            this.schema = schema;
        }

        public void setFranchiseeType(final Object franchiseeType) {
            this.franchiseeType = franchiseeType;
        }

        public void setId(final String id) {
            this.id = id;
        }

        public void setUsername(final String username) {
            this.username = username;
        }

        public void setNikename(final String nikename) {
            this.nikename = nikename;
        }

        public void setRealname(final Object realname) {
            this.realname = realname;
        }

        public void setBirthday(final Object birthday) {
            this.birthday = birthday;
        }

        public void setGender(final Object gender) {
            this.gender = gender;
        }

        public void setNation(final Object nation) {
            this.nation = nation;
        }

        public void setIdNoCensus(final Object idNoCensus) {
            this.idNoCensus = idNoCensus;
        }

        public void setIdNoStartDate(final Object idNoStartDate) {
            this.idNoStartDate = idNoStartDate;
        }

        public void setIdNoEndDate(final Object idNoEndDate) {
            this.idNoEndDate = idNoEndDate;
        }

        public void setIdNo(final Object idNo) {
            this.idNo = idNo;
        }

        public void setIdNoPic1(final Object idNoPic1) {
            this.idNoPic1 = idNoPic1;
        }

        public void setIdNoPic2(final Object idNoPic2) {
            this.idNoPic2 = idNoPic2;
        }

        public void setUserHeader(final String userHeader) {
            this.userHeader = userHeader;
        }

        /**
         * Accepts null, which equals then treats as matching only another null authStatus.
         */
        public void setAuthStatus(final Integer authStatus) {
            this.authStatus = authStatus;
        }

        public void setIdAuthStatus(final String idAuthStatus) {
            this.idAuthStatus = idAuthStatus;
        }

        public void setDelFlag(final String delFlag) {
            this.delFlag = delFlag;
        }

        public void setCreateTime(final Long createTime) {
            this.createTime = createTime;
        }

        public void setUpdateTime(final Object updateTime) {
            this.updateTime = updateTime;
        }

        public void setReference(final Object reference) {
            this.reference = reference;
        }

        public void setReferenceType(final Object referenceType) {
            this.referenceType = referenceType;
        }

        public void setIsUnBind(final Object isUnBind) {
            this.isUnBind = isUnBind;
        }

        public void setRealCheckPic(final Object realCheckPic) {
            this.realCheckPic = realCheckPic;
        }

        public void setRealCheck(final String realCheck) {
            this.realCheck = realCheck;
        }

        public void setBlacklistFlag(final String blacklistFlag) {
            this.blacklistFlag = blacklistFlag;
        }

        public void setHomeAddr(final Object homeAddr) {
            this.homeAddr = homeAddr;
        }

        public void setCompanyAddr(final Object companyAddr) {
            this.companyAddr = companyAddr;
        }

        public void setStaffNumber(final Object staffNumber) {
            this.staffNumber = staffNumber;
        }

        public void setExperience(final Integer experience) {
            this.experience = experience;
        }

        public void setLevel(final Integer level) {
            this.level = level;
        }

        public void setPoolingLevel(final Double poolingLevel) {
            this.poolingLevel = poolingLevel;
        }

        public void setSocketOnline(final Integer socketOnline) {
            this.socketOnline = socketOnline;
        }

        public void setOnline(final Integer online) {
            this.online = online;
        }

        public void setFree(final Integer free) {
            this.free = free;
        }

        public void setOrderId(final Object orderId) {
            this.orderId = orderId;
        }

        public void setOrderType(final Integer orderType) {
            this.orderType = orderType;
        }

        public void setCountTaxi(final Integer countTaxi) {
            this.countTaxi = countTaxi;
        }

        public void setCountPooling(final Integer countPooling) {
            this.countPooling = countPooling;
        }

        public void setCarAuthid(final Object carAuthid) {
            this.carAuthid = carAuthid;
        }

        /**
         * Stores the given Home reference. If the same Home is passed to two beans, later changes
         * through either one show in both.
         */
        public void setHome(final Home home) {
            this.home = home;
        }

        public void setCompany(final Company company) {
            this.company = company;
        }

        public void setTakeOrderType1(final Integer takeOrderType1) {
            this.takeOrderType1 = takeOrderType1;
        }

        public void setTakeOrderType2(final Integer takeOrderType2) {
            this.takeOrderType2 = takeOrderType2;
        }

        public void setTakeOrderType3(final Integer takeOrderType3) {
            this.takeOrderType3 = takeOrderType3;
        }

        public void setTakeOrderType4(final Integer takeOrderType4) {
            this.takeOrderType4 = takeOrderType4;
        }

        public void setTakeOrderPooling(final Integer takeOrderPooling) {
            this.takeOrderPooling = takeOrderPooling;
        }

        public void setTakeOrderType5(final Integer takeOrderType5) {
            this.takeOrderType5 = takeOrderType5;
        }

        public void setTakeOrderDj(final Integer takeOrderDj) {
            this.takeOrderDj = takeOrderDj;
        }

        public void setTakeOrderNationCode(final Object takeOrderNationCode) {
            this.takeOrderNationCode = takeOrderNationCode;
        }

        public void setTakeOrderNation(final Object takeOrderNation) {
            this.takeOrderNation = takeOrderNation;
        }

        /**
         * No validation: negative or zero values are stored exactly as given.
         */
        public void setOnlineTime(final Integer onlineTime) {
            this.onlineTime = onlineTime;
        }

        public void setAuthCity(final Object authCity) {
            this.authCity = authCity;
        }

        public void setCity(final Object city) {
            this.city = city;
        }

        public void setDepositBank(final Object depositBank) {
            this.depositBank = depositBank;
        }

        public void setBankName(final Object bankName) {
            this.bankName = bankName;
        }

        public void setBankCardNumber(final Object bankCardNumber) {
            this.bankCardNumber = bankCardNumber;
        }

        public void setDriverType(final Object driverType) {
            this.driverType = driverType;
        }

        public void setDriverReviewStatus(final Object driverReviewStatus) {
            this.driverReviewStatus = driverReviewStatus;
        }

        public void setDriverReviewNote(final Object driverReviewNote) {
            this.driverReviewNote = driverReviewNote;
        }

        public void setDriverApplyFrom(final Object driverApplyFrom) {
            this.driverApplyFrom = driverApplyFrom;
        }

        public void setCheckVcode(final Object checkVcode) {
            this.checkVcode = checkVcode;
        }

        public void setCheckVcodeOverTime(final Object checkVcodeOverTime) {
            this.checkVcodeOverTime = checkVcodeOverTime;
        }

        public void setNetworkAuthStatus(final Integer networkAuthStatus) {
            this.networkAuthStatus = networkAuthStatus;
        }

        public void setPermitAuthStatus(final Integer permitAuthStatus) {
            this.permitAuthStatus = permitAuthStatus;
        }

        public void setIfUse(final Object ifUse) {
            this.ifUse = ifUse;
        }

        public void setIfUseDj(final Object ifUseDj) {
            this.ifUseDj = ifUseDj;
        }

        public void setIfDispatch(final Object ifDispatch) {
            this.ifDispatch = ifDispatch;
        }

        public void setPoolingOrderId(final Object poolingOrderId) {
            this.poolingOrderId = poolingOrderId;
        }

        public void setPoolingCity(final Object poolingCity) {
            this.poolingCity = poolingCity;
        }

        public void setTabDriverAuth(final Object tabDriverAuth) {
            this.tabDriverAuth = tabDriverAuth;
        }

        public void setDjDriverAuth(final Object djDriverAuth) {
            this.djDriverAuth = djDriverAuth;
        }

        public void setPoolingDriverAuth(final Object poolingDriverAuth) {
            this.poolingDriverAuth = poolingDriverAuth;
        }

        public void setContractCompany(final Object contractCompany) {
            this.contractCompany = contractCompany;
        }

        public void setCompanyName(final Object companyName) {
            this.companyName = companyName;
        }

        public void setMotorcade(final Object motorcade) {
            this.motorcade = motorcade;
        }

        public void setContractOn(final Object contractOn) {
            this.contractOn = contractOn;
        }

        public void setContractOff(final Object contractOff) {
            this.contractOff = contractOff;
        }

        public void setVoiceSwitchDriver(final Integer voiceSwitchDriver) {
            this.voiceSwitchDriver = voiceSwitchDriver;
        }

        public void setVoiceSwitchPooling(final Integer voiceSwitchPooling) {
            this.voiceSwitchPooling = voiceSwitchPooling;
        }

        public void setVoiceSwitchMobile(final Integer voiceSwitchMobile) {
            this.voiceSwitchMobile = voiceSwitchMobile;
        }

        public void setPushFlag(final Integer pushFlag) {
            this.pushFlag = pushFlag;
        }

        public void setOpenId(final Object openId) {
            this.openId = openId;
        }

        public void setBusinessDriverAuth(final Object businessDriverAuth) {
            this.businessDriverAuth = businessDriverAuth;
        }

        public void setTakeOrderBusiness(final Integer takeOrderBusiness) {
            this.takeOrderBusiness = takeOrderBusiness;
        }

        public void setTakeOrderFlag(final Integer takeOrderFlag) {
            this.takeOrderFlag = takeOrderFlag;
        }

        public void setTakeOrderFlagDay(final Integer takeOrderFlagDay) {
            this.takeOrderFlagDay = takeOrderFlagDay;
        }

        public void setTakeOrderFlagOverTime(final Object takeOrderFlagOverTime) {
            this.takeOrderFlagOverTime = takeOrderFlagOverTime;
        }

        public void setRegisterPhoneType(final String registerPhoneType) {
            this.registerPhoneType = registerPhoneType;
        }

        public void setTshareRechargeFlag(final Integer tshareRechargeFlag) {
            this.tshareRechargeFlag = tshareRechargeFlag;
        }

        /**
         * Stores the boxed Long as given, null included.
         */
        public void setChangeSRSTime(final Long changeSRSTime) {
            this.changeSRSTime = changeSRSTime;
        }

        public void setSoundRecordSwitch(final Integer soundRecordSwitch) {
            this.soundRecordSwitch = soundRecordSwitch;
        }

        public void setTid(final Object tid) {
            this.tid = tid;
        }

        public void setServerVersion(final Object serverVersion) {
            this.serverVersion = serverVersion;
        }

        public void setRiskControlFlag(final Integer riskControlFlag) {
            this.riskControlFlag = riskControlFlag;
        }

        public void setSource(final String source) {
            this.source = source;
        }

        public void setChannelId(final Object channelId) {
            this.channelId = channelId;
        }

        public void setRegisterAdcode(final Object registerAdcode) {
            this.registerAdcode = registerAdcode;
        }

        public void setIsLogoff(final Object isLogoff) {
            this.isLogoff = isLogoff;
        }

        public void setBankCardStatus(final Object bankCardStatus) {
            this.bankCardStatus = bankCardStatus;
        }

        public void setContractStatus(final Object contractStatus) {
            this.contractStatus = contractStatus;
        }

        public void setContractTime(final Object contractTime) {
            this.contractTime = contractTime;
        }

        public void setDriverSource(final Object driverSource) {
            this.driverSource = driverSource;
        }

        public void setDriverSourceType(final Object driverSourceType) {
            this.driverSourceType = driverSourceType;
        }

        public void setBankCardPic(final Object bankCardPic) {
            this.bankCardPic = bankCardPic;
        }

        public void setTelRecordStatus(final Object telRecordStatus) {
            this.telRecordStatus = telRecordStatus;
        }

        public void setIsPurchase(final Object isPurchase) {
            this.isPurchase = isPurchase;
        }

        /**
         * Keeps the caller's list object, so later changes the caller makes to that list appear in
         * this bean. Pass a copy if that sharing is not wanted.
         */
        public void setRoles(final List<String> roles) {
            this.roles = roles;
        }

        /**
         * Location holder with six String fields. Its equals and hashCode compare the values, so
         * DataBean can compare homes by content.
         */
        public static class Home {
            /**
             * Every field is a String. Nothing is parsed or validated here, and any of them may be
             * null.
             */
            public String poiName;
            /**
             * Latitude is held as text, not as a number, so "30.5" and "30.50" are different
             * values under equals and hash differently. Convert with Double.parseDouble before
             * doing arithmetic, and expect NumberFormatException for text that is not a number.
             */
            public String latitude;
            public String detailAddress;
            public String poiId;
            public String mainAddress;
            /**
             * Text, like latitude. No check ties it to latitude or to a range of valid
             * coordinates.
             */
            public String longitude;

            @Override
            public String toString() {
                // Prints all six fields in order, with nulls shown as "null". The class name in
                // the label is a literal.
                return "RequestPassengerUserInfoBean.DataBean.Home(poiName=" + this.getPoiName() + ", latitude=" + this.getLatitude() + ", detailAddress=" + this.getDetailAddress() + ", poiId=" + this.getPoiId() + ", mainAddress=" + this.getMainAddress() + ", longitude=" + this.getLongitude() + ")";
            }

            /**
             * Value equality over the six strings, with the same structure as DataBean.equals:
             * identity shortcut, type check, canEqual handshake, then a null-safe compare of each
             * field.
             */
            @Override
            public boolean equals(final Object o) {
                if (o == this) return true;
                // A Company with the same six strings is rejected here, because Company is not a
                // subclass of Home.
                if (!(o instanceof Home)) return false;
                final Home other = (Home) o;
                // Lets a subclass that overrides canEqual refuse to compare with a plain Home,
                // keeping equality symmetric.
                if (!other.canEqual((Object) this)) return false;
                final Object this$poiName = this.getPoiName();
                final Object other$poiName = other.getPoiName();
                if (this$poiName == null ? other$poiName != null : !this$poiName.equals(other$poiName))
                    return false;
                final Object this$latitude = this.getLatitude();
                final Object other$latitude = other.getLatitude();
                // Text comparison, so coordinates written with different precision or formatting
                // count as different.
                if (this$latitude == null ? other$latitude != null : !this$latitude.equals(other$latitude))
                    return false;
                final Object this$detailAddress = this.getDetailAddress();
                final Object other$detailAddress = other.getDetailAddress();
                if (this$detailAddress == null ? other$detailAddress != null : !this$detailAddress.equals(other$detailAddress))
                    return false;
                final Object this$poiId = this.getPoiId();
                final Object other$poiId = other.getPoiId();
                if (this$poiId == null ? other$poiId != null : !this$poiId.equals(other$poiId)) return false;
                final Object this$mainAddress = this.getMainAddress();
                final Object other$mainAddress = other.getMainAddress();
                if (this$mainAddress == null ? other$mainAddress != null : !this$mainAddress.equals(other$mainAddress))
                    return false;
                final Object this$longitude = this.getLongitude();
                final Object other$longitude = other.getLongitude();
                if (this$longitude == null ? other$longitude != null : !this$longitude.equals(other$longitude))
                    return false;
                // All six fields matched.
                return true;
            }

            /**
             * Accepts any Home, including subclasses that do not override it.
             */
            protected boolean canEqual(final Object other) {
                return other instanceof Home;
            }

            /**
             * Same scheme as DataBean.hashCode. With all six fields null the steps run 1, 102,
             * 6061, 357642, 21100921, 1244954382, and the last multiply overflows and wraps to
             * 437864549.
             */
            @Override
            public int hashCode() {
                final int PRIME = 59;
                int result = 1;
                final Object $poiName = this.getPoiName();
                // String hashes come from the characters, so equal text always gives an equal
                // hash, as equals requires.
                result = result * PRIME + ($poiName == null ? 43 : $poiName.hashCode());
                final Object $latitude = this.getLatitude();
                result = result * PRIME + ($latitude == null ? 43 : $latitude.hashCode());
                final Object $detailAddress = this.getDetailAddress();
                result = result * PRIME + ($detailAddress == null ? 43 : $detailAddress.hashCode());
                final Object $poiId = this.getPoiId();
                result = result * PRIME + ($poiId == null ? 43 : $poiId.hashCode());
                final Object $mainAddress = this.getMainAddress();
                result = result * PRIME + ($mainAddress == null ? 43 : $mainAddress.hashCode());
                final Object $longitude = this.getLongitude();
                result = result * PRIME + ($longitude == null ? 43 : $longitude.hashCode());
                // Wrapped int result, which may be negative.
                return result;
            }

            /**
             * Plain field read. Home's equals, hashCode and toString go through these getters.
             */
            public String getPoiName() {
                return this.poiName;
            }

            public String getLatitude() {
                return this.latitude;
            }

            public String getDetailAddress() {
                return this.detailAddress;
            }

            public String getPoiId() {
                return this.poiId;
            }

            public String getMainAddress() {
                return this.mainAddress;
            }

            public String getLongitude() {
                return this.longitude;
            }

            /**
             * Unchecked assignment. Changing a Home that is held by a DataBean changes that bean's
             * hash as well as this Home's.
             */
            public void setPoiName(final String poiName) {
                this.poiName = poiName;
            }

            public void setLatitude(final String latitude) {
                this.latitude = latitude;
            }

            public void setDetailAddress(final String detailAddress) {
                this.detailAddress = detailAddress;
            }

            public void setPoiId(final String poiId) {
                this.poiId = poiId;
            }

            public void setMainAddress(final String mainAddress) {
                this.mainAddress = mainAddress;
            }

            public void setLongitude(final String longitude) {
                this.longitude = longitude;
            }
        }

        /**
         * Same six fields and the same methods as Home, but a separate type, so a Company and a
         * Home never equal each other even with identical values. Because their hash steps match,
         * the two can still produce equal hashes, which hash maps tolerate.
         */
        public static class Company {
            public String poiName;
            public String latitude;
            public String detailAddress;
            public String poiId;
            public String mainAddress;
            public String longitude;

            @Override
            public String toString() {
                // Same layout as Home.toString apart from the label literal.
                return "RequestPassengerUserInfoBean.DataBean.Company(poiName=" + this.getPoiName() + ", latitude=" + this.getLatitude() + ", detailAddress=" + this.getDetailAddress() + ", poiId=" + this.getPoiId() + ", mainAddress=" + this.getMainAddress() + ", longitude=" + this.getLongitude() + ")";
            }

            /**
             * Value equality over the six strings, with the same steps as Home.equals.
             */
            @Override
            public boolean equals(final Object o) {
                if (o == this) return true;
                // Rejects null, Home and other types.
                if (!(o instanceof Company)) return false;
                final Company other = (Company) o;
                // The canEqual handshake, for symmetry with subclasses.
                if (!other.canEqual((Object) this)) return false;
                final Object this$poiName = this.getPoiName();
                final Object other$poiName = other.getPoiName();
                if (this$poiName == null ? other$poiName != null : !this$poiName.equals(other$poiName))
                    return false;
                final Object this$latitude = this.getLatitude();
                final Object other$latitude = other.getLatitude();
                if (this$latitude == null ? other$latitude != null : !this$latitude.equals(other$latitude))
                    return false;
                final Object this$detailAddress = this.getDetailAddress();
                final Object other$detailAddress = other.getDetailAddress();
                if (this$detailAddress == null ? other$detailAddress != null : !this$detailAddress.equals(other$detailAddress))
                    return false;
                final Object this$poiId = this.getPoiId();
                final Object other$poiId = other.getPoiId();
                if (this$poiId == null ? other$poiId != null : !this$poiId.equals(other$poiId)) return false;
                final Object this$mainAddress = this.getMainAddress();
                final Object other$mainAddress = other.getMainAddress();
                if (this$mainAddress == null ? other$mainAddress != null : !this$mainAddress.equals(other$mainAddress))
                    return false;
                final Object this$longitude = this.getLongitude();
                final Object other$longitude = other.getLongitude();
                if (this$longitude == null ? other$longitude != null : !this$longitude.equals(other$longitude))
                    return false;
                // All six fields matched.
                return true;
            }

            /**
             * Accepts any Company.
             */
            protected boolean canEqual(final Object other) {
                return other instanceof Company;
            }

            /**
             * Same scheme as Home.hashCode. For example, poiName "A" (hash 65) with the other five
             * null runs 124, 7359, 434224, 25619259, 1511536324, and the last step wraps to
             * -1013670057, showing that a result can be negative.
             */
            @Override
            public int hashCode() {
                final int PRIME = 59;
                int result = 1;
                final Object $poiName = this.getPoiName();
                // A null poiName adds 43 instead of calling hashCode, so a missing value does not
                // throw.
                result = result * PRIME + ($poiName == null ? 43 : $poiName.hashCode());
                final Object $latitude = this.getLatitude();
                result = result * PRIME + ($latitude == null ? 43 : $latitude.hashCode());
                final Object $detailAddress = this.getDetailAddress();
                result = result * PRIME + ($detailAddress == null ? 43 : $detailAddress.hashCode());
                final Object $poiId = this.getPoiId();
                result = result * PRIME + ($poiId == null ? 43 : $poiId.hashCode());
                final Object $mainAddress = this.getMainAddress();
                result = result * PRIME + ($mainAddress == null ? 43 : $mainAddress.hashCode());
                final Object $longitude = this.getLongitude();
                result = result * PRIME + ($longitude == null ? 43 : $longitude.hashCode());
                // Wrapped int result.
                return result;
            }

            /**
             * Plain field read, used by Company's equals, hashCode and toString.
             */
            public String getPoiName() {
                return this.poiName;
            }

            public String getLatitude() {
                return this.latitude;
            }

            public String getDetailAddress() {
                return this.detailAddress;
            }

            public String getPoiId() {
                return this.poiId;
            }

            public String getMainAddress() {
                return this.mainAddress;
            }

            public String getLongitude() {
                return this.longitude;
            }

            /**
             * Unchecked assignment. Any String, including an empty one or null, is stored as
             * given.
             */
            public void setPoiName(final String poiName) {
                this.poiName = poiName;
            }

            public void setLatitude(final String latitude) {
                this.latitude = latitude;
            }

            public void setDetailAddress(final String detailAddress) {
                this.detailAddress = detailAddress;
            }

            public void setPoiId(final String poiId) {
                this.poiId = poiId;
            }

            public void setMainAddress(final String mainAddress) {
                this.mainAddress = mainAddress;
            }

            public void setLongitude(final String longitude) {
                // Last setter. Like the others, it changes this Company's equals and hashCode, and
                // those of any DataBean holding it.
                this.longitude = longitude;
            }
        }
    }

}
