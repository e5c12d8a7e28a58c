/*
 * Orders contact entries by their sort letters using plain string comparison, except that entries
 * whose letter is "#" go after all others. Two "#" entries compare equal.
 */
package com.zenbevia.acaide.account.prester.impl;

import com.zenbevia.vo.MyContactsVo;
import com.zenbevia.work.checklist.azlist.AZItemEntity;

import java.util.Comparator;

/**
 * 通讯录按首字母排序，"#" 排在最后
 */
public class LettersContact implements Comparator<AZItemEntity<MyContactsVo>> {

    @Override
    public int compare(AZItemEntity<MyContactsVo> o1, AZItemEntity<MyContactsVo> o2) {
        boolean other1 = "#".equals(o1.getSortLetters());
        boolean other2 = "#".equals(o2.getSortLetters());
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
