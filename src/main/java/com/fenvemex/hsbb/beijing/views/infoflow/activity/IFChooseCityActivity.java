/*
 * Shows a city picker: a letter-indexed list of every locally stored channel, with one header row
 * on top that shows the cached current city and up to six hot cities. onCreate loads the channels
 * into citys, reads the cached city name, and fills hotCityData and currentCityList from citys.
 * Only after that does it call initAdapter and polisten, because the list adapter and the header
 * both read those collections. Choosing a city from the list, the current-city label or a hot slot
 * runs the same steps: finish the activity, clear BaseApplication.isRefresh, cache the chosen name
 * through HsRegionManager.cacheAdCity, and post the chosen HSChannel on the default EventBus. Each
 * stage catches and prints its own exceptions, so a failure skips the rest of that stage instead
 * of crashing.
 */
package com.fenvemex.hsbb.beijing.views.infoflow.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fenvemex.foundationmobile.utils.FrescoUtil;
import com.fenvemex.hsbb.beijing.BaseApplication;
import com.fenvemex.hsbb.beijing.BaseSlideActivity;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.subway.HsRegionManager;
import com.fenvemex.hsbb.beijing.utils.ChannelManage;
import com.fenvemex.hsbb.beijing.views.infoflow.activity.adapter.ContactAdapter;
import com.fenvemex.peanutwifimodel.db.entity.infoflow.HSChannel;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableLayout;
import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableHeaderAdapter;

/**
 * @ClassName IFChooseCityActivity
 * @content 选择城市
 */
public class IFChooseCityActivity extends BaseSlideActivity {
    /**
     * Names and picture URLs for hot slots one to six. onBindContentViewHolder writes them and
     * onClick reads the names back when caching the chosen city, so a click uses whatever was last
     * bound.
     */
    String hotOne, hotTwo, hotThree, hotFour, hotFive, hotSix, picOne, picTwo, picThree, picFour, picFive, picSix;

    private IndexableLayout indexableLayout;
    /**
     * Created in initAdapter. polisten dereferences it, so polisten must run after initAdapter.
     */
    private ContactAdapter mAdapter;
    private BannerHeaderAdapter mBannerHeaderAdapter;

    /**
     * 全部城市数据
     */
    private List<HSChannel> citys = new ArrayList<>();
    /**
     * 当前城市
     */
    String currentCity = null;
    /**
     * 热门城市(取其中6个)
     */
    private List<HSChannel> hotCityData = new ArrayList<>();
    /**
     * 当前城市(取其中1个)
     */
    private List<HSChannel> currentCityList = new ArrayList<>();

