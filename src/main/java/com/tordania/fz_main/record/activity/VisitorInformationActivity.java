/*
 * Shows the personal details of the visitor from one electronic medical record entry, opened from
 * the record detail screen. As on that screen, launch sends the entry under DATA, onCreate takes
 * it from the Intent or the saved Bundle, and onSaveInstanceState stores it again, so the screen
 * survives recreation without fetching anything.
 */
package com.tordania.fz_main.record.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.fz_main.R;
import com.tordania.fz_main.databinding.ActivityVisitorInfomationBinding;
import com.tordania.fz_main.record.model.EmrListModel;

public class VisitorInformationActivity extends BaseActivity<ActivityVisitorInfomationBinding> {
    public static final String DATA = "data";

    @Override
    protected ActivityVisitorInfomationBinding getViewBinding() {
        return ActivityVisitorInfomationBinding.inflate(getLayoutInflater());
    }

    private EmrListModel.ListModel mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            mData = getIntent().getParcelableExtra(DATA);
        } else {
            mData = savedInstanceState.getParcelable(DATA);
        }

        setTitle(R.string.patient_visitor_info);
        mViewBinding.tvName.setText(mData.getName());
        // Sex is a string code here: "0" is man, anything else, including null, is woman.
        mViewBinding.tvGender.setText(getString("0".equals(mData.getSex()) ? R.string.man : R.string.woman));
        mViewBinding.tvAge.setText(mData.getAge());
        mViewBinding.tvPhone.setText(mData.getPhone());
        // Document type "1" shows ID card and "2" passport; any other value leaves the view's
        // existing text.
        if ("1".equals(mData.getDocumentType())) {
            mViewBinding.tvIdType.setText(R.string.id_card);
        } else if ("2".equals(mData.getDocumentType())) {
            mViewBinding.tvIdType.setText(R.string.passport);
        }

        mViewBinding.tvIdNo.setText(mData.getIdcardno());
        mViewBinding.tvIdNo.setText(mData.getIdcardno());
        mViewBinding.tvBirth.setText(mData.getBirthday());

        String marriage = mData.getMarriage();
        // The null check is needed because switching on a null String throws NullPointerException;
        // codes "0" to "4" set fixed labels and any other value leaves the field unchanged.
        if (marriage != null) {
            switch (marriage) {
                case "0":
                    mViewBinding.tvMarriage.setText("未知");
                    break;

                case "1":
                    mViewBinding.tvMarriage.setText("已婚");
                    break;

                case "2":
                    mViewBinding.tvMarriage.setText("丧偶");
                    break;
                case "3":
                    mViewBinding.tvMarriage.setText("离婚");
                    break;
                case "4":
                    mViewBinding.tvMarriage.setText("同居");
                    break;
            }
        }

        mViewBinding.tvNation.setText(mData.getNation());

        // No loading step is needed, so the frame is marked successful as soon as the views are
        // filled.
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(DATA, mData);
    }

    public static void launch(Context context, EmrListModel.ListModel data) {
        Intent intent = new Intent(context, VisitorInformationActivity.class);
        intent.putExtra(DATA, data);
        context.startActivity(intent);
    }
}
