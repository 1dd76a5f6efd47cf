/*
 * Keeps recent-search lists in AppCache as JSON strings under a key chosen by the caller. One
 * lazily created instance is shared, and callers decide equality through a SearchUtilApi.
 */
package com.brisalor.user.util.city;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.util.AppCache;

import java.util.List;

/**
 *      搜索工具类
 * */
public class SearchUtil<T> {
    private static SearchUtil searchUtil;
    private static Context mContext;

    private SearchUtil(){
        mContext = LocationApplication.getContext();
    }

    public static SearchUtil gainInstance(){
        if(searchUtil == null){
            searchUtil = new SearchUtil();
        }
        return searchUtil;
    }

    /**
     *      添加搜索记录至缓存中  已存在的记录会先移除  再添加到指定位置
     * */
    public void addToCache(T t , int count, List<T> list, String key, SearchUtilApi api){
        // Only the first match is removed, and the break leaves the loop straight after the
        // removal.
        for(T data : list){
            boolean result = api.isEqual(data,t);
            if(result){
                list.remove(data);
                break;
            }
        }

        // count must lie between 0 and the list size after the removal; for example, re-adding B
        // to [A,B,C] at 0 gives [B,A,C].
        list.add(count,t);

        AppCache.saveStringData(key, JSON.toJSONString(list));
    }

    /**
     *      将list 全部添加到缓存中
     * */
    public void addAllToCache(List<T> list,String key){

        AppCache.saveStringData(key, JSON.toJSONString(list));
    }

    /**
     *      从缓存中获取数据
     * */
    public List<T> getFromCache(List<T> list, String key, Class clazz ){
        // When nothing is stored, the passed list is returned unchanged; otherwise a newly parsed
        // list is returned, so callers must use the return value.
        String s = AppCache.getStringData(key,"");
        if(!TextUtils.isEmpty(s)){
            list = JSON.parseArray(s,clazz);
        }

        return list;
    }


    public interface SearchUtilApi{
        <T>boolean isEqual(T a , T b);
    }
}
