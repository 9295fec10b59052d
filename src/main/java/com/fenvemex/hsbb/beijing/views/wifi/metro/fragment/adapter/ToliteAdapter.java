/*
 * Builds one row per MetroFacilityDataBean, showing four facility kinds: toilets, accessible
 * facilities, ATMs and recharge points. updateDatas swaps in a copy of the beans and notifies the
 * ListView. getView inflates a row once, keeps its twelve views in a ViewHolder tag and rebinds
 * recycled rows through setData. setData treats each kind the same way: with entries it shows a
 * coloured icon, a label and the entries joined by spaces, and with none it shows a grey icon, a
 * no-information label and a prompt to ask staff.
 */
package com.fenvemex.hsbb.beijing.views.wifi.metro.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvemex.foundationmobile.utils.ListUtils;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.views.wifi.metro.bean.MetroFacilityDataBean;

import java.util.ArrayList;
import java.util.List;

public class ToliteAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<MetroFacilityDataBean> datas;
    private Context context;
    private String stationName;

    public ToliteAdapter(Context context, String stationName) {
        datas = new ArrayList<MetroFacilityDataBean>();
        this.context = context;
        this.stationName = stationName;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the beans into this adapter's own list, so the caller's list may be cleared and
     * refilled without affecting what getView reads until the next call.
     */
    public void updateDatas(List<MetroFacilityDataBean> data) {
        this.datas.clear();
        this.datas.addAll(data);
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
        ViewHolder holder = null;
        // A null convertView means a fresh row; otherwise the holder stored in its tag is reused,
        // so each view is looked up only once per row.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.metro_toilet_info_item, null);
            holder.txtToilte = (TextView) convertView.findViewById(R.id.txt_toilte);
            holder.txtToilteInfo = (TextView) convertView.findViewById(R.id.txt_toilte_info);
            holder.txtAccessible = (TextView) convertView.findViewById(R.id.tv_accessible);
            holder.txtAccessibleInfo = (TextView) convertView.findViewById(R.id.tv_accessible_info);
            holder.txtAtm = (TextView) convertView.findViewById(R.id.txt_atm);
            holder.txtAtmInfo = (TextView) convertView.findViewById(R.id.txt_atm_info);
            holder.txtRecharge = (TextView) convertView.findViewById(R.id.txt_recharge);
            holder.txtRechargeInfo = (TextView) convertView.findViewById(R.id.txt_recharge_info);
            holder.imgToilte = (ImageView) convertView.findViewById(R.id.im_toilte);
            holder.imgAccessible = (ImageView) convertView.findViewById(R.id.im_accessible);
            holder.imgAtm = (ImageView) convertView.findViewById(R.id.img_atm);
            holder.imgRecharge = (ImageView) convertView.findViewById(R.id.img_recharge);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // The size guard covers only an empty list; ListView asks only for positions below
        // getCount.
        if(datas != null && datas.size() > 0){
            setData(datas.get(position), holder);
        }
        return convertView;
    }

    private void setData(MetroFacilityDataBean dataBean, ViewHolder holder){
        try {
            List<String> wcList = dataBean.getWclist();
            List<String> accessibleList = dataBean.getAccessiblelist();
            List<String> atmList = dataBean.getAtmlist();
            List<String> rechargeList = dataBean.getRechargelist();

            // Each branch sets the icon, the label and the detail text. This matters because a
            // recycled row still shows the previous bean's values until they are overwritten.
            if (!ListUtils.isEmpty(wcList)) {
                holder.imgToilte.setImageResource(R.drawable.toilte);
                holder.txtToilte.setText( context.getString(R.string.toilte_str));
                StringBuilder builder = new StringBuilder();
                // Each entry is followed by one space, so ["B", "D"] becomes "B D " with a
                // trailing space, and a single entry "B" becomes "B ".
                for (String str : wcList) {
                    builder.append(str).append(" ");
                }
                holder.txtToilteInfo.setText(builder.toString());
            }else{
                holder.imgToilte.setImageResource(R.drawable.toilte_grey);
                holder.txtToilte.setText(context.getString(R.string.no_toilte_info));
                holder.txtToilteInfo.setText(context.getString(R.string.please_ask_worker));
            }

            // Same pattern for accessible facilities: either the entries joined with trailing
            // spaces, or the grey icon, no_accessible_info and please_ask_worker.
            if (!ListUtils.isEmpty(accessibleList)) {
                holder.imgAccessible.setImageResource(R.drawable.accessible);
                holder.txtAccessible.setText(context.getString(R.string.accessible_str));
                StringBuilder accessibleBuilder = new StringBuilder();
                for (String str : accessibleList) {
                    accessibleBuilder.append(str).append(" ");
                }
                holder.txtAccessibleInfo.setText(accessibleBuilder.toString());
            }else{
                holder.imgAccessible.setImageResource(R.drawable.accessible_grey);
                holder.txtAccessible.setText(context.getString(R.string.no_accessible_info));
                holder.txtAccessibleInfo.setText(context.getString(R.string.please_ask_worker));
            }

            // Same pattern for ATMs, with atm or atm_grey as the icon and no_atm_info as the
            // fallback label.
            if (!ListUtils.isEmpty(atmList)) {
                holder.imgAtm.setImageResource(R.drawable.atm);
                holder.txtAtm.setText(context.getString(R.string.atm_str));
                StringBuilder tmBuilder = new StringBuilder();
                for (String str : atmList) {
                    tmBuilder.append(str).append(" ");
                }
                holder.txtAtmInfo.setText(tmBuilder.toString());
            }else{
                holder.imgAtm.setImageResource(R.drawable.atm_grey);
                holder.txtAtm.setText(context.getString(R.string.no_atm_info));
                holder.txtAtmInfo.setText(context.getString(R.string.please_ask_worker));
            }

            // Same pattern for recharge points, falling back to recharge_grey and
            // no_recharge_info.
            if (!ListUtils.isEmpty(rechargeList)) {
                holder.imgRecharge.setImageResource(R.drawable.recharge);
                holder.txtRecharge.setText(context.getString(R.string.recharge_str));
                StringBuilder rechargeBuilder = new StringBuilder();
                for (String str : rechargeList) {
                    rechargeBuilder.append(str).append(" ");
                }
                holder.txtRechargeInfo.setText(rechargeBuilder.toString());
            }else{
                holder.imgRecharge.setImageResource(R.drawable.recharge_grey);
                holder.txtRecharge.setText(context.getString(R.string.no_recharge_info));
                holder.txtRechargeInfo.setText(context.getString(R.string.please_ask_worker));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Holds the four icon, label and detail triples of one row, so a recycled row rebinds without
     * findViewById.
     */
    private class ViewHolder{
        ImageView imgToilte;
        TextView txtToilte;
        TextView txtToilteInfo;
        ImageView imgAccessible;
        TextView txtAccessible;
        TextView txtAccessibleInfo;
        ImageView imgAtm;
        TextView txtAtm;
        TextView txtAtmInfo;
        ImageView imgRecharge;
        TextView txtRecharge;
        TextView txtRechargeInfo;
    }
}
