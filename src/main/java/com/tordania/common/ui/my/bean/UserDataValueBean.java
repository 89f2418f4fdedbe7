package com.tordania.common.ui.my.bean;

import lombok.Data;

/**
 * One choice of the profile's pickers (nation, education, marriage, residence) from
 * BasicDataConfig.json: the stored code and the text shown.
 */
@Data
public class UserDataValueBean {
    private String value;
    private String text;
}
