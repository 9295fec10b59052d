/*
 * Contract through which a presenter drives a fragment: it pulls the Activity, single views and
 * parallel lists of line texts, train images, station images, station names and plain views to
 * fill them directly, and it toggles panels through the show methods, each taking a flag and, for
 * two of them, the text to show.
 */
package com.fenvemex.peanutwifiview.app;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenvemex.peanutwifiview.HSViewer;

import java.util.List;

/**
 * The trip tab: the map and the current-station panel.
 */
public interface ITripFragment extends HSViewer {

    Activity getMainActivity();

    TextView getTxtLineName();

    TextView getTextStationActivies();

    SimpleDraweeView getSdwStationActivies();

    RelativeLayout getRlNumbersSta();

    List<TextView> getLinesViewList();

    List<ImageView> getTrainsViewList();

    List<SimpleDraweeView> getStasViewList();

    List<TextView> getStasNameViewList();

    List<View> getLineList();

    void showCurrentStationStatus(boolean showData);

    void showCurrentStaDate(boolean showData, String station);

    void showCurrentStaLineInfo(boolean showData, SpannableStringBuilder stationBuilder);

    void isShowStationActivies(boolean show);
}
