/*
 * Factory for ArrayLists. Each named getter returns a new empty list, while createList returns one
 * static list shared by every caller until clear empties it. Because createList casts that same
 * object to any element type, all its callers see the same contents.
 */
package com.drarodor.cloud2.common;

import java.util.ArrayList;

/**
 * 列表工厂。createList 返回医院列表的共享实例，clear 清空它。
 */
public class ListUtils {
    private static final ArrayList<Object> sharedList = new ArrayList<>();

    public static <T> ArrayList<T> newArrayList() {
        return new ArrayList<>();
    }

    public static <T> ArrayList<T> newList() {
        return newArrayList();
    }

    public static <T> ArrayList<T> getMessageList() {
        return newArrayList();
    }

    public static <T> ArrayList<T> getRegisterList() {
        return newArrayList();
    }

    public static <T> ArrayList<T> getServiceItems() {
        return newArrayList();
    }

    public static <T> ArrayList<T> getDateList() {
        return newArrayList();
    }

    public static <T> ArrayList<T> getRelativeSizeSpans() {
        return newArrayList();
    }

    public static <T> ArrayList<T> getBkList() {
        return newArrayList();
    }

    /**
     * Unlike the other getters, this is an instance method, so calling it needs a ListUtils
     * object.
     */
    public <T> ArrayList<T> getClinicReports() {
        return newArrayList();
    }

    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> createList() {
        // Returns the same object on every call, so items added through one caller are visible to
        // all the others.
        return (ArrayList<T>) sharedList;
    }

    public static void clear() {
        // Empties every list previously returned by createList, since they are all the same
        // object.
        sharedList.clear();
    }
}
