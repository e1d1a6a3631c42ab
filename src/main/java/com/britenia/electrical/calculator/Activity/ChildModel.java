package com.britenia.electrical.calculator.Activity;

/**
 * One row of child_data: a calculator of a group (r_id) and the asset name of its picture.
 */
public class ChildModel {
    String id, r_id, child_name, image;

    public String getImage() {
        return image;
    }

    public String getChild_name() {
        return child_name;
    }
}
