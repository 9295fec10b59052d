/*
 * Pairs one line's train-time entries with its transfer line record. FirstEndTimeAdapter builds
 * one row per bean, taking the line name from the TransferLineBean and handing the time list to
 * LastMetorQueryDataView.
 */
package com.fenvemex.hsbb.beijing.views.wifi.metro.bean;

import com.fenvemex.connectsdk.bean.MetroTimeBean;
import com.fenvemex.connectsdk.bean.TransferLineBean;

import java.util.List;

public class QueryLastTrainBean {
    private List<MetroTimeBean> metroTimeBeanList;
    private TransferLineBean transferLineBean;



    public List<MetroTimeBean> getMetroTimeBeanList() {
        return metroTimeBeanList;
    }
    public void setMetroTimeBeanList(List<MetroTimeBean> metroTimeBeanList) {
        this.metroTimeBeanList = metroTimeBeanList;
    }
    public TransferLineBean getTransferLineBean() {
        return transferLineBean;
    }
    public void setTransferLineBean(TransferLineBean transferLineBean) {
        this.transferLineBean = transferLineBean;
    }


}
