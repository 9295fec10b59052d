/*
 * Builds a full-width popup from a layout with two options and a cancel button, reports each tap
 * to the listener as a number, then closes. The inflater, layout field and navigation-bar height
 * helper come from the base popup class.
 */
package com.fenvemex.hsbb.beijing.views.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fenvemex.hsbb.beijing.R;

public class SelectPictureWindow extends BasePopuWindow implements
		View.OnClickListener {
	private Context mContext;
	private Listener mListener;
	private TextView man;
	private TextView woman;
	View parentView;

	public SelectPictureWindow(final Context mContext, Listener listener) {
		super(mContext);

		this.mContext = mContext;
		this.mListener = listener;

		mLayout = (ViewGroup) mInflater.inflate(
				R.layout.app_view_select_type, null);
		setContentView(mLayout);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Being focusable and outside-touchable with a background drawable lets a touch outside
		// the popup dismiss it.
		setFocusable(true);

		setOutsideTouchable(true);
		setBackgroundDrawable(mContext.getResources().getDrawable(
				R.drawable.apha));

		man = (TextView) mLayout.findViewById(R.id.tv_member_man);
		woman = (TextView) mLayout.findViewById(R.id.tv_member_woman);
		final Button btn_cancel = (Button) mLayout.findViewById(R.id.btn_cancel);
		man.setOnClickListener(this);
		woman.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		setBackgroundDrawable(mContext.getResources().getDrawable(
				R.drawable.apha));
	}

	@Override
	public void onClick(View v) {
		// Codes sent are 1 for the first option, 2 for the second and 3 for cancel, so the
		// listener must not be null; the popup is dismissed after any click, even an unmatched id.
		switch (v.getId()) {
		case R.id.tv_member_man:
			mListener.clickOnImage(1);
			break;
		case R.id.tv_member_woman:
			mListener.clickOnImage(2);
			break;
		case R.id.btn_cancel:
			mListener.clickOnImage(3);
			break;
		default:
			break;
		}
		dismiss();
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
	}

	public void showAtLocation(View parent, int gravity, int x) {
		// Uses the negated navigation bar height as the y offset instead of a value from the
		// caller.
		super.showAtLocation(parent, gravity, x, -getNavigationBarHeight(mContext));
	}

	public interface Listener {
		void clickOnImage(int id);
	}
}
