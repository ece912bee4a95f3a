/*
 * Holds a user profile (openid, nickname, sex, region, avatar link, privilege list and unionid)
 * and is Serializable, so it can be stored or passed as one object. String accessors map null to
 * an empty string, sex stays an int that defaults to 0, and the privilege list is kept exactly as
 * given.
 */
package com.fensazo.wangcai.bean;

import java.io.Serializable;
import java.util.List;

public class WxMessageBean implements Serializable {
    private String openid;
    private String nickname;
    /**
     * A plain int with no mapping in this class; 0 is the default until setSex runs.
     */
    private int sex;
    private String province;
    private String city;
    private String country;

    public String getCity() {
        return city == null ? "" : city;
    }

    public String getCountry() {
        return country == null ? "" : country;
    }

    public String getHeadimgurl() {
        return headimgurl == null ? "" : headimgurl;
    }

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public String getOpenid() {
        return openid == null ? "" : openid;
    }

    /**
     * Unlike the String getters, this returns the list as stored, so it is null when never set or
     * set to null, and callers must check before iterating.
     */
    public List<String> getPrivilege() {
        return privilege;
    }

    public String getProvince() {
        return province == null ? "" : province;
    }

    public int getSex() {
        return sex;
    }

    public String getUnionid() {
        return unionid == null ? "" : unionid;
    }

    public void setCity(String city) {
        this.city = city == null ? "" : city;
    }

    public void setCountry(String country) {
        this.country = country == null ? "" : country;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl == null ? "" : headimgurl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname == null ? "" : nickname;
    }

    public void setOpenid(String openid) {
        this.openid = openid == null ? "" : openid;
    }

    public void setPrivilege(List<String> privilege) {
        // Stores the caller's list reference itself, so later changes to that list show through
        // this bean.
        this.privilege = privilege;
    }

    public void setProvince(String province) {
        this.province = province == null ? "" : province;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid == null ? "" : unionid;
    }

    /**
     * Declared after the accessors but part of the same state; they are serialized and printed
     * like the fields above.
     */
    private String headimgurl;
    private List<String> privilege;
    private String unionid;
    @Override
    public String toString() {
        return "WxMessageBean{" +
                "openid='" + openid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", sex=" + sex +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", country='" + country + '\'' +
                ", headimgurl='" + headimgurl + '\'' +
                ", privilege=" + privilege +
                ", unionid='" + unionid + '\'' +
                '}';
    }
}
