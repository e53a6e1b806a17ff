/*
 * Stand-in for Android-PickerView's model.IPickerViewData: the label a picker shows for an item.
 */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {

    String getPickerViewText();
}
