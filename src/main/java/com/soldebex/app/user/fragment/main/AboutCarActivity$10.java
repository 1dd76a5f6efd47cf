package com.soldebex.app.user.fragment.main;

/**
 * Callback that turns the chosen start and end positions into a normal order.
 */
class AboutCarActivity$10 implements AboutCarActivity.Callback {
    final AboutCarActivity aboutCarActivity;

    AboutCarActivity$10(AboutCarActivity aboutCarActivity) {
        this.aboutCarActivity = aboutCarActivity;
    }

    @Override
    public void gainStartEnd(String startPos, String endPos) {
        this.aboutCarActivity.createOrder(startPos, endPos);
    }
}
