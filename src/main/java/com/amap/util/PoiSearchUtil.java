/*
 * Fetches keyword input tips from AMap asynchronously. search stores the callback, builds a
 * city-limited query and starts the request, and onGetInputtips forwards the returned list.
 * gainInstance lazily creates one shared instance. Because the callback is a single field, a newer
 * search replaces the callback that any earlier pending reply will reach.
 */
package com.amap.util;

import android.content.Context;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;

import java.util.List;

/**
 * poi搜索工具
 */
public class PoiSearchUtil implements Inputtips.InputtipsListener {

    private static PoiSearchUtil poiSearchUtil;
    private Callback callback;

    public static PoiSearchUtil gainInstance() {
        if (poiSearchUtil == null) {
            poiSearchUtil = new PoiSearchUtil();
        }
        return poiSearchUtil;
    }

    public void search(String key, String poiCid, Callback callback, Context context) {
        ILog.p("search " +  key + " city " + poiCid);
        this.callback = callback;
        //第一个参数表示提示关键字，第二个参数默认代表全国，也可以为城市区号
        InputtipsQuery inputquery = new InputtipsQuery(key, poiCid);
        // Limits results to the city given by poiCid instead of nationwide.
        inputquery.setCityLimit(true);
        Inputtips inputTips = new Inputtips(context, inputquery);
        inputTips.setInputtipsListener(this);
        //异步查询
        inputTips.requestInputtipsAsyn();
    }

    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        // The status code i is ignored, so the list is forwarded whatever the code.
        if (callback != null) {
            callback.searched(list);
        }
    }

    public interface Callback {
        void searched(List<Tip> poiItems);
    }
}
