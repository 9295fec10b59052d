/*
 * Wraps wifi_connect_dialog_layout in a Dialog with a content line plus cancel and confirm
 * buttons. Both constructors call initial() to inflate the layout and cache its views, after which
 * callers set texts and listeners through the setters.
 */
package com.fenvemex.hsbb.beijing.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenvemex.hsbb.beijing.R;

/**
 * wifi链接提示对话框
 *
 */
public class WiFiConnectDialog extends Dialog {
	/**
	 * button1 holds the cancel view and button2 the confirm view, as the setter names show.
	 */
	protected TextView button1;
	protected TextView button2;
	protected TextView mTxtContent;
	protected View lineView;
	
	private Context mContext;

	public WiFiConnectDialog(Context context) {
		super(context);
		mContext = context;
		this.initial();
	}

	public WiFiConnectDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
		this.initial();
	}
	
	/**
	 * Runs from the constructors, so a subclass override runs before that subclass's own fields
	 * are initialised and must still assign these four views for the setters to work.
	 */
	protected void initial(){
		this.setContentView(R.layout.wifi_connect_dialog_layout);
		button1 = (TextView)this.findViewById(R.id.text_cancel);
		button2 = (TextView)this.findViewById(R.id.text_confirm);
		mTxtContent = (TextView)this.findViewById(R.id.text_content);
		lineView = this.findViewById(R.id.view_line);
	}
	
	public void setButtonCancelOnClickListener(View.OnClickListener listener){
		button1.setOnClickListener(listener);
	}
	
	public void setButtonConfirmOnClickListener(View.OnClickListener listener){
		button2.setOnClickListener(listener);
	}

	
	public void setTextCancel(String param){
		button1.setText(param);
	}
	
	public void setTextConfirm(String param){
		button2.setText(param);
	}
	
	public void setTextContent(String param){
		mTxtContent.setText(param);
	}
	
	/**
	 * Leaves only the confirm button by hiding the cancel button and the divider between them.
	 */
	public void setOneButton(){
		lineView.setVisibility(View.GONE);
		button1.setVisibility(View.GONE);
	}
	
}
