/*
 * Turns Chinese text into pinyin with pinyin4j, using lowercase, toneless output and the first
 * reading of any character with several. getPingYin spells each character in full, getFirstSpell
 * keeps only initials, and filledData uses getPingYin to give each City a SortModel with an
 * uppercase index letter.
 */
package com.soldebex.app.user.util.city;

import com.soldebex.app.user.businesscar.moudle.city.City;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 拼音转换工具
 */
public class PinyinUtils {
	public static String getPingYin(String inputString) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		// 设置转换为小写还是大写
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		// 设置转换之后是否显示声调
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// 设置是否带v
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
		String output = "";

		// Only leading and trailing whitespace is dropped, and a null input throws here.
		char[] charArr = inputString.trim().toCharArray();
		try {

			for (char current : charArr) {
				// 判断是否为中文字符
				if (Character.toString(current).matches("[\\u4E00-\\u9FA5]+")) {

					String[] temp = PinyinHelper.toHanyuPinyinStringArray(
							current, format);

					// A character with several readings yields several strings; only the first is
					// kept.
					output += temp[0];
				} else {
					output += Character.toString(current);
				}
			}
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
		}
		return output;
	}

	/**
	 * @return 每个汉字拼音的首字母，非汉字字符原样保留，最后去掉非单词字符
	 */
	public static String getFirstSpell(String chinese) {
		StringBuffer pybf = new StringBuffer();
		String arr[];
		char[] arrChar = chinese.toCharArray();
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
		defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		for (char curchar : arrChar) {
			// Characters above 128 go to pinyin4j; when it returns null for one that is not
			// Chinese, that character is dropped.
			if (curchar > 128) {
				try {
					arr = PinyinHelper.toHanyuPinyinStringArray(curchar,
							defaultFormat);
					if (arr != null)
						pybf.append(arr[0].charAt(0));
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			} else {
				pybf.append(curchar);
			}
		}
		// Every non-word character is stripped, so input "A b-c" gives "Abc".
		return pybf.toString().replaceAll("\\W", "").trim();
	}

	/**
	 * Builds one SortModel per city, in input order, with its code, name and index letter; nothing
	 * is sorted here.
	 */
	public static List<SortModel> filledData(List<City> cities) {
		List<SortModel> mSortList;
		mSortList = new ArrayList<SortModel>();
		for (int i = 0; i < cities.size(); i++) {
			SortModel sortModel = new SortModel();
			sortModel.setCityCode(cities.get(i).getCityCode());
			sortModel.setName(cities.get(i).getCityName());
			String pinyin =cities.get(i).getCityName();

			String substring = pinyin.substring(0, 1);
			// “长”按“厂”取拼音，使其排在C下
			if (substring.equals("长")){
				pinyin = "厂" + cities.get(i).getCityName().substring(1, cities.get(i).getCityName().length());
			}

			// Only the pinyin of the first character decides the letter, so a name starting with
			// "x" gets "X".
			String sortString = getPingYin(pinyin).substring(0,1).toUpperCase();

			// A name whose first character does not give a Latin letter, such as a digit, gets
			// "#", which PinyinComparator places last.
			if (sortString.matches("[A-Z]")) {
				sortModel.setLetters(sortString.toUpperCase());
			} else {
				sortModel.setLetters("#");
			}

			mSortList.add(sortModel);
		}
		return mSortList;

	}
}
