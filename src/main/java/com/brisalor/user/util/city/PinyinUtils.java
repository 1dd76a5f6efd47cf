/*
 * Turns Chinese text into toneless lowercase pinyin with pinyin4j and prepares city entries for
 * the letter-indexed list. filledData turns each City into a SortModel by running the name through
 * getPingYin and keeping the uppercase first letter, or "#" when it is not A–Z. getFirstSpell is a
 * separate helper that keeps only the first letter of each syllable.
 */
package com.brisalor.user.util.city;

import com.brisalor.user.businesscar.moudle.city.City;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {
    /**
     * 汉字转换为汉语拼音
     *
     * @param chines  汉字
     * @return 拼音
     */
    public static String getPingYin(String chines) {
        String pinyinName = "";
        // 创建输出格式
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);//设置大小写
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // Writes ü as v, so a reading such as lü comes out as lv.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        // 循环把字符串转换为字符数组
        char[] chars = chines.trim().toCharArray();
        try {
            // 开始转换
            for (int i = 0; i < chars.length; i++) {
                // 判断是不是汉字
                if (Character.toString(chars[i]).matches("[\\u4E00-\\u9FA5]+")) {
                    pinyinName += PinyinHelper.toHanyuPinyinStringArray(chars[i], format)[0];
                } else {
                    pinyinName += Character.toString(chars[i]);
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // If the format is rejected, the pinyin built so far is returned.
            e.printStackTrace();
        }

        return pinyinName;
    }

    /**
     * 汉字转换为汉语拼音首字母(如"安计科" -> "ajk")
     *
     * @param chinese
     *            汉字
     * @return 拼音
     */
    public static String getFirstSpell(String chinese) {
        StringBuffer pybf = new StringBuffer();
        char[] arr = chinese.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (char curchar : arr) {
            // Any character above code 128 is looked up, and when pinyin4j returns no reading
            // (null) that character is dropped.
            if (curchar > 128) {
                try {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(curchar, defaultFormat);
                    if (temp != null) {
                        pybf.append(temp[0].charAt(0));
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                pybf.append(curchar);
            }
        }
        // Removes every non-word character copied through above, so "a-b c" becomes "abc".
        return pybf.toString().replaceAll("\\W", "").trim();
    }

    /**
     * 为sortlistview填充数据
     *
     * @param cityList   城市列表
     * @return 一个sortModel集合
     */
    public static List<SortModel> filledData(List<City> cityList) {
        List<SortModel> mSortList = new ArrayList<SortModel>();

        for (int i = 0; i < cityList.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setCityCode(cityList.get(i).getCityCode());
            sortModel.setName(cityList.get(i).getCityName());

            // 汉字转换成拼音
            String cityName = cityList.get(i).getCityName();
            // A name starting with 长 is converted as if it began with 厂, so 厂's reading sets the
            // sort letter. Only the copy used for pinyin changes; the displayed name stays the
            // same.
            if ((cityName.substring(0, 1)).equals("长")) {
                String s = cityList.get(i).getCityName().substring(1, cityList.get(i).getCityName().length());
                cityName = "厂" + s;
            }

            String pinyinName = PinyinUtils.getPingYin(cityName);
            // The pinyin must be non-empty, so city names must be non-empty; a name that starts
            // with a digit gets "#".
            String sortString = pinyinName.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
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
