package com.calrovia.device.scale.login;

import java.util.Date;

import lombok.Data;

/**
 * The SDK's user profile, as the server loads and updates it. lengthUnit is the server's length
 * unit code (HeightUnit).
 */
@Data
public class User {
    private String id;
    private String name;
    private String headImg;
    private int sex;
    private Date birthday;
    private double height;
    private double weight;
    private int lengthUnit;
    private int weightUnit;
}
