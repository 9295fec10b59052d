/*
 * Plain user record with private fields for identity, profile, points and level, VIP state and
 * account flags, each with a getter and setter, plus a full constructor and an empty one. Boxed
 * fields (Long, Integer, String) read as null when unset, while the int fields read as 0 and the
 * boolean as false. Implementing Serializable lets a whole User pass through Java serialization,
 * including the isUserExit flag that no constructor sets.
 */
package com.fenvemex.peanutwifimodel.db.entity;

import java.io.Serializable;

public class User implements Serializable {

    /**
     * Boxed so the id can be null, as it is after the no-argument constructor.
     */
    private Long id;

    /**
     * Uuid, Ucode, Fav and Birthday start with a capital letter, so their setters assign without
     * this. because each parameter name differs from its field only in case.
     */
    private String Uuid;
    private String Ucode;//用户编号
    private String nickName; //用户昵称
    private String headUrl; //头像URl
    private String mobile;//用户手机
    private String Fav;
    private Integer sex;//性别
    private Integer Birthday;//生日
    private Integer point;//积分
    private Integer level;//用户等级
    private String remark;
    private String region;
    private String userId;
    /**
     * isSafe is a nullable Integer while isSetSecurity, isSetTaste and status below are int, so
     * those three default to 0 and are never null.
     */
    private Integer isSafe;
    private String levelTitle;//用户等级title
    private Integer experience;//用户经验
    private String levelPicUrl;//用户等级图片
    private String bindThirdSource;//第三方绑定
    private Integer vipType;//vip类型
    private String vipExpiredTime;//vip过期时间
    private int isSetSecurity;
    private String registerGetMoney;
    private int isSetTaste;//是否选过用户口味
    private String lastLoginDeviceCode;
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLastLoginDeviceCode() {
        return lastLoginDeviceCode;
    }

    public void setLastLoginDeviceCode(String lastLoginDeviceCode) {
        this.lastLoginDeviceCode = lastLoginDeviceCode;
    }

    public int getIsSetTaste() {
        return isSetTaste;
    }

    public void setIsSetTaste(int isSetTaste) {
        this.isSetTaste = isSetTaste;
    }

    /**
     * Not a constructor parameter, so it starts false and changes only through setUserExit.
     */
    private boolean isUserExit;

    public String getRegisterGetMoney() {
        return registerGetMoney;
    }

    public void setRegisterGetMoney(String registerGetMoney) {
        this.registerGetMoney = registerGetMoney;
    }

    public int getIsSetSecurity() {
        return isSetSecurity;
    }

    public void setIsSetSecurity(int isSetSecurity) {
        this.isSetSecurity = isSetSecurity;
    }

    public String getVipExpiredTime() {
        return vipExpiredTime;
    }

    public void setVipExpiredTime(String vipExpiredTime) {
        this.vipExpiredTime = vipExpiredTime;
    }

    /**
     * Returns the boxed Integer; unboxing it to int at a call site throws NullPointerException
     * while vipType is unset, and the same holds for the other Integer getters.
     */
    public Integer getVipType() {
        return vipType;
    }

    public void setVipType(Integer vipType) {
        this.vipType = vipType;
    }

    public String getBindThirdSource() {
        return bindThirdSource;
    }

    public void setBindThirdSource(String bindThirdSource) {
        this.bindThirdSource = bindThirdSource;
    }

    public String getLevelPicUrl() {
        return levelPicUrl;
    }

    public void setLevelPicUrl(String levelPicUrl) {
        this.levelPicUrl = levelPicUrl;
    }

    public Integer getExperience() {
        return experience;
    }

    public void setExperience(Integer experience) {
        this.experience = experience;
    }

    public String getLevelTitle() {
        return levelTitle;
    }

    public void setLevelTitle(String levelTitle) {
        this.levelTitle = levelTitle;
    }

    public Integer getIsSafe() {
        return isSafe;
    }

    public void setIsSafe(Integer isSafe) {
        this.isSafe = isSafe;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getPoint() {
        return point;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }

    public Integer getBirthday() {
        return Birthday;
    }

    public void setBirthday(Integer birthday) {
        Birthday = birthday;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getFav() {
        return Fav;
    }

    public void setFav(String fav) {
        Fav = fav;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUcode() {
        return Ucode;
    }

    public void setUcode(String ucode) {
        Ucode = ucode;
    }

    public String getUuid() {
        return Uuid;
    }

    public void setUuid(String uuid) {
        Uuid = uuid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }


    /**
     * Sets each of the 26 fields other than isUserExit, in parameter order, which stays false.
     * Boxed and String arguments may be null and are stored as given, while the int arguments
     * cannot be null. Most neighbouring parameters share a type, so swapped arguments compile
     * without error.
     */
    public User(Long id, String uuid, String ucode, String nickName, String headUrl, String mobile, String fav, Integer sex, Integer birthday, Integer point, Integer level, String remark, String region, String userId, Integer isSafe, String levelTitle, Integer experience, String levelPicUrl, String bindThirdSource, Integer vipType, String vipExpiredTime, int isSetSecurity, String registerGetMoney, int isSetTaste, String lastLoginDeviceCode, int status) {
        this.id = id;
        Uuid = uuid;
        Ucode = ucode;
        this.nickName = nickName;
        this.headUrl = headUrl;
        this.mobile = mobile;
        Fav = fav;
        this.sex = sex;
        Birthday = birthday;
        this.point = point;
        this.level = level;
        this.remark = remark;
        this.region = region;
        this.userId = userId;
        this.isSafe = isSafe;
        this.levelTitle = levelTitle;
        this.experience = experience;
        this.levelPicUrl = levelPicUrl;
        this.bindThirdSource = bindThirdSource;
        this.vipType = vipType;
        this.vipExpiredTime = vipExpiredTime;
        this.isSetSecurity = isSetSecurity;
        this.registerGetMoney = registerGetMoney;
        this.isSetTaste = isSetTaste;
        this.lastLoginDeviceCode = lastLoginDeviceCode;
        this.status = status;
    }

    /**
     * Leaves every boxed and String field null, every int 0 and isUserExit false, for the setters
     * to fill in.
     */
    public User() {
    }

    /**
     * Uses the boolean is-prefix form, so the pair is isUserExit and setUserExit rather than
     * getIsUserExit.
     */
    public boolean isUserExit() {
        return isUserExit;
    }

    public void setUserExit(boolean userExit) {
        isUserExit = userExit;
    }
}
