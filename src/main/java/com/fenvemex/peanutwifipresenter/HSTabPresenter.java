/*
 * Tab presenter that adds an onSelect hook, which each subclass must implement.
 */
package com.fenvemex.peanutwifipresenter;

import com.fenvemex.peanutwifiview.HSViewer;

public abstract class HSTabPresenter <HS extends HSViewer> extends HSPresenter<HS>{


    public HSTabPresenter(HS viewer) {
        super(viewer);
    }

    //被选中
    public abstract void onSelect();
}
