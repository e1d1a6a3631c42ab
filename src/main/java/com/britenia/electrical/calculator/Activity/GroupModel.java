package com.britenia.electrical.calculator.Activity;

/**
 * One row of calculter_data: a group of the main list.
 */
public class GroupModel {
    String id, groupname;

    public String getId() {
        return id;
    }
}
