/*
 * Adapts AboutCarActivity.Callback so that each start and end position pair goes straight to the
 * activity's createOrder.
 */
package com.soldebex.app.user.fragment.main;

class AboutCarActivityOrderCallback implements AboutCarActivity.Callback {
    final AboutCarActivity aboutCarActivity;

    AboutCarActivityOrderCallback(AboutCarActivity aboutCarActivity) {
        this.aboutCarActivity = aboutCarActivity;
    }

    @Override
    public void gainStartEnd(String startPos, String endPos) {
        this.aboutCarActivity.createOrder(startPos, endPos);
    }
}
