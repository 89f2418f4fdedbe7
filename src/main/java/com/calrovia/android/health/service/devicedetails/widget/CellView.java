/*
 * Inflates the shared cell layout into itself and exposes its title, value text and switch. The
 * layout attributes are read once in the constructor and only set the starting title and whether
 * the switch and arrow are shown. The setters change texts and switch state later.
 */
package com.calrovia.android.health.service.devicedetails.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.calrovia.android.health.service.R;

/**
 * One row of a setting screen, the same cell the settings list uses: a title, a value, and either
 * an arrow (the row opens a picker) or a switch. Title, arrow and switch come from the layout
 * (cellTitle, cellShowArrow, cellShowSwitch).
 */
public class CellView extends FrameLayout {
    private final TextView tvTitle;
    private final TextView tvValue;
    private final SwitchCompat switchCompat;

    public CellView(Context context) {
        // With no attributes every default applies: no title, switch hidden, arrow shown.
        this(context, null);
    }

    public CellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.scale_item_cell, this, true);
        tvTitle = findViewById(R.id.tv_cell_title);
        tvValue = findViewById(R.id.tv_cell_value);
        switchCompat = findViewById(R.id.sc_cell_switch);
        ImageView arrow = findViewById(R.id.iv_cell_arrow);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CellView);
        tvTitle.setText(a.getString(R.styleable.CellView_cellTitle));
        boolean showSwitch = a.getBoolean(R.styleable.CellView_cellShowSwitch, false);
        // The arrow defaults to the opposite of the switch: cellShowSwitch true on its own hides
        // the arrow, and setting both true shows both.
        boolean showArrow = a.getBoolean(R.styleable.CellView_cellShowArrow, !showSwitch);
        // All values are read before recycle, since the TypedArray must not be used after it.
        a.recycle();
        switchCompat.setVisibility(showSwitch ? View.VISIBLE : View.GONE);
        arrow.setVisibility(showArrow ? View.VISIBLE : View.GONE);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setValue(String value) {
        tvValue.setText(value);
    }

    public String getValue() {
        return tvValue.getText().toString();
    }

    public void setChecked(boolean checked) {
        // A registered listener is called when this changes the state, so set the starting value
        // before registering one.
        switchCompat.setChecked(checked);
    }

    public boolean isChecked() {
        return switchCompat.isChecked();
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        switchCompat.setOnCheckedChangeListener(listener);
    }
}
