/*
 * Mutable pair of a selected flag and a selection type string, set at construction or afterwards.
 */
package com.soldebex.app.user.bean;

public class SelectBean {
    /**
     * Exposed as property "selected" via isSelected and setSelected; the no-argument constructor
     * leaves it false and selectType null.
     */
    private boolean isSelected;
    private String selectType;

    public SelectBean() {
    }

    public SelectBean(boolean isSelected, String selectType) {
        this.isSelected = isSelected;
        this.selectType = selectType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getSelectType() {
        return selectType;
    }

    public void setSelectType(String selectType) {
        this.selectType = selectType;
    }
}
