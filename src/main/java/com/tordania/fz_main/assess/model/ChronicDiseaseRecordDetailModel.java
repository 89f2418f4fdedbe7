/*
 * Carries one assessment result between Android components as a Parcelable. The constructor and
 * writeToParcel handle the five strings and then the exam value list in the same order. Each
 * nested ExamitemBosModel parcels its single display value the same way.
 */
package com.tordania.fz_main.assess.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of one chronic-disease assessment: its risk level, tip, exam values and advice.
 */
public class ChronicDiseaseRecordDetailModel implements Parcelable {

    /** "0" low, "1" middle, "2" high. */
    private String riskLevel;
    private String dssriskName;
    private String tip;
    private String examitemTitle;
    private String suggest;
    private List<ExamitemBosModel> examitemBos;

    /**
     * Fields must be read in the exact order writeToParcel writes them. Reordering either side
     * shifts every later value into the wrong field.
     */
    protected ChronicDiseaseRecordDetailModel(Parcel in) {
        riskLevel = in.readString();
        dssriskName = in.readString();
        tip = in.readString();
        examitemTitle = in.readString();
        suggest = in.readString();
        // If a null list was written, this yields null, which getExamitemBos covers.
        examitemBos = in.createTypedArrayList(ExamitemBosModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(riskLevel);
        dest.writeString(dssriskName);
        dest.writeString(tip);
        dest.writeString(examitemTitle);
        dest.writeString(suggest);
        dest.writeTypedList(examitemBos);
    }

    @Override
    public int describeContents() {
        // No file descriptors are parcelled, so no content flags are reported.
        return 0;
    }

    public static final Creator<ChronicDiseaseRecordDetailModel> CREATOR = new Creator<ChronicDiseaseRecordDetailModel>() {
        @Override
        public ChronicDiseaseRecordDetailModel createFromParcel(Parcel in) {
            return new ChronicDiseaseRecordDetailModel(in);
        }

        @Override
        public ChronicDiseaseRecordDetailModel[] newArray(int size) {
            return new ChronicDiseaseRecordDetailModel[size];
        }
    };

    public String getRiskLevel() {
        return riskLevel;
    }

    public String getDssriskName() {
        return dssriskName;
    }

    public String getTip() {
        return tip;
    }

    public String getExamitemTitle() {
        return examitemTitle;
    }

    public String getSuggest() {
        return suggest;
    }

    public List<ExamitemBosModel> getExamitemBos() {
        // When the field is null, this returns a new empty list, so callers can loop without a
        // null check. Items added to that empty list are not stored in this model.
        return examitemBos == null ? new ArrayList<>() : examitemBos;
    }

    public static class ExamitemBosModel implements Parcelable {

        private String showValue;

        protected ExamitemBosModel(Parcel in) {
            showValue = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(showValue);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The outer constructor's createTypedArrayList uses this to rebuild each exam value.
         */
        public static final Creator<ExamitemBosModel> CREATOR = new Creator<ExamitemBosModel>() {
            @Override
            public ExamitemBosModel createFromParcel(Parcel in) {
                return new ExamitemBosModel(in);
            }

            @Override
            public ExamitemBosModel[] newArray(int size) {
                return new ExamitemBosModel[size];
            }
        };

        public String getShowValue() {
            return showValue;
        }
    }
}