    /**
     * Passes the screen's layout resource to BaseSlideActivity; onCreate later looks up
     * indexableLayout in that layout.
     */
    public IFChooseCityActivity() {
        super(R.layout.infoflow_activity_choose_city);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCommonBackTitle(0);
        setTitle(getResources().getString(R.string.text_choose_city));

        indexableLayout = (IndexableLayout) findViewById(R.id.indexableLayout);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));

        // 开启拼音转换
        Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(this)));
        try {
            // Copies the stored channels into citys. A null or empty result leaves citys empty,
            // and every later loop over it then does nothing.
            List<HSChannel> localData = ChannelManage.getInstance().getAllLocalChannel();
            if (localData != null && localData.size() != 0) {
                citys.addAll(localData);
            }

            // 读取缓存的当前城市
            if (citys != null && citys.size() != 0 && TextUtils.isEmpty(currentCity)) {
                // currentCity is always null at this point, so the cached name is read only when
                // at least one local city exists. With none, currentCity stays null and the header
                // label is bound to null.
                currentCity = HsRegionManager.getCacheCity();
            }
            if (citys != null) {
                // 读取热门城市
                for (int i = 0; i < citys.size(); i++) {
                    // A city joins the hot list when its name contains any of six city names, and
                    // the else-if chain adds it at most once. The list keeps the order of citys,
                    // not the order of these tests: citys of 上海市, 北京市, 天津市 gives a hot list of 上海市
                    // then 北京市. One name can match several cities, so the list can hold more than
                    // six entries while the header shows only indices 0 to 5.
                    if (citys.get(i).getCityName().contains("北京")) {
                        hotCityData.add(citys.get(i));
                    } else if (citys.get(i).getCityName().contains("上海")) {
                        hotCityData.add(citys.get(i));
                    } else if (citys.get(i).getCityName().contains("广州")) {
                        hotCityData.add(citys.get(i));
                    } else if (citys.get(i).getCityName().contains("深圳")) {
                        hotCityData.add(citys.get(i));
                    } else if (citys.get(i).getCityName().contains("武汉")) {
                        hotCityData.add(citys.get(i));
                    } else if (citys.get(i).getCityName().contains("昆明")) {
                        hotCityData.add(citys.get(i));
                    }
                }
            }
            // 读取当前城市
            if (citys != null) {
                for (int i = 0; i < citys.size(); i++) {
                    // The first local city whose name contains the cached name is kept, and the
                    // loop stops there. If no city matches, currentCityList stays empty. A null
                    // currentCity makes contains throw; the catch below then skips initAdapter and
                    // polisten.
                    if (citys.get(i).getCityName().contains(currentCity)) {
                        currentCityList.add(citys.get(i));
                        break;
                    }
                }
            }
            // Both calls come after the three collections are filled, because the adapters read
            // them. polisten also needs the mAdapter that initAdapter creates.
            initAdapter();
            polisten();
        } catch (Exception e) {
            // Any failure above, including the null currentCity case, skips initAdapter and
            // polisten, so the list gets no adapter.
            e.printStackTrace();
        }

    }

    /**
     * Attaches a ContactAdapter holding citys, as filled in onCreate, to the indexed layout, then
     * adds the header adapter above the list.
     */
    private void initAdapter() {
        try {
            mAdapter = new ContactAdapter(this);
            indexableLayout.setAdapter(mAdapter);
            indexableLayout.setOverlayStyle_Center();
            mAdapter.setDatas(citys);
            indexableLayout.setCompareMode(0);

            List<String> cityInfos = new ArrayList<>();
            // One placeholder entry for the single header row. onBindContentViewHolder ignores the
            // entity it receives and reads the activity's fields instead.
            cityInfos.add("");
            // Passes ↑ as the header's index label and leaves its title null.
            mBannerHeaderAdapter = new BannerHeaderAdapter("↑", null, cityInfos);
            indexableLayout.addHeaderAdapter(mBannerHeaderAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Registers the list's item click handler. If initAdapter failed, mAdapter is null, the call
     * throws into the catch here, and list clicks stay unhandled.
     */
    private void polisten() {
        try {
            mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<HSChannel>() {
                @Override
                public void onItemClick(View v, int originalPosition, int currentPosition, HSChannel entity) {
                    // A click leads to a choice only when originalPosition is non-negative; any
                    // other click is ignored.
                    if (originalPosition >= 0) {
                        // finish only schedules the close, so the caching and the event post below
                        // still run in this call.
                        IFChooseCityActivity.this.finish();
                        BaseApplication.isRefresh = false;
                        HsRegionManager.cacheAdCity(entity.getCityName());
                        // The chosen HSChannel itself is the event, posted after its name has been
                        // cached.
                        de.greenrobot.event.EventBus.getDefault().post(entity);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adapter for the header row: it fills the item_city_header view from currentCity, hotCityData
     * and the hot fields, and handles that row's clicks in its own onClick.
     */
    class BannerHeaderAdapter extends IndexableHeaderAdapter implements View.OnClickListener {
        private static final int TYPE = 1;
        public BannerHeaderAdapter(String index, String indexTitle, List<String> datas) {
            super(index, indexTitle, datas);
        }
        @Override
        public int getItemViewType() {
            return TYPE;
        }
        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            // Inflates against the parent for layout parameters without attaching, because the
            // RecyclerView attaches the holder's view itself.
            View view = LayoutInflater.from(IFChooseCityActivity.this).inflate(R.layout.item_city_header, parent, false);
            return new VH(view);
        }
        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
            try {
                VH vh = (VH) holder;
                // Shows the cached name, which is null when there are no local cities.
                vh.tvLocationCity.setText(currentCity);
                vh.tvLocationCity.setOnClickListener(this);

                // Slots one to six read indices 0 to 5; a slot past the end of the hot list is left empty.
                // Any exception while binding is caught below, and the steps after it do not run.
                if (hotCityData != null && 0 < hotCityData.size()) {
                    hotOne = hotName(0);
                    hotTwo = hotName(1);
                    hotThree = hotName(2);
                    hotFour = hotName(3);
                    hotFive = hotName(4);
                    hotSix = hotName(5);
                    picOne = hotPic(0);
                    picTwo = hotPic(1);
                    picThree = hotPic(2);
                    picFour = hotPic(3);
                    picFive = hotPic(4);
                    picSix = hotPic(5);

                    // A non-empty picture URL is loaded through Fresco; otherwise the slot falls
                    // back to a bundled drawable that LocalCity picks from the slot's name. For a
                    // slot past the end, both name and URL are null, and LocalCity(null) returns 0
                    // through its catch.
                    if (!TextUtils.isEmpty(picOne)) {
                        FrescoUtil.loadImage(picOne, vh.imgOne);
                    } else {
                        vh.imgOne.setImageResource(LocalCity(hotOne));
                    }
                    if (!TextUtils.isEmpty(picTwo)) {
                        FrescoUtil.loadImage(picTwo, vh.imgTwo);
                    } else {
                        vh.imgTwo.setImageResource(LocalCity(hotTwo));
                    }
                    if (!TextUtils.isEmpty(picThree)) {
                        FrescoUtil.loadImage(picThree, vh.imgThree);
                    } else {
                        vh.imgThree.setImageResource(LocalCity(hotThree));
                    }
                    if (!TextUtils.isEmpty(picFour)) {
                        FrescoUtil.loadImage(picFour, vh.imgFour);
                    } else {
                        vh.imgFour.setImageResource(LocalCity(hotFour));
                    }
                    if (!TextUtils.isEmpty(picFive)) {
                        FrescoUtil.loadImage(picFive, vh.imgFive);
                    } else {
                        vh.imgFive.setImageResource(LocalCity(hotFive));
                    }
                    if (!TextUtils.isEmpty(picSix)) {
                        FrescoUtil.loadImage(picSix, vh.imgSix);
                    } else {
                        vh.imgSix.setImageResource(LocalCity(hotSix));
                    }
                    vh.tvOne.setText(hotOne);
                    vh.tvTwo.setText(hotTwo);
                    vh.tvThree.setText(hotThree);
                    vh.tvFour.setText(hotFour);
                    vh.tvFive.setText(hotFive);
                    vh.tvSix.setText(hotSix);
                }

                // A slot's click listener is attached only when the hot list has an entry for it.
                vh.layoutOne.setOnClickListener(hotCityData.size() > 0 ? this : null);
                vh.layoutTwo.setOnClickListener(hotCityData.size() > 1 ? this : null);
                vh.layoutThree.setOnClickListener(hotCityData.size() > 2 ? this : null);
                vh.layoutFour.setOnClickListener(hotCityData.size() > 3 ? this : null);
                vh.layoutFive.setOnClickListener(hotCityData.size() > 4 ? this : null);
                vh.layoutSix.setOnClickListener(hotCityData.size() > 5 ? this : null);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Returns the name of hot city i, or null when i is at or past the end of the list. With
         * three hot cities, hotName(3) to hotName(5) return null.
         */
        private String hotName(int i) {
            return i < hotCityData.size() ? hotCityData.get(i).getCityName() : null;
        }

        /**
         * Uses the same bounds rule as hotName, for the picture URL.
         */
        private String hotPic(int i) {
            return i < hotCityData.size() ? hotCityData.get(i).getPicUrl() : null;
        }

        /**
         * 热门图片本地化
         */
        private int LocalCity(String mCity) {
            // Tests the name against six city names in a fixed order and returns the first
            // matching drawable. A name that matches none returns 0, and so does a null name,
            // whose contains call throws into the catch.
            try {
                if (mCity.contains("广州")) {
                    return R.drawable.icon_hot_guangzhou;
                } else if (mCity.contains("深圳")) {
                    return R.drawable.icon_hot_shenzhen;
                } else if (mCity.contains("北京")) {
                    return R.drawable.icon_hot_beijing;
                } else if (mCity.contains("武汉")) {
                    return R.drawable.icon_hot_wuhan;
                } else if (mCity.contains("昆明")) {
                    return R.drawable.icon_hot_kunming;
                } else if (mCity.contains("上海")) {
                    return R.drawable.icon_hot_shanghai;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        @Override
        public void onClick(View v) {
            try {
                // Dispatches on the clicked view's id: the current-city label or one of the six
                // hot-slot containers. Each branch finishes, clears isRefresh, caches a name and
                // posts an HSChannel, in the same order as the list click in polisten.
                switch (v.getId()) {
                    case R.id.tv_location_city:
                        IFChooseCityActivity.this.finish();
                        BaseApplication.isRefresh = false;
                        HsRegionManager.cacheAdCity(currentCity);
                        // currentCityList holds an entry only when some local city name contained
                        // the cached name. When it is empty, get(0) throws after the finish and
                        // caching above have already run, the catch swallows the exception, and no
                        // event is posted.
                        de.greenrobot.event.EventBus.getDefault().post(currentCityList.get(0));
                        break;

                    case R.id.layout_hot_one:
                        IFChooseCityActivity.this.finish();
                        BaseApplication.isRefresh = false;
                        HsRegionManager.cacheAdCity(hotOne);
                        // Index 0 is in range because onBindContentViewHolder attaches this
                        // listener only when hotCityData has at least one entry. The same rule
                        // covers indices 1 to 5 in the cases below.
                        de.greenrobot.event.EventBus.getDefault().post(hotCityData.get(0));
                        break;

                    case R.id.layout_hot_two:
                        IFChooseCityActivity.this.finish();
                        BaseApplication.isRefresh = false;
                        HsRegionManager.cacheAdCity(hotTwo);
                        de.greenrobot.event.EventBus.getDefault().post(hotCityData.get(1));
                        break;

                    case R.id.layout_hot_three:
                        IFChooseCityActivity.this.finish();
                        BaseApplication.isRefresh = false;
                        HsRegionManager.cacheAdCity(hotThree);
                        de.greenrobot.event.EventBus.getDefault().post(hotCityData.get(2));
                        break;

                    case R.id.layout_hot_four:
                        IFChooseCityActivity.this.finish();
                        BaseApplication.isRefresh = false;
                        HsRegionManager.cacheAdCity(hotFour);
                        de.greenrobot.event.EventBus.getDefault().post(hotCityData.get(3));
                        break;

                    case R.id.layout_hot_five:
                        IFChooseCityActivity.this.finish();
                        BaseApplication.isRefresh = false;
                        HsRegionManager.cacheAdCity(hotFive);
                        de.greenrobot.event.EventBus.getDefault().post(hotCityData.get(4));
                        break;

                    case R.id.layout_hot_six:
                        IFChooseCityActivity.this.finish();
                        BaseApplication.isRefresh = false;
                        HsRegionManager.cacheAdCity(hotSix);
                        de.greenrobot.event.EventBus.getDefault().post(hotCityData.get(5));
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Holds the header row's views, each looked up once by id: the current-city label and, for
         * each of six slots, its name text, image and clickable container.
         */
        private class VH extends RecyclerView.ViewHolder{
            TextView tvLocationCity, tvOne, tvTwo, tvThree, tvFour, tvFive, tvSix;
            SimpleDraweeView imgOne, imgTwo, imgThree, imgFour, imgFive, imgSix;
            LinearLayout layoutOne, layoutTwo, layoutThree, layoutFour, layoutFive, layoutSix;
            public VH(View itemView) {
                super(itemView);
                tvLocationCity = (TextView) itemView.findViewById(R.id.tv_location_city);
                tvOne = (TextView) itemView.findViewById(R.id.tv_hot_noe);
                tvTwo = (TextView) itemView.findViewById(R.id.tv_hot_two);
                tvThree = (TextView) itemView.findViewById(R.id.tv_hot_three);
                tvFour = (TextView) itemView.findViewById(R.id.tv_hot_four);
                tvFive = (TextView) itemView.findViewById(R.id.tv_hot_five);
                tvSix = (TextView) itemView.findViewById(R.id.tv_hot_six);

                imgOne = (SimpleDraweeView) itemView.findViewById(R.id.img_hot_one);
                imgTwo = (SimpleDraweeView) itemView.findViewById(R.id.img_hot_two);
                imgThree = (SimpleDraweeView) itemView.findViewById(R.id.img_hot_three);
                imgFour = (SimpleDraweeView) itemView.findViewById(R.id.img_hot_four);
                imgFive = (SimpleDraweeView) itemView.findViewById(R.id.img_hot_five);
                imgSix = (SimpleDraweeView) itemView.findViewById(R.id.img_hot_six);

                // These container ids are the ones onClick switches on for hot slots; the label's
                // id is the other case.
                layoutOne = (LinearLayout) itemView.findViewById(R.id.layout_hot_one);
                layoutTwo = (LinearLayout) itemView.findViewById(R.id.layout_hot_two);
                layoutThree = (LinearLayout) itemView.findViewById(R.id.layout_hot_three);
                layoutFour = (LinearLayout) itemView.findViewById(R.id.layout_hot_four);
                layoutFive = (LinearLayout) itemView.findViewById(R.id.layout_hot_five);
                layoutSix = (LinearLayout) itemView.findViewById(R.id.layout_hot_six);
            }
        }
    }
}
