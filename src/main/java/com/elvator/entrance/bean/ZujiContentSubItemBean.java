package com.elvator.entrance.bean;

/**
 * 子项数据类型
 */
public class ZujiContentSubItemBean extends ZujiContentBean.DataBean.DayListBean {

}
