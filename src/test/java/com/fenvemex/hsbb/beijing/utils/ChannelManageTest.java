/*
 * Checks ChannelManage's writes against the HSChannel table, read directly through its DAO.
 * Choosing a city channel must not add rows beyond the extra one the test inserts, must keep rows
 * the manager never loads, and must switch the location channel to the new city.
 */
package com.fenvemex.hsbb.beijing.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.fenvemex.peanutwifimodel.db.DbManager;
import com.fenvemex.peanutwifimodel.db.dao.HSChannelDao;
import com.fenvemex.peanutwifimodel.db.entity.infoflow.HSChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChannelManageTest {

    @Test
    public void choosingACityChannelKeepsAllChannelsInTheDatabase() {
        Application app = RuntimeEnvironment.getApplication();
        ChannelManage manage = ChannelManage.getInstance();
        // an empty database: the built-in channels, Shanghai shown
        assertEquals("上海", manage.getLocChannel().getCityName());
        // Counted before either insert. The expected count is this size plus one, so storing
        // beijing must not grow the table beyond the extra type 2 row.
        int channels = manage.getAllChannel().size();
        // a row of another type, which the channel lists never load
        HSChannelDao dao = DbManager.getDaoSession(app).getHSChannelDao();
        HSChannel other = new HSChannel();
        other.setChannelKey("other");
        other.setType(2);
        dao.insert(other);

        HSChannel beijing = new HSChannel();
        beijing.setChannelKey("beijing");
        manage.insertOrReplace(beijing);

        // detachAll drops the DAO's cached entities, so load reads the stored rows and not the
        // objects the test or the manager hold in memory.
        dao.detachAll();
        assertEquals(channels + 1, dao.count());
        assertEquals(Integer.valueOf(2), dao.load("other").getType());
        // The manager stores the row with isShow 1, though the test left it unset.
        assertEquals(Integer.valueOf(1), dao.load("beijing").getIsShow());
        assertEquals("北京", manage.getLocChannel().getCityName());
        // The local list the manager returns must match the rows flagged IsLocal = 1 one for one
        // in count.
        assertEquals(manage.getAllLocalChannel().size(),
                dao.queryBuilder().where(HSChannelDao.Properties.IsLocal.eq(1)).count());
    }
}
