/*
 * Channel record for an information-flow list: fifteen private fields for key, names, city,
 * display and link settings and flags, with getters and setters, a full constructor and an empty
 * one. Implementing the indexable-list library's IndexableEntity lets channels go into an indexed
 * list keyed by cityName, which getFieldIndexBy supplies. The interface's two index setters store
 * nothing. Serializable lets a channel pass whole through Java serialization.
 */
package com.fenvemex.peanutwifimodel.db.entity.infoflow;

import java.io.Serializable;

import me.yokeyword.indexablerv.IndexableEntity;

public class HSChannel implements Serializable, IndexableEntity {

    private String channelKey;
    private String channelDescribe;
    private String nickName;
    private String cityName;
    private String channelName;
    /**
     * Every numeric field, including the is-prefixed flags, is a boxed Integer, so an unset value
     * is null and unboxing it to int throws NullPointerException.
     */
    private Integer showType;
    private Integer type;
    private Integer isShow;
    private String picUrl;
    private Integer isLocal;
    private Integer isEdit;
    private Integer isRecommend;
    private Integer isLink;
    private Integer srcType;
    private String linkUrl;

    /**
     * Assigns all fifteen fields in declaration order. Runs of String and Integer parameters sit
     * next to each other, so swapped arguments compile silently; match this order when calling.
     */
    public HSChannel(String channelKey, String channelDescribe, String nickName, String cityName, String channelName, Integer showType, Integer type, Integer isShow, String picUrl, Integer isLocal, Integer isEdit, Integer isRecommend, Integer isLink, Integer srcType, String linkUrl) {
        this.channelKey = channelKey;
        this.channelDescribe = channelDescribe;
        this.nickName = nickName;
        this.cityName = cityName;
        this.channelName = channelName;
        this.showType = showType;
        this.type = type;
        this.isShow = isShow;
        this.picUrl = picUrl;
        this.isLocal = isLocal;
        this.isEdit = isEdit;
        this.isRecommend = isRecommend;
        this.isLink = isLink;
        this.srcType = srcType;
        this.linkUrl = linkUrl;
    }

    /**
     * Leaves every field null, so getFieldIndexBy returns null until setCityName is called.
     */
    public HSChannel() {
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public Integer getSrcType() {
        return srcType;
    }

    public void setSrcType(Integer srcType) {
        this.srcType = srcType;
    }

    public Integer getIsLink() {
        return isLink;
    }

    public void setIsLink(Integer isLink) {
        this.isLink = isLink;
    }

    public Integer getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(Integer isRecommend) {
        this.isRecommend = isRecommend;
    }

    public Integer getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(Integer isEdit) {
        this.isEdit = isEdit;
    }

    public Integer getIsLocal() {
        return isLocal;
    }

    public void setIsLocal(Integer isLocal) {
        this.isLocal = isLocal;
    }

    public Integer getIsShow() {
        return isShow;
    }

    public void setIsShow(Integer isShow) {
        this.isShow = isShow;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getShowType() {
        return showType;
    }

    public void setShowType(Integer showType) {
        this.showType = showType;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getChannelDescribe() {
        return channelDescribe;
    }

    public void setChannelDescribe(String channelDescribe) {
        this.channelDescribe = channelDescribe;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * The city list is indexed by the city name.
     */
    @Override
    public String getFieldIndexBy() {
        // Returns cityName exactly as stored, null included.
        return cityName;
    }

    /**
     * Empty body: the value passed in is dropped, so the index stays tied to the raw cityName.
     */
    @Override
    public void setFieldIndexBy(String indexBy) {

    }

    /**
     * Also empty: a pinyin form handed in is not stored anywhere on the channel.
     */
    @Override
    public void setFieldPinyinIndexBy(String pinyin) {

    }
}
