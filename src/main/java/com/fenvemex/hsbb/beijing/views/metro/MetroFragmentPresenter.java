/*
 * Presenter for the metro page view, attached through HSPresenter. It adds no behaviour of its
 * own, and its click handler ignores every click.
 */
package com.fenvemex.hsbb.beijing.views.metro;

import android.view.View;

import com.fenvemex.peanutwifipresenter.HSPresenter;
import com.fenvemex.peanutwifiview.app.IMetroFragment;

public class MetroFragmentPresenter extends HSPresenter<IMetroFragment> {

    /**
     * 构造器
     *
     * @param iView
     */
    public MetroFragmentPresenter(IMetroFragment iView) {
        super(iView);
    }

    @Override
    public void onClick(View v) {

    }
}
