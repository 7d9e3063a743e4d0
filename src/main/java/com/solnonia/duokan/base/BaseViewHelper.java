/*
 * Inflates a standalone layout with no parent when constructed and binds the annotated fields
 * against it; the caller adds getView to a container and calls destory to unbind.
 */
package com.solnonia.duokan.base;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 由布局加载出的一块独立view（如列表头部），ButterKnife绑定其中的控件
 */
public abstract class BaseViewHelper {

    protected Context mContext;
    private View mView;
    private Unbinder mUnbinder;

    public BaseViewHelper(Context context) {
        mContext = context;
        // initLayout runs from this constructor, before subclass field initialisers, so it should
        // only return a layout id.
        mView = View.inflate(context, initLayout(), null);
        mUnbinder = ButterKnife.bind(this, mView);
    }

    protected abstract int initLayout();

    public View getView() {
        return mView;
    }

    public void destory() {
        mUnbinder.unbind();
    }
}
