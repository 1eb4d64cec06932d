/*
 * Exercises DbUtils on the DAOs of DbHelper, with UserConfig's user sign set to USER before each
 * test, so the ByCurrUserSign queries and deletes find the rows written here. Company rows are
 * saved, overwritten by their key, filtered and deleted. Department and colleague rows are
 * replaced by a delete and a batch insert, merged by saveOne and removed one by one, and sync
 * records are read back by type. tearDown calls shotdown on the DbHelper instance after each test.
 */
package com.selrador.mobile.utiltools.dbuitils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.synchro.AddressList;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.module.table.DeptT;
import com.selrador.mobile.module.table.SynRecordT;
import com.selrador.mobile.module.table.UserT;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves, queries and deletes rows through DbUtils the way the program does: the companies of the
 * signed-in user, and the address list that SynAddressList writes for one company.
 */
@RunWith(RobolectricTestRunner.class)
public class DbUtilsTest {

    /**
     * User sign that every row here belongs to; it must match what setUp stores in UserConfig, or
     * the per-user queries and deletes miss these rows.
     */
    private static final long USER = 880001L;
    private static final int COMPANY = 1001;

    @Before
    public void setUp() {
        // SpdApplication (the manifest's application) has called DbHelper.init(context).
        UserConfig.getInstance().setUserSign(USER);
    }

    @After
    public void tearDown() {
        DbHelper.getInstance().shotdown();
    }

    @Test
    public void companiesAreSavedQueriedAndDeleted() {
        CompanyT company = new CompanyT(COMPANY, USER);
        company.ShortName = "Acme";
        company.Name = "Acme Trading";
        company.ExpireDate = "2030-01-01T00:00:00";
        company.HasWork = true;
        DbUtils.saveOne(company);
        // A second company for the same user, so the per-user query later counts two rows.
        DbUtils.saveOne(new CompanyT(COMPANY + 1, USER));

        // The same CompanyID and UserSign again overwrites the row instead of adding one.
        CompanyT again = new CompanyT(COMPANY, USER);
        again.ShortName = "Acme2";
        again.ExpireDate = "2030-01-01T00:00:00";
        DbUtils.saveOne(again);

        // Two rows, not three, because the save of again replaced the first company's row.
        assertEquals(2, DbUtils.query_CompanyAll_ByUserSign(USER).size());
        CompanyT stored = DbUtils.query_Company_By_CompanyID(COMPANY);
        assertNotNull(stored);
        assertEquals("Acme2", stored.ShortName);
        assertEquals("2030-01-01T00:00:00", stored.ExpireDate);
        // The _fiter query given COMPANY returns one of the user's two companies.
        assertEquals(1, DbUtils.query_CompanyAll_ByUserSign_fiter(USER, COMPANY).size());

        // Marking COMPANY with net error 1 leaves one company in the query that leaves such rows
        // out.
        DbUtils.saveOne_Company_NetError(COMPANY, 1);
        assertEquals(1, DbUtils.query_CompanyAll_ByUserSign_Without_NetError(USER).size());

        DbUtils.delete_Company_CompanyID(COMPANY);
        assertNull(DbUtils.query_Company_By_CompanyID(COMPANY));
        // The per-user delete takes its sign from UserConfig, which equals USER, so the remaining
        // company is removed as well.
        DbUtils.delete_Company_ByCurrUserSign();
        assertTrue(DbUtils.query_CompanyAll_ByUserSign(USER).isEmpty());
    }

    @Test
    public void addressListIsReplacedMergedAndRemoved() {
        // Full list (DeptOpt and ColleagueOpt 1): delete the company's rows, then insert the new ones.
        AddressList.DeptsBean dept = new AddressList.DeptsBean();
        dept.A = "D01";
        dept.B = "Sales";
        DbUtils.delete_Dept_ByCurrUserSign_CompanyID(COMPANY);
        List<DeptT> depts = new ArrayList<>();
        depts.add(dept.conver(COMPANY));
        // insertInTx writes the whole list in one transaction, after the delete above has cleared
        // the company's departments.
        DbHelper.getInstance().getDeptTDao().insertInTx(depts);

        DbUtils.delete_User_ByCurrUserSign_CompanyID(COMPANY);
        List<UserT> users = new ArrayList<>();
        users.add(colleague(501L, "Zhang San", 0).conver(COMPANY));
        users.add(colleague(502L, "Li Si", 0).conver(COMPANY));
        // F carries the outside flag, so user 503 is stored but not counted among the colleagues
        // below.
        users.add(colleague(503L, "Outside", 1).conver(COMPANY));
        DbHelper.getInstance().getUserTDao().insertInTx(users);

        assertEquals("Sales", DbUtils.query_Dept_By_DeptCode(COMPANY, "D01").DeptName);
        // Outside users (OutUser 1) are not colleagues.
        assertEquals(2, DbUtils.query_UserAll_By_CompanyID(COMPANY).size());

        // Merge (ColleagueOpt 2): saveOne overwrites the stored user.
        DbUtils.saveOne(colleague(502L, "Li Si Renamed", 0).conver(COMPANY));
        assertEquals("Li Si Renamed", DbUtils.query_User_By_CompanyID_UserSign(COMPANY, 502L).UserName);
        // The merged user has the same CompanyID and UserSign as before, so the count stays at 2.
        assertEquals(2, DbUtils.query_UserAll_By_CompanyID(COMPANY).size());

        // RemoveUsers
        DbUtils.delete_User_By_CompanyID_UserSign(COMPANY, 501L);
        assertNull(DbUtils.query_User_By_CompanyID_UserSign(COMPANY, 501L));
        assertEquals(1, DbUtils.query_UserAll_By_CompanyID(COMPANY).size());

        // The sync time of the address list (record type 2005).
        DbUtils.saveOne(new SynRecordT(COMPANY, 1700000000L, 2005));
        DbUtils.saveOne(new SynRecordT(COMPANY, 1700000500L, 2005));
        // Two records of type 2005 were saved for the same company; the query is expected to give
        // the time of the second save, 1700000500.
        SynRecordT record = DbUtils.dbVsersion_query_SynRecord(USER, COMPANY, 2005);
        assertEquals(1700000500L, record.lastUpdateTime);
        DbUtils.delete_SynRecord_ByCurrUserSign();
        assertNull(DbUtils.dbVsersion_query_SynRecord(USER, COMPANY, 2005));
    }

    private static AddressList.ColleaguesBean colleague(long userSign, String name, int outUser) {
        AddressList.ColleaguesBean bean = new AddressList.ColleaguesBean();
        // A, B and F receive the user sign, the name and the outside flag that conver later maps
        // into the UserT row.
        bean.A = userSign;
        bean.B = name;
        bean.F = outUser;
        return bean;
    }
}
