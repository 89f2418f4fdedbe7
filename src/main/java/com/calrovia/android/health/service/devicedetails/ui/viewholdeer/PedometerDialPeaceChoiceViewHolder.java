/*
 * Holds a dial-face row's image view and its check indicator. The checked state is drawn by
 * swapping the indicator's background between the on and off checkbox drawables, so the rb_choice
 * view itself never has to be checkable.
 */
package com.calrovia.android.health.service.devicedetails.ui.viewholdeer;

import android.view.View;
import android.widget.ImageView;

import com.calrovia.android.health.service.R;

/**
 * Dial face row: the dial image, with its check mark.
 */
public class PedometerDialPeaceChoiceViewHolder extends SingleChoiceViewHolder {
    private final ImageView imageView;
    private final View choice;

    public PedometerDialPeaceChoiceViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.iv_device);
        choice = itemView.findViewById(R.id.rb_choice);
    }

    public ImageView getImageView() {
        return imageView;
    }

    @Override
    public void setChecked(boolean checked) {
        choice.setBackgroundResource(checked ? R.drawable.scale_checkbox_on : R.drawable.scale_checkbox_off);
    }
}
