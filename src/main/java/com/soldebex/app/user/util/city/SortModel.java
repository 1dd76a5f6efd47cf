package com.soldebex.app.user.util.city;

import lombok.Data;

/**
 * A row of the pinyin-sorted city list: the city's name and code and its index letter ("#" when
 * the name does not start with A to Z in pinyin).
 */
@Data
public class SortModel {
    private String name;
    private String letters;
    private String cityCode;
}
