/*
 * Category entry implementing CategoryBean: a database id, a category cid, a display name and an
 * int count.
 */
package com.draveto.jiakao.datemodel;

public class PortalCategory implements CategoryBean {
    public Long id;
    public Long cid; // 种类id
    public String name;
    /**
     * Plain int with no range check; getCount returns it as stored.
     */
    public int count;

    /**
     * Fills all four fields. The no-argument constructor instead leaves both ids and the name null
     * and count at 0.
     */
    public PortalCategory(Long id, Long cid, String name, int count) {
        this.id = id;
        this.cid = cid;
        this.name = name;
        this.count = count;
    }

    @Override
    public Long getCid() {
        return this.cid;
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public Long getId() {
        return this.id;
    }

    @Override
    public String getName() {
        return this.name;
    }

    public void setCid(Long cid) {
        this.cid = cid;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PortalCategory() {
    }
}
