/*
 * Shows pedometer dial choices as rows inflated from scale_item_pedometer_dial_peace, each with an
 * image. Each bind first runs SingleChoiceRvAdapter's own binding, then loads the item's image
 * into the row through ImageUtil.
 */
package com.calrovia.android.health.service.devicedetails.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrovia.android.health.service.R;
import com.calrovia.android.health.service.devicedetails.bean.PedometerDialPeaceInfoAdapterData;
import com.calrovia.android.health.service.devicedetails.ui.viewholdeer.PedometerDialPeaceChoiceViewHolder;
import com.calrovia.utils.ImageUtil;

public class PedometerDialPeaceChoiceRvAdapter extends SingleChoiceRvAdapter<PedometerDialPeaceInfoAdapterData, PedometerDialPeaceChoiceViewHolder> {

    @Override
    public void onBindViewHolder(final PedometerDialPeaceChoiceViewHolder holder, int position) {
        // Parent binding runs before the image load, and dataList is the list held by the parent
        // class.
        super.onBindViewHolder(holder, position);

        PedometerDialPeaceInfoAdapterData adapterData = dataList.get(position);
        ImageUtil.displayImage(adapterData.getImage(), holder.getImageView());

    }


    @Override
    public PedometerDialPeaceChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PedometerDialPeaceChoiceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.scale_item_pedometer_dial_peace, parent, false));
    }

}
