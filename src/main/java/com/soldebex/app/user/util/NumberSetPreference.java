/*
 * Stores contact names mapped to phone numbers in a private shared-preferences file named
 * "contact_numbers", with the name as the key and the number as the value. Each constructor call
 * reassigns the static sp, which all instances share. getInstance reopens the file only when sp is
 * null. putNumber keeps each number under one name by removing any name that already holds the
 * number before writing the new pair.
 */
package com.soldebex.app.user.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Map;

public class NumberSetPreference {

    protected Context context;
    /**
     * Static, so every instance reads and writes through the preferences object opened by the
     * latest constructor call.
     */
    protected static SharedPreferences sp;

    public NumberSetPreference(Context context) {
        this.context =context;
        sp= this.context.getSharedPreferences("contact_numbers", Activity.MODE_PRIVATE);
    }

    private SharedPreferences getInstance(){
        if(sp==null){
            sp= this.context.getSharedPreferences("contact_numbers", Activity.MODE_PRIVATE);
        }
        return sp;
    }

    public Map<String, ?> getNumbers (){
        return getInstance().getAll();
    }

    /**
     * 存入联系人，号码已存在时先删除旧的联系人
     * @param name
     * @param number
     */
    public void putNumber(String name, String number){
        // Stays empty when no stored entry holds this number. Only the first matching key is kept
        // because the loop breaks on a hit. Example: storing ("Bob", "123") while "Ann" maps to
        // "123" removes "Ann" and then writes "Bob".
        String sameNum = "";
        Map<String, ?> map = getNumbers();
        if(map != null && map.size() > 0) {
            for (String key : map.keySet()) {
                if(map.get(key).equals(number)){
                    sameNum = key;
                    break;
                }
            }
        }
        if(!TextUtils.isEmpty(sameNum)){
            clear(sameNum);
        }
        getInstance().edit().putString(name, number).apply();
    }

    /**
     * 删除当前所有联系人
     */
    public void clear(){
        getInstance().edit().clear().apply();
    }

    /**
     * 删除联系人
     * @param key
     */
    public void clear(String key){
        getInstance().edit().remove(key).apply();
    }

}
