/*
 * Builds the rows of an IndexableAdapter list of HSChannel cities. The library asks for a title
 * holder for each index letter and a content holder for each city. Both are plain TextViews built
 * in code by newRow, with 12 dp side padding and 6 dp vertical padding. They differ only in text
 * size, colour and background. Holder just keeps the TextView so that binding can set its text.
 */
package com.fenvemex.hsbb.beijing.views.infoflow.activity.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.peanutwifimodel.db.entity.infoflow.HSChannel;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * The city list of the news city picker: a letter row above each group, then one row per city.
 */
public class ContactAdapter extends IndexableAdapter<HSChannel> {

    private Context mContext;

    public ContactAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // Letter headers use 12 sp dark grey text.
        TextView title = newRow(12, R.color.text_color_dark_gray);
        return new Holder(title);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        TextView city = newRow(16, R.color.text_color_black);
        // Only city rows get a white background; headers get none set here.
        city.setBackgroundResource(R.color.white);
        return new Holder(city);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((Holder) holder).text.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, HSChannel entity) {
        ((Holder) holder).text.setText(entity.getCityName());
    }

    private TextView newRow(int textSizeSp, int colorRes) {
        TextView text = new TextView(mContext);
        // RecyclerView.LayoutParams are used because the rows sit directly in the RecyclerView,
        // filling its width.
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Converts 12 dp to pixels for the current density, e.g. 36 px at density 3; the vertical
        // padding is half of that.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                mContext.getResources().getDisplayMetrics());
        text.setPadding(padding, padding / 2, padding, padding / 2);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        text.setTextColor(ContextCompat.getColor(mContext, colorRes));
        return text;
    }

    private static class Holder extends RecyclerView.ViewHolder {
        TextView text;

        Holder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
