/*
 * Builds the list of screen pages, each shown with a checked flag. A class-wide static list holds
 * every known page in display order. fromPedometerPageList moves the selected pages to the front
 * of that list, in the order given, then maps every page through fromPedometerPage and marks the
 * selected ones checked. Because the static list is changed in place, each call starts from the
 * order left by the previous call. Rows compare and hash by page alone.
 */
package com.calrovia.android.health.service.devicedetails.bean;

import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerSceenContent;

import java.util.ArrayList;
import java.util.List;

public class PedometerScreenContentAdapterData {
    /**
     * Mutable list of all pages shared by every call. Its order is the display order;
     * fromPedometerPageList rewrites it and it is never reset.
     */
    static List<PedometerSceenContent.PedometerPage> pedometerPageList =
            new ArrayList<PedometerSceenContent.PedometerPage>() {
                {
                    add(PedometerSceenContent.PedometerPage.TIME);
                    add(PedometerSceenContent.PedometerPage.STEP);
                    add(PedometerSceenContent.PedometerPage.CALORIE);
                    add(PedometerSceenContent.PedometerPage.DISTANCE);
                    add(PedometerSceenContent.PedometerPage.HEARTRATE);
                    add(PedometerSceenContent.PedometerPage.DAILY_DATA);
                    add(PedometerSceenContent.PedometerPage.STOPWATCH);
                    add(PedometerSceenContent.PedometerPage.WEATHER);
                    add(PedometerSceenContent.PedometerPage.BATTERY);
                    add(PedometerSceenContent.PedometerPage.AEROBICS_RUN_12MINS);
                    add(PedometerSceenContent.PedometerPage.AEROBICS_WALK_6MINS);
                    add(PedometerSceenContent.PedometerPage.AliPay);
                }
            };

    /**
     * The class does not implement SingleChoiceRvAdapter.Checkable; the checked state lives in
     * this field with its own accessors.
     */
    private boolean isChecked;
    private String title;
    private PedometerSceenContent.PedometerPage pedometerPage;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public PedometerSceenContent.PedometerPage getPedometerPage() {
        return pedometerPage;
    }

    public void setPedometerPage(PedometerSceenContent.PedometerPage pedometerPage) {
        this.pedometerPage = pedometerPage;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }


    /**
     * Each listed page gets a fixed Chinese title. Any other page returns null instead of a row,
     * and a null page throws NullPointerException at the switch.
     */
    public static PedometerScreenContentAdapterData fromPedometerPage(PedometerSceenContent.PedometerPage pedometerPage,
                                                                      boolean isChecked) {
        PedometerScreenContentAdapterData data = new PedometerScreenContentAdapterData();
        data.setPedometerPage(pedometerPage);
        data.setChecked(isChecked);
        switch (pedometerPage) {
            case TIME:
                data.setTitle("时间");
                break;
            case STEP:
                data.setTitle("步数");
                break;
            case CALORIE:
                data.setTitle("卡路里");
                break;
            case DISTANCE:
                data.setTitle("距离");
                break;
            case HEARTRATE:
                data.setTitle("心率");
                break;
            case DAILY_DATA:
                data.setTitle("每日数据");
                break;
            case STOPWATCH:
                data.setTitle("秒表");
                break;
            case WEATHER:
                data.setTitle("天气");
                break;
            case BATTERY:
                data.setTitle("电量");
                break;
            case AEROBICS_RUN_12MINS:
                data.setTitle("12分钟跑");
                break;
            case AEROBICS_WALK_6MINS:
                data.setTitle("6分钟健走");
                break;
            case AliPay:
                data.setTitle("支付宝");
                break;
            default:
                data = null;
                break;
        }
        return data;
    }

    public static List<PedometerScreenContentAdapterData> fromPedometerPageList(
            List<PedometerSceenContent.PedometerPage> pedometerPages) {
        List<PedometerScreenContentAdapterData> dataList = new ArrayList<>();
        // The ArrayList copy constructor throws NullPointerException for a null argument, so
        // pedometerPages must be non-null. The copy serves both the reorder and the checked
        // lookup.
        List<PedometerSceenContent.PedometerPage> pedometerPageListTemp
                = new ArrayList<PedometerSceenContent.PedometerPage>(pedometerPages);
        // Example: with [WEATHER, STEP] selected, the list becomes WEATHER, STEP, TIME, CALORIE,
        // DISTANCE and so on, with the rest in their prior order. removeAll first drops every copy
        // of a selected page, so a page appears twice only if pedometerPages itself repeats it.
        pedometerPageList.removeAll(pedometerPageListTemp);
        pedometerPageList.addAll(0, pedometerPageListTemp);

        // Pages taken from pedometerPages that have no title case produce null and are skipped
        // here, though they stay in the static list.
        for (PedometerSceenContent.PedometerPage pedometerPage : pedometerPageList) {
            PedometerScreenContentAdapterData data = fromPedometerPage(pedometerPage,
                    pedometerPageListTemp.contains(pedometerPage));
            if (data != null) {
                dataList.add(data);
            }
        }
        return dataList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PedometerScreenContentAdapterData data = (PedometerScreenContentAdapterData) o;
        return pedometerPage == data.pedometerPage;
    }

    @Override
    public int hashCode() {
        return pedometerPage.hashCode();
    }
}
