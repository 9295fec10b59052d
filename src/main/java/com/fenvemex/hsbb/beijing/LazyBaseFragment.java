package com.fenvemex.hsbb.beijing;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvemex.peanutwifipresenter.HSPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the tab fragments: the view comes from initView; onSelect tells a tab it was chosen and
 * autoRefresh asks it to reload.
 */
public abstract class LazyBaseFragment extends Fragment {

    private final List<HSPresenter> presenters = new ArrayList<HSPresenter>();

    /**
     * The subclass calls the presenter's onCreate itself.
     */
    protected void addPresenter(HSPresenter presenter) {
        presenters.add(presenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public void onSelect() {
    }

    public abstract void autoRefresh();

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (HSPresenter presenter : presenters) {
            presenter.onDestroy();
        }
    }
}
