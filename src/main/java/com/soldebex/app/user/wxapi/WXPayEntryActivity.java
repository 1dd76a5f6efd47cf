package com.soldebex.app.user.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.soldebex.app.user.activity.help.ConstantCache;
import com.soldebex.app.user.bean.event.PayBean;
import com.soldebex.app.user.core.tcp.bean.InterCityPayBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat answers a pay request (WX_Pay) by starting this screen of the app's package. The WeChat
 * API reads the answer from the intent; a paid one is posted to the pay screens (PayBean for
 * PayActivity, InterCityPayBean for IntercityPayActivity), and any answer closes this screen.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, ConstantCache.WXAPP_ID);
        // Hands the starting intent to the WeChat API, which calls onReq or onResp on this screen.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful pay answer is posted; cancelled or failed ones just close the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new PayBean());
            // Both events go out on every success, so a screen listening for either one hears of
            // it.
            EventBus.getDefault().post(new InterCityPayBean());
        }
        finish();
    }
}
