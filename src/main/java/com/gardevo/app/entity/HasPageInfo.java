/*
 * Contract for types that expose a PageInfo object through a single getter.
 */
package com.gardevo.app.entity;

public interface HasPageInfo {

    public PageInfo getPageInfo();

}
