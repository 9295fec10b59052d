/*
 * Formats the phone number in an EditText into space-separated groups of 3, 4 and 4 digits as the
 * user types. It rebuilds the text in onTextChanged, moves the cursor to match, and hides the
 * keyboard once the text is full.
 */
package com.fenvemex.hsbb.beijing.views.controls;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.fenvemex.foundationmobile.utils.InputTools;

public class PhoneNumberDeleterWatcher implements TextWatcher {
	EditText mEditView;
	
	public PhoneNumberDeleterWatcher(EditText view) {
		mEditView = view;
	}

	@Override
	public void afterTextChanged(Editable arg0) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
        try{
            if(s == null || s.length() == 0) return;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < s.length(); i++) {
                // Keeps every non-space character, and also keeps whatever sits at index 3 or 8,
                // even a space. When the builder reaches length 4 or 9 without ending in a space,
                // a space is inserted before the last character. For example, "1381" becomes "138
                // 1".
                if (i == 3 || i == 8 || s.charAt(i) != ' ') {
                    sb.append(s.charAt(i));
                    if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                        sb.insert(sb.length() - 1, ' ');
                    }
                }
            }
            // setText makes this watcher run again, and that second pass finds the text already
            // formatted and stops here.
            if (!sb.toString().equals(s.toString())) {
                // The cursor goes just after the edited character. It skips forward past a space
                // that was inserted while typing and steps back when a character was deleted.
                int index = start + 1;
                if (sb.charAt(start) == ' ') {
                    if (before == 0) {
                        index++;
                    } else {
                        index--;
                    }
                } else {
                    if (before == 1) {
                        index--;
                    }
                }
                if(mEditView != null) {
                    mEditView.setText(sb.toString());
                    mEditView.setSelection(index);
                }
            }
            // 11 digits plus the 2 separating spaces make 13 characters, the length of a full
            // number.
            if(s.length() >= 11 + 2){
                InputTools.HideKeyboard(mEditView);
            }
        }catch(Exception e){
            e.printStackTrace();
        }

	}

}
