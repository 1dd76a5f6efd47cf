/*
 * Reads the bundled city.json asset, parses it with Gson into a list of Province objects, and
 * flattens their city lists into one list of City. getAllCity is the public entry and calls
 * getCityForAssets for the text and parsing, so each call rereads and reparses the asset.
 */
package com.soldebex.app.user.util.city;

import android.content.Context;

import com.soldebex.app.user.businesscar.moudle.city.City;
import com.soldebex.app.user.businesscar.moudle.city.Province;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CityUtils {
    public static List<City> getAllCity(Context context){
        List<Province> cityList = getCityForAssets(context);
        List<City> allCity=new ArrayList<>();
        for (Province province:cityList) {
            // Cities follow province order, then their order within each province.
            allCity.addAll(province.getCityList());
        }
        return allCity;
    }

    private static List<Province> getCityForAssets(Context context) {
        InputStreamReader isr = null;
        InputStream is = null;
        BufferedReader br = null;
        StringBuilder result = new StringBuilder();
        try {
            is = context.getResources().getAssets().open("city.json");
            isr = new InputStreamReader(is);
            br = new BufferedReader(isr);
            String line = null;
            // Lines are joined without their line breaks, which JSON parsing does not need.
            while (null != (line = br.readLine())) {
                result.append(line);
            }
            br.close();
            isr.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String json = result.toString();
        // The anonymous TypeToken subclass keeps the full List<Province> type, so Gson builds
        // Province elements rather than maps.
        Type type = new TypeToken<List<Province>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }
}
