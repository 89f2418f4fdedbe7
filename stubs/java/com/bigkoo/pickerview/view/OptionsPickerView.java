// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview), not served here: only the members the app calls.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/** One to three independent columns; confirm returns the picked position of each. */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final List<NumberPicker> columns = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setPicker(List<T> options1Items) {
        setNPicker(options1Items, null, null);
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        wheels.removeAllViews();
        columns.clear();
        for (List<T> items : java.util.Arrays.asList(options1Items, options2Items, options3Items)) {
            if (items != null) {
                String[] labels = new String[items.size()];
                for (int i = 0; i < labels.length; i++) {
                    // Labels come from String.valueOf here; the library shows getPickerViewText()
                    // for items implementing IPickerViewData.
                    labels[i] = String.valueOf(items.get(i));
                }
                columns.add(addWheel(labels, 0));
            }
        }
    }

    public void setSelectOptions(int option1) {
        if (!columns.isEmpty()) {
            columns.get(0).setValue(option1);
        }
    }

    @Override
    public void returnData() {
        if (listener != null) {
            listener.onOptionsSelect(value(0), value(1), value(2), confirmView());
        }
    }

    private int value(int column) {
        return column < columns.size() ? columns.get(column).getValue() : 0;
    }
}
