package com.fenvemex.peanutwifiview;

/**
 * A screen (Activity or Fragment) driven by an HSPresenter.
 */
public interface HSViewer extends IBaseViewer {
}
