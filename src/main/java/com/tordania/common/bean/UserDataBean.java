/*
 * Serializable user profile with plain accessors for fifteen fields, plus equals and hashCode that
 * both use all fifteen. Because the two methods cover the same field set, equal beans always hash
 * alike. A field added to hashCode but not to equals would break that, and a field left out of
 * both is ignored by comparisons. Strings start at null and numbers at 0.
 */
package com.tordania.common.bean;

import java.io.Serializable;
import java.util.Objects;

public class UserDataBean implements Serializable {

    private String birthday;
    private String education;
    private String headImgUrl;
    private int height;
    /**
     * id and userId are separate longs, and both take part in equals, so profiles that differ only
     * in either one are unequal.
     */
    private long id;
    private String idcardno;
    private String marriage;
    private String nation;
    private String nickname;
    private String phone;
    private String residentType;
    private int sex;
    /**
     * A double; equals boxes it and uses Double.equals, so NaN matches NaN while 0.0 and -0.0 do
     * not match.
     */
    private double weight;
    private String workType;
    private long userId;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIdcardno() {
        return idcardno;
    }

    public void setIdcardno(String idcardno) {
        this.idcardno = idcardno;
    }

    public String getMarriage() {
        return marriage;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getResidentType() {
        return residentType;
    }

    public void setResidentType(String residentType) {
        this.residentType = residentType;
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

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /** 资料逐项相同即相等（保存前据此判断是否有修改） */
    @Override
    public boolean equals(Object o) {
        // The same reference returns true before any field is compared.
        if (this == o) return true;
        // instanceof also returns false for null, and it lets a subclass instance with equal
        // fields compare equal.
        if (!(o instanceof UserDataBean)) return false;
        UserDataBean that = (UserDataBean) o;
        // Objects.equals counts two nulls as equal and a null against a value as unequal, and
        // primitives are autoboxed first. For example, beans that differ only in height, 170
        // against 171, are unequal.
        return Objects.equals(birthday, that.birthday) &&
                Objects.equals(education, that.education) &&
                Objects.equals(headImgUrl, that.headImgUrl) &&
                Objects.equals(height, that.height) &&
                Objects.equals(id, that.id) &&
                Objects.equals(idcardno, that.idcardno) &&
                Objects.equals(marriage, that.marriage) &&
                Objects.equals(nation, that.nation) &&
                Objects.equals(nickname, that.nickname) &&
                Objects.equals(phone, that.phone) &&
                Objects.equals(residentType, that.residentType) &&
                Objects.equals(sex, that.sex) &&
                Objects.equals(weight, that.weight) &&
                Objects.equals(workType, that.workType) &&
                Objects.equals(userId, that.userId);
    }

    @Override
    public int hashCode() {
        // Hashes the same fifteen fields, so changing any of them after the bean is used as a
        // HashMap key or HashSet element leaves it filed under its old hash.
        return Objects.hash(birthday, education, headImgUrl, height, id, idcardno, marriage, nation, nickname, phone, residentType, sex, weight, workType, userId);
    }
}
