/*
 * A single-choice list row that shows a label beside a radio button and reports the button's state
 * as its own, so a list in single-choice mode can mark the row through Checkable.
 */
package com.fenvemex.hsbb.beijing.views.widget;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvemex.hsbb.beijing.R;

/**
 * A single-choice list row: a text and a radio button. The ListView checks it through Checkable.
 */
public class ChoiceView extends FrameLayout implements Checkable {
    private TextView mTextView;
    private RadioButton mRadioButton;

    public ChoiceView(Context context) {
        super(context);
        View.inflate(context, R.layout.item_single_choice, this);
        mTextView = (TextView) findViewById(R.id.txt_choice);
        mRadioButton = (RadioButton) findViewById(R.id.rb_choice);
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    /**
     * No separate flag is kept: the radio button holds the checked state, so setChecked, isChecked
     * and toggle all read or change that one widget.
     */
    @Override
    public void setChecked(boolean checked) {
        mRadioButton.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return mRadioButton.isChecked();
    }

    @Override
    public void toggle() {
        mRadioButton.toggle();
    }
}
