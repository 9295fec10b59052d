/*
 * Shows a small status dialog from dialog_simple: an image plus one line of text. The creat
 * methods start a frame-animation loading state and show the dialog. simpleDone swaps in a done
 * icon and closes the dialog after a second, while handlerDone shows the done state directly.
 * Auto-close goes through a Handler posting a dismiss, which onStop cancels.
 */
package com.fenvemex.hsbb.beijing.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvemex.hsbb.beijing.R;

public class SimpleDialog extends Dialog {

  /**
   * One second, in milliseconds, for the done state to stay on screen.
   */
  private static final int AUTO_FINISH_INTERVAL = 1000;

  private ImageView statusImg;
  private TextView statusText;

  private AnimationDrawable animationDrawable;

  public SimpleDialog(Context context, int theme) {
    super(context, theme);
    initialView();
  }

  @Override
  protected void onStop() {
    super.onStop();
    autoFinishHandler.removeCallbacks(autoFinishRunnable);
  }

  private void initialView() {
    setContentView(R.layout.dialog_simple);

    statusImg = (ImageView) findViewById(R.id.simple_dialog_status_img);
    statusText = (TextView) findViewById(R.id.simple_dialog_status_txt);
  }

  public void startAutoFinishMode() {
    autoFinishHandler.postDelayed(autoFinishRunnable, AUTO_FINISH_INTERVAL);
  }

  public void startAutoFinishMode(int continueTime) {
    autoFinishHandler.postDelayed(autoFinishRunnable, continueTime);
  }

  /**
   * Declared after the constructor, but field initializers still run before the constructor body,
   * so the handler and runnable already exist when the timers are used.
   */
  private Handler autoFinishHandler = new Handler();
  private Runnable autoFinishRunnable = new Runnable() {

    @Override
    public void run() {
      try {
        SimpleDialog.this.dismiss();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  };

  /**
   * 通用的简单对话框提示,只能由调用者隐藏
   */
  public void creatSimpleDialog(String textStr) {
    statusImg.setImageResource(R.drawable.app_simple_loading);
    statusText.setText(textStr);
    // The loading resource must be an animation-list, because the drawable is cast to
    // AnimationDrawable and started.
    animationDrawable = (AnimationDrawable) statusImg.getDrawable();
    animationDrawable.start();

    setCancelable(false);
    setCanceledOnTouchOutside(false);
    show();
  }

  /**
   * Same loading state as creatSimpleDialog, but cancelable, so the back key can close it while
   * outside taps still cannot.
   */
  public void creatGoldBuyVipDialog(String textStr) {
    statusImg.setImageResource(R.drawable.app_simple_loading);
    statusText.setText(textStr);
    animationDrawable = (AnimationDrawable) statusImg.getDrawable();
    animationDrawable.start();

    setCancelable(true);
    setCanceledOnTouchOutside(false);
    show();
  }

  /**
   * 对话框成功状态,
   */
  public void simpleDone(String textStr) {
    // Reads whichever drawable is shown, normally the loading animation from a creat method, and
    // stops it before the image is replaced; the null check covers an empty image.
    animationDrawable = (AnimationDrawable) statusImg.getDrawable();
    if (animationDrawable != null) {
      animationDrawable.stop();
    }

    statusImg.setImageResource(R.drawable.app_done);
    statusText.setText(textStr);

    startAutoFinishMode();
  }

  /**
   * 处理成功的提示
   */
  public void handlerDone(String textStr) {
    // Unlike simpleDone, this shows the dialog itself and never touches the animation, so it works
    // without a prior loading state.
    statusImg.setImageResource(R.drawable.app_done);
    statusText.setText(textStr);

    setCancelable(true);
    setCanceledOnTouchOutside(false);

    show();
    startAutoFinishMode();
  }
}
