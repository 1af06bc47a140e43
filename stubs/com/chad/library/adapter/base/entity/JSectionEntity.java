package com.chad.library.adapter.base.entity;

/** Stand-in for the section entity of BaseRecyclerViewAdapterHelper 3: tells header rows apart. */
public abstract class JSectionEntity {

    public abstract boolean isHeader();
}
