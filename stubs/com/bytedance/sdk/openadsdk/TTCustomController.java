package com.bytedance.sdk.openadsdk;

/** Stand-in for the TT ad SDK's permission hooks; the stand-in never asks them. */
public abstract class TTCustomController {
    public abstract boolean isCanUseLocation();

    public abstract boolean isCanUseWriteExternal();

    public abstract boolean alist();
}
