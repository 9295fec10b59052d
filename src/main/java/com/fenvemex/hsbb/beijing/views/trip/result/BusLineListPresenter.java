/*
 * Feeds the route-result list of a bus-line screen from one shared list. The list can hold bus
 * paths, an optional walk path and an optional bike placeholder. A RecyclerView adapter picks a
 * row layout and a holder from each element's class. updateRouteData, updateWalkPah and
 * showBikePlan rewrite that list and notify the adapter. The walk and bike settings stay in
 * fields, so the next updateRouteData puts those rows in front of the bus rows. Tapping a bus or
 * walk row opens PathMapActivity with search data read from the viewer, while tapping the bike row
 * opens a web page activity.
 */
package com.fenvemex.hsbb.beijing.views.trip.result;

import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.WalkPath;
import com.fenvemex.foundationmobile.manager.ContextManager;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.beijing.statistics.StatisticsManager;
import com.fenvemex.hsbb.beijing.utils.AMapUtil;
import com.fenvemex.hsbb.beijing.views.common.CommonH5Activity;
import com.fenvemex.hsbb.beijing.views.trip.PathMapActivity;
import com.fenvemex.peanutwifipresenter.HSPresenter;
import com.fenvemex.peanutwifiview.app.IBusLineListActivity;
import com.fenvemex.peanutwifiview.widget.recyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BusLineListPresenter extends HSPresenter<IBusLineListActivity> {
    /**
     * Backing list for the adapter, ordered bike row, then walk row, then bus rows when all are
     * present; any element that is neither a BusPath nor a WalkPath is drawn as the bike row.
     */
    private List<Object> pathListData = new ArrayList<>();
    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder; only their
     * distinctness matters.
     */
    private static final int TYPE_BUS = 30;
    private static final int TYPE_BIKE = 20;
    private static final int TYPE_WALK = 10;
    protected BusRouteAdapter busRouterAdapter = new BusRouteAdapter();
    /**
     * Last walk path given to updateWalkPah; a non-null value is put in front of the bus rows on
     * every updateRouteData.
     */
    private WalkPath walkPath;

    /**
     * Whether to show the bike row; its boxed value is also the list element that stands for that
     * row.
     */
    private boolean addBikePlan;

    public BusLineListPresenter(IBusLineListActivity viewer) {
        super(viewer);
    }

    /**
     * Does nothing; row taps are handled by the listeners each holder sets on its own views.
     */
    @Override
    public void onClick(View view) {

    }

    /**
     * Rebuilds the list, for example bus paths [A, B] with walk W and the bike flag true: addAll
     * gives [A, B], inserting W gives [W, A, B], and inserting the flag gives [true, W, A, B].
     */
    void updateRouteData(List<Object> busPathList) {
        pathListData.clear();
        pathListData.addAll(busPathList);
        if (walkPath != null) {
            pathListData.add(0, walkPath);
        }

        // The boxed Boolean added here is neither a BusPath nor a WalkPath, so getItemViewType
        // reports TYPE_BIKE for it.
        if(addBikePlan){
            pathListData.add(0,addBikePlan);
        }

        // A full-data notify, so every visible row is rebound.
        busRouterAdapter.notifyDataSetChanged();
    }

    /**
     * 更新步行距离
     */
    void updateWalkPah(WalkPath walkPath,boolean isBustErrot) {
        // Stored before the check, so even when the list is left untouched the path is prepended
        // by the next updateRouteData; null removes the walk row from later rebuilds.
        this.walkPath = walkPath;
        // When isBustErrot is set and a walk path exists, the walk row replaces everything shown,
        // including any bike row; otherwise the list is unchanged.
        if(isBustErrot && walkPath!=null){
            pathListData.clear();
            pathListData.add( walkPath);
            busRouterAdapter.notifyDataSetChanged();
        }
    }

    void showBikePlan(boolean isAddBikePlan, boolean isBusError){
        addBikePlan = isAddBikePlan;
        // With both flags true, the list becomes just the bike row; passing false leaves the
        // current list as it is but stops later rebuilds from adding the row.
        if(addBikePlan && isBusError){
            pathListData.clear();
            pathListData.add(addBikePlan);
            busRouterAdapter.notifyDataSetChanged();
        }
    }

    class BusRouteAdapter extends RecyclerView.Adapter<BaseViewHolder<Object>> {


        @Override
        public BaseViewHolder<Object> onCreateViewHolder(ViewGroup parent, int viewType) {
            // TYPE_BIKE falls to the else branch, so any unmatched view type also gets the bike
            // layout.
            if (viewType == TYPE_BUS) {
                // With a non-null root, inflate attaches the item layout to a new LinearLayout and
                // returns that wrapper, so the holder's item view is the wrapper and not the
                // RecyclerView parent.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_bus_path, new LinearLayout(getActivity()));
                return new BusRouteHolder(view);
            } else if (viewType == TYPE_WALK) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_walk_path, new LinearLayout(getActivity()));
                return new WalkRoutHolder(view);
            } else {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_bike_path, new LinearLayout(getActivity()));
                return new BikeRoutHolder(view);
            }

        }

        @Override
        public void onBindViewHolder(BaseViewHolder<Object> holder, int position) {
            // Each holder casts the model to the class that getItemViewType tested for at this
            // position, so the two methods must stay in step.
            holder.bindViewData(pathListData.get(position), position);
        }

        @Override
        public int getItemCount() {
            return pathListData.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The order of the instanceof tests decides the row type; the fallback covers the bike
            // placeholder.
            Object object = pathListData.get(position);
            if (object instanceof BusPath) {
                return TYPE_BUS;
            } else if (object instanceof WalkPath) {
                return TYPE_WALK;
            } else {
                return TYPE_BIKE;
            }
        }
    }


    private class BusRouteHolder extends BaseViewHolder<Object> {
        TextView duration;
        TextView walkDistance;
        TextView busLine;
        TextView startStation;
        TextView stationCount;
        RelativeLayout layoutPath;

        BusRouteHolder(View itemView) {
            super(itemView);
            layoutPath = (RelativeLayout) itemView.findViewById(R.id.layout_path_content);
            duration = (TextView) itemView.findViewById(R.id.item_route_duration);
            walkDistance = (TextView) itemView.findViewById(R.id.item_route_walk_distance);
            busLine = (TextView) itemView.findViewById(R.id.item_route_bus_line);
            startStation = (TextView) itemView.findViewById(R.id.item_route_start_station);
            stationCount = (TextView) itemView.findViewById(R.id.item_route_station_count);
            // The listener is set once per holder and reads the path from the view's tag, so a
            // recycled holder opens whatever path was bound to it last.
            layoutPath.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any exception from the tag cast, the map screen start or the statistics call
                    // is caught and printed, so a failed tap does nothing instead of crashing.
                    try{
                        BusPath busPath = (BusPath) view.getTag();
                        if (busPath != null) {
                            // After the map screen starts, an event goes to two statistics modules
                            // with the bus path title, spaces removed, as the busLine parameter.
                            PathMapActivity.start(getActivity(), busPath, viewer.getSearchResult(), viewer.getEndAddress(), viewer.getStartAddress(), viewer.getTargetIsMetro());

                            //统计
                            StatisticsManager.Builder()
                                    .addModule(StatisticsManager.NFYG)
                                    .addModule(StatisticsManager.UM)
                                    .send(ContextManager.getAppContext(), StatisticsEvenMgr.appinfo_334,
                                            StatisticsManager.addExtParameter("busLine", AMapUtil.getBusPathTitle(busPath).toString().replaceAll(" ", "")));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void bindViewData(final Object model, int position) {
            // The tag is set here so that the click listener set up in the constructor finds the
            // current model.
            layoutPath.setTag(model);
            BusPath item = (BusPath) model;
            SpannableStringBuilder builder = AMapUtil.getBusPathTitle(item);
            // An empty title leaves whatever text the view already showed.
            if (!TextUtils.isEmpty(builder)) {
                busLine.setText(builder);
            }
            // The duration and walk distance are cast to int before formatting.
            String du = AMapUtil.getFriendlyTime((int) item.getDuration());
            duration.setText(du);
            String dis = AMapUtil.getFriendlyLength((int) item.getWalkDistance());
            walkDistance.setText("步行" + dis);
            // Indexes 0 and 1 are read, so the helper must return at least two entries: a boarding
            // station that gets a boarding suffix, and a count that gets a station suffix.
            String viewString[] = AMapUtil.getStationCount(item);
            startStation.setText(viewString[0] + "上车 · ");
            stationCount.setText(viewString[1] + "站");
        }
    }

    private class WalkRoutHolder extends BaseViewHolder<Object> {
        LinearLayout linWalk;
        TextView txtWalkDistance;

        public WalkRoutHolder(View itemView) {
            super(itemView);
            linWalk = (LinearLayout) itemView.findViewById(R.id.lin_walk);
            txtWalkDistance = (TextView) itemView.findViewById(R.id.item_route_walk_distance);
            linWalk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses viewer.getWalkSearchResult, not the bus search result, together with
                    // the walk path taken from the tag.
                    WalkPath walkPath = (WalkPath) view.getTag();
                    PathMapActivity.start(getActivity(), walkPath, viewer.getWalkSearchResult(), viewer.getEndAddress(), viewer.getStartAddress(), viewer.getTargetIsMetro());
                }
            });
        }


        @Override
        public void bindViewData(Object model, int position) {
            linWalk.setTag(model);
            WalkPath item = (WalkPath) model;
            // The walk distance is cast to int and gets the same walking prefix as the bus row.
            String dis = AMapUtil.getFriendlyLength((int) item.getDistance());
            txtWalkDistance.setText("步行" + dis);
        }
    }

    private class BikeRoutHolder extends BaseViewHolder<Object> {
        LinearLayout linBike;

        public BikeRoutHolder(View itemView) {
            super(itemView);
            linBike = (LinearLayout) itemView.findViewById(R.id.lin_bike_content);

            // The page and its title are fixed, so every bike row opens the same screen whatever
            // was bound.
            linBike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonH5Activity.goToThisAct(getActivity(), "https://common.ofo.so/newdist/", ContextManager.getString(R.string.ofo_bike));
                }
            });

        }


        /**
         * The bike row shows only its static layout, so the placeholder model is ignored.
         */
        @Override
        public void bindViewData(Object model, int position) {

        }
    }

}
