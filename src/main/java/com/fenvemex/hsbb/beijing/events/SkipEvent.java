/*
 * Event pairing a tab index with a navigation key; toString shows both, so tab 2 with key "map"
 * prints SkipEvent{tabIndex=2, navKey='map'}.
 */
package com.fenvemex.hsbb.beijing.events;

public class SkipEvent {

    // tab 位置
    public int tabIndex;

    // 导航跳转标识
    public String navKey;

    public SkipEvent(int tabIndex, String navKey) {
        this.tabIndex = tabIndex;
        this.navKey = navKey;
    }

    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder();
        sb.append("SkipEvent{");
        sb.append("tabIndex=").append(tabIndex);
        sb.append(", navKey='").append(navKey).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
