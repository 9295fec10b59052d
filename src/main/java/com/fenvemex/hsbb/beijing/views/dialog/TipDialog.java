/*
 * Shows a short reward notice as a DialogFragment that closes itself about two seconds after
 * show(). newInstance stores a message and a type code in the arguments. onCreateView picks one of
 * two blocks in tip_dialog_ly by type, sets a fixed heading from string resources and puts the
 * message beside it. onStart turns off background dimming, and a Handler message queued in show()
 * dismisses the fragment.
 */
package com.fenvemex.hsbb.beijing.views.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvemex.hsbb.beijing.R;

public class TipDialog extends DialogFragment {
  TextView tip;
  TextView tip_content;
  TextView mtip;//如果是签到的，带了积分的处理
  TextView mtip_content;
  LinearLayout multi_line_ly;
  RelativeLayout single_line_ly;
  /**
   * Type codes passed to newInstance and compared in onCreateView; they are non-final statics, so
   * the comparison uses whatever values they hold at that moment.
   */
  public static int type_news=0;
  public static int type_sign=1;
  public static int type_wifi=2;
  public static int type_live=3;
  public static int type_novel=4;
  public static int type_video=5;
  public static int type_share=6;
  public static int type_ad=7;
  public static TipDialog newInstance(String msgs,int type) {
    TipDialog tipDialog = new TipDialog();
    Bundle args = new Bundle();
    args.putString("msg", msgs);
    args.putInt("type", type);
    tipDialog.setArguments(args);

    return tipDialog;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Enter and exit animations come from the DialogAnimation style and are applied once the
    // dialog window exists.
    getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // The title bar is removed here, before any content is set on the dialog.
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    return dialog;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.tip_dialog_ly, container);
    tip = (TextView) view.findViewById(R.id.tv_point);
    tip_content = (TextView) view.findViewById(R.id.tv_title);
    mtip = (TextView) view.findViewById(R.id.multi_tip_context_txt);
    mtip_content = (TextView) view.findViewById(R.id.multi_tip_jf_point_txt);
    single_line_ly= (RelativeLayout) view.findViewById(R.id.single_type_ly);
    multi_line_ly= (LinearLayout) view.findViewById(R.id.multi_type_ly);
    try {

    // Any failure in this block, including missing arguments, is printed and the view is returned
    // with nothing filled in.
    String msg = getArguments().getString("msg");
    int type = getArguments().getInt("type");
    // Each single-line type puts its heading in tip_content and the message in tip; for example,
    // type_wifi with "+10" shows the connect-success heading with "+10" beside it.
    if (type==type_video) {
      multi_line_ly.setVisibility(View.GONE);
      single_line_ly.setVisibility(View.VISIBLE);
      tip_content.setText(getString(R.string.TD_add_gold_video));
      tip.setText(msg);
    }else if (type==type_news) {
      multi_line_ly.setVisibility(View.GONE);
      single_line_ly.setVisibility(View.VISIBLE);
      tip_content.setText(getString(R.string.TD_add_gold_news));
      tip.setText(msg);
    }else if (type==type_sign) {
      // Only sign-in uses the multi-line block, with the sign-in success text above the message.
      multi_line_ly.setVisibility(View.VISIBLE);
      single_line_ly.setVisibility(View.GONE);
      mtip.setText(getString(R.string.TD_sign_succ));
      mtip_content.setText(msg);
    }else if (type==type_wifi) {
      multi_line_ly.setVisibility(View.GONE);
      single_line_ly.setVisibility(View.VISIBLE);
      tip_content.setText(getString(R.string.TD_add_gold_connect_succ));
      tip.setText(msg);
    }else if (type==type_share) {
      multi_line_ly.setVisibility(View.GONE);
      single_line_ly.setVisibility(View.VISIBLE);
      tip_content.setText(getString(R.string.TD_add_gold_share));
      tip.setText(msg);
    }else if (type==type_ad) {
      multi_line_ly.setVisibility(View.GONE);
      single_line_ly.setVisibility(View.VISIBLE);
      tip_content.setText(getString(R.string.TD_add_gold_ad));
      tip.setText(msg);
    }
    }catch (Exception e){e.printStackTrace();}
    // Types without a branch, such as type_live or type_novel, arrive here with both blocks left
    // as the layout defines them.
    return view;
  }

  @Override
  public void onStart() {
    super.onStart();
    try {
      // Set in onStart, once the dialog window exists; any failure is printed and the default
      // dimming stays.
      final Window window = getDialog().getWindow();
      WindowManager.LayoutParams params = window.getAttributes();
      // 背景不变暗
      params.dimAmount = 0.0f;
      window.setAttributes(params);
    }catch (Exception e){e.printStackTrace();}
  }

  /**
   * Created on the constructing thread's looper; any message it receives dismisses the fragment,
   * and a failing dismiss is printed instead of thrown.
   */
  private Handler mHandler = new Handler() {

    @Override
    public void handleMessage(Message msg) {
      try {
        dismiss();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  };

  @Override
  public void show(FragmentManager manager, String tag) {
    // Queued before super.show(), so the 2000 ms count from this call; only this overload queues
    // the close, so showing through a transaction does not start it.
    mHandler.sendEmptyMessageDelayed(0, 2000);

    super.show(manager, tag);
  }
}
