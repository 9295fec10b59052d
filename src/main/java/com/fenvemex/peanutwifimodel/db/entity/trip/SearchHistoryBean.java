/*
 * Plain mutable pair of a keyword and a boxed Long time, filled by the two-argument constructor or
 * by setters; neither field is checked, so both may be null.
 */
package com.fenvemex.peanutwifimodel.db.entity.trip;

public class SearchHistoryBean {

    private String keyword;
    private Long time;

    public SearchHistoryBean(String keyword, Long time) {
        this.keyword = keyword;
        this.time = time;
    }

    public SearchHistoryBean() {
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
