/*
 * Wraps a response made of a status code and a ClassData payload holding two lists of DriverClass
 * entries, one general and one marked as recommended. DriverClassBean folds the equals and
 * hashCode of BaseStatus into its own before it compares statusCode and data. ClassData compares
 * its two lists element by element, relying on DriverClass.equals for each entry.
 */
package com.soldebex.app.user.activity.intercity.bean.inter2bean;

import com.soldebex.app.user.activity.intercity.bean.BaseStatus;

import java.util.List;

public class DriverClassBean extends BaseStatus {
    int statusCode;
    ClassData data;

    public void setData(ClassData data) {
        this.data = data;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String toString() {
        return "DriverClassBean(statusCode=" + this.getStatusCode() + ", data=" + this.getData() + ")";
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof DriverClassBean;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DriverClassBean)) return false;
        final DriverClassBean other = (DriverClassBean) o;
        if (!other.canEqual((Object) this)) return false;
        // The parent's equals runs after the canEqual check and before this class's own fields, so
        // the BaseStatus state as well as statusCode and data must all match.
        if (!super.equals(o)) return false;
        if (this.getStatusCode() != other.getStatusCode()) return false;
        final Object this$data = this.getData();
        final Object other$data = other.getData();
        if (this$data == null ? other$data != null : !this$data.equals(other$data)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // The hash starts from the parent's hash instead of 1, so equal beans also need equal
        // BaseStatus hashes, which matches the super.equals check in equals.
        int result = super.hashCode();
        result = result * PRIME + this.getStatusCode();
        final Object $data = this.getData();
        result = result * PRIME + ($data == null ? 43 : $data.hashCode());
        return result;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public ClassData getData() {
        return this.data;
    }

    /**
     * This is a non-static inner class, so each instance is bound to an enclosing DriverClassBean
     * and is created through one, as in bean.new ClassData(); its equals and hashCode ignore that
     * enclosing instance.
     */
    public class ClassData {
        List<DriverClass> driverClassList;
        /**
         * 推荐
         */
        List<DriverClass> recommendedDriverClassList;

        protected boolean canEqual(Object other) {
            return other instanceof ClassData;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof ClassData)) return false;
            final ClassData other = (ClassData) o;
            if (!other.canEqual((Object) this)) return false;
            final Object this$driverClassList = this.getDriverClassList();
            final Object other$driverClassList = other.getDriverClassList();
            // List.equals compares sizes and then elements pairwise in order, so the same
            // DriverClass entries in a different order are unequal. A null list and an empty list
            // are also unequal, and they hash as 43 and 1 respectively.
            if (this$driverClassList == null ? other$driverClassList != null : !this$driverClassList.equals(other$driverClassList))
                return false;
            final Object this$recommendedDriverClassList = this.getRecommendedDriverClassList();
            final Object other$recommendedDriverClassList = other.getRecommendedDriverClassList();
            if (this$recommendedDriverClassList == null ? other$recommendedDriverClassList != null : !this$recommendedDriverClassList.equals(other$recommendedDriverClassList))
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $driverClassList = this.getDriverClassList();
            result = result * PRIME + ($driverClassList == null ? 43 : $driverClassList.hashCode());
            final Object $recommendedDriverClassList = this.getRecommendedDriverClassList();
            result = result * PRIME + ($recommendedDriverClassList == null ? 43 : $recommendedDriverClassList.hashCode());
            return result;
        }

        public void setDriverClassList(List<DriverClass> driverClassList) {
            this.driverClassList = driverClassList;
        }

        public void setRecommendedDriverClassList(List<DriverClass> recommendedDriverClassList) {
            this.recommendedDriverClassList = recommendedDriverClassList;
        }

        public String toString() {
            return "DriverClassBean.ClassData(driverClassList=" + this.getDriverClassList() + ", recommendedDriverClassList=" + this.getRecommendedDriverClassList() + ")";
        }

        public List<DriverClass> getDriverClassList() {
            return this.driverClassList;
        }

        public List<DriverClass> getRecommendedDriverClassList() {
            return this.recommendedDriverClassList;
        }
    }
}
