/*
 * Holds a driver's details as twelve mutable string fields plus one double, written by setters and
 * read by getters, with field-by-field value equality. equals and hashCode cover the same 13
 * fields in the same order, so equal objects produce equal hash codes. Unset fields stay null, or
 * 0.0 for level, and null is accepted for every string.
 */
package com.soldebex.app.user.bean;

public class QrCodeDriverInfo {
    /**
     * Fields are package-private, so code in this package can write them without the setters;
     * equality, hashing and toString then reflect those writes.
     */
    String buttonStatus;
    String carBrand;
    String carGroupId;
    String carGroupName;
    String car_color;
    String car_model;
    String car_plate_number;
    String driverId;
    String driverStatus;
    /**
     * Compared with Double.compare and hashed by its bit pattern, so NaN matches NaN while 0.0 and
     * -0.0 differ.
     */
    double level;
    String msg;
    String nikename;
    String userHeader;

    /**
     * Lets equals ask the other object whether it accepts this class, so a subclass that narrows
     * this keeps equality symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof QrCodeDriverInfo;
    }

    /**
     * Compares level first, then the twelve strings in declaration order, each null-safe: two
     * nulls match, a single null does not, and otherwise String.equals decides case-sensitively.
     * Returns false at the first mismatch, so the order changes only speed.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof QrCodeDriverInfo)) {
            return false;
        }
        QrCodeDriverInfo qrCodeDriverInfo = (QrCodeDriverInfo) o;
        // Called on the other object, so a subclass can refuse equality from either side.
        if (!qrCodeDriverInfo.canEqual(this)) {
            return false;
        }
        if (Double.compare(getLevel(), qrCodeDriverInfo.getLevel()) != 0) {
            return false;
        }
        String buttonStatus = getButtonStatus();
        String otherButtonStatus = qrCodeDriverInfo.getButtonStatus();
        if (buttonStatus == null) {
            if (otherButtonStatus != null) {
                return false;
            }
        } else if (!buttonStatus.equals(otherButtonStatus)) {
            return false;
        }
        String carBrand = getCarBrand();
        String otherCarBrand = qrCodeDriverInfo.getCarBrand();
        if (carBrand == null) {
            if (otherCarBrand != null) {
                return false;
            }
        } else if (!carBrand.equals(otherCarBrand)) {
            return false;
        }
        String carGroupId = getCarGroupId();
        String otherCarGroupId = qrCodeDriverInfo.getCarGroupId();
        if (carGroupId == null) {
            if (otherCarGroupId != null) {
                return false;
            }
        } else if (!carGroupId.equals(otherCarGroupId)) {
            return false;
        }
        String carGroupName = getCarGroupName();
        String otherCarGroupName = qrCodeDriverInfo.getCarGroupName();
        if (carGroupName == null) {
            if (otherCarGroupName != null) {
                return false;
            }
        } else if (!carGroupName.equals(otherCarGroupName)) {
            return false;
        }
        String car_color = getCar_color();
        String otherCar_color = qrCodeDriverInfo.getCar_color();
        if (car_color == null) {
            if (otherCar_color != null) {
                return false;
            }
        } else if (!car_color.equals(otherCar_color)) {
            return false;
        }
        String car_model = getCar_model();
        String otherCar_model = qrCodeDriverInfo.getCar_model();
        if (car_model == null) {
            if (otherCar_model != null) {
                return false;
            }
        } else if (!car_model.equals(otherCar_model)) {
            return false;
        }
        String car_plate_number = getCar_plate_number();
        String otherCar_plate_number = qrCodeDriverInfo.getCar_plate_number();
        if (car_plate_number == null) {
            if (otherCar_plate_number != null) {
                return false;
            }
        } else if (!car_plate_number.equals(otherCar_plate_number)) {
            return false;
        }
        String driverId = getDriverId();
        String otherDriverId = qrCodeDriverInfo.getDriverId();
        if (driverId == null) {
            if (otherDriverId != null) {
                return false;
            }
        } else if (!driverId.equals(otherDriverId)) {
            return false;
        }
        String driverStatus = getDriverStatus();
        String otherDriverStatus = qrCodeDriverInfo.getDriverStatus();
        if (driverStatus == null) {
            if (otherDriverStatus != null) {
                return false;
            }
        } else if (!driverStatus.equals(otherDriverStatus)) {
            return false;
        }
        String msg = getMsg();
        String otherMsg = qrCodeDriverInfo.getMsg();
        if (msg == null) {
            if (otherMsg != null) {
                return false;
            }
        } else if (!msg.equals(otherMsg)) {
            return false;
        }
        String nikename = getNikename();
        String otherNikename = qrCodeDriverInfo.getNikename();
        if (nikename == null) {
            if (otherNikename != null) {
                return false;
            }
        } else if (!nikename.equals(otherNikename)) {
            return false;
        }
        String userHeader = getUserHeader();
        String otherUserHeader = qrCodeDriverInfo.getUserHeader();
        if (userHeader == null) {
            if (otherUserHeader != null) {
                return false;
            }
        } else if (!userHeader.equals(otherUserHeader)) {
            return false;
        }
        return true;
    }

    /**
     * Builds the hash as h = h * 59 + part, starting from level, whose 64 bits are folded by
     * XOR-ing the upper and lower halves; a null string contributes 43. Example: level 0.0 gives
     * 59 + 0 = 59, and a null buttonStatus then gives 59 * 59 + 43 = 3524. Overflow wraps
     * silently.
     */
    public int hashCode() {
        long $level = Double.doubleToLongBits(getLevel());
        int result = 59 + ((int) ($level ^ ($level >>> 32)));
        String buttonStatus = getButtonStatus();
        int result2 = result * 59;
        // Starts at the null placeholder 43 and takes msg's hash only when msg is non-null, the
        // same rule the inline conditionals apply to the other strings.
        int i = 43;
        int result3 = result2 + (buttonStatus == null ? 43 : buttonStatus.hashCode());
        String carBrand = getCarBrand();
        int result4 = result3 * 59;
        String carGroupId = getCarGroupId();
        int result5 = (result4 + (carBrand == null ? 43 : carBrand.hashCode())) * 59;
        String carGroupName = getCarGroupName();
        int result6 = result5 + (carGroupId == null ? 43 : carGroupId.hashCode());
        String car_color = getCar_color();
        int result7 = (result6 * 59) + (carGroupName == null ? 43 : carGroupName.hashCode());
        String car_model = getCar_model();
        int result8 = result7 * 59;
        String car_plate_number = getCar_plate_number();
        int result9 = (result8 + (car_color == null ? 43 : car_color.hashCode())) * 59;
        String driverId = getDriverId();
        int result10 = result9 + (car_model == null ? 43 : car_model.hashCode());
        String driverStatus = getDriverStatus();
        int result11 = (result10 * 59) + (car_plate_number == null ? 43 : car_plate_number.hashCode());
        String msg = getMsg();
        int result12 = result11 * 59;
        String nikename = getNikename();
        String userHeader = getUserHeader();
        // The getters are read ahead of use, but each value is still added in declaration order,
        // driverId before driverStatus, so the hash follows the same field order as equals.
        int result13 = (((result12 + (driverId == null ? 43 : driverId.hashCode())) * 59) + (driverStatus == null ? 43 : driverStatus.hashCode())) * 59;
        if (msg != null) {
            i = msg.hashCode();
        }
        int result14 = result13 + i;
        // The result changes whenever a setter changes a field, so an instance must not be
        // modified while it is a key in a HashMap or a member of a HashSet.
        return ((((result14 * 59) + (nikename == null ? 43 : nikename.hashCode())) * 59) + (userHeader == null ? 43 : userHeader.hashCode()));
    }

