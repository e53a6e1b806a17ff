/*
 * Stores a name plus Shi children, each a name with area strings; getPickerViewText gives the
 * picker that name as label.
 */
package com.garraria.bianque.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * 省市区
 */

public class ShengBean implements IPickerViewData {
    public String name;
    public List<Shi> city;

    public static class Shi {
        public String name;
        public List<String> area;
    }


    @Override
    public String getPickerViewText() {
        return name;
    }
}
