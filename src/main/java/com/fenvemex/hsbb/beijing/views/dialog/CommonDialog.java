/*
 * Builds a dialog from the dialog_common layout with a bold title, a content block and a
 * two-button row under a divider. The constructor inflates the layout and caches its views.
 * Callers then fill in text, listeners and extra content lines. An optional auto-finish timer
 * posts a dismiss on a Handler, and onStop cancels it. Two static helpers build the common cases:
 * a buttonless note that closes itself, and a two-button prompt whose second button dismisses by
 * default.
 */
package com.fenvemex.hsbb.beijing.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvemex.hsbb.beijing.R;

public class CommonDialog extends Dialog {

  /**
   * Default auto-dismiss delay in milliseconds, used by startAutoFinishMode() when called with no
   * argument.
   */
  private static final int AUTO_FINISH_INTERVAL = 3000;

  private TextView button1;
  private TextView button2;

  private LinearLayout layoutButton;

  private TextView textTitle;
  private TextView textContent;

  /**
   * Created with the dialog, so the delayed dismiss is queued on the looper of the thread that
   * constructed it.
   */
  private Handler autoFinishHandler = new Handler();
  private Runnable autoFinishRunnable = new Runnable() {

    @Override
    public void run() {
      dismiss();
    }
  };

  private View viewLine;
  private LinearLayout layoutContent;

  public CommonDialog(Context context, int theme) {
    super(context, theme);
    initialView();
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Drops any dismiss still queued by startAutoFinishMode, so an earlier timer cannot fire after
    // the dialog has stopped; every queued copy is removed, even if the mode was started more than
    // once.
    autoFinishHandler.removeCallbacks(autoFinishRunnable);
  }

  /**
   * Called only from the constructor, so every view field is set before any setter can run; the
   * setters rely on the layout holding all of these ids.
   */
  private void initialView() {
    setContentView(R.layout.dialog_common);

    this.textTitle = (TextView) findViewById(R.id.text_title);
    this.textContent = (TextView) findViewById(R.id.text_content);

    // Fake bold thickens the title through its paint, so no bold typeface is needed.
    this.textTitle.getPaint().setFakeBoldText(true);

    this.button1 = (TextView) findViewById(R.id.button_1);
    this.button2 = (TextView) findViewById(R.id.button_2);

    this.viewLine = findViewById(R.id.view_line);
    this.layoutButton = (LinearLayout) findViewById(R.id.layout_button);
    this.layoutContent = (LinearLayout) findViewById(R.id.layout_content);
  }

  public void startAutoFinishMode() {
    // Each call queues one more dismiss and does not restart an earlier timer, so the first one to
    // expire closes the dialog.
    autoFinishHandler.postDelayed(autoFinishRunnable, AUTO_FINISH_INTERVAL);
  }

  public void startAutoFinishMode(int continueTime) {
    // Same as the no-argument form but with a caller-chosen delay in milliseconds; for example,
    // 5000 keeps the dialog up about five seconds.
    autoFinishHandler.postDelayed(autoFinishRunnable, continueTime);
  }

  public void setTitleText(String titlestr) {
    this.textTitle.setText(titlestr);
  }


  public void setContentTxt(String content) {
    this.textContent.setText(content);
  }

  public void setButton1Text(String str) {
    this.button1.setText(str);
  }

  public void setButton2Text(String str) {
    this.button2.setText(str);
  }

  public void setButton1Listener(View.OnClickListener listener) {
    this.button1.setOnClickListener(listener);
  }

  public void setButton2Listener(View.OnClickListener listener) {
    this.button2.setOnClickListener(listener);
  }

  /**
   * Used for buttonless notes: with the divider and button row gone, the content block gets a
   * vertical margin from dialog_content_margin_alt and 10 px on the left and right.
   */
  public void removeButtons() {
    this.viewLine.setVisibility(View.GONE);
    this.layoutButton.setVisibility(View.GONE);
    // The cast relies on the content block sitting inside a LinearLayout, because the parent
    // decides the type of the layout params.
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutContent.getLayoutParams();
    layoutParams.setMargins(10,
        getContext().getResources().getDimensionPixelSize(R.dimen.dialog_content_margin_alt), 10,
        getContext().getResources().getDimensionPixelSize(R.dimen.dialog_content_margin_alt));
    layoutContent.setLayoutParams(layoutParams);
  }


  public void setModeSingleButton() {
    // Only the second button is hidden; button 1 and the divider stay, giving a single button with
    // button 1's text and listener.
    this.button2.setVisibility(View.GONE);
  }

