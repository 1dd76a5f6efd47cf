/*
 * Adapts AboutCarActivity.Callback so that each start and end position pair goes straight to the
 * activity's createDispatchOrder.
 */
package com.soldebex.app.user.fragment.main;

class AboutCarActivityDispatchOrderCallback implements AboutCarActivity.Callback {
    final AboutCarActivity aboutCarActivity;

    AboutCarActivityDispatchOrderCallback(AboutCarActivity aboutCarActivity) {
        this.aboutCarActivity = aboutCarActivity;
    }

    @Override
    public void gainStartEnd(String startPos, String endPos) {
        this.aboutCarActivity.createDispatchOrder(startPos, endPos);
    }
}
