/*
 * A presenter that passes an IMetroFragmentParent to HSPresenter; its onClick is empty, so clicks
 * reach no logic here.
 */
package com.fenvemex.hsbb.beijing.views.metro;

import android.view.View;

import com.fenvemex.peanutwifipresenter.HSPresenter;
import com.fenvemex.peanutwifiview.app.IMetroFragmentParent;

public class MetroFragmentParenePresenter extends HSPresenter<IMetroFragmentParent> {

    public MetroFragmentParenePresenter(IMetroFragmentParent communicator) {
        super(communicator);
    }

    @Override
    public void onClick(View v) {

    }
}
