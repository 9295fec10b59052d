package com.fenvemex.peanutwifiview;

/**
 * The view side that a BasePresenter drives.
 */
public interface IBaseViewer {
}
