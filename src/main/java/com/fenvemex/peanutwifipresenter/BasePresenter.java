/*
 * Base presenter that holds one viewer, set at construction, for subclasses to use.
 */
package com.fenvemex.peanutwifipresenter;

import com.fenvemex.peanutwifiview.IBaseViewer;

/**
 * 只带一个View的基类
 */
public abstract class BasePresenter<IV extends IBaseViewer> {

    protected IV viewer;

    public BasePresenter(IV viewer) {
        this.viewer = viewer;
    }
}
