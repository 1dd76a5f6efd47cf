/*
 * Carries rider details for an order: contact phone, name, head count, a note and a set of
 * substitution fields. The accessors are written by hand, so Lombok's @Data adds none of its own
 * for these fields but still supplies equals, hashCode and toString.
 */
package com.soldebex.app.user.activity.intercity.bean;

import lombok.Data;

/**乘车人信息
 *
 */
@Data
public class PassengerInfoBean {

    /**
     * passengerPhone : string
     * name : string
     * personNum : 1
     * note : string
     * substitutionFlag : 0
     * substitutionRealname : string
     * substitutionUsername : string
     */

    public String passengerPhone;
    public String name;
    /**
     * Defaults to 0 when never set; the sample value is 1.
     */
    public int personNum;
    public String note;
    /**
     * Int flag kept alongside substitutionRealname and substitutionUsername; the sample shows 0,
     * and nothing in this class checks it against those two fields.
     */
    public int substitutionFlag;
    public String substitutionRealname;
    public String substitutionUsername;

    public String getPassengerPhone() {
        return passengerPhone;
    }

    public void setPassengerPhone(String passengerPhone) {
        this.passengerPhone = passengerPhone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPersonNum() {
        return personNum;
    }

    public void setPersonNum(int personNum) {
        this.personNum = personNum;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getSubstitutionFlag() {
        return substitutionFlag;
    }

    public void setSubstitutionFlag(int substitutionFlag) {
        this.substitutionFlag = substitutionFlag;
    }

    public String getSubstitutionRealname() {
        return substitutionRealname;
    }

    public void setSubstitutionRealname(String substitutionRealname) {
        this.substitutionRealname = substitutionRealname;
    }

    public String getSubstitutionUsername() {
        return substitutionUsername;
    }

    public void setSubstitutionUsername(String substitutionUsername) {
        this.substitutionUsername = substitutionUsername;
    }
}
