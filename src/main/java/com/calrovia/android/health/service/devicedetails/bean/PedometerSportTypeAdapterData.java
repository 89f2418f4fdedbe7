/*
 * Builds selectable sport-type rows for a pedometer's extended sport pages. Each row pairs a
 * PedometerPage with a display title and a checked flag. fromPedometerPageList moves the pages the
 * caller passes to the front of the shared static pedometerPageList, then turns every page in that
 * list into a row through fromPedometerPage. The static list is reordered in place, so the order
 * one call leaves behind is the starting order of the next call. Rows compare and hash by page
 * alone.
 */
package com.calrovia.android.health.service.devicedetails.bean;

import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerSceenContent;

import java.util.ArrayList;
import java.util.List;

public class PedometerSportTypeAdapterData {
    private String               title;
    private boolean              isChecked;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The page this row stands for. equals and hashCode use only this field, so two rows with the
     * same page but different titles or checked flags are equal.
     */
    private PedometerSceenContent.PedometerPage pedometerPage;

    public PedometerSceenContent.PedometerPage getPedometerPage() {
        return pedometerPage;
    }

    public void setPedometerPage(PedometerSceenContent.PedometerPage pedometerPage) {
        this.pedometerPage = pedometerPage;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    // pedometer 扩展运动
    static List<PedometerSceenContent.PedometerPage> pedometerPageList = new ArrayList<PedometerSceenContent.PedometerPage>() {

        {
            // This is double-brace initialization: an anonymous ArrayList subclass whose
            // initializer adds these 18 pages. The order here is the starting row order until
            // fromPedometerPageList first reorders the list.
            add(PedometerSceenContent.PedometerPage.RUNNING);
            add(PedometerSceenContent.PedometerPage.WALKING);
            add(PedometerSceenContent.PedometerPage.CYCLING);
            add(PedometerSceenContent.PedometerPage.SWIMMING);
            add(PedometerSceenContent.PedometerPage.BODY_BUILDING);
            add(PedometerSceenContent.PedometerPage.CLIMBING);
            add(PedometerSceenContent.PedometerPage.TREADMILL);
            add(PedometerSceenContent.PedometerPage.ELLIPTICAL);
            add(PedometerSceenContent.PedometerPage.AEROBIC_WORKOUT);
            add(PedometerSceenContent.PedometerPage.BASKETBALL);
            add(PedometerSceenContent.PedometerPage.FOOTBALL);
            add(PedometerSceenContent.PedometerPage.BADMINTON);
            add(PedometerSceenContent.PedometerPage.VOLLEYBALL);
            add(PedometerSceenContent.PedometerPage.PING_PONG);
            add(PedometerSceenContent.PedometerPage.YOGA);
            add(PedometerSceenContent.PedometerPage.GAMING);
            add(PedometerSceenContent.PedometerPage.TaiJi);
            add(PedometerSceenContent.PedometerPage.FitnessDance);
        }
    };

    /**
     * Sets the page and checked flag first, then the switch picks the title. Each of the 18 pages
     * in pedometerPageList has its own case. Any other page reaches default and yields null
     * instead of a row, which fromPedometerPageList filters out. A null page throws
     * NullPointerException at the switch.
     */
    public static PedometerSportTypeAdapterData fromPedometerPage(PedometerSceenContent.PedometerPage pedometerPage,
                                                                  boolean isChecked) {
        PedometerSportTypeAdapterData pedometerSportTypeAdapterData = new PedometerSportTypeAdapterData();
        pedometerSportTypeAdapterData.setPedometerPage(pedometerPage);
        pedometerSportTypeAdapterData.setChecked(isChecked);
        switch (pedometerPage) {
            case RUNNING:
                pedometerSportTypeAdapterData.setTitle("跑步");
                break;
            case WALKING:
                pedometerSportTypeAdapterData.setTitle("健走");
                break;
            case CYCLING:
                pedometerSportTypeAdapterData.setTitle("自行车");
                break;
            case SWIMMING:
                pedometerSportTypeAdapterData.setTitle("游泳");
                break;
            case BODY_BUILDING:
                pedometerSportTypeAdapterData.setTitle("健身");
                break;
            case CLIMBING:
                pedometerSportTypeAdapterData.setTitle("攀岩");
                break;
            case TREADMILL:
                pedometerSportTypeAdapterData.setTitle("跑步机");
                break;
            case ELLIPTICAL:
                pedometerSportTypeAdapterData.setTitle("椭圆机");
                break;
            case AEROBIC_WORKOUT:
                pedometerSportTypeAdapterData.setTitle("有氧运动");
                break;
            case BASKETBALL:
                pedometerSportTypeAdapterData.setTitle("篮球");
                break;
            case FOOTBALL:
                pedometerSportTypeAdapterData.setTitle("足球");
                break;
            case BADMINTON:
                pedometerSportTypeAdapterData.setTitle("羽毛球");
                break;
            case VOLLEYBALL:
                pedometerSportTypeAdapterData.setTitle("排球");
                break;
            case PING_PONG:
                pedometerSportTypeAdapterData.setTitle("乒乓球");
                break;
            case YOGA:
                pedometerSportTypeAdapterData.setTitle("瑜伽");
                break;
            case GAMING:
                pedometerSportTypeAdapterData.setTitle("电竞");
                break;
            case TaiJi:
                pedometerSportTypeAdapterData.setTitle("太极");
                break;
            case FitnessDance:
                pedometerSportTypeAdapterData.setTitle("健美操");
                break;
            default:
                return null;
        }
        return pedometerSportTypeAdapterData;
    }

    public static List<PedometerSportTypeAdapterData> fromPedometerPageList(List<PedometerSceenContent.PedometerPage> myPedometerPageList) {
        List<PedometerSportTypeAdapterData> pedometerSportTypeAdapterDataList = new ArrayList<>();
        // Copies the caller's list so the checked set used below does not change if the argument
        // does. A null argument throws here.
        List<PedometerSceenContent.PedometerPage> checkedPedometerPageList = new ArrayList<>(myPedometerPageList);
        // Removing and then re-inserting at index 0 moves the given pages to the front in the
        // caller's order, while the rest keep their previous relative order. Example: with the
        // list starting RUNNING, WALKING, CYCLING and input YOGA, RUNNING, the list becomes YOGA,
        // RUNNING, WALKING, CYCLING, and so on.
        pedometerPageList.removeAll(checkedPedometerPageList);
        pedometerPageList.addAll(0, checkedPedometerPageList);
        for (PedometerSceenContent.PedometerPage pedometerPage : pedometerPageList) {
            // A row is checked exactly when its page is in the caller's list, so the front block
            // comes out checked and the rest unchecked.
            PedometerSportTypeAdapterData data = PedometerSportTypeAdapterData.fromPedometerPage(pedometerPage, checkedPedometerPageList.contains(pedometerPage));
            // Skips pages that have no title case, for which fromPedometerPage returns null.
            if (data != null) {
                pedometerSportTypeAdapterDataList.add(data);
            }
        }
        return pedometerSportTypeAdapterDataList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PedometerSportTypeAdapterData that = (PedometerSportTypeAdapterData) o;

        return pedometerPage == that.pedometerPage;
    }

    @Override
    public int hashCode() {
        return pedometerPage.hashCode();
    }

}
