package com.fenvemex.hsbb.beijing.views.infoflow.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.subway.HsRegionManager;
import com.fenvemex.peanutwifimodel.db.entity.infoflow.HSChannel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The news/ad city picker over ChannelManage's local channels (the built-in list), on a screen tall
 * enough for the whole list. ChannelManage makes its singleton in its static initializer, with the
 * database of the application current then, and NewProcess cannot make it anew before the next
 * test's application exists: the utils package listed as instrumented gives this test a sandbox (class
 * loader) of its own, so ChannelManageTest still finds ChannelManage bound to its own application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp", instrumentedPackages = "com.fenvemex.hsbb.beijing.utils")
public class IFChooseCityActivityTest {
    private final List<HSChannel> posted = new ArrayList<>();

    public void onEvent(HSChannel channel) {
        posted.add(channel);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private IFChooseCityActivity open(String cachedCity) {
        HsRegionManager.saveCacheCity(cachedCity);
        EventBus.getDefault().register(this);
        IFChooseCityActivity act = Robolectric.buildActivity(IFChooseCityActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return act;
    }

    @Test
    public void citiesAreIndexedByPinyinUnderTheCurrentAndHotCitiesAndAPickIsPosted() {
        IFChooseCityActivity act = open("深圳");
        assertEquals(act.getString(R.string.text_choose_city), text(act.getWindow().getDecorView(), R.id.common_title));

        ViewGroup list = (RecyclerView) ((ViewGroup) act.findViewById(R.id.indexableLayout)).getChildAt(0);
        View header = list.getChildAt(0);
        assertEquals("深圳", text(header, R.id.tv_location_city));
        assertEquals("广州 深圳 上海 武汉 昆明 北京", text(header, R.id.tv_hot_noe) + " " + text(header, R.id.tv_hot_two) + " "
                + text(header, R.id.tv_hot_three) + " " + text(header, R.id.tv_hot_four) + " "
                + text(header, R.id.tv_hot_five) + " " + text(header, R.id.tv_hot_six));
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i < list.getChildCount(); i++) {
            rows.append(((TextView) list.getChildAt(i)).getText()).append(' ');
        }
        assertEquals("B 北京 C 重庆 成都 长春 长沙 D 大连 东莞 F 佛山 福州 G 广州 贵阳 H 杭州 哈尔滨 合肥 K 昆明 N 南京 宁波 南昌 南宁 "
                + "Q 青岛 S 深圳 上海 石家庄 沈阳 苏州 T 天津 W 武汉 无锡 X 西安 厦门 Z 郑州 ", rows.toString());
        // no picture URLs in the built-in list: the bundled pictures
        ImageView guangzhou = header.findViewById(R.id.img_hot_one);
        assertEquals(R.drawable.icon_hot_guangzhou, shadowOf(guangzhou.getDrawable()).getCreatedFromResId());

        // 重庆 from the list
        View chongqing = list.getChildAt(4);
        chongqing.performClick();
        assertTrue(act.isFinishing());
        assertEquals("重庆", HsRegionManager.getAdCity());
        assertEquals("重庆", posted.get(0).getCityName());

        // the current city and a hot city from the header
        header.findViewById(R.id.tv_location_city).performClick();
        header.findViewById(R.id.layout_hot_six).performClick();
        assertEquals("北京", HsRegionManager.getAdCity());
        assertEquals("深圳 北京", posted.get(1).getCityName() + " " + posted.get(2).getCityName());
    }

    @Test
    public void aCurrentCityOutsideTheHotCitiesIsPostedFromItsLabel() {
        IFChooseCityActivity act = open("重庆");
        View header = ((ViewGroup) ((ViewGroup) act.findViewById(R.id.indexableLayout)).getChildAt(0)).getChildAt(0);

        header.findViewById(R.id.tv_location_city).performClick();
        assertEquals("重庆", HsRegionManager.getAdCity());
        assertEquals("重庆", posted.get(0).getCityName());
    }
}
