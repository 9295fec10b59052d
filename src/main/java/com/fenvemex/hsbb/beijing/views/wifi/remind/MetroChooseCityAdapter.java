/*
 * Binds MetroCityBean entries into a grid with two cell kinds: position 0 is a header showing the
 * user's current city, and every other position is a square city tile with an icon, a name and a
 * check mark. A tap on either kind writes the chosen MetroCity to the host activity's result under
 * SELECTED_CITY and finishes it. A tile returns the city from its own bean. The header takes a
 * name from settings, then the region cache, then the SHANG_HAI fallback, and looks that name up
 * in the list. The activity supplies the cell width.
 */
package com.fenvemex.hsbb.beijing.views.wifi.remind;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenvemex.foundationmobile.utils.AppSettingUtil;
import com.fenvemex.foundationmobile.utils.FrescoUtil;
import com.fenvemex.foundationmobile.utils.ListUtils;
import com.fenvemex.foundationmobile.utils.ToastUtil;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.subway.HsRegionManager;
import com.fenvemex.hsbb.beijing.views.metro.MetroCityBean;
import com.fenvemex.hsbb.beijing.views.metro.MetroFragment;
import com.fenvemex.peanutwifiview.widget.recyclerview.BaseViewHolder;

import java.util.List;

public class MetroChooseCityAdapter extends RecyclerView.Adapter<BaseViewHolder<MetroCityBean>> {
    /**
     * View types: getItemViewType returns TYPE_HEAD only for position 0, which matches the header
     * bean and full-width span set by the activity.
     */
    private final int TYPE_HEAD = 0;
    private final int TYPE_DEFAULT = 1;
    private List<MetroCityBean> listData;
    private MetroChooseCityActivity context;
    private int itemWidth;
    private LayoutInflater inflate;
    /**
     * Base for tile icons; each tile loads this plus its city code plus ".png".
     */
    private static String BASE_URL = "http://cdn.example/uploads/wifi/mIcon/";

    public MetroChooseCityAdapter(MetroChooseCityActivity context, List<MetroCityBean> listData, int itemWidth) {
        this.listData = listData;
        this.context = context;
        this.itemWidth = itemWidth;
        inflate = LayoutInflater.from(this.context);
    }

    @Override
    public BaseViewHolder<MetroCityBean> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Declared as the raw type so either holder subclass can be returned.
        BaseViewHolder baseViewHolder;
        if (viewType == TYPE_HEAD) {
            View view;
            view = inflate.inflate(R.layout.activity_metro_choose_city_head, parent, false);
            view.getLayoutParams().width = itemWidth;
            view.requestLayout();
            baseViewHolder = new HeadViewHolder(view, itemWidth);
        } else {
            View view;
            view = inflate.inflate(R.layout.activity_metro_choose_city_item, parent, false);
            // Tiles are forced square. For example, an itemWidth of 330 gives a 330x330px tile,
            // while the header keeps its layout's height.
            view.getLayoutParams().width = itemWidth;
            view.getLayoutParams().height = itemWidth;
            view.requestLayout();
            baseViewHolder = new NormalViewHolder(view);
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<MetroCityBean> holder, int position) {
        // Each holder binds from its own bean; the header holder ignores the bean it is given.
        holder.bindViewData(listData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEAD : TYPE_DEFAULT;
    }


    private class NormalViewHolder extends BaseViewHolder<MetroCityBean> {
        RelativeLayout rlRoot;
        SimpleDraweeView sdwCity;
        ImageView imgStatus;
        TextView txtCity;

        public NormalViewHolder(View itemView) {
            super(itemView);
            rlRoot = (RelativeLayout) itemView.findViewById(R.id.rl_metro_city);
            sdwCity = (SimpleDraweeView) itemView.findViewById(R.id.sdw_city);
            imgStatus = (ImageView) itemView.findViewById(R.id.img_status);
            txtCity = (TextView) itemView.findViewById(R.id.txt_city);
        }

        @Override
        public void bindViewData(final MetroCityBean data, int position) {
            // Only beans flagged by the activity show the check mark. Other tiles get a
            // transparent drawable, so a recycled tile drops any earlier check.
            imgStatus.setImageResource(data.isChecked() ? R.drawable.wifi_help_checkbox_selected : R.drawable.transparent);
            txtCity.setText(data.getMetroCity().getCityname());
            // For a city code of X, this loads BASE_URL + "X.png" into the tile.
            FrescoUtil.loadImage(BASE_URL + data.getMetroCity().getCitycode() + ".png", sdwCity);
            // The listener is replaced on every bind, so a recycled tile returns its current city
            // rather than a previous one.
            rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra(MetroChooseCityActivity.SELECTED_CITY, data.getMetroCity());
                    context.setResult(Activity.RESULT_OK, intent);
                    context.finish();
                }
            });
        }
    }

    private class HeadViewHolder extends BaseViewHolder<MetroCityBean> {
        LinearLayout linCurrentCity;
        TextView txtCurrentCity;
        int itemWidth;

        public HeadViewHolder(View itemView, int itemWidth) {
            super(itemView);
            linCurrentCity = (LinearLayout) itemView.findViewById(R.id.lin_current_city);
            txtCurrentCity = (TextView) itemView.findViewById(R.id.txt_current_city);
        }

        @Override
        public void bindViewData(MetroCityBean data, int position) {
            // Lookup order is the saved metro city setting, then the cached region city, then
            // SHANG_HAI; the first non-empty value wins.
            String cityName = AppSettingUtil.getInstant().readString(MetroFragment.METRO_CURRENT_CITY_KEY, "");
            if (TextUtils.isEmpty(cityName)) {
                String cacheCity = HsRegionManager.getCacheCity();
                if (TextUtils.isEmpty(cacheCity)) {
                    cacheCity = ChooseCityActivity.SHANG_HAI;
                }
                cityName = cacheCity;
            }

            txtCurrentCity.setText(cityName);
            linCurrentCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty list makes the tap do nothing. Names are compared trimmed, and
                    // listData still holds the header bean at index 0, so a header name equal to
                    // the current city matches that bean first.
                    if (!ListUtils.isEmpty(listData)) {
                        boolean isMetroCity = false;
                        MetroCityBean metroCityBean = null;
                        for (MetroCityBean mcb : listData) {
                            if (mcb.getMetroCity().getCityname().trim().equals(txtCurrentCity.getText().toString().trim())) {
                                isMetroCity = true;
                                metroCityBean = mcb;
                                break;
                            }
                        }

                        // When no listed city has that name, the activity stays open and a short
                        // toast is shown.
                        if (isMetroCity) {
                            Intent intent = new Intent();
                            intent.putExtra(MetroChooseCityActivity.SELECTED_CITY, metroCityBean.getMetroCity());
                            context.setResult(Activity.RESULT_OK, intent);
                            context.finish();
                        } else {
                            ToastUtil.showShortToast("当前城市没有地铁");
                        }
                    }
                }
            });
        }
    }
}
