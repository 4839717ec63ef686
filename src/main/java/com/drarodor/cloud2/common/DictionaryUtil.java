/*
 * Builds the allergen dictionary from a fixed table in which each row holds a category name
 * followed by alternating item names and codes. getAllergenMap turns the rows into nested
 * insertion-ordered maps, and getAnaphylactogenMap simply returns the same result. A new map is
 * built on every call, so a caller may change its copy without affecting later calls.
 */
package com.drarodor.cloud2.common;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 本地过敏原字典：过敏原类别 → (过敏原名称 → 过敏原代码)，按登记顺序排列
 */
public class DictionaryUtil {
    private static final String[][] ALLERGENS = {
            {"药物", "青霉素类", "0101", "头孢菌素类", "0102", "磺胺类", "0103", "阿司匹林", "0104", "链霉素", "0105", "其他药物", "0199"},
            {"食物", "海鲜", "0201", "牛奶", "0202", "鸡蛋", "0203", "花生", "0204", "芒果", "0205", "其他食物", "0299"},
            {"环境", "花粉", "0301", "尘螨", "0302", "动物皮毛", "0303", "霉菌", "0304", "其他", "0399"},
    };

    public static HashMap<String, HashMap<String, String>> getAllergenMap() {
        HashMap<String, HashMap<String, String>> map = new LinkedHashMap<>();
        for (String[] row : ALLERGENS) {
            HashMap<String, String> items = new LinkedHashMap<>();
            // Pairs start at index 1, and the bound i + 1 < row.length drops a trailing name that
            // has no code. For the drug row of 13 entries, i takes the values 1, 3, …, 11, which
            // gives six name/code entries.
            for (int i = 1; i + 1 < row.length; i += 2) {
                items.put(row[i], row[i + 1]);
            }
            map.put(row[0], items);
        }
        return map;
    }

    public static HashMap<String, HashMap<String, String>> getAnaphylactogenMap() {
        return getAllergenMap();
    }
}
