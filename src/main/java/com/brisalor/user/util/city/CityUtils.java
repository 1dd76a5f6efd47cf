/*
 * Loads the province list bundled as the asset city.json and flattens it into one list of cities.
 * getAllCity calls the private reader, then appends each province's cities in file order.
 */
package com.brisalor.user.util.city;

import android.content.Context;
import android.content.res.AssetManager;

import com.alibaba.fastjson.JSON;
import com.brisalor.user.businesscar.moudle.city.City;
import com.brisalor.user.businesscar.moudle.city.Province;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class CityUtils {

	public static List<City> getAllCity(Context context){
		List<Province> provinceList = getCityForAssets(context);
		List<City> allCity = new ArrayList<>();
		for (Province province : provinceList){
			List<City> cityList = province.getCityList();
			allCity.addAll(cityList);
		}
		return allCity;
	}

	/**
	 * Reads the asset line by line into one string, dropping the line breaks, and parses it with
	 * fastjson as an array of Province.
	 */
	private static List<Province> getCityForAssets(Context context) {
		StringBuilder stringBuilder = new StringBuilder();
		try
		{
			AssetManager assetManager = context.getResources().getAssets();
			InputStream inputStream = assetManager.open("city.json");
			//创建一个 InputStreamReader对象 把字节流转为字符流
			InputStreamReader streamReader = new InputStreamReader(inputStream);
			//创建一个buffer缓冲区字符流 按行读取
			BufferedReader bufferedReader = new BufferedReader(streamReader);
			String line;
			while ((line = bufferedReader.readLine()) != null)
			{
				stringBuilder.append(line);
			}
			bufferedReader.close();
			streamReader.close();
			inputStream.close();
		}
		catch (IOException e){
			// On a read error the trace is printed, and whatever text was read before the failure
			// is still parsed.
			e.printStackTrace();
		}
		return JSON.parseArray(stringBuilder.toString(),Province.class);
	}
}
