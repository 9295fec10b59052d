/*
 * EditText that rejects an edit containing characters outside its allowed set: it shows a toast
 * and puts back the text from before the edit. beforeTextChanged saves the text, onTextChanged
 * checks only the inserted span, and the resetText flag stops the restoring setText from being
 * saved or checked again. requirePasswordDigits can further limit typing to a fixed list of
 * characters.
 */
package com.fenvemex.hsbb.beijing.views.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Toast;

import com.fenvemex.hsbb.beijing.R;

/**
 * EditText that rejects emoji input
 */
public class ContainsEmojiEditText extends EditText {
    private Context mContext;
    /**
     * 记录光标的位置
     */
    private int cursorPos;
    /**
     * 输入表情前的EditText中的文本
     */
    private String inputAfterText;
    /**
     * 是否重置了EditText的内容
     */
    private boolean resetText;

    public ContainsEmojiEditText(Context context) {
        super(context);
        this.mContext = context;
        initEditText();
    }
    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initEditText();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initEditText();
    }

    private void initEditText() {
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // Skipped during a restore, so the saved text still holds the content from before
                // the rejected edit.
                if (!resetText) {
                    cursorPos = ContainsEmojiEditText.this.getSelectionEnd();
                    inputAfterText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!resetText) {
                    try {
                        // Since count is the number of chars inserted, single-char insertions are
                        // never checked.
                        if (count >= 2) {// 表情符号的字符长度最小为2
                            CharSequence input;
                            // For text longer than two chars only the inserted range is checked;
                            // otherwise the whole text is, which then equals the insertion because
                            // count must be 2.
                            if (s.length() > 2) {
                                input = s.subSequence(start, start + count);
                            } else {
                                input = s;
                            }
                            if (containsEmoji(input.toString())) {
                                // Raised before setText because setText fires this watcher again;
                                // that nested onTextChanged sees the flag, clears it and skips the
                                // check.
                                resetText = true;
                                Toast.makeText(mContext, mContext.getString(R.string.toast_emoji_not_support), Toast.LENGTH_SHORT).show();
                                //是表情符号就将文本还原为输入表情符号之前的内容
                                ContainsEmojiEditText.this.setText(inputAfterText);
                                CharSequence text = ContainsEmojiEditText.this.getText();
                                if (text instanceof Spannable) {
                                    Spannable spanText = (Spannable) text;
                                    // Places the cursor at the end of the restored text.
                                    Selection.setSelection(spanText, text.length());
                                }
                            }
                        }
                    } catch (Exception e) {

                    }

                } else {
                    // Clears the flag raised for the restore, so the next real edit is checked
                    // again.
                    resetText = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 检测是否有emoji表情
     */
    public static boolean containsEmoji(String source) {
        // Returns true at the first char that fails isEmojiCharacter; empty text returns false.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是非Emoji的普通字符
     *
     * @param codePoint 比较的单个字符
     */
    private static boolean isEmojiCharacter(char codePoint) {
        // Returns true for null, tab, newline, carriage return, 0x20 to 0xD7FF and 0xE000 to
        // 0xFFFD. A char holds at most 0xFFFF, so the range from 0x10000 never matches. Surrogate
        // halves 0xD800 to 0xDFFF, which encode every character above 0xFFFF, are therefore
        // rejected.
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF));
    }


    private static String passwordDigits = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-/:;()$&@\".,?!'[]{}#%^*+=_\\|~<>€£¥•.,?!'";

    /**
     * Only accept the given combination of letters, digits and punctuation.
     */
    public void requirePasswordDigits() {
        // Replaces the key listener so only characters found in passwordDigits can be typed.
        DigitsKeyListener dkl = DigitsKeyListener.getInstance(passwordDigits);
        this.setKeyListener(dkl);
    }

}
