/*
 * Carries four order-state flags as strings, one each for unpaid, unstarted, in-journey and
 * unevaluated orders, with hand-written getters and setters; Lombok's @Data only adds equals,
 * hashCode and toString over all four.
 */
package com.soldebex.app.user.activity.intercity.bean;

import lombok.Data;

@Data
public class HaveOrderBean {

    /**
     * Flags stay raw strings with no parsing or checks, so any value, null included, is stored and
     * returned unchanged.
     */
    public String haveUnpaidOrderFlag;
    public String haveUnStartedOrderFlag;
    public String haveInJourneyOrderFlag;
    public String haveUnEvaluatedOrderFlag;

    public void setHaveInJourneyOrderFlag(String haveInJourneyOrderFlag) {
        this.haveInJourneyOrderFlag = haveInJourneyOrderFlag;
    }

    public void setHaveUnEvaluatedOrderFlag(String haveUnEvaluatedOrderFlag) {
        this.haveUnEvaluatedOrderFlag = haveUnEvaluatedOrderFlag;
    }

    public void setHaveUnStartedOrderFlag(String haveUnStartedOrderFlag) {
        this.haveUnStartedOrderFlag = haveUnStartedOrderFlag;
    }

    public void setHaveUnpaidOrderFlag(String haveUnpaidOrderFlag) {
        this.haveUnpaidOrderFlag = haveUnpaidOrderFlag;
    }

    public String getHaveUnpaidOrderFlag() {
        return haveUnpaidOrderFlag;
    }

    public String getHaveUnStartedOrderFlag() {
        return haveUnStartedOrderFlag;
    }

    public String getHaveInJourneyOrderFlag() {
        return haveInJourneyOrderFlag;
    }

    public String getHaveUnEvaluatedOrderFlag() {
        return haveUnEvaluatedOrderFlag;
    }
}
