/*
 * Turns a transit route plan from the map service into rows for a RecyclerView: a start row, then
 * for each BusStep a walk row, a bus row and a railway row where present, then an end row. The
 * constructor flattens the steps into SchemeBusStep items, each tagged with a row type.
 * getItemViewType returns that tag, onCreateViewHolder uses it to pick a layout and holder, and
 * onBindViewHolder passes the item to that holder's bindViewData. Bus and railway holders keep an
 * expanded flag, and their expand icon calls clickBusExplan or clickRailwayExplan, which fill or
 * clear the holder's layoutExpand with station names.
 */
package com.fenvemex.hsbb.beijing.views.trip;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RailwayStationItem;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteRailwayItem;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.utils.AMapUtil;
import com.fenvemex.peanutwifiview.widget.recyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PathDetailsListAdapter extends RecyclerView.Adapter<BaseViewHolder<SchemeBusStep>> {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Flattened rows in display order. The first item is always the start row and the last is
     * always the end row, so the list has at least two items even when busSteps is empty.
     */
    private List<SchemeBusStep> mBusStepList;
    private String startPosition;
    private String endPosition;
    /**
     * Row type codes are stored in each SchemeBusStep and returned by getItemViewType. They are
     * final ints set from literals, which makes them compile-time constants that can serve as case
     * labels in onCreateViewHolder's switch.
     */
    private final int PATH_TYPE_START = 1;
    private final int PATH_TYPE_WALK = 2;
    private final int PATH_TYPE_BUS = 3;
    private final int PATH_TYPE_RAILWAY = 4;
    private final int PATH_TYPE_TAXI = 5;
    private final int PATH_TYPE_END = 6;

    /**
     * busSteps must not be null, because the for-each loop would throw. Example: two steps, each
     * with a 300 m walk and one bus line, give start, walk, bus, walk, bus, end, which is six
     * rows.
     */
    public PathDetailsListAdapter(Context context, List<BusStep> busSteps, String startPosition, String endPosition) {
        mContext = context;
        this.endPosition = endPosition;
        this.startPosition = startPosition;
        inflater = LayoutInflater.from(mContext);
        mBusStepList = new ArrayList<>();
        SchemeBusStep startBusStep = new SchemeBusStep(); //ItemView Type start
        startBusStep.setPtahType(PATH_TYPE_START);
        mBusStepList.add(startBusStep);
        for (BusStep busStep : busSteps) {
            // A walk with zero distance gets no row, so a transfer at the same stop shows no
            // walking entry.
            if (busStep.getWalk() != null && busStep.getWalk().getDistance() > 0) {
                SchemeBusStep walkBusSet = new SchemeBusStep(); // ItemView Type walk
                walkBusSet.setPtahType(PATH_TYPE_WALK);
                walkBusSet.setRouteBusWalkItem(busStep.getWalk()); // one step include one walking step
                mBusStepList.add(walkBusSet);
            }
            // Only the first line in getBusLines is shown; any other candidate lines for the step
            // are dropped. One step can add up to three rows, always in the order walk, bus,
            // railway.
            if (busStep.getBusLines() != null && busStep.getBusLines().size() > 0) {
                List<RouteBusLineItem> routeBusLineItem = busStep.getBusLines();
                SchemeBusStep routeBusLineSet = new SchemeBusStep(); // ItemView Type Bus
                routeBusLineSet.setRouteBusLineItem(routeBusLineItem.get(0));
                routeBusLineSet.setPtahType(PATH_TYPE_BUS);
                mBusStepList.add(routeBusLineSet);
            }
            if (busStep.getRailway() != null) {
                SchemeBusStep routeRailwaySet = new SchemeBusStep(); // ItemView Type one step include one Railway Step
                routeRailwaySet.setRouteRailwayItem(busStep.getRailway());
                routeRailwaySet.setPtahType(PATH_TYPE_RAILWAY);
                mBusStepList.add(routeRailwaySet);
            }
        }
        SchemeBusStep endBusSet = new SchemeBusStep();
        endBusSet.setPtahType(PATH_TYPE_END); // end item view Type
        mBusStepList.add(endBusSet);
    }

    @Override
    public BaseViewHolder<SchemeBusStep> onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        BaseViewHolder vh;
        switch (viewType) {
            case PATH_TYPE_START:
                // inflate with a non-null root attaches the layout to that new LinearLayout and
                // returns the wrapper, so the holder's itemView is the wrapper and findViewById
                // still reaches the inflated children. The same applies to every branch below.
                View viewStart = inflater.inflate(R.layout.list_item_path_details_start, new LinearLayout(mContext));
                vh = new ptahDetailsStartHolder(viewStart);
                break;
            case PATH_TYPE_WALK:
                View viewWalk = inflater.inflate(R.layout.list_item_path_details_walk, new RelativeLayout(mContext), true);
                vh = new PtahDetailsWalkHolder(viewWalk);
                break;
            case PATH_TYPE_BUS:
                View viewBus = inflater.inflate(R.layout.list_item_path_details_bus, new LinearLayout(mContext));
                vh = new ptahDetailsBusHolder(viewBus);
                break;
            case PATH_TYPE_RAILWAY:
                View viewRailway = inflater.inflate(R.layout.list_item_path_details_railway, new LinearLayout(mContext));
                vh = new PtahDetailRailwayHolder(viewRailway);
                break;
            case PATH_TYPE_END:
                View viewEnd = inflater.inflate(R.layout.list_item_path_details_end, new LinearLayout(mContext));
                vh = new ptahDetailsEndHolder(viewEnd);
                break;
            // Any type without its own case, including PATH_TYPE_TAXI, gets the walk layout and
            // holder.
            default:
                View viewDefaultView = inflater.inflate(R.layout.list_item_path_details_walk, new LinearLayout(mContext));
                vh = new PtahDetailsWalkHolder(viewDefaultView);
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<SchemeBusStep> holder, int position) {
        // The holder always matches the item's type, because getItemViewType and
        // onCreateViewHolder both read the same ptahType tag.
        holder.bindViewData(mBusStepList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mBusStepList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mBusStepList.get(position).getPtahType();
    }

    private class PtahDetailsWalkHolder extends BaseViewHolder<SchemeBusStep> {

        TextView walkDistance;
        TextView walkDuration;

        PtahDetailsWalkHolder(@NonNull View itemView) {
            super(itemView);
            walkDuration = (TextView) itemView.findViewById(R.id.walk_duration);
            walkDistance = (TextView) itemView.findViewById(R.id.walk_distance);
        }

        @Override
        public void bindViewData(SchemeBusStep data, int positon) {
            // Distance is shown in metres. The duration is cast to int before
            // AMapUtil.getFriendlyTime formats it.
            walkDistance.setText("步行" + data.getRouteBusWalkItem().getDistance() + "米");
            walkDuration.setText(AMapUtil.getFriendlyTime((int) data.getRouteBusWalkItem().getDuration()));
        }
    }


    private class ptahDetailsStartHolder extends BaseViewHolder<SchemeBusStep> {

        TextView startText;

        ptahDetailsStartHolder(@NonNull View itemView) {
            super(itemView);
            startText = (TextView) itemView.findViewById(R.id.item_start_text);
        }

        @Override
        public void bindViewData(SchemeBusStep data, int positon) {
            // The start label comes from a string resource whose format placeholder is filled with
            // startPosition.
            startText.setText(String.format(mContext.getResources().getString(R.string.path_details_item_start), startPosition));
        }
    }


    private class ptahDetailsEndHolder extends BaseViewHolder<SchemeBusStep> {
        TextView endText;

        ptahDetailsEndHolder(@NonNull View itemView) {
            super(itemView);
            endText = (TextView) itemView.findViewById(R.id.item_end_text);
        }

        @Override
        public void bindViewData(SchemeBusStep data, int positon) {
            // The end label uses a hard-coded format around endPosition instead of a resource.
            endText.setText(String.format("终点（%s)", endPosition));
        }
    }

    private class ptahDetailsBusHolder extends BaseViewHolder<SchemeBusStep> {

        /**
         * True while the station list is expanded. Holders are recycled, so this flag belongs to
         * the view rather than to the data, and bindViewData clears it.
         */
        boolean arrowExpend = false;
        TextView busDuration;
        TextView busName;
        TextView busOrientation;
        TextView busStartStation;
        TextView busStationCount;
        LinearLayout layoutExpand;
        TextView busEndStation;
        ImageView imgExpand;
        ImageView circleType1;
        ImageView circleType2;
        View line;

        ptahDetailsBusHolder(@NonNull View itemView) {
            super(itemView);
            busDuration = (TextView) itemView.findViewById(R.id.bus_item_duration);
            busName = (TextView) itemView.findViewById(R.id.bus_item_name);
            busOrientation = (TextView) itemView.findViewById(R.id.bus_item_orientation);
            busStartStation = (TextView) itemView.findViewById(R.id.bus_item_start_station);
            busStationCount = (TextView) itemView.findViewById(R.id.bus_item_expand);
            layoutExpand = (LinearLayout) itemView.findViewById(R.id.layout_expand);
            busEndStation = (TextView) itemView.findViewById(R.id.bus_item_end_station);
            imgExpand = (ImageView) itemView.findViewById(R.id.img_expand);
            line = itemView.findViewById(R.id.bus_item_line);
            circleType1 = (ImageView) itemView.findViewById(R.id.bus_type_circle1);
            circleType2 = (ImageView) itemView.findViewById(R.id.bus_type_circle2);
        }

        @Override
        public void bindViewData(SchemeBusStep data, int positon) {
            RouteBusLineItem routeBusLineItem = data.getRouteBusLineItem();
            // Resetting the flag and removing the added views stops a recycled holder from showing
            // another route's stations.
            arrowExpend = false;
            layoutExpand.removeAllViews();
            busDuration.setText(AMapUtil.getFriendlyTime((int) routeBusLineItem.getDuration()));

            // Splits the line name at the first "(" into a display name and a direction. Example:
            // "300(A-B)" gives name "300" and targetString "(A-B)". The last "-" is at index 2 and
            // ")" at index 4, so the direction is "B". With no bracket, as in "300", targetString
            // is empty and the direction is "".
            String busLineName = routeBusLineItem.getBusLineName();
            int indexFirstBracket = busLineName.indexOf("(");
            if (indexFirstBracket == -1) {
                indexFirstBracket = busLineName.length();
            }
            String finalBusName = busLineName.substring(0, indexFirstBracket);
            String finalBusOrientation;
            String targetString = busLineName.substring(indexFirstBracket);
            // lastIndexOf returns -1 when there is no dash, so adding 1 starts the direction at
            // index 0. Using the last dash means "1(A-B-C)" gives direction "C".
            int indexLastBus = targetString.lastIndexOf("-") + 1;
            if (targetString.lastIndexOf(")") != -1) {
                finalBusOrientation = targetString.substring(indexLastBus, targetString.lastIndexOf(")"));
            } else {
                finalBusOrientation = targetString.substring(indexLastBus);
            }

            busName.setText(finalBusName);
            busOrientation.setText(String.format("%s方向", finalBusOrientation));
            busStartStation.setText(String.format("%s   上车", routeBusLineItem.getDepartureBusStation().getBusStationName()));
            busEndStation.setText(String.format("%s   下车", routeBusLineItem.getArrivalBusStation().getBusStationName()));
            // The count adds 1 to the stations passed. Example: 5 passed stations display as "6站".
            busStationCount.setText(String.format("%d站", routeBusLineItem.getPassStationNum() + 1));
            // The listener is set again on every bind so that a click acts on the item currently
            // bound, not on one from an earlier use of this holder.
            imgExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickBusExplan(ptahDetailsBusHolder.this, data);
                }
            });
            // Both branches set all four views, so a recycled row never keeps the other mode's
            // colours or icons.
            if (isMetro(routeBusLineItem)) {
                line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.path_circle_metro));
                busName.setBackgroundResource(R.drawable.path_type_railway_bg);
                circleType1.setImageResource(R.drawable.hollow_circle_path_item_metro);
                circleType2.setImageResource(R.drawable.hollow_circle_path_item_metro);
            } else {
                line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.path_circle_bus));
                busName.setBackgroundResource(R.drawable.path_type_bus_bg);
                circleType1.setImageResource(R.drawable.hollow_circle_path_item_bus);
                circleType2.setImageResource(R.drawable.hollow_circle_path_item_bus);
            }
        }
    }


    private class PtahDetailRailwayHolder extends BaseViewHolder<SchemeBusStep> {

        boolean arrowExpend = false;
        TextView railwayDuration;
        TextView railwayName;
        TextView railwayOrientation;
        TextView railwayStartStation;
        TextView railwayStationCount;
        LinearLayout layoutExpand;
        TextView railwayEndStation;
        ImageView imgExpand;

        PtahDetailRailwayHolder(@NonNull View itemView) {
            super(itemView);
            railwayDuration = (TextView) itemView.findViewById(R.id.railway_item_duration);
            railwayName = (TextView) itemView.findViewById(R.id.railway_item_name);
            railwayOrientation = (TextView) itemView.findViewById(R.id.railway_item_orientation);
            railwayStartStation = (TextView) itemView.findViewById(R.id.railway_item_start_station);
            railwayStationCount = (TextView) itemView.findViewById(R.id.railway_item_expand);
            layoutExpand = (LinearLayout) itemView.findViewById(R.id.layout_expand);
            railwayEndStation = (TextView) itemView.findViewById(R.id.railway_item_end_station);
            imgExpand = (ImageView) itemView.findViewById(R.id.img_expand);
        }

        @Override
        public void bindViewData(SchemeBusStep data, int positon) {
            // The duration string from getTime is shown as given. The orientation field shows the
            // departure stop name, and the station count is the number of via stops plus 1.
            final RouteRailwayItem routeRailwayItem = data.getRouteRailwayItem();
            railwayDuration.setText(routeRailwayItem.getTime());
            railwayName.setText(routeRailwayItem.getName());
            railwayOrientation.setText(routeRailwayItem.getDeparturestop().getName());
            railwayStartStation.setText(String.format("%s   上车", routeRailwayItem.getDeparturestop().getName()));
            railwayEndStation.setText(String.format("%s   下车", routeRailwayItem.getArrivalstop().getName()));
            railwayStationCount.setText(String.format("%d站", routeRailwayItem.getViastops().size() + 1));
            // Re-registered on each bind so the click uses this row's data.
            imgExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickRailwayExplan(PtahDetailRailwayHolder.this, data);
                }
            });
        }
    }


    private class ptahDetailsTaxiHolder extends BaseViewHolder<SchemeBusStep> {

        ptahDetailsTaxiHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Binds nothing; the row keeps whatever its layout defines.
         */
        @Override
        public void bindViewData(SchemeBusStep data, int positon) {

        }
    }

    /**
     * Toggles the bus row's station list. To expand, it sets the flag, adds a first/last-train
     * header for metro lines when both times convert, then adds one TextView per passed station.
     * To collapse, it clears the flag and every added view.
     */
    private void clickBusExplan(ptahDetailsBusHolder holder, SchemeBusStep data) {
        RouteBusLineItem routeBusLineItem = data.getRouteBusLineItem();
        if (!holder.arrowExpend) {
            holder.arrowExpend = true;
            holder.imgExpand.setImageResource(R.drawable.icn_path_item_expand);


            // The header needs a metro line and both raw times present. Converted times that come
            // back empty also skip it, in the check below.
            if (isMetro(routeBusLineItem) && routeBusLineItem.getFirstBusTime() != null && routeBusLineItem.getLastBusTime() != null) {
                //添加首末班车模块
                String busTimeFirst = AMapUtil.converToHour(routeBusLineItem.getFirstBusTime());
                String busTimeLast = AMapUtil.converToHour(routeBusLineItem.getLastBusTime());
                if (!TextUtils.isEmpty(busTimeFirst) && !TextUtils.isEmpty(busTimeLast)) {
                    // With attachToRoot set to true, the returned view is the wrapper
                    // LinearLayout, and that wrapper is added to layoutExpand.
                    View view = inflater.inflate(R.layout.list_item_railway_explan_head, new LinearLayout(mContext), true);
                    TextView railwayTimeStart = (TextView) view.findViewById(R.id.item_railway_start_time);
                    TextView railwayTimeEnd = (TextView) view.findViewById(R.id.item_railway_end_time);
                    railwayTimeStart.setText(busTimeFirst);
                    railwayTimeEnd.setText(busTimeLast);
                    holder.layoutExpand.addView(view);
                }
            }

            List<BusStationItem> busStationItemList = routeBusLineItem.getPassStations();

            for (BusStationItem item : busStationItemList) {
                TextView textView = new TextView(mContext);
                textView.setText(item.getBusStationName());
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_dark_gray));
                // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from
                // being scaled a second time as sp.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_size_third_level));
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // A top margin only, which spaces each station name below the previous one.
                param.setMargins(0, (int) mContext.getResources().getDimension(R.dimen.news_item_padding), 0, 0);
                textView.setLayoutParams(param);
                holder.layoutExpand.addView(textView);
            }
        } else {
            holder.arrowExpend = false;
            holder.imgExpand.setImageResource(R.drawable.icn_path_item_expand);
            // Clearing everything on collapse means the next expand rebuilds the header and
            // stations from scratch instead of adding duplicates.
            holder.layoutExpand.removeAllViews();
        }
    }

    /**
     * Works like clickBusExplan for railway rows. On expand it always adds the header layout,
     * without setting its time texts, then one TextView per via stop.
     */
    private void clickRailwayExplan(PtahDetailRailwayHolder holder, SchemeBusStep data) {
        RouteRailwayItem routeRailwayItem = data.getRouteRailwayItem();
        if (!holder.arrowExpend) {
            holder.arrowExpend = true;
            holder.imgExpand.setImageResource(R.drawable.icn_path_item_expand);
            View view = inflater.inflate(R.layout.list_item_railway_explan_head, new LinearLayout(mContext), true);
            holder.layoutExpand.addView(view);
            List<RailwayStationItem> busStationItemList = routeRailwayItem.getViastops();
            for (RailwayStationItem item : busStationItemList) {
                TextView textView = new TextView(mContext);
                textView.setText(item.getName());
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_dark_gray));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_size_third_level));
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                param.setMargins(0, (int) mContext.getResources().getDimension(R.dimen.news_item_padding), 0, 0);
                textView.setLayoutParams(param);
                holder.layoutExpand.addView(textView);
            }
        } else {
            holder.arrowExpend = false;
            holder.imgExpand.setImageResource(R.drawable.icn_path_item_expand);
            holder.layoutExpand.removeAllViews();
        }
    }

    /**
     * Matches the metro word as a substring of the line type. The result decides both the row's
     * colours and whether the bus expansion adds a first/last-train header.
     */
    private boolean isMetro(RouteBusLineItem routeBusLineItem) {
        return routeBusLineItem.getBusLineType().contains("地铁");
    }

}