    public void setButtonStatus(String buttonStatus) {
        this.buttonStatus = buttonStatus;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public void setCarGroupId(String carGroupId) {
        this.carGroupId = carGroupId;
    }

    public void setCarGroupName(String carGroupName) {
        this.carGroupName = carGroupName;
    }

    public void setCar_color(String car_color) {
        this.car_color = car_color;
    }

    public void setCar_model(String car_model) {
        this.car_model = car_model;
    }

    public void setCar_plate_number(String car_plate_number) {
        this.car_plate_number = car_plate_number;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setDriverStatus(String driverStatus) {
        this.driverStatus = driverStatus;
    }

    public void setLevel(double level) {
        this.level = level;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNikename(String nikename) {
        this.nikename = nikename;
    }

    public void setUserHeader(String userHeader) {
        this.userHeader = userHeader;
    }

    /**
     * Null fields print as "null", and level prints in Double's string form, so an unset level
     * appears as 0.0.
     */
    public String toString() {
        return "QrCodeDriverInfo(buttonStatus=" + getButtonStatus() + ", carBrand=" + getCarBrand() + ", carGroupId=" + getCarGroupId() + ", carGroupName=" + getCarGroupName() + ", car_color=" + getCar_color() + ", car_model=" + getCar_model() + ", car_plate_number=" + getCar_plate_number() + ", driverId=" + getDriverId() + ", driverStatus=" + getDriverStatus() + ", level=" + getLevel() + ", msg=" + getMsg() + ", nikename=" + getNikename() + ", userHeader=" + getUserHeader() + ")";
    }

    public String getButtonStatus() {
        return this.buttonStatus;
    }

    public String getCarBrand() {
        return this.carBrand;
    }

    public String getCarGroupId() {
        return this.carGroupId;
    }

    public String getCarGroupName() {
        return this.carGroupName;
    }

    public String getCar_color() {
        return this.car_color;
    }

    public String getCar_model() {
        return this.car_model;
    }

    public String getCar_plate_number() {
        return this.car_plate_number;
    }

    public String getDriverId() {
        return this.driverId;
    }

    public String getDriverStatus() {
        return this.driverStatus;
    }

    public double getLevel() {
        return this.level;
    }

    public String getMsg() {
        return this.msg;
    }

    public String getNikename() {
        return this.nikename;
    }

    public String getUserHeader() {
        return this.userHeader;
    }
}
