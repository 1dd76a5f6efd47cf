/*
 * Keeps search history lists in AppCache as Gson JSON under a key chosen by the caller.
 * gainInstance lazily creates one shared instance, whose constructor stores the application
 * context in a static field. addToCache inserts one entry, addAllToCache overwrites the stored
 * list and getFromCache reads it back.
 */
package com.soldebex.app.user.util.city;

import android.content.Context;
import android.text.TextUtils;

import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.util.AppCache;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SearchUtil<T> {

    private   static SearchUtil searchUtil;
    private static Context mContext ;

    private SearchUtil(){
        mContext  = LocationApplication.getContext();
    }

    public static SearchUtil gainInstance(){
        if(searchUtil == null){
            searchUtil = new SearchUtil();
        }
        return searchUtil ;
    }

    /**
     * The caller decides what counts as the same search, so duplicates are found by this test
     * rather than by equals.
     */
    public interface SearchUtilApi{
        public <T> boolean isEqual(T searchData1, T searchData2);
    }

    /**
     * 添加搜索记录到缓存，已存在的相同记录会先被移除
     */
    public void addToCache(T currentSearch, int pos,List<T> data,String cacheKey,SearchUtilApi searchUtilApi ){

        // Only the first matching entry is removed, and the loop stops right after, because
        // iterating on after changing the list can make the iterator throw.
        for(T searchData : data){
            if(searchUtilApi.isEqual(searchData,currentSearch)){
                data.remove(searchData);
                break ;
            }
        }
        // pos must lie in 0..size after the removal or add throws; 0 puts the newest search first,
        // and the caller's list is changed in place.
        data.add(pos ,currentSearch);
        String json = new Gson().toJson(data);
        AppCache.saveStringData(cacheKey, json);
    }

    public void addAllToCache(List<T> currentSearchAll,  String cacheKey){
        String json = new Gson().toJson(currentSearchAll);
        AppCache.saveStringData(cacheKey, json);
    }


    /**
     * A missing or empty cache value returns the given list itself. Elements are read as clazz
     * instances.
     */
    public List<T> getFromCache(List<T> data, String cacheKey, Class clazz){

        String historyStr = AppCache.getStringData(cacheKey, "");
        List<T> modelData ;
        if (!TextUtils.isEmpty(historyStr)) {
            modelData = new Gson().fromJson(historyStr, TypeToken.getParameterized(List.class, clazz)
                    .getType() );
        } else {
            modelData = data ;
        }
        return  modelData ;

    }

}
