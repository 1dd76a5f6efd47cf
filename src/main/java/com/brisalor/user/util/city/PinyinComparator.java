/*
 * Orders SortModel entries by their letters, with "@" entries first and "#" entries last.
 */
package com.brisalor.user.util.city;

import java.util.Comparator;

/**
 * 拼音序
 */
public class PinyinComparator implements Comparator<SortModel> {
    @Override
    public int compare(SortModel lhs, SortModel rhs) {
        // If the left is "@" or the right is "#", the left sorts first.
        if((lhs.getLetters().equals("@") || rhs.getLetters().equals("#")) ){
            return -1;
        }else if(lhs.getLetters().equals("#") || rhs.getLetters().equals("@")){
            return 1;
        }else {
            return lhs.getLetters().compareTo(rhs.getLetters());
        }
    }
}
