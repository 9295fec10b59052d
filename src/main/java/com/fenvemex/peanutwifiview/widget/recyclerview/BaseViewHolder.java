package com.fenvemex.peanutwifiview.widget.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A RecyclerView holder that fills its views from one item of type T.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindViewData(T data, int position);
}
