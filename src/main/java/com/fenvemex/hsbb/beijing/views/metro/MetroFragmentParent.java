/*
 * Hosts a metro page and a trip page as child fragments in one container and switches between them
 * with hide and show, so each child keeps its state once created. initView inflates and binds the
 * layout, fills the child list in METRO_TAB, TRIP_TAB order and shows the metro page. Tab clicks
 * go through showFragment, which runs the transaction and restyles both tab headers.
 * mCurrentFragment is the state the class shares: autoRefresh, onSelect, onActivityResult and
 * chooseStation act on the child it points at. onAttach must run before showFragment, because the
 * restyling takes sizes and resources from the MainActivity context.
 */
package com.fenvemex.hsbb.beijing.views.metro;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenvemex.connectsdk.db.MetroStat;
import com.fenvemex.foundationmobile.manager.ContextManager;
import com.fenvemex.hsbb.beijing.LazyBaseFragment;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.beijing.statistics.StatisticsManager;
import com.fenvemex.hsbb.beijing.utils.DensityUtil;
import com.fenvemex.hsbb.beijing.views.main.MainActivity;
import com.fenvemex.hsbb.beijing.views.trip.TripFragment;
import com.fenvemex.peanutwifiview.app.IMetroFragmentParent;

import java.util.ArrayList;

public class MetroFragmentParent extends LazyBaseFragment implements IMetroFragmentParent {
    @BindView(R.id.lin_metro_tab)
    LinearLayout linMetroTab;
    @BindView(R.id.lin_trip_tab)
    LinearLayout linTripTab;
    @BindView(R.id.txt_metro_tab)
    TextView txtMetroTab;
    @BindView(R.id.txt_trip_tab)
    TextView txtTripTab;
    private Unbinder unbinder;

    View view;
    private MainActivity mainActivity;

    /**
     * Child that is currently visible; it stays null until the first showFragment call.
     */
    private LazyBaseFragment mCurrentFragment;
    /**
     * Indexed by METRO_TAB (0) and TRIP_TAB (1). The add(index, element) calls in initFragment
     * only work because they run in that order on an empty list.
     */
    private ArrayList<LazyBaseFragment> fragments;

    private MetroFragment metroFragment;
    private TripFragment tripFragment;  //行程

    private MetroFragmentParenePresenter parenePresenter;

