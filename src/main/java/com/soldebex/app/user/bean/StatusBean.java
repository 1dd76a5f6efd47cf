/*
 * Serializable holder of four long counters with plain getters, setters and a toString that prints
 * them all.
 */
package com.soldebex.app.user.bean;

import java.io.Serializable;

public class StatusBean implements Serializable {
    /**
     * All four start at 0 when never set, since long fields are zero-initialized.
     */
    private long status1;
    private long status5;
    private long status10;
    private long status15;

    public long getStatus1() {
        return status1;
    }

    public void setStatus1(long status1) {
        this.status1 = status1;
    }

    public long getStatus5() {
        return status5;
    }

    public void setStatus5(long status5) {
        this.status5 = status5;
    }

    public long getStatus10() {
        return status10;
    }

    public void setStatus10(long status10) {
        this.status10 = status10;
    }

    public long getStatus15() {
        return status15;
    }

    public void setStatus15(long status15) {
        this.status15 = status15;
    }

    /**
     * Prints the four values in field order, for example StatusBean{status1=0, status5=0,
     * status10=0, status15=0} for a fresh instance.
     */
    @Override
    public String toString() {
        return "StatusBean{" +
                "status1=" + status1 +
                ", status5=" + status5 +
                ", status10=" + status10 +
                ", status15=" + status15 +
                '}';
    }
}
