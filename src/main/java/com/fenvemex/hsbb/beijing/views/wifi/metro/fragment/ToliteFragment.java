/*
 * Shows a station's facility information (toilets, accessible facilities, ATMs, recharge points)
 * in a ListView backed by ToliteAdapter. setDatas stores a copy of the beans and pushes them
 * through updateDatas, which waits until initView has created the adapter. initView then pushes
 * any data stored earlier.
 */
package com.fenvemex.hsbb.beijing.views.wifi.metro.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenvemex.hsbb.beijing.BaseFragment;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.views.wifi.metro.bean.MetroFacilityDataBean;
import com.fenvemex.hsbb.beijing.views.wifi.metro.fragment.adapter.ToliteAdapter;

import java.util.ArrayList;
import java.util.List;

public class ToliteFragment extends BaseFragment {
    private Context mContext;
    ListView mToiletLv;
    ToliteAdapter toiletAdapter;
    List<MetroFacilityDataBean> mToiletList = new ArrayList<MetroFacilityDataBean>();
    View headView;
    View emptyView;
    private String stationName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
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


    /**
     * The adapter receives stationName only when initView constructs it, so this must be called
     * before the view is created for the name to reach the adapter.
     */
    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        try {
            view = inflater.inflate(R.layout.fragment_toilet_info, container, false);
            mToiletLv = (ListView) view.findViewById(R.id.lv_toilet);
            toiletAdapter = new ToliteAdapter(mContext, stationName);
            mToiletLv.setAdapter(toiletAdapter);
            updateDatas();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    public void setDatas(List<MetroFacilityDataBean> datas, String stationName) {
        // Updates only the fragment's copy of the name; an adapter that already exists keeps the
        // name it was built with.
        this.stationName = stationName;
        this.mToiletList.clear();
        this.mToiletList.addAll(datas);
        updateDatas();
    }

    public void updateDatas() {
        // Nothing is pushed for an empty list, so earlier rows stay in the adapter.
        if (mToiletList != null && mToiletList.size() > 0 && toiletAdapter != null) {
            toiletAdapter.updateDatas(mToiletList);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