    private static final int METRO_TAB = 0;
    private static final int TRIP_TAB = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created and handed to the base class through addPresenter, before any
        // view exists.
        parenePresenter = new MetroFragmentParenePresenter(this);
        addPresenter(parenePresenter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException here.
        mainActivity = (MainActivity) context;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.metro_parent_fragment_layout, container, false);
        // Binding must come before initFragment, because showFragment writes to the bound tab
        // views. The Unbinder is kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        initFragment();
        return view;
    }

    private void initFragment(){
        fragments = new ArrayList<>();
        metroFragment = new MetroFragment();
        tripFragment = new TripFragment();
        fragments.add(METRO_TAB,metroFragment);
        fragments.add(TRIP_TAB,tripFragment);
        showFragment(METRO_TAB);
    }

    private void showFragment(int position){
        FragmentTransaction fts = getChildFragmentManager()
                .beginTransaction();
        LazyBaseFragment targetFrag = fragments.get(position);
        // On first display nothing is current and the target is not yet in the child manager, so
        // it is just added. commitAllowingStateLoss lets this commit even after state has been
        // saved, but the change is then not kept if state is restored.
        if(mCurrentFragment == null && !targetFrag.isAdded()){
            fts.add(R.id.current_fragment,targetFrag)
                    .commitAllowingStateLoss();
        }else{
            // Choosing the tab that is already visible commits no transaction, but the restyling
            // below still runs.
            if(mCurrentFragment != targetFrag){
                // The first visit to a tab adds its fragment and hides the current one. Later
                // visits only toggle visibility, so neither child is recreated.
                if (!targetFrag.isAdded()) {
                    fts.hide(mCurrentFragment)
                            .add(R.id.current_fragment,targetFrag)
                            .commitAllowingStateLoss();
                } else {
                    fts.hide(mCurrentFragment)
                            .show(targetFrag)
                            .commitAllowingStateLoss();
                }
            }
        }
        mCurrentFragment = targetFrag;

        // The selected tab container is set to 110dp wide and the other to 70dp. The unselected
        // label gets a 10dp margin on its outer side, and the selected tab gets the highlighted
        // background, white text and the "_s" icon. The else branch applies the mirror image of
        // these settings.
        if(mCurrentFragment == metroFragment){
            linMetroTab.getLayoutParams().width =  DensityUtil.dip2px(mainActivity,110);
            linMetroTab.requestLayout();
            linTripTab.getLayoutParams().width = DensityUtil.dip2px(mainActivity,70);
            linTripTab.requestLayout();
            LinearLayout.LayoutParams tripParams = (LinearLayout.LayoutParams) txtTripTab.getLayoutParams();
            tripParams.setMargins(0, 0, DensityUtil.dip2px(mainActivity,10), DensityUtil.dip2px(mainActivity,1));
            txtTripTab.setLayoutParams(tripParams);
            LinearLayout.LayoutParams metroParams = (LinearLayout.LayoutParams) txtMetroTab.getLayoutParams();
            metroParams.setMargins(0,0,0,DensityUtil.dip2px(mainActivity,1));
            txtMetroTab.setLayoutParams(metroParams);
            linMetroTab.setBackground(ContextCompat.getDrawable(mainActivity,R.drawable.metro_parent_tab_s));
            linTripTab.setBackground(ContextCompat.getDrawable(mainActivity,R.drawable.transparent));
            txtMetroTab.setTextColor(ContextCompat.getColor(mainActivity,R.color.white));
            txtTripTab.setTextColor(ContextCompat.getColor(mainActivity,R.color.text_color_dark_gray));
            txtMetroTab.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.metro_btn_icon_s),null,null,null);
            txtTripTab.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.trip_btn_icon),null,null,null);
        }else{
            linMetroTab.getLayoutParams().width = DensityUtil.dip2px(mainActivity,70);
            linMetroTab.requestLayout();
            linTripTab.getLayoutParams().width = DensityUtil.dip2px(mainActivity,110);
            linTripTab.requestLayout();
            LinearLayout.LayoutParams tripParams = (LinearLayout.LayoutParams) txtTripTab.getLayoutParams();
            tripParams.setMargins(0, 0, 0,DensityUtil.dip2px(mainActivity,1));
            txtTripTab.setLayoutParams(tripParams);
            LinearLayout.LayoutParams metroParams = (LinearLayout.LayoutParams) txtMetroTab.getLayoutParams();
            metroParams.setMargins(DensityUtil.dip2px(mainActivity,10),0,0,DensityUtil.dip2px(mainActivity,1));
            txtMetroTab.setLayoutParams(metroParams);
            linTripTab.setBackground(ContextCompat.getDrawable(mainActivity,R.drawable.metro_parent_tab_s));
            linMetroTab.setBackground(ContextCompat.getDrawable(mainActivity,R.drawable.transparent));
            txtTripTab.setTextColor(ContextCompat.getColor(mainActivity,R.color.white));
            txtMetroTab.setTextColor(ContextCompat.getColor(mainActivity,R.color.text_color_dark_gray));
            txtMetroTab.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.metro_btn_icon),null,null,null);
            txtTripTab.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.trip_btn_icon_s),null,null,null);
        }
    }

    private Drawable getDrawable(int resId){
        Drawable drawable = ContextCompat.getDrawable(mainActivity, resId);
        // Bounds are set to the drawable's intrinsic size before it is returned for use as a
        // compound icon.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
        return drawable;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and click listeners. Per the binding class, a second unbind
        // throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void autoRefresh() {
        // Forwards only after initView has created both children and one of them has been shown.
        if(!checkEmpty()){
            if(mCurrentFragment == metroFragment) {
                metroFragment.autoRefresh();
            } else{
                tripFragment.autoRefresh();
            }
        }
    }

    @Override
    public void onSelect() {
        super.onSelect();
        if(!checkEmpty()){
            if(mCurrentFragment == metroFragment){
                metroFragment.onSelect();
            } else{
                tripFragment.onSelect();
            }
        }
    }

    private boolean checkEmpty(){
        return mCurrentFragment == null || metroFragment == null || tripFragment == null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to whichever child is visible now. If the user switched tabs after
        // starting the request, the other page receives the result.
        if(mCurrentFragment == metroFragment){
            metroFragment.onActivityResult(requestCode,resultCode,data);
        }else{
            tripFragment.onActivityResult(requestCode,resultCode,data);
        }
    }

    @OnClick(R.id.lin_metro_tab)
    public void clickMetro(){
        showFragment(METRO_TAB);
        // After switching, the click is reported to both the UM and NFYG statistics modules, using
        // the application context.
        StatisticsManager.Builder().addModule(StatisticsManager.UM).addModule(StatisticsManager.NFYG)
                .send(ContextManager.getAppContext(),StatisticsEvenMgr.appmetro_13);
    }

    @OnClick(R.id.lin_trip_tab)
    public void clickTrip(){
        showFragment(TRIP_TAB);
        StatisticsManager.Builder().addModule(StatisticsManager.UM).addModule(StatisticsManager.NFYG)
                .send(ContextManager.getAppContext(),StatisticsEvenMgr.appmetro_12);
    }

    public void chooseStation(MetroStat item, int type) {
        // A chosen station is passed on only while the metro page is visible; otherwise it is
        // ignored.
        if(mCurrentFragment != null && mCurrentFragment == metroFragment){
            metroFragment.chooseStation(item,type);
        }
    }
}
