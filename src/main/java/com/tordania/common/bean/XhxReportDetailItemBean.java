/*
 * Groups a named item's texts and display numbers with a list of XhxReportDetailChildItemBean
 * rows, forming a two-level structure of item and child rows. Every accessor reads or replaces one
 * field with no checks.
 */
package com.tordania.common.bean;

import java.io.Serializable;
import java.util.List;

public class XhxReportDetailItemBean implements Serializable {

    private String dataAnalysis;
    private String des;
    private String healthAdvice;
    /**
     * iconColor, iconLevel, startsColor and startsLevel are ints that default to 0, and the bean
     * keeps any value given.
     */
    private int iconColor;
    private int iconLevel;
    /**
     * A list of Strings that is stored by reference and is null until setIcons runs, so code
     * iterating it must handle null.
     */
    private List<String> icons;
    private String indexDes;
    private String name;
    private String personalAnalysis;
    /**
     * starsScore is a double while the startsColor and startsLevel fields are ints. The bean does
     * not link the score to either of them.
     */
    private double starsScore;
    private int startsColor;
    private int startsLevel;
    /**
     * Child rows are XhxReportDetailChildItemBean, which is also Serializable, so a serialized
     * item carries its children with it.
     */
    private List<XhxReportDetailChildItemBean> values;
    /**
     * Defaults to false. Because it is a boolean property whose getter uses the is prefix,
     * JavaBeans introspection names the property unfoldIndexDes.
     */
    private boolean unfoldIndexDes;

    public String getDataAnalysis() {
        return dataAnalysis;
    }

    public void setDataAnalysis(String dataAnalysis) {
        this.dataAnalysis = dataAnalysis;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getHealthAdvice() {
        return healthAdvice;
    }

    public void setHealthAdvice(String healthAdvice) {
        this.healthAdvice = healthAdvice;
    }

    public int getIconColor() {
        return iconColor;
    }

    public void setIconColor(int iconColor) {
        this.iconColor = iconColor;
    }

    public int getIconLevel() {
        return iconLevel;
    }

    public void setIconLevel(int iconLevel) {
        this.iconLevel = iconLevel;
    }

    public List<String> getIcons() {
        return icons;
    }

    public void setIcons(List<String> icons) {
        this.icons = icons;
    }

    public String getIndexDes() {
        return indexDes;
    }

    public void setIndexDes(String indexDes) {
        this.indexDes = indexDes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPersonalAnalysis() {
        return personalAnalysis;
    }

    public void setPersonalAnalysis(String personalAnalysis) {
        this.personalAnalysis = personalAnalysis;
    }

    public double getStarsScore() {
        return starsScore;
    }

    public void setStarsScore(double starsScore) {
        this.starsScore = starsScore;
    }

    public int getStartsColor() {
        return startsColor;
    }

    public void setStartsColor(int startsColor) {
        this.startsColor = startsColor;
    }

    public int getStartsLevel() {
        return startsLevel;
    }

    public void setStartsLevel(int startsLevel) {
        this.startsLevel = startsLevel;
    }

    public List<XhxReportDetailChildItemBean> getValues() {
        return values;
    }

    public void setValues(List<XhxReportDetailChildItemBean> values) {
        this.values = values;
    }

    public boolean isUnfoldIndexDes() {
        return unfoldIndexDes;
    }

    public void setUnfoldIndexDes(boolean unfoldIndexDes) {
        this.unfoldIndexDes = unfoldIndexDes;
    }
}
