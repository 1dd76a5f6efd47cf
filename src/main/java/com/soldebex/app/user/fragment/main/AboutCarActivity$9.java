package com.soldebex.app.user.fragment.main;

/**
 * Callback that turns the chosen start and end positions into a dispatch order.
 */
class AboutCarActivity$9 implements AboutCarActivity.Callback {
    final AboutCarActivity aboutCarActivity;

    AboutCarActivity$9(AboutCarActivity aboutCarActivity) {
        this.aboutCarActivity = aboutCarActivity;
    }

    @Override
    public void gainStartEnd(String startPos, String endPos) {
        this.aboutCarActivity.createDispatchOrder(startPos, endPos);
    }
}
