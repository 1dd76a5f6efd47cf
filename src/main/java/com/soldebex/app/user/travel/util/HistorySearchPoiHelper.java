/*
 * Keeps a most-recent-first list of map search results (PoiItem), at most ten, and saves it as
 * JSON through StoreHelper under one key. A single lazily created instance holds the in-memory
 * list. getHistoryList reloads that list from storage. putHistoryPoi removes any entry with the
 * same POI id, inserts the new one at the front, trims the list and writes it back. putHistoryPoi
 * works only on what is already in memory, so loading with getHistoryList first keeps earlier
 * saved entries.
 */
package com.soldebex.app.user.travel.util;

import android.text.TextUtils;

import com.amap.api.services.core.PoiItem;
import com.soldebex.app.user.core.utils.StoreHelper;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索框历史数据
 */
public class HistorySearchPoiHelper {

    private List<PoiItem> historyList = new ArrayList<>();
    private static final String KEY_HISTORY_POI = "KEY_HISTORY_POI";
    private Gson mGson = new Gson();

    private HistorySearchPoiHelper() {

    }

    /**
     * The holder class is initialised on the first call, so the single instance is created lazily
     * and only once.
     */
    public static HistorySearchPoiHelper getInstance() {
        return HistorySearchPoiHelperHolder.sInstance;
    }

    private static class HistorySearchPoiHelperHolder {
        private static final HistorySearchPoiHelper sInstance = new HistorySearchPoiHelper();
    }

    /**
     * 添加一个POI
     */
    public void putHistoryPoi(PoiItem poi) {
        checkRepeat(poi);
        historyList.add(0, poi);


        // After the insert the list can hold 11 entries; keeping indexes 0 to 9 drops the oldest
        // one.
        if (historyList.size() >= 10) {
            historyList = historyList.subList(0, 10);
        }

        StoreHelper.getInstance().put(KEY_HISTORY_POI, mGson.toJson(historyList));
    }



    /**
     * 取历史记录
     */
    public List<PoiItem> getHistoryList() {
        Type type;
        try {
            type = new TypeToken<List<PoiItem>>() {
            }.getType();
            String strHistoryList = (String)  StoreHelper.getInstance().get(KEY_HISTORY_POI, "");
            if (!TextUtils.isEmpty(strHistoryList)) {
                // A malformed stored string throws before this assignment, so historyList keeps
                // its previous contents.
                historyList = mGson.fromJson(strHistoryList, type) ;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return historyList;
    }


    /**
     * 判断是否已经存在poi，存在则移除
     */
    public boolean checkRepeat(PoiItem poiItem) {
        // Entries match by POI id with equals; only the first match is removed, and the method
        // then returns true.
        for (int i = 0; i < historyList.size(); i++) {
            if (historyList.get(i).getPoiId().equals(poiItem.getPoiId())) { //去重
                historyList.remove(historyList.get(i));
                return true;
            }
        }

        return false;
    }


}
