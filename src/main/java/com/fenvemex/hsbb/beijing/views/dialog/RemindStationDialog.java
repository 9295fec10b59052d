/*
 * Shows a full-screen prompt with a transparent background from remind_dialog_ly, containing an OK
 * row and a "don't remind me" toggle. newInstance stores a string in the fragment arguments, and
 * onCreateView reads it back. Tapping OK dismisses the dialog and hands that string to the
 * presenter set through setPresenter. The toggle flips a boolean kept through AppSettingUtil under
 * NOT_REMIND_ME and swaps its icon to match.
 */
package com.fenvemex.hsbb.beijing.views.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenvemex.foundationmobile.utils.AppSettingUtil;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.views.wifi.remind.SearchStationPresenter;

public class RemindStationDialog extends DialogFragment implements OnClickListener {

  /**
   * Settings key that the toggle reads and writes through AppSettingUtil.
   */
  public static final String NOT_REMIND_ME = "NOT_REMIND_ME";
  public static final String REMIND_ME_TIME = "REMIND_ME_TIME";

  String datas = "";
  ImageView imgNever;
  SearchStationPresenter mPresenter;

  public static RemindStationDialog newInstance(String datas) {
    RemindStationDialog fragment = new RemindStationDialog();
    Bundle args = new Bundle();
    args.putString("datas", datas);
    fragment.setArguments(args);
    return fragment;
  }

  public void setPresenter(SearchStationPresenter presenter) {
    mPresenter = presenter;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    // Window features must be requested before content is added, and the superclass call attaches
    // the fragment's view to the dialog, so this request has to come first.
    getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    super.onActivityCreated(savedInstanceState);
    // A transparent background plus a MATCH_PARENT size lets the inflated layout draw the whole
    // visible box across the screen.
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.MATCH_PARENT);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Only outside taps are blocked; setCancelable is left unchanged here, so the back key still
    // follows the default.
    getDialog().setCanceledOnTouchOutside(false);
    View view = inflater.inflate(R.layout.remind_dialog_ly, container);

    RelativeLayout lnrNeverRemind = (RelativeLayout) view.findViewById(R.id.ly_not_remind);
    RelativeLayout lyok = (RelativeLayout) view.findViewById(R.id.layout_ok);
    imgNever = (ImageView) view.findViewById(R.id.img_never);
    // Without arguments, datas keeps its initial value.
    if (getArguments() != null) {
      datas = getArguments().getString("datas");
    }
    lnrNeverRemind.setOnClickListener(this);
    lyok.setOnClickListener(this);
    return view;
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.layout_ok:
        // The dialog is dismissed first, then the presenter receives the stored string; mPresenter
        // is called without a check, so setPresenter must have been called before OK is tapped.
        dismiss();
        mPresenter.returnResult(datas);
        break;
      case R.id.ly_not_remind:
        // A stored true becomes false with the unchecked icon, and anything else becomes true with
        // the checked icon, so each tap inverts the setting and the icon shows the new value.
        if (AppSettingUtil.getInstant().readBoolean(NOT_REMIND_ME)) {
          imgNever.setImageResource(R.drawable.wifi_rule_disagree);
          AppSettingUtil.getInstant().saveBoolean(NOT_REMIND_ME, false);
        } else {
          imgNever.setImageResource(R.drawable.wifi_rule_agree);
          AppSettingUtil.getInstant().saveBoolean(NOT_REMIND_ME, true);
        }
        break;
    }
  }

}
