package com.zaldanor.base.activity;

import com.zaldanor.android.ui.base.BaseActivity;

/**
 * The base module's activity on a layout id (getLayoutId, doCreateView, optional beforeCreate and
 * getLogPageName), with view models, progress and event logging of the UI library's BaseActivity.
 */
public abstract class CommonActivity extends BaseActivity {
}
