/*
 * Renders one row per exit, each with the exit's label and a nested GridView of its detail
 * strings. updateDatas replaces the adapter's own list and notifies the ListView, and getView
 * reuses row views through a tagged ViewHolder. setData then sizes the label and attaches a fresh
 * ExitInfoAdapter for the exit's detail list. Exceptions during binding are printed and the row is
 * returned as far as it got.
 */
package com.fenvemex.hsbb.beijing.views.wifi.metro.fragment.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.fenvemex.connectsdk.bean.ExitInfoBean;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.utils.StationInfoUtils;

import java.util.ArrayList;
import java.util.List;

public class ExitAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<ExitInfoBean> datas;
    private Context context;

    public ExitAdapter(Context context) {
        datas = new ArrayList<ExitInfoBean>();
        this.context =  context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Copies into the adapter-owned list, so later changes to the caller's list don't affect the
     * rows until the next call.
     */
    public void updateDatas(List<ExitInfoBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            ViewHolder holder = null;
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.metro_exit_info_item, null);
                holder.mTvExitName = (TextView) convertView.findViewById(R.id.tv_exit_name);
                holder.mExitInfo = (GridView) convertView.findViewById(R.id.gd_exit_info);
                convertView.setTag(holder);
            }
            // The size guard covers only an empty list; ListView does not ask for positions at or
            // beyond getCount.
            if(datas != null && datas.size() > 0){
                setData(datas.get(position), holder);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * 判断字符串是否只由字母和数字组成
     */
    public static boolean isEnglish(String charaString){
        // matches requires the whole string to fit the pattern, and the * also accepts the empty
        // string. "A" and "B2" pass; a name containing any other character fails.
        return charaString.matches("^[0-9a-zA-Z]*");
    }

    private void setData(ExitInfoBean exitInfo, ViewHolder holder){
        try {
            // Removes every occurrence of 出口 from the name. So "A出口" becomes "A", which isEnglish
            // accepts and which is drawn at 34sp; a name that keeps other characters is drawn at
            // 15sp.
            String exitName = exitInfo.getEname().replace("出口","");
            StationInfoUtils.getExitStrColor(exitName);

            if (isEnglish(exitName)) {
                holder.mTvExitName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
            } else {
                holder.mTvExitName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            }
            holder.mTvExitName.setText(exitName);


            // A new inner adapter is built for every bind, so a recycled row never shows the
            // previous exit's details.
            ExitInfoAdapter adapter = new ExitInfoAdapter(context, exitInfo.getElist());
            holder.mExitInfo.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private class ViewHolder {
        TextView mTvExitName;
        GridView mExitInfo;
    }

    class ExitInfoAdapter extends BaseAdapter{

        Context context;
        List<String> exitInfo = new ArrayList<String>();

        /**
         * Copies the list so the grid does not depend on the caller's list. A null list throws
         * here, and setData catches the exception.
         */
        public ExitInfoAdapter(Context context, List<String> exitInfo){
            this.context = context;
            this.exitInfo.clear();
            this.exitInfo.addAll(exitInfo);
        }

        @Override
        public int getCount() {
            return exitInfo.size();
        }

        @Override
        public Object getItem(int position) {
            return exitInfo.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            try{
                // Inflates a new view on every call without reusing convertView; each cell shows
                // one detail string.
                view = LayoutInflater.from(context).inflate(R.layout.exit_info_item, null);
                TextView tvInfoDetail = (TextView) view.findViewById(R.id.tv_exit_detail);
                tvInfoDetail.setText(exitInfo.get(position));
            }catch (Exception e){
                e.printStackTrace();
            }
            return view;
        }
    }
}
