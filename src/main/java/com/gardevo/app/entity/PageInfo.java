package com.gardevo.app.entity;

/**
 * 分页信息（见HasPageInfo）。
 */
public class PageInfo {

}
