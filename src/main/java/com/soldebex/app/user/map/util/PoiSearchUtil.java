/*
 * Requests AMap input tips for a keyword, limited to one city, and hands the tip list to a
 * Callback. A single lazily created instance serves all callers; search stores the caller's
 * callback and then starts an asynchronous request that reports back to this instance.
 */
package com.soldebex.app.user.map.util;

import android.content.Context;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;

import java.util.List;

public class PoiSearchUtil implements Inputtips.InputtipsListener{
    private Callback callback;
    private static PoiSearchUtil poiSearchUtil ;
    public static PoiSearchUtil gainInstance(){
        if(poiSearchUtil == null){
            poiSearchUtil = new PoiSearchUtil();
        }
        return poiSearchUtil;
    }
    public void search(String keyWord, String city, Callback callback, Context context){
        ILog.p("search "+keyWord+" city "+city);
        // Replaced on every search, so any result goes to the latest caller's callback, even one
        // that answers an earlier search.
        this.callback = callback;
        InputtipsQuery inputQuery = new InputtipsQuery(keyWord, city);
        inputQuery.setCityLimit(true);//限制在当前城市
        Inputtips inputTips = new Inputtips(context, inputQuery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }

    public interface Callback {
        void searched(List<Tip> tipList);
    }

    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        if(callback != null){
            callback.searched(list);
        }
    }
}
