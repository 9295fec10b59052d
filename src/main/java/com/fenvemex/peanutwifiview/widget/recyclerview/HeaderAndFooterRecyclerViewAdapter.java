/*
 * Presents an inner adapter's items followed by a list of footer views in one RecyclerView.
 * Positions below the inner count go to the inner adapter for view types, holders and binding.
 * Each later position maps to one footer, whose view type encodes its index so that
 * onCreateViewHolder can find the view again. Any change the inner adapter reports, and any footer
 * change, triggers a full notifyDataSetChanged.
 */
package com.fenvemex.peanutwifiview.widget.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter and shows footer views after its items. Changes of the inner adapter's data
 * refresh this one.
 */
public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Footer view types count down from here, clear of the inner adapter's own types.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    private RecyclerView.Adapter innerAdapter;
    /**
     * Kept in display order; the footer at index i appears at position innerCount + i.
     */
    private List<View> footerViews = new ArrayList<>();

    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
        // Each range event is turned into a full refresh rather than forwarded, so footer
        // positions and types are always recomputed.
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void addFooterView(View footer) {
        footerViews.add(footer);
        notifyDataSetChanged();
    }

    public void removeAllFootView() {
        footerViews.clear();
        notifyDataSetChanged();
    }

    public int getFooterViewsCount() {
        return footerViews.size();
    }

    @Override
    public int getItemCount() {
        return innerAdapter.getItemCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 5 inner items and 2 footers, positions 5 and 6 get the types TYPE_FOOTER
        // and TYPE_FOOTER + 1. Inner view types must stay outside that range, or they would be
        // taken for footers.
        int innerCount = innerAdapter.getItemCount();
        if (position < innerCount) {
            return innerAdapter.getItemViewType(position);
        }
        return TYPE_FOOTER + position - innerCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Pairs with getItemViewType: the index is the type minus TYPE_FOOTER, so type TYPE_FOOTER
        // + 1 fetches footerViews.get(1).
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footerViews.size()) {
            View footer = footerViews.get(viewType - TYPE_FOOTER);
            // A footer shown before is still attached to the old holder's parent.
            if (footer.getParent() != null) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            // An anonymous subclass, because RecyclerView.ViewHolder itself is abstract.
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(footer) {
            };
            // Not recycled, so a footer added later never shows in a holder made for an old one.
            holder.setIsRecyclable(false);
            return holder;
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders need no binding, so positions at or past the inner count are skipped.
        if (position < innerAdapter.getItemCount()) {
            innerAdapter.onBindViewHolder(holder, position);
        }
    }
}
