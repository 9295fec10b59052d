package com.fenvemex.hsbb.beijing.events;

/**
 * 选择目的地站点事件
 */
public class TargetStationEven {
}
