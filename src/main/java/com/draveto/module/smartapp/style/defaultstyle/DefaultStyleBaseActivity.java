package com.draveto.module.smartapp.style.defaultstyle;

import com.draveto.module.smartapp.base.BaseActivity;

/**
 * 默认风格页面的基类：广告与统计来自 BaseActivity
 */
public abstract class DefaultStyleBaseActivity extends BaseActivity {
}
