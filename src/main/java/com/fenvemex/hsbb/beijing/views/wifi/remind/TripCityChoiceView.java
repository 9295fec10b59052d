/*
 * A city row that keeps its own checked flag. A checked row shows the status image and
 * accent-coloured text; an unchecked row hides the image and uses black text. Calling
 * setChecked(false) in the constructor gives the row the unchecked look before any list sets it.
 */
package com.fenvemex.hsbb.beijing.views.wifi.remind;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvemex.hsbb.beijing.R;

/**
 * A city row of TripChooseCityActivity: the checked city gets the mark and the accent colour.
 */
public class TripCityChoiceView extends FrameLayout implements Checkable {
    private TextView txtCity;
    private ImageView imgStatus;
    private boolean checked;

    public TripCityChoiceView(Context context) {
        super(context);
        View.inflate(context, R.layout.item_trip_check_city, this);
        txtCity = (TextView) findViewById(R.id.txt_choice);
        imgStatus = (ImageView) findViewById(R.id.img_status);
        setChecked(false);
    }

    public void setText(String text) {
        txtCity.setText(text);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // INVISIBLE rather than GONE keeps the image's space, so the text does not shift when the
        // check moves.
        imgStatus.setVisibility(checked ? VISIBLE : INVISIBLE);
        txtCity.setTextColor(ContextCompat.getColor(getContext(),
                checked ? R.color.wifi_accent : R.color.text_color_black));
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        // toggle goes through setChecked so the flag and the look always change together.
        setChecked(!checked);
    }
}
