/*
 * Carries the fields of an access-token result (token, its expiry, refresh token, openid, scope
 * and unionid), all as Strings whose getters and setters swap null for an empty string.
 */
package com.fensazo.wangcai.bean;

public class WxAccessTokenBean {


    private String access_token;// 接口调用凭证

    /**
     * Held as a String, not a number, so callers must parse it before doing any time arithmetic;
     * an unset value reads back as an empty string.
     */
    private String expires_in;// access_token接口调用凭证超时时间

    private String refresh_token;// 用户刷新access_token

    private String openid;// 授权用户唯一标识

    private String scope;// 用户授权的作用域

    /**
     * Stored and returned like the other fields: null goes in, an empty string comes out.
     */
    private String unionid;

    public String getAccess_token() {
        return access_token == null ? "" : access_token;
    }

    public String getExpires_in() {
        return expires_in == null ? "" : expires_in;
    }

    public String getOpenid() {
        return openid == null ? "" : openid;
    }

    public String getRefresh_token() {
        return refresh_token == null ? "" : refresh_token;
    }

    public String getScope() {
        return scope == null ? "" : scope;
    }

    public String getUnionid() {
        return unionid == null ? "" : unionid;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token == null ? "" : access_token;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in == null ? "" : expires_in;
    }

    public void setOpenid(String openid) {
        this.openid = openid == null ? "" : openid;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token == null ? "" : refresh_token;
    }

    public void setScope(String scope) {
        this.scope = scope == null ? "" : scope;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid == null ? "" : unionid;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so a field that was never set shows as null here while its getter
        // returns an empty string.
        return "WxAccessTokenBean{" +
                "access_token='" + access_token + '\'' +
                ", expires_in='" + expires_in + '\'' +
                ", refresh_token='" + refresh_token + '\'' +
                ", openid='" + openid + '\'' +
                ", scope='" + scope + '\'' +
                ", unionid='" + unionid + '\'' +
                '}';
    }
}
