/*
 * Maps CommonSelectT objects, records of 47 fields holding strings, flags and numbers, to rows of
 * one SQLite table for greenDAO's AbstractDao. Properties gives each field an ordinal and column
 * name; createTable declares the columns in ordinal order, both bindValues overloads bind field n
 * to statement parameter n+1, and both readEntity methods read it from cursor column offset+n.
 * String columns may hold NULL, while the int, long and fourteen boolean fields are NOT NULL, with
 * booleans stored as 1 or 0. Keys come from SQLite on insert and are copied back into the entity
 * by updateKeyAfterInsert.
 */
package com.selrador.mobile.utiltools.dbuitils.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.selrador.mobile.module.table.CommonSelectT;

/** 
 * DAO for table "COMMON_SELECT_T".
*/
public class CommonSelectTDao extends AbstractDao<CommonSelectT, Long> {

    /**
     * Same name that createTable and dropTable spell out as quoted literals, so renaming the table
     * means changing all three.
     */
    public static final String TABLENAME = "COMMON_SELECT_T";

    /**
     * Properties of entity CommonSelectT.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes ordinal, Java type, field name, primary-key flag and column name;
         * the ordinal is the position shared by binding and reading, and Id is the only entry
         * flagged as the key, stored in "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MultiCompanyArray = new Property(1, String.class, "multiCompanyArray", false, "MULTI_COMPANY_ARRAY");
        public final static Property SelectTabArray = new Property(2, String.class, "selectTabArray", false, "SELECT_TAB_ARRAY");
        public final static Property CommonItemArray = new Property(3, String.class, "commonItemArray", false, "COMMON_ITEM_ARRAY");
        /**
         * companyID and requestCode are primitive int and long, so they can never be null; their
         * columns are declared NOT NULL to match, and both are bound without a null check.
         */
        public final static Property CompanyID = new Property(4, int.class, "companyID", false, "COMPANY_ID");
        public final static Property RequestCode = new Property(5, long.class, "requestCode", false, "REQUEST_CODE");
        /**
         * GroupID, GroupName and GroupImgUrl keep their capitalised field names, so query code
         * must use these Property constants rather than guessing a lower-case spelling.
         */
        public final static Property GroupID = new Property(6, String.class, "GroupID", false, "GROUP_ID");
        public final static Property ResultStr = new Property(7, String.class, "resultStr", false, "RESULT_STR");
        public final static Property Title = new Property(8, String.class, "title", false, "TITLE");
        public final static Property SecondTitle = new Property(9, String.class, "secondTitle", false, "SECOND_TITLE");
        public final static Property GroupName = new Property(10, String.class, "GroupName", false, "GROUP_NAME");
        public final static Property GroupImgUrl = new Property(11, String.class, "GroupImgUrl", false, "GROUP_IMG_URL");
        /**
         * Ordinals 12 to 25 are primitive booleans, written as 1L or 0L and read back as a short
         * compared with zero, so any non-zero stored value reads as true.
         */
        public final static Property IsSingleSelect = new Property(12, boolean.class, "isSingleSelect", false, "IS_SINGLE_SELECT");
        public final static Property IsFilterMe = new Property(13, boolean.class, "isFilterMe", false, "IS_FILTER_ME");
        public final static Property IsGreatGroupChat = new Property(14, boolean.class, "isGreatGroupChat", false, "IS_GREAT_GROUP_CHAT");
        public final static Property IsCustomMade = new Property(15, boolean.class, "isCustomMade", false, "IS_CUSTOM_MADE");
        public final static Property IsHideFlockCheck = new Property(16, boolean.class, "isHideFlockCheck", false, "IS_HIDE_FLOCK_CHECK");
        public final static Property IsHideDelpt = new Property(17, boolean.class, "isHideDelpt", false, "IS_HIDE_DELPT");
        public final static Property IsHideRole = new Property(18, boolean.class, "isHideRole", false, "IS_HIDE_ROLE");
        public final static Property IsOnlyRole = new Property(19, boolean.class, "isOnlyRole", false, "IS_ONLY_ROLE");
        public final static Property IsOnlyFriend = new Property(20, boolean.class, "isOnlyFriend", false, "IS_ONLY_FRIEND");
        public final static Property IsAddGroup = new Property(21, boolean.class, "isAddGroup", false, "IS_ADD_GROUP");
        public final static Property IsOnlyShowUserNum = new Property(22, boolean.class, "isOnlyShowUserNum", false, "IS_ONLY_SHOW_USER_NUM");
        public final static Property IsSelectAllCompany = new Property(23, boolean.class, "isSelectAllCompany", false, "IS_SELECT_ALL_COMPANY");
        public final static Property IsSelectMultiCompany = new Property(24, boolean.class, "isSelectMultiCompany", false, "IS_SELECT_MULTI_COMPANY");
        public final static Property IsSelectMyDept = new Property(25, boolean.class, "isSelectMyDept", false, "IS_SELECT_MY_DEPT");
        /**
         * extra is another primitive NOT NULL column; extraStr and every field after it through
         * ordinal 46 is a nullable String.
         */
        public final static Property Extra = new Property(26, int.class, "extra", false, "EXTRA");
        public final static Property ExtraStr = new Property(27, String.class, "extraStr", false, "EXTRA_STR");
        public final static Property CheckedAllUsers = new Property(28, String.class, "checkedAllUsers", false, "CHECKED_ALL_USERS");
        public final static Property CheckedUsers = new Property(29, String.class, "checkedUsers", false, "CHECKED_USERS");
        public final static Property CheckedDepts = new Property(30, String.class, "checkedDepts", false, "CHECKED_DEPTS");
        public final static Property CheckedRoles = new Property(31, String.class, "checkedRoles", false, "CHECKED_ROLES");
        public final static Property CheckedFriends = new Property(32, String.class, "checkedFriends", false, "CHECKED_FRIENDS");
        public final static Property CheckedContacts = new Property(33, String.class, "checkedContacts", false, "CHECKED_CONTACTS");
        public final static Property CheckedGroups = new Property(34, String.class, "checkedGroups", false, "CHECKED_GROUPS");
        public final static Property CheckedConpanys = new Property(35, String.class, "checkedConpanys", false, "CHECKED_CONPANYS");
        public final static Property ShowUsers = new Property(36, String.class, "showUsers", false, "SHOW_USERS");
        public final static Property ShowDepts = new Property(37, String.class, "showDepts", false, "SHOW_DEPTS");
        public final static Property ShowRoles = new Property(38, String.class, "showRoles", false, "SHOW_ROLES");
        public final static Property ShowFriends = new Property(39, String.class, "showFriends", false, "SHOW_FRIENDS");
        public final static Property ShowContacts = new Property(40, String.class, "showContacts", false, "SHOW_CONTACTS");
        public final static Property FilterUsers = new Property(41, String.class, "filterUsers", false, "FILTER_USERS");
        public final static Property FilterDepts = new Property(42, String.class, "filterDepts", false, "FILTER_DEPTS");
        public final static Property FilterRoles = new Property(43, String.class, "filterRoles", false, "FILTER_ROLES");
        public final static Property FilterFriends = new Property(44, String.class, "filterFriends", false, "FILTER_FRIENDS");
        public final static Property FilterContacts = new Property(45, String.class, "filterContacts", false, "FILTER_CONTACTS");
        /**
         * The last ordinal is 46, so a new property would take 47 and need a column appended to
         * createTable, a bind at parameter 48 in both bindValues overloads and a read at offset+47
         * in both readEntity methods.
         */
        public final static Property FilterGroupChat = new Property(46, String.class, "filterGroupChat", false, "FILTER_GROUP_CHAT");
    }


    public CommonSelectTDao(DaoConfig config) {
        super(config);
    }
    
    public CommonSelectTDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty string yields a plain CREATE TABLE, which fails if the table already exists;
        // passing true makes repeated calls harmless.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids larger than any ever used in this table, so ids
        // freed by deletes are not reused; the column order below must follow the Property
        // ordinals because binding and reading work by position.
        db.execSQL("CREATE TABLE " + constraint + "\"COMMON_SELECT_T\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MULTI_COMPANY_ARRAY\" TEXT," + // 1: multiCompanyArray
                "\"SELECT_TAB_ARRAY\" TEXT," + // 2: selectTabArray
                "\"COMMON_ITEM_ARRAY\" TEXT," + // 3: commonItemArray
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 4: companyID
                "\"REQUEST_CODE\" INTEGER NOT NULL ," + // 5: requestCode
                "\"GROUP_ID\" TEXT," + // 6: GroupID
                "\"RESULT_STR\" TEXT," + // 7: resultStr
                "\"TITLE\" TEXT," + // 8: title
                "\"SECOND_TITLE\" TEXT," + // 9: secondTitle
                "\"GROUP_NAME\" TEXT," + // 10: GroupName
                "\"GROUP_IMG_URL\" TEXT," + // 11: GroupImgUrl
                "\"IS_SINGLE_SELECT\" INTEGER NOT NULL ," + // 12: isSingleSelect
                "\"IS_FILTER_ME\" INTEGER NOT NULL ," + // 13: isFilterMe
                "\"IS_GREAT_GROUP_CHAT\" INTEGER NOT NULL ," + // 14: isGreatGroupChat
                "\"IS_CUSTOM_MADE\" INTEGER NOT NULL ," + // 15: isCustomMade
                "\"IS_HIDE_FLOCK_CHECK\" INTEGER NOT NULL ," + // 16: isHideFlockCheck
                "\"IS_HIDE_DELPT\" INTEGER NOT NULL ," + // 17: isHideDelpt
                "\"IS_HIDE_ROLE\" INTEGER NOT NULL ," + // 18: isHideRole
                "\"IS_ONLY_ROLE\" INTEGER NOT NULL ," + // 19: isOnlyRole
                "\"IS_ONLY_FRIEND\" INTEGER NOT NULL ," + // 20: isOnlyFriend
                "\"IS_ADD_GROUP\" INTEGER NOT NULL ," + // 21: isAddGroup
                "\"IS_ONLY_SHOW_USER_NUM\" INTEGER NOT NULL ," + // 22: isOnlyShowUserNum
                "\"IS_SELECT_ALL_COMPANY\" INTEGER NOT NULL ," + // 23: isSelectAllCompany
                "\"IS_SELECT_MULTI_COMPANY\" INTEGER NOT NULL ," + // 24: isSelectMultiCompany
                "\"IS_SELECT_MY_DEPT\" INTEGER NOT NULL ," + // 25: isSelectMyDept
                "\"EXTRA\" INTEGER NOT NULL ," + // 26: extra
                "\"EXTRA_STR\" TEXT," + // 27: extraStr
                "\"CHECKED_ALL_USERS\" TEXT," + // 28: checkedAllUsers
                "\"CHECKED_USERS\" TEXT," + // 29: checkedUsers
                "\"CHECKED_DEPTS\" TEXT," + // 30: checkedDepts
                "\"CHECKED_ROLES\" TEXT," + // 31: checkedRoles
                "\"CHECKED_FRIENDS\" TEXT," + // 32: checkedFriends
                "\"CHECKED_CONTACTS\" TEXT," + // 33: checkedContacts
                "\"CHECKED_GROUPS\" TEXT," + // 34: checkedGroups
                "\"CHECKED_CONPANYS\" TEXT," + // 35: checkedConpanys
                "\"SHOW_USERS\" TEXT," + // 36: showUsers
                "\"SHOW_DEPTS\" TEXT," + // 37: showDepts
                "\"SHOW_ROLES\" TEXT," + // 38: showRoles
                "\"SHOW_FRIENDS\" TEXT," + // 39: showFriends
                "\"SHOW_CONTACTS\" TEXT," + // 40: showContacts
                "\"FILTER_USERS\" TEXT," + // 41: filterUsers
                "\"FILTER_DEPTS\" TEXT," + // 42: filterDepts
                "\"FILTER_ROLES\" TEXT," + // 43: filterRoles
                "\"FILTER_FRIENDS\" TEXT," + // 44: filterFriends
                "\"FILTER_CONTACTS\" TEXT," + // 45: filterContacts
                "\"FILTER_GROUP_CHAT\" TEXT);"); // 46: filterGroupChat
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table fails; either way every stored row is
        // lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMMON_SELECT_T\"";
        db.execSQL(sql);
    }

    /**
     * Overload for greenDAO's Database statement wrapper; the SQLiteStatement overload below must
     * bind the same values at the same indices, or rows written through one path would read back
     * shifted.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CommonSelectT entity) {
        // Resets all 47 parameters to NULL so a reused statement carries nothing over from the
        // previous entity; every skipped bind below relies on this to store NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays NULL, and SQLite then assigns the next AUTOINCREMENT key, which
        // updateKeyAfterInsert copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each nullable String is bound only when non-null; otherwise parameter 2 keeps the NULL
        // set by clearBindings, which is how a null field reaches its nullable TEXT column.
        String multiCompanyArray = entity.getMultiCompanyArray();
        if (multiCompanyArray != null) {
            stmt.bindString(2, multiCompanyArray);
        }
 
        String selectTabArray = entity.getSelectTabArray();
        if (selectTabArray != null) {
            stmt.bindString(3, selectTabArray);
        }
 
        String commonItemArray = entity.getCommonItemArray();
        if (commonItemArray != null) {
            stmt.bindString(4, commonItemArray);
        }
        // Primitive getters can't return null, so these bind unconditionally; companyID is an int
        // widened to long, and requestCode goes to parameter 6 because its ordinal is 5.
        stmt.bindLong(5, entity.getCompanyID());
        stmt.bindLong(6, entity.getRequestCode());
 
        // GroupID has ordinal 6, so it goes to parameter 7; the same ordinal+1 rule holds for
        // every bind in this method.
        String GroupID = entity.getGroupID();
        if (GroupID != null) {
            stmt.bindString(7, GroupID);
        }
 
        String resultStr = entity.getResultStr();
        if (resultStr != null) {
            stmt.bindString(8, resultStr);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(9, title);
        }
 
        String secondTitle = entity.getSecondTitle();
        if (secondTitle != null) {
            stmt.bindString(10, secondTitle);
        }
 
        String GroupName = entity.getGroupName();
        if (GroupName != null) {
            stmt.bindString(11, GroupName);
        }
 
        String GroupImgUrl = entity.getGroupImgUrl();
        if (GroupImgUrl != null) {
            stmt.bindString(12, GroupImgUrl);
        }
        // Booleans become 1L or 0L; for example isSingleSelect true, ordinal 12, binds 1 at
        // parameter 13, and isSelectMyDept, ordinal 25, lands at parameter 26.
        stmt.bindLong(13, entity.getIsSingleSelect() ? 1L: 0L);
        stmt.bindLong(14, entity.getIsFilterMe() ? 1L: 0L);
        stmt.bindLong(15, entity.getIsGreatGroupChat() ? 1L: 0L);
        stmt.bindLong(16, entity.getIsCustomMade() ? 1L: 0L);
        stmt.bindLong(17, entity.getIsHideFlockCheck() ? 1L: 0L);
        stmt.bindLong(18, entity.getIsHideDelpt() ? 1L: 0L);
        stmt.bindLong(19, entity.getIsHideRole() ? 1L: 0L);
        stmt.bindLong(20, entity.getIsOnlyRole() ? 1L: 0L);
        stmt.bindLong(21, entity.getIsOnlyFriend() ? 1L: 0L);
        stmt.bindLong(22, entity.getIsAddGroup() ? 1L: 0L);
        stmt.bindLong(23, entity.getIsOnlyShowUserNum() ? 1L: 0L);
        stmt.bindLong(24, entity.getIsSelectAllCompany() ? 1L: 0L);
        stmt.bindLong(25, entity.getIsSelectMultiCompany() ? 1L: 0L);
        stmt.bindLong(26, entity.getIsSelectMyDept() ? 1L: 0L);
        // extra has ordinal 26 and binds at 27 unconditionally because it is a primitive int in a
        // NOT NULL column.
        stmt.bindLong(27, entity.getExtra());
 
        // From here to the end every field is a nullable String: extraStr, ordinal 27, binds at 28
        // when set and is otherwise left NULL.
        String extraStr = entity.getExtraStr();
        if (extraStr != null) {
            stmt.bindString(28, extraStr);
        }
 
        String checkedAllUsers = entity.getCheckedAllUsers();
        if (checkedAllUsers != null) {
            stmt.bindString(29, checkedAllUsers);
        }
 
        String checkedUsers = entity.getCheckedUsers();
        if (checkedUsers != null) {
            stmt.bindString(30, checkedUsers);
        }
 
        String checkedDepts = entity.getCheckedDepts();
        if (checkedDepts != null) {
            stmt.bindString(31, checkedDepts);
        }
 
        String checkedRoles = entity.getCheckedRoles();
        if (checkedRoles != null) {
            stmt.bindString(32, checkedRoles);
        }
 
        String checkedFriends = entity.getCheckedFriends();
        if (checkedFriends != null) {
            stmt.bindString(33, checkedFriends);
        }
 
        String checkedContacts = entity.getCheckedContacts();
        if (checkedContacts != null) {
            stmt.bindString(34, checkedContacts);
        }
 
        String checkedGroups = entity.getCheckedGroups();
        if (checkedGroups != null) {
            stmt.bindString(35, checkedGroups);
        }
 
        String checkedConpanys = entity.getCheckedConpanys();
        if (checkedConpanys != null) {
            stmt.bindString(36, checkedConpanys);
        }
 
        String showUsers = entity.getShowUsers();
        if (showUsers != null) {
            stmt.bindString(37, showUsers);
        }
 
        String showDepts = entity.getShowDepts();
        if (showDepts != null) {
            stmt.bindString(38, showDepts);
        }
 
        String showRoles = entity.getShowRoles();
        if (showRoles != null) {
            stmt.bindString(39, showRoles);
        }
 
        String showFriends = entity.getShowFriends();
        if (showFriends != null) {
            stmt.bindString(40, showFriends);
        }
 
        String showContacts = entity.getShowContacts();
        if (showContacts != null) {
            stmt.bindString(41, showContacts);
        }
 
        String filterUsers = entity.getFilterUsers();
        if (filterUsers != null) {
            stmt.bindString(42, filterUsers);
        }
 
        String filterDepts = entity.getFilterDepts();
        if (filterDepts != null) {
            stmt.bindString(43, filterDepts);
        }
 
        String filterRoles = entity.getFilterRoles();
        if (filterRoles != null) {
            stmt.bindString(44, filterRoles);
        }
 
        String filterFriends = entity.getFilterFriends();
        if (filterFriends != null) {
            stmt.bindString(45, filterFriends);
        }
 
        String filterContacts = entity.getFilterContacts();
        if (filterContacts != null) {
            stmt.bindString(46, filterContacts);
        }
 
        // filterGroupChat, ordinal 46, binds at parameter 47, the last placeholder; an entity
        // whose strings are all null binds only parameters 5, 6 and 13 through 27.
        String filterGroupChat = entity.getFilterGroupChat();
        if (filterGroupChat != null) {
            stmt.bindString(47, filterGroupChat);
        }
    }

    /**
     * Same bindings as the overload above, for Android's raw SQLiteStatement; any change to one
     * overload must be copied into the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CommonSelectT entity) {
        // Clearing first keeps values from the entity bound on the previous call on this statement
        // out of this row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String multiCompanyArray = entity.getMultiCompanyArray();
        if (multiCompanyArray != null) {
            stmt.bindString(2, multiCompanyArray);
        }
 
        String selectTabArray = entity.getSelectTabArray();
        if (selectTabArray != null) {
            stmt.bindString(3, selectTabArray);
        }
 
        String commonItemArray = entity.getCommonItemArray();
        if (commonItemArray != null) {
            stmt.bindString(4, commonItemArray);
        }
        // Primitive int and long fields bind unconditionally at parameters 5 and 6, matching their
        // NOT NULL columns.
        stmt.bindLong(5, entity.getCompanyID());
        stmt.bindLong(6, entity.getRequestCode());
 
        String GroupID = entity.getGroupID();
        if (GroupID != null) {
            stmt.bindString(7, GroupID);
        }
 
        String resultStr = entity.getResultStr();
        if (resultStr != null) {
            stmt.bindString(8, resultStr);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(9, title);
        }
 
        String secondTitle = entity.getSecondTitle();
        if (secondTitle != null) {
            stmt.bindString(10, secondTitle);
        }
 
        String GroupName = entity.getGroupName();
        if (GroupName != null) {
            stmt.bindString(11, GroupName);
        }
 
        String GroupImgUrl = entity.getGroupImgUrl();
        if (GroupImgUrl != null) {
            stmt.bindString(12, GroupImgUrl);
        }
        // Flag ordinals 12 to 25 bind at 13 to 26 as 1L or 0L, the encoding readEntity turns back
        // into booleans with a non-zero test.
        stmt.bindLong(13, entity.getIsSingleSelect() ? 1L: 0L);
        stmt.bindLong(14, entity.getIsFilterMe() ? 1L: 0L);
        stmt.bindLong(15, entity.getIsGreatGroupChat() ? 1L: 0L);
        stmt.bindLong(16, entity.getIsCustomMade() ? 1L: 0L);
        stmt.bindLong(17, entity.getIsHideFlockCheck() ? 1L: 0L);
        stmt.bindLong(18, entity.getIsHideDelpt() ? 1L: 0L);
        stmt.bindLong(19, entity.getIsHideRole() ? 1L: 0L);
        stmt.bindLong(20, entity.getIsOnlyRole() ? 1L: 0L);
        stmt.bindLong(21, entity.getIsOnlyFriend() ? 1L: 0L);
        stmt.bindLong(22, entity.getIsAddGroup() ? 1L: 0L);
        stmt.bindLong(23, entity.getIsOnlyShowUserNum() ? 1L: 0L);
        stmt.bindLong(24, entity.getIsSelectAllCompany() ? 1L: 0L);
        stmt.bindLong(25, entity.getIsSelectMultiCompany() ? 1L: 0L);
        stmt.bindLong(26, entity.getIsSelectMyDept() ? 1L: 0L);
        // extra, ordinal 26, binds at 27; the nullable strings that follow start at parameter 28.
        stmt.bindLong(27, entity.getExtra());
 
        String extraStr = entity.getExtraStr();
        if (extraStr != null) {
            stmt.bindString(28, extraStr);
        }
 
        String checkedAllUsers = entity.getCheckedAllUsers();
        if (checkedAllUsers != null) {
            stmt.bindString(29, checkedAllUsers);
        }
 
        String checkedUsers = entity.getCheckedUsers();
        if (checkedUsers != null) {
            stmt.bindString(30, checkedUsers);
        }
 
        String checkedDepts = entity.getCheckedDepts();
        if (checkedDepts != null) {
            stmt.bindString(31, checkedDepts);
        }
 
        String checkedRoles = entity.getCheckedRoles();
        if (checkedRoles != null) {
            stmt.bindString(32, checkedRoles);
        }
 
        String checkedFriends = entity.getCheckedFriends();
        if (checkedFriends != null) {
            stmt.bindString(33, checkedFriends);
        }
 
        String checkedContacts = entity.getCheckedContacts();
        if (checkedContacts != null) {
            stmt.bindString(34, checkedContacts);
        }
 
        String checkedGroups = entity.getCheckedGroups();
        if (checkedGroups != null) {
            stmt.bindString(35, checkedGroups);
        }
 
        String checkedConpanys = entity.getCheckedConpanys();
        if (checkedConpanys != null) {
            stmt.bindString(36, checkedConpanys);
        }
 
        String showUsers = entity.getShowUsers();
        if (showUsers != null) {
            stmt.bindString(37, showUsers);
        }
 
        String showDepts = entity.getShowDepts();
        if (showDepts != null) {
            stmt.bindString(38, showDepts);
        }
 
        String showRoles = entity.getShowRoles();
        if (showRoles != null) {
            stmt.bindString(39, showRoles);
        }
 
        String showFriends = entity.getShowFriends();
        if (showFriends != null) {
            stmt.bindString(40, showFriends);
        }
 
        String showContacts = entity.getShowContacts();
        if (showContacts != null) {
            stmt.bindString(41, showContacts);
        }
 
        String filterUsers = entity.getFilterUsers();
        if (filterUsers != null) {
            stmt.bindString(42, filterUsers);
        }
 
        String filterDepts = entity.getFilterDepts();
        if (filterDepts != null) {
            stmt.bindString(43, filterDepts);
        }
 
        String filterRoles = entity.getFilterRoles();
        if (filterRoles != null) {
            stmt.bindString(44, filterRoles);
        }
 
        String filterFriends = entity.getFilterFriends();
        if (filterFriends != null) {
            stmt.bindString(45, filterFriends);
        }
 
        String filterContacts = entity.getFilterContacts();
        if (filterContacts != null) {
            stmt.bindString(46, filterContacts);
        }
 
        // Final parameter 47; the statement has exactly as many placeholders as columns, so a new
        // field must add a bind here too.
        String filterGroupChat = entity.getFilterGroupChat();
        if (filterGroupChat != null) {
            stmt.bindString(47, filterGroupChat);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; offset lets the cursor hold other columns first, so the key
        // sits at offset and field n at offset+n. SQL NULL becomes a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CommonSelectT readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing all 47 values positionally in ordinal order; many
        // neighbouring arguments share a type, so swapping two of them would compile and silently
        // store data in the wrong field.
        return new CommonSelectT( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // multiCompanyArray
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // selectTabArray
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // commonItemArray
            cursor.getInt(offset + 4), // companyID
            cursor.getLong(offset + 5), // requestCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // GroupID
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // resultStr
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // title
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // secondTitle
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // GroupName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // GroupImgUrl
            cursor.getShort(offset + 12) != 0, // isSingleSelect
            cursor.getShort(offset + 13) != 0, // isFilterMe
            cursor.getShort(offset + 14) != 0, // isGreatGroupChat
            cursor.getShort(offset + 15) != 0, // isCustomMade
            cursor.getShort(offset + 16) != 0, // isHideFlockCheck
            cursor.getShort(offset + 17) != 0, // isHideDelpt
            cursor.getShort(offset + 18) != 0, // isHideRole
            cursor.getShort(offset + 19) != 0, // isOnlyRole
            cursor.getShort(offset + 20) != 0, // isOnlyFriend
            cursor.getShort(offset + 21) != 0, // isAddGroup
            cursor.getShort(offset + 22) != 0, // isOnlyShowUserNum
            cursor.getShort(offset + 23) != 0, // isSelectAllCompany
            cursor.getShort(offset + 24) != 0, // isSelectMultiCompany
            cursor.getShort(offset + 25) != 0, // isSelectMyDept
            cursor.getInt(offset + 26), // extra
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // extraStr
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // checkedAllUsers
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // checkedUsers
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // checkedDepts
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // checkedRoles
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // checkedFriends
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // checkedContacts
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // checkedGroups
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // checkedConpanys
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // showUsers
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // showDepts
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // showRoles
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // showFriends
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // showContacts
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // filterUsers
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // filterDepts
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // filterRoles
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // filterFriends
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // filterContacts
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46) // filterGroupChat
        );
    }
     
    @Override
    public void readEntity(Cursor cursor, CommonSelectT entity, int offset) {
        // Refills an existing instance in place from the same positions as the constructor-based
        // readEntity above; the two must stay in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMultiCompanyArray(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSelectTabArray(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCommonItemArray(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // companyID and requestCode are read without a null test because their columns are NOT
        // NULL.
        entity.setCompanyID(cursor.getInt(offset + 4));
        entity.setRequestCode(cursor.getLong(offset + 5));
        entity.setGroupID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setResultStr(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSecondTitle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGroupName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setGroupImgUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // Flag columns are read as a short and compared with zero, reversing the 1L or 0L encoding
        // from bindValues; offset+12 to offset+25 hold the fourteen flags.
        entity.setIsSingleSelect(cursor.getShort(offset + 12) != 0);
        entity.setIsFilterMe(cursor.getShort(offset + 13) != 0);
        entity.setIsGreatGroupChat(cursor.getShort(offset + 14) != 0);
        entity.setIsCustomMade(cursor.getShort(offset + 15) != 0);
        entity.setIsHideFlockCheck(cursor.getShort(offset + 16) != 0);
        entity.setIsHideDelpt(cursor.getShort(offset + 17) != 0);
        entity.setIsHideRole(cursor.getShort(offset + 18) != 0);
        entity.setIsOnlyRole(cursor.getShort(offset + 19) != 0);
        entity.setIsOnlyFriend(cursor.getShort(offset + 20) != 0);
        entity.setIsAddGroup(cursor.getShort(offset + 21) != 0);
        entity.setIsOnlyShowUserNum(cursor.getShort(offset + 22) != 0);
        entity.setIsSelectAllCompany(cursor.getShort(offset + 23) != 0);
        entity.setIsSelectMultiCompany(cursor.getShort(offset + 24) != 0);
        entity.setIsSelectMyDept(cursor.getShort(offset + 25) != 0);
        // extra at offset+26 is the last numeric column; every read after it is a nullable String
        // guarded by isNull.
        entity.setExtra(cursor.getInt(offset + 26));
        entity.setExtraStr(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setCheckedAllUsers(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setCheckedUsers(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setCheckedDepts(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setCheckedRoles(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setCheckedFriends(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setCheckedContacts(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setCheckedGroups(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setCheckedConpanys(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setShowUsers(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setShowDepts(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setShowRoles(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setShowFriends(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setShowContacts(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setFilterUsers(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setFilterDepts(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setFilterRoles(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setFilterFriends(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setFilterContacts(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        // filterGroupChat is read from offset+46, the last column, matching parameter 47 in
        // bindValues.
        entity.setFilterGroupChat(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CommonSelectT entity, long rowId) {
        // rowId is the AUTOINCREMENT key SQLite assigned; storing it makes later update or delete
        // calls on the same object target its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CommonSelectT entity) {
        // Accepts a null entity and returns null for it, and also returns null for an entity never
        // inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CommonSelectT entity) {
        // Dereferences entity directly, so the caller must pass a non-null object; true means the
        // row already has a key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks entities as mutable to the base class, matching the setter calls in
        // updateKeyAfterInsert and in the in-place readEntity.
        return true;
    }
    
}
