package com.soldebex.app.user.jg.jmessage.bean;

/**
 * One choice of a TipView menu (copy, retract, delete...).
 */
public class TipItem {
    /**
     * The title is both the shown text and what the click listener receives.
     */
    private final String title;

    public TipItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
