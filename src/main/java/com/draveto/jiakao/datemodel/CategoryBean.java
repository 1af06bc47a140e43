/*
 * Read-only accessors shared by PortalCategory and PortalChapter, so code can treat both alike.
 */
package com.draveto.jiakao.datemodel;

public interface CategoryBean {

    public Long getId();

    public Long getCid();

    public String getName();

    public int getCount();

}
