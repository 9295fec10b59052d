/*
 * Shows a vertical list of metro rows, each with a destination label and two time texts marked by
 * icons. init builds ten rows that start out visible. setData hides every row, fills one row per
 * bean in list order, and adds rows when the list has more than ten beans. Rows are kept in views
 * in the same order as the layout's children, and setSingleData finds each row's texts by child
 * index.
 */
package com.fenvemex.hsbb.beijing.views.wifi.metro;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvemex.connectsdk.bean.MetroTimeBean;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class LastMetorQueryDataView extends LinearLayout {
	private int DEFAULT_SIZE = 10;
	/**
	 * Row i gets ids 10 + i, 20 + i and 30 + i for its name, first-time and last-time texts; for
	 * example, row 3 uses 13, 23 and 33.
	 */
	private int TXT_NAME_ID_START = 10;
	private int TXT_FIRST_STA_ID_START = 20;
	private int TXT_LAST_STA_ID_START = 30;
	List<LinearLayout> views = new ArrayList<LinearLayout>();
	LayoutInflater inflater;

	public LastMetorQueryDataView(Context context) {
		super(context);
		init(context);
	}

	public LastMetorQueryDataView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public LastMetorQueryDataView(Context context, @Nullable AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * Clearing the list and the children first means a repeat call leaves exactly DEFAULT_SIZE
	 * fresh rows instead of adding to the old ones.
	 */
	public void init(Context context) {
		inflater = LayoutInflater.from(context);
		views.clear();
		removeAllViews();
		for (int i = 0; i < DEFAULT_SIZE; i++) {
			initSingleView(i);
		}
	}

	private void initSingleView(int position) {
		Context context = getContext();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout resultView1 = new LinearLayout(context);
		params.setMargins(0, DensityUtil.dip2px(context, 11.3f), 0, 0);
		resultView1.setOrientation(LinearLayout.HORIZONTAL);
		resultView1.setLayoutParams(params);

		TextView textView1 = new TextView(context);
		ViewGroup.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		textView1.setId(TXT_NAME_ID_START + position);
		((LinearLayout.LayoutParams) layoutParams1).weight = 1;
		// The weight of 1 set above lets the name text take the row's spare width, which pushes
		// the two time texts to the right end.
		textView1.setLayoutParams(layoutParams1);
		// Unit 2 is scaled pixels, so text sizes follow the user's font scale.
		textView1.setTextSize(2, 12.7f);
		textView1.setTextColor(Color.parseColor("#434343"));
		textView1.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		resultView1.addView(textView1);

		TextView textView2 = new TextView(context);
		ViewGroup.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		((LinearLayout.LayoutParams) layoutParams2).setMargins(0, 0,
				DensityUtil.dip2px(context, 8), 0);
		textView2.setId(TXT_FIRST_STA_ID_START + position);
		textView2.setLayoutParams(layoutParams2);
		textView2.setTextSize(2, 11.3f);
		textView2.setTextColor(Color.parseColor("#898989"));
		Drawable img2 = ContextCompat.getDrawable(context,
				R.drawable.first_icon);
		// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
		// minimum size here; with empty bounds the icon would not show.
		img2.setBounds(0, 0, img2.getMinimumWidth(), img2.getMinimumHeight());
		textView2.setCompoundDrawables(img2, null, null, null);
		textView2.setCompoundDrawablePadding(DensityUtil.dip2px(context, 4));
		textView2.setGravity(Gravity.CENTER);
		resultView1.addView(textView2);

		TextView textView3 = new TextView(context);
		ViewGroup.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		((LinearLayout.LayoutParams) layoutParams3).setMargins(0, 0, 0, 0);
		textView3.setId(TXT_LAST_STA_ID_START + position);
		textView3.setLayoutParams(layoutParams3);
		textView3.setTextSize(2, 11.3f);
		textView3.setTextColor(Color.parseColor("#898989"));
		Drawable img3 = ContextCompat.getDrawable(context,R.drawable.last_icon);
		img3.setBounds(0, 0, img3.getMinimumWidth(), img3.getMinimumHeight());
		textView3.setCompoundDrawables(img3, null, null, null);
		textView3.setCompoundDrawablePadding(DensityUtil.dip2px(context, 4));
		textView3.setGravity(Gravity.CENTER);
		resultView1.addView(textView3);

		views.add(resultView1);
		// The row goes into views and into the layout at the same index, which setSingleData and
		// setData rely on.
		addView(resultView1);
	}

	private void setSingleData(int position, MetroTimeBean bean) {
		// Children 0, 1 and 2 are the name, first-time and last-time texts, in the order
		// initSingleView adds them; position must already have a row, or get throws.
		views.get(position).setVisibility(VISIBLE);
		((TextView) views.get(position).getChildAt(0)).setText("开往"
				+ bean.getToname());
		((TextView) views.get(position).getChildAt(1)).setText(bean.getBtime());
		((TextView) views.get(position).getChildAt(2)).setText(bean.getEtime());
	}

	public void setData(List<MetroTimeBean> beans) {
		// Hide every row first, so rows past the new list size stay hidden; null or empty input
		// hides them all.
		for (View view : views) {
			view.setVisibility(GONE);
		}
		if (beans != null && beans.size() > 0) {
			// Ten or fewer beans always fit the rows built by init, and rows added by an earlier,
			// longer list stay hidden.
			if (beans.size() <= DEFAULT_SIZE) {
				for (int i = 0; i < beans.size(); i++) {
					setSingleData(i, beans.get(i));
				}
			} else {
				// create only the rows that do not exist yet
				for (int i = views.size(); i < beans.size(); i++) {
					initSingleView(i);
				}
				// Example: 13 beans with 10 rows adds rows 10 to 12, then fills all 13; the added
				// rows stay in the layout for later calls.
				for (int i = 0; i < beans.size(); i++) {
					setSingleData(i, beans.get(i));
				}
			}
		}
	}
}
