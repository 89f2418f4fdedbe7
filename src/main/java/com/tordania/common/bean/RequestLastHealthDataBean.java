/*
 * Serializable request pairing a long user id, 0 until set, with a profile object of type
 * RequestFoodTargetBean.PeopleArchBean.
 */
package com.tordania.common.bean;

import java.io.Serializable;

public class RequestLastHealthDataBean implements Serializable {

    private long userId;
    /**
     * This is a different nested class from RequestPostFoodBean.PeopleArchBean, even though both
     * share the same simple name.
     */
    private RequestFoodTargetBean.PeopleArchBean peopleArch;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public RequestFoodTargetBean.PeopleArchBean getPeopleArch() {
        return peopleArch;
    }

    public void setPeopleArch(RequestFoodTargetBean.PeopleArchBean peopleArch) {
        this.peopleArch = peopleArch;
    }
}
