/*
 * Lists first and last train times per line for one station, under a header naming the station.
 * setDatas copies the rows and the station name and calls updateDatas, which fills the header and
 * the FirstEndTimeAdapter only once initView has built them. initView also calls updateDatas, so
 * data may arrive before or after the view is created. Both steps print and swallow exceptions
 * instead of failing.
 */
package com.fenvemex.hsbb.beijing.views.wifi.metro.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvemex.hsbb.beijing.BaseFragment;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.views.wifi.metro.bean.QueryLastTrainBean;
import com.fenvemex.hsbb.beijing.views.wifi.metro.fragment.adapter.FirstEndTimeAdapter;

import java.util.ArrayList;
import java.util.List;

public class FirstEndTimeFragment extends BaseFragment {
    private Context mContext;
    ListView mLv;
    TextView txtStationName;
    View headView;
    FirstEndTimeAdapter mertorAdapter;
    List<QueryLastTrainBean> mQueryLastTrainBeans = new ArrayList<>();
    private String infoName;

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


    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        try {
            view = inflater.inflate(R.layout.fragment_first_end_time_info, container, false);
            mLv = (ListView) view.findViewById(R.id.content_lv);
            mertorAdapter = new FirstEndTimeAdapter(mContext, mLv);
            // The header is inflated without a parent and added before setAdapter, which older
            // platform versions require. ListView wraps the adapter, so the positions passed to
            // FirstEndTimeAdapter still start at 0 for the first data row.
            headView = LayoutInflater.from(mContext).inflate(R.layout.last_metro_query_head, null);
            txtStationName = (TextView) headView.findViewById(R.id.txt_station_name);
            mLv.addHeaderView(headView);
            mLv.setAdapter(mertorAdapter);
            updateDatas();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    public void setDatas(List<QueryLastTrainBean> datas, String stationName) {
        try {
            this.mQueryLastTrainBeans.clear();
            this.mQueryLastTrainBeans.addAll(datas);
            // The station name is kept beside the rows so updateDatas can format the header
            // whenever the view appears.
            infoName = stationName;
            updateDatas();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void updateDatas() {
        try {
            // Does nothing until the header exists. With data present, the header shows the
            // station name formatted into first_last_metor_time; otherwise the header is hidden,
            // but an empty list does not clear the adapter's previous rows.
            if (txtStationName != null) {
                if (mQueryLastTrainBeans != null && mQueryLastTrainBeans.size() > 0 && mertorAdapter != null) {
                    txtStationName.setVisibility(View.VISIBLE);
                    txtStationName.setText(String.format(getResources().getString(R.string.first_last_metor_time), infoName));
                    mertorAdapter.updateDatas(mQueryLastTrainBeans);
                } else {
                    txtStationName.setVisibility(View.GONE);
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
