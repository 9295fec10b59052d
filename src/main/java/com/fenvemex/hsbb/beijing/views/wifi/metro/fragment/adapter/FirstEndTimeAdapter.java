/*
 * Renders one row per line, showing the line name and passing the line's train times to a
 * LastMetorQueryDataView. updateDatas swaps in a copy of the rows and notifies the ListView.
 * getView reuses row views through a tagged ViewHolder and binds each one with setData. Exceptions
 * from inflation or binding are printed, not thrown.
 */
package com.fenvemex.hsbb.beijing.views.wifi.metro.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.views.wifi.metro.LastMetorQueryDataView;
import com.fenvemex.hsbb.beijing.views.wifi.metro.bean.QueryLastTrainBean;

import java.util.ArrayList;
import java.util.List;

public class FirstEndTimeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<QueryLastTrainBean> datas;
    private Context context;
    private ListView listView;

    public FirstEndTimeAdapter(Context context, ListView listView) {
        try {
            datas = new ArrayList<QueryLastTrainBean>();
            this.context = context;
            this.listView = listView;
            inflater = LayoutInflater.from(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies into the adapter-owned list, so the fragment's list can be cleared and refilled
     * without touching the rows on screen until the next call.
     */
    public void updateDatas(List<QueryLastTrainBean> datas) {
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
                // A reused row carries its ViewHolder in the tag, which was set when the row was
                // first inflated below.
                holder = (ViewHolder) convertView.getTag();
            } else {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.last_metro_query_item, null);
                holder.txtLineCode = (TextView) convertView.findViewById(R.id.txt_line_code);
                holder.metorQueryDataView = (LastMetorQueryDataView) convertView.findViewById(R.id.metor_data_view);
                convertView.setTag(holder);
            }
            if (datas != null && datas.size() > 0) {
                setData(datas.get(position), holder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    private void setData(QueryLastTrainBean queryLastTrainBean, ViewHolder holder) {
        try {
            // If getTransferLineBean returns null, this line throws and the catch swallows it. The
            // time view then stays unbound and shows whatever the recycled row last held.
            holder.txtLineCode.setText(queryLastTrainBean.getTransferLineBean().getLinename());
            holder.metorQueryDataView.setData(queryLastTrainBean.getMetroTimeBeanList());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Holds the two views of a row so that rebinding a recycled row skips findViewById.
     */
    private class ViewHolder {
        TextView txtLineCode;
        LastMetorQueryDataView metorQueryDataView;
    }

}