  public void addContentText(TextView text) {
    // Appends below whatever the content block already holds, one line per call;
    // ContentTextBuilder produces lines in the matching style.
    this.layoutContent.addView(text);
  }


  /**
   * Collects the text, colour and single-line flag for one TextView created up front; build()
   * applies them all and sizes the view for the dialog's content block.
   */
  public static class ContentTextBuilder {

    private Context context;
    /**
     * Stays 0 unless setColor is called, and build() applies it as is; 0 is a fully transparent
     * colour int.
     */
    private int color;
    private String content;
    private boolean singleLine;

    private TextView textContent;

    public ContentTextBuilder(Context context) {
      this.context = context;
      this.textContent = new TextView(context);
    }

    public ContentTextBuilder setContent(String content) {
      this.content = content;

      return this;
    }

    public ContentTextBuilder setColor(int color) {
      this.color = color;

      return this;
    }

    public ContentTextBuilder setSingleLine(boolean enable) {
      this.textContent.setSingleLine(enable);
      this.singleLine = enable;

      return this;
    }

    /**
     * Each call configures and returns the same TextView instance, so the result can be added to
     * only one parent.
     */
    public TextView build() {
      textContent.setText(content);
      textContent.setTextColor(color);
      // The normal_text dimension is read in pixels, hence the PX unit rather than sp.
      textContent
          .setTextSize(TypedValue.COMPLEX_UNIT_PX,
              context.getResources().getDimensionPixelSize(R.dimen.normal_text));
      // Multi-line unless setSingleLine(true) was called earlier.
      textContent.setSingleLine(singleLine);
      textContent.setGravity(Gravity.CENTER);

      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      // 8 px left and right, a top gap from dialog_content_text_margin and no bottom margin, so
      // stacked lines are spaced only from above.
      params.setMargins(8, context.getResources()
          .getDimensionPixelSize(R.dimen.dialog_content_text_margin), 8, 0);
      params.gravity = Gravity.CENTER_HORIZONTAL;

      textContent.setLayoutParams(params);

      return textContent;
    }
  }


  /**
   * 无按钮的提示框，显示一段文字后自动关闭
   *
   * @param context
   * @param msg
   */
  public static void showNoteCommonDialog(Context context, String msg) {
    // Any exception while building or showing is printed and swallowed, so the caller gets neither
    // a dialog nor an error.
    try {
      final CommonDialog dialog = new CommonDialog(context, R.style.AppTheme_Dialog_Alert);

      ContentTextBuilder builder = new ContentTextBuilder(context);
      TextView content = builder.setContent(msg)
          .setColor(context.getResources().getColor(R.color.text_dialog_black)).setSingleLine(true)
          .build();
      dialog.addContentText(content);
      dialog.removeButtons();

      dialog.setCancelable(true);
      dialog.setCanceledOnTouchOutside(true);

      // The timer is queued just before show(), so the 3000 ms count from this call; a back press
      // or an outside tap can close the dialog sooner, and onStop then clears the pending dismiss.
      dialog.startAutoFinishMode();
      dialog.show();

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 普通提示框，两个按钮（按钮1监听在前），需要初始化好按钮文字
   *
   * @param context
   * @param msg
   * @param strBtns     按钮文字
   * @param lsn1
   * @param cancelLsn
   */
  public static CommonDialog showCommonDialog(Context context, String msg, String[] strBtns,
      View.OnClickListener lsn1, View.OnClickListener cancelLsn) {
    final CommonDialog dialog = new CommonDialog(context, R.style.AppTheme_Dialog_Alert);

    // With a null array the layout's own button texts stay; a short array falls back slot by slot,
    // so {"OK"} gives button 1 "OK" and button 2 the button_cancel_1 string.
    if (strBtns != null) {
      dialog.setButton1Text(
          strBtns.length < 1 ? context.getString(R.string.button_confirm_1) : strBtns[0]);
      dialog.setButton2Text(
          strBtns.length < 2 ? context.getString(R.string.button_cancel_1) : strBtns[1]);
    }

    dialog.setContentTxt(msg);
    dialog.setButton1Listener(lsn1);
    // Without a cancel listener, button 2 just closes the dialog; a supplied listener replaces
    // that behaviour entirely and must dismiss the dialog itself if it should close.
    if (cancelLsn == null) {
      dialog.setButton2Listener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          dialog.dismiss();
        }
      });
    } else {
      dialog.setButton2Listener(cancelLsn);
    }

    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);
    dialog.show();

    // Returned already showing, so the caller can still change its text or dismiss it later.
    return dialog;
  }
}
