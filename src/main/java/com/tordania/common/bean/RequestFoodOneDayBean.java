/*
 * Carries a one-day query: a date string, a long userId and a nested PeopleArchBean holding age,
 * height, sex, weight and workType.
 */
package com.tordania.common.bean;

import java.io.Serializable;

public class RequestFoodOneDayBean implements Serializable {

    private String date;
    private long userId;
    /**
     * peopleArch is null until set, so a request built without it carries none of those figures.
     */
    private PeopleArchBean peopleArch;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public PeopleArchBean getPeopleArch() {
        return peopleArch;
    }

    public void setPeopleArch(PeopleArchBean peopleArch) {
        this.peopleArch = peopleArch;
    }

    /**
     * PeopleArchBean is declared again in RequestFoodTargetBean with the same fields, but the two
     * are different types.
     */
    public static class PeopleArchBean implements Serializable {

        private int age;
        /**
         * height is an int while weight is a double, so a height such as 172.5 must be cast or
         * rounded first. For example, (int) 172.5 stores 172.
         */
        private int height;
        private int sex;
        private double weight;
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
}
