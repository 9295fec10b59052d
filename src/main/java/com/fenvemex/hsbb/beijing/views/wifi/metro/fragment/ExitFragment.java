/*
 * Shows a station's exits in a ListView backed by ExitAdapter. Callers hand data to setDatas,
 * which keeps a private copy and pushes it through updateDatas. The adapter exists only after
 * initView runs, so data set earlier waits in mExitInfoList and initView pushes it once the view
 * is built. Errors while inflating are printed and a null view is returned.
 */
package com.fenvemex.hsbb.beijing.views.wifi.metro.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenvemex.connectsdk.bean.ExitInfoBean;
import com.fenvemex.hsbb.beijing.BaseFragment;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.views.wifi.metro.fragment.adapter.ExitAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExitFragment extends BaseFragment {
    private Context mContext;
    ListView mExitLv;
    ExitAdapter exitAdapter;
    List<ExitInfoBean> mExitInfoList = new ArrayList<ExitInfoBean>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate; onAttach has already run by this point, so the host context
        // is available for the adapter built in initView.
        mContext = getContext();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return initView(inflater, container, savedInstanceState);
    }


    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        try {
            view = inflater.inflate(R.layout.fragment_exit_info, container, false);
            mExitLv = (ListView) view.findViewById(R.id.lv_exit);
            exitAdapter = new ExitAdapter(mContext);
            mExitLv.setAdapter(exitAdapter);
            updateDatas();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    public void setDatas(List<ExitInfoBean> datas) {
        this.mExitInfoList.clear();
        this.mExitInfoList.addAll(datas);
        updateDatas();
    }

    public void updateDatas() {
        // An empty list or a missing adapter skips the push, so calling setDatas with an empty
        // list leaves the rows the adapter last showed on screen.
        if (mExitInfoList != null && mExitInfoList.size() > 0 && exitAdapter != null) {
            exitAdapter.updateDatas(mExitInfoList);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
