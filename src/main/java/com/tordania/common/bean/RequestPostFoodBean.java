/*
 * Serializable food-record request for one user, with a type code, the calories already recorded,
 * the calories for this submission, a list of food entries and a body profile. Nested
 * PeopleArchBean holds age, height, sex, weight and work type, and nested FoodsBean describes each
 * food item. The class only stores values, so the two calorie totals are whatever the caller sets
 * and are not derived from the foods list.
 */
package com.tordania.common.bean;

import java.io.Serializable;
import java.util.List;

public class RequestPostFoodBean implements Serializable {

    /**
     * alreadyRecordCalorie and currNeedRecordCalorie are independent doubles; nothing here checks
     * them against hotValue or value in the foods.
     */
    private double alreadyRecordCalorie;
    private double currNeedRecordCalorie;
    /**
     * Int code with no range check; 0 when unset.
     */
    private int type;
    private long userId;
    /**
     * Null until setFoods runs; the reference is stored as passed, so later changes to that list
     * show up here.
     */
    private List<FoodsBean> foods;
    /**
     * This is the nested PeopleArchBean below, a different type from the
     * RequestFoodTargetBean.PeopleArchBean used by RequestLastHealthDataBean.
     */
    private PeopleArchBean peopleArch;

    public double getAlreadyRecordCalorie() {
        return alreadyRecordCalorie;
    }

    public void setAlreadyRecordCalorie(double alreadyRecordCalorie) {
        this.alreadyRecordCalorie = alreadyRecordCalorie;
    }

    public double getCurrNeedRecordCalorie() {
        return currNeedRecordCalorie;
    }

    public void setCurrNeedRecordCalorie(double currNeedRecordCalorie) {
        this.currNeedRecordCalorie = currNeedRecordCalorie;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public List<FoodsBean> getFoods() {
        return foods;
    }

    public void setFoods(List<FoodsBean> foods) {
        this.foods = foods;
    }

    public PeopleArchBean getPeopleArch() {
        return peopleArch;
    }

    public void setPeopleArch(PeopleArchBean peopleArch) {
        this.peopleArch = peopleArch;
    }

    /**
     * Height is an int while weight is a double, so a height such as 170.5 must be rounded before
     * it is set, but a weight such as 62.5 is kept as is.
     */
    public static class PeopleArchBean implements Serializable {

        private int age;
        private int height;
        private int sex;
        private double weight;
        /**
         * workType is a free string, unlike the int code used for sex.
         */
        private String workType;

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        public String getWorkType() {
            return workType;
        }

        public void setWorkType(String workType) {
            this.workType = workType;
        }
    }

    /**
     * Each food carries an id, a name and three doubles (hotValue, measure and value); this class
     * neither computes nor checks how they relate.
     */
    public static class FoodsBean implements Serializable {

        private double hotValue;
        /**
         * Primitive long, so an unset id reads 0.
         */
        private long id;
        private double measure;
        private String name;
        private double value;

        public double getHotValue() {
            return hotValue;
        }

        public void setHotValue(double hotValue) {
            this.hotValue = hotValue;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public double getMeasure() {
            return measure;
        }

        public void setMeasure(double measure) {
            this.measure = measure;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }
    }
}
