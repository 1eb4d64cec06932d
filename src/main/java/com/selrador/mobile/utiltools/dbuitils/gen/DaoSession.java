/*
 * Sets up one data access session over a single Database for 39 tables. For each DAO class, the
 * constructor copies the shared DaoConfig from the map it is given and gives that copy an identity
 * scope of the requested type. It then builds the DAO on the copy, with this session as the DAO's
 * owner, and registers the DAO under its entity class. The base AbstractDaoSession uses that
 * registry to route generic calls such as insert, load or queryBuilder to the right DAO, and the
 * getters give typed access to the same instances. clear() empties the per-DAO identity caches
 * without touching the database.
 */
package com.selrador.mobile.utiltools.dbuitils.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.selrador.mobile.module.table.BlackListT;
import com.selrador.mobile.module.table.ChannelT;
import com.selrador.mobile.module.table.ComapnyExpriedCheckT;
import com.selrador.mobile.module.table.CommonSelectT;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.module.table.CompanyUIT;
import com.selrador.mobile.module.table.ConcernUserT;
import com.selrador.mobile.module.table.DebugInfoT;
import com.selrador.mobile.module.table.DeleteUserT;
import com.selrador.mobile.module.table.DeptT;
import com.selrador.mobile.module.table.DeptUserT;
import com.selrador.mobile.module.table.DesignColumnParamsT;
import com.selrador.mobile.module.table.DesignFormT;
import com.selrador.mobile.module.table.DesignFormatQueryT;
import com.selrador.mobile.module.table.DesignProjectT;
import com.selrador.mobile.module.table.DraftBoxT;
import com.selrador.mobile.module.table.FrequentGroupT;
import com.selrador.mobile.module.table.FriendT;
import com.selrador.mobile.module.table.GroupChatT;
import com.selrador.mobile.module.table.GroupFriendT;
import com.selrador.mobile.module.table.HtmlCodeT;
import com.selrador.mobile.module.table.ICQueryHistoryT;
import com.selrador.mobile.module.table.IconT;
import com.selrador.mobile.module.table.LocalCalendarT;
import com.selrador.mobile.module.table.LogCatT;
import com.selrador.mobile.module.table.MemoT;
import com.selrador.mobile.module.table.NewFriendT;
import com.selrador.mobile.module.table.PartnerT;
import com.selrador.mobile.module.table.PayStatusT;
import com.selrador.mobile.module.table.RelatUserT;
import com.selrador.mobile.module.table.RoleT;
import com.selrador.mobile.module.table.RoleUserT;
import com.selrador.mobile.module.table.SynRecordT;
import com.selrador.mobile.module.table.TemplateIconT;
import com.selrador.mobile.module.table.UnitGroupT;
import com.selrador.mobile.module.table.UnitInfoT;
import com.selrador.mobile.module.table.UserAuthT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.module.table.WorkHomeUIT;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are this session's own copies of each DAO's configuration. Each copy holds its own
     * identity scope, so cached entities are not shared with other sessions built from the same
     * map.
     */
    private final DaoConfig blackListTDaoConfig;
    private final DaoConfig channelTDaoConfig;
    private final DaoConfig comapnyExpriedCheckTDaoConfig;
    private final DaoConfig commonSelectTDaoConfig;
    private final DaoConfig companyTDaoConfig;
    private final DaoConfig companyUITDaoConfig;
    private final DaoConfig concernUserTDaoConfig;
    private final DaoConfig debugInfoTDaoConfig;
    private final DaoConfig deleteUserTDaoConfig;
    private final DaoConfig deptTDaoConfig;
    private final DaoConfig deptUserTDaoConfig;
    private final DaoConfig designColumnParamsTDaoConfig;
    private final DaoConfig designFormTDaoConfig;
    private final DaoConfig designFormatQueryTDaoConfig;
    private final DaoConfig designProjectTDaoConfig;
    private final DaoConfig draftBoxTDaoConfig;
    private final DaoConfig frequentGroupTDaoConfig;
    private final DaoConfig friendTDaoConfig;
    private final DaoConfig groupChatTDaoConfig;
    private final DaoConfig groupFriendTDaoConfig;
    private final DaoConfig htmlCodeTDaoConfig;
    private final DaoConfig iCQueryHistoryTDaoConfig;
    private final DaoConfig iconTDaoConfig;
    private final DaoConfig localCalendarTDaoConfig;
    private final DaoConfig logCatTDaoConfig;
    private final DaoConfig memoTDaoConfig;
    private final DaoConfig newFriendTDaoConfig;
    private final DaoConfig partnerTDaoConfig;
    private final DaoConfig payStatusTDaoConfig;
    private final DaoConfig relatUserTDaoConfig;
    private final DaoConfig roleTDaoConfig;
    private final DaoConfig roleUserTDaoConfig;
    private final DaoConfig synRecordTDaoConfig;
    private final DaoConfig templateIconTDaoConfig;
    private final DaoConfig unitGroupTDaoConfig;
    private final DaoConfig unitInfoTDaoConfig;
    private final DaoConfig userAuthTDaoConfig;
    private final DaoConfig userTDaoConfig;
    private final DaoConfig workHomeUITDaoConfig;

    /**
     * There is one DAO per table, built on the matching config above and fixed for the life of the
     * session. The getters below return these same instances, and the base class reaches them
     * through registerDao.
     */
    private final BlackListTDao blackListTDao;
    private final ChannelTDao channelTDao;
    private final ComapnyExpriedCheckTDao comapnyExpriedCheckTDao;
    private final CommonSelectTDao commonSelectTDao;
    private final CompanyTDao companyTDao;
    private final CompanyUITDao companyUITDao;
    private final ConcernUserTDao concernUserTDao;
    private final DebugInfoTDao debugInfoTDao;
    private final DeleteUserTDao deleteUserTDao;
    private final DeptTDao deptTDao;
    private final DeptUserTDao deptUserTDao;
    private final DesignColumnParamsTDao designColumnParamsTDao;
    private final DesignFormTDao designFormTDao;
    private final DesignFormatQueryTDao designFormatQueryTDao;
    private final DesignProjectTDao designProjectTDao;
    private final DraftBoxTDao draftBoxTDao;
    private final FrequentGroupTDao frequentGroupTDao;
    private final FriendTDao friendTDao;
    private final GroupChatTDao groupChatTDao;
    private final GroupFriendTDao groupFriendTDao;
    private final HtmlCodeTDao htmlCodeTDao;
    private final ICQueryHistoryTDao iCQueryHistoryTDao;
    private final IconTDao iconTDao;
    private final LocalCalendarTDao localCalendarTDao;
    private final LogCatTDao logCatTDao;
    private final MemoTDao memoTDao;
    private final NewFriendTDao newFriendTDao;
    private final PartnerTDao partnerTDao;
    private final PayStatusTDao payStatusTDao;
    private final RelatUserTDao relatUserTDao;
    private final RoleTDao roleTDao;
    private final RoleUserTDao roleUserTDao;
    private final SynRecordTDao synRecordTDao;
    private final TemplateIconTDao templateIconTDao;
    private final UnitGroupTDao unitGroupTDao;
    private final UnitInfoTDao unitInfoTDao;
    private final UserAuthTDao userAuthTDao;
    private final UserTDao userTDao;
    private final WorkHomeUITDao workHomeUITDao;

    /**
     * daoConfigMap must hold an entry for every DAO class used below. For a missing one, Map.get
     * returns null and the clone call then throws NullPointerException, so a new table needs its
     * DAO in the map first. type chooses the cache kind: with IdentityScopeType.None no scope is
     * created and each load builds a new entity object, while Session keeps one object per key for
     * this session.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps db for session-level work such as running transactions. The DAOs
        // take their database from their own configs.
        super(db);

        // Cloning leaves the map's DaoConfig untouched, so another session built from the same map
        // gets a separate scope. initIdentityScope must run before the DAO is built, because the
        // DAO constructor picks up the config's scope at that moment and would otherwise hold
        // none.
        blackListTDaoConfig = daoConfigMap.get(BlackListTDao.class).clone();
        blackListTDaoConfig.initIdentityScope(type);

        channelTDaoConfig = daoConfigMap.get(ChannelTDao.class).clone();
        channelTDaoConfig.initIdentityScope(type);

        comapnyExpriedCheckTDaoConfig = daoConfigMap.get(ComapnyExpriedCheckTDao.class).clone();
        comapnyExpriedCheckTDaoConfig.initIdentityScope(type);

        commonSelectTDaoConfig = daoConfigMap.get(CommonSelectTDao.class).clone();
        commonSelectTDaoConfig.initIdentityScope(type);

        companyTDaoConfig = daoConfigMap.get(CompanyTDao.class).clone();
        companyTDaoConfig.initIdentityScope(type);

        companyUITDaoConfig = daoConfigMap.get(CompanyUITDao.class).clone();
        companyUITDaoConfig.initIdentityScope(type);

        concernUserTDaoConfig = daoConfigMap.get(ConcernUserTDao.class).clone();
        concernUserTDaoConfig.initIdentityScope(type);

        debugInfoTDaoConfig = daoConfigMap.get(DebugInfoTDao.class).clone();
        debugInfoTDaoConfig.initIdentityScope(type);

        deleteUserTDaoConfig = daoConfigMap.get(DeleteUserTDao.class).clone();
        deleteUserTDaoConfig.initIdentityScope(type);

        deptTDaoConfig = daoConfigMap.get(DeptTDao.class).clone();
        deptTDaoConfig.initIdentityScope(type);

        deptUserTDaoConfig = daoConfigMap.get(DeptUserTDao.class).clone();
        deptUserTDaoConfig.initIdentityScope(type);

        designColumnParamsTDaoConfig = daoConfigMap.get(DesignColumnParamsTDao.class).clone();
        designColumnParamsTDaoConfig.initIdentityScope(type);

        designFormTDaoConfig = daoConfigMap.get(DesignFormTDao.class).clone();
        designFormTDaoConfig.initIdentityScope(type);

        designFormatQueryTDaoConfig = daoConfigMap.get(DesignFormatQueryTDao.class).clone();
        designFormatQueryTDaoConfig.initIdentityScope(type);

        designProjectTDaoConfig = daoConfigMap.get(DesignProjectTDao.class).clone();
        designProjectTDaoConfig.initIdentityScope(type);

        draftBoxTDaoConfig = daoConfigMap.get(DraftBoxTDao.class).clone();
        draftBoxTDaoConfig.initIdentityScope(type);

        frequentGroupTDaoConfig = daoConfigMap.get(FrequentGroupTDao.class).clone();
        frequentGroupTDaoConfig.initIdentityScope(type);

        friendTDaoConfig = daoConfigMap.get(FriendTDao.class).clone();
        friendTDaoConfig.initIdentityScope(type);

        groupChatTDaoConfig = daoConfigMap.get(GroupChatTDao.class).clone();
        groupChatTDaoConfig.initIdentityScope(type);

        groupFriendTDaoConfig = daoConfigMap.get(GroupFriendTDao.class).clone();
        groupFriendTDaoConfig.initIdentityScope(type);

        htmlCodeTDaoConfig = daoConfigMap.get(HtmlCodeTDao.class).clone();
        htmlCodeTDaoConfig.initIdentityScope(type);

        // The field name starts with a lower-case i, matching the getter getICQueryHistoryTDao
        // further down.
        iCQueryHistoryTDaoConfig = daoConfigMap.get(ICQueryHistoryTDao.class).clone();
        iCQueryHistoryTDaoConfig.initIdentityScope(type);

        iconTDaoConfig = daoConfigMap.get(IconTDao.class).clone();
        iconTDaoConfig.initIdentityScope(type);

        localCalendarTDaoConfig = daoConfigMap.get(LocalCalendarTDao.class).clone();
        localCalendarTDaoConfig.initIdentityScope(type);

        logCatTDaoConfig = daoConfigMap.get(LogCatTDao.class).clone();
        logCatTDaoConfig.initIdentityScope(type);

        memoTDaoConfig = daoConfigMap.get(MemoTDao.class).clone();
        memoTDaoConfig.initIdentityScope(type);

        newFriendTDaoConfig = daoConfigMap.get(NewFriendTDao.class).clone();
        newFriendTDaoConfig.initIdentityScope(type);

        partnerTDaoConfig = daoConfigMap.get(PartnerTDao.class).clone();
        partnerTDaoConfig.initIdentityScope(type);

        payStatusTDaoConfig = daoConfigMap.get(PayStatusTDao.class).clone();
        payStatusTDaoConfig.initIdentityScope(type);

        relatUserTDaoConfig = daoConfigMap.get(RelatUserTDao.class).clone();
        relatUserTDaoConfig.initIdentityScope(type);

        roleTDaoConfig = daoConfigMap.get(RoleTDao.class).clone();
        roleTDaoConfig.initIdentityScope(type);

        roleUserTDaoConfig = daoConfigMap.get(RoleUserTDao.class).clone();
        roleUserTDaoConfig.initIdentityScope(type);

        synRecordTDaoConfig = daoConfigMap.get(SynRecordTDao.class).clone();
        synRecordTDaoConfig.initIdentityScope(type);

        templateIconTDaoConfig = daoConfigMap.get(TemplateIconTDao.class).clone();
        templateIconTDaoConfig.initIdentityScope(type);

        unitGroupTDaoConfig = daoConfigMap.get(UnitGroupTDao.class).clone();
        unitGroupTDaoConfig.initIdentityScope(type);

        unitInfoTDaoConfig = daoConfigMap.get(UnitInfoTDao.class).clone();
        unitInfoTDaoConfig.initIdentityScope(type);

        userAuthTDaoConfig = daoConfigMap.get(UserAuthTDao.class).clone();
        userAuthTDaoConfig.initIdentityScope(type);

        userTDaoConfig = daoConfigMap.get(UserTDao.class).clone();
        userTDaoConfig.initIdentityScope(type);

        workHomeUITDaoConfig = daoConfigMap.get(WorkHomeUITDao.class).clone();
        // At this point all 39 configs are cloned and scoped, which is the precondition for the
        // DAO construction that follows.
        workHomeUITDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config is scoped. Passing this as the owner lets
        // each DAO reach back to the session and, through it, the other DAOs.
        blackListTDao = new BlackListTDao(blackListTDaoConfig, this);
        channelTDao = new ChannelTDao(channelTDaoConfig, this);
        comapnyExpriedCheckTDao = new ComapnyExpriedCheckTDao(comapnyExpriedCheckTDaoConfig, this);
        commonSelectTDao = new CommonSelectTDao(commonSelectTDaoConfig, this);
        companyTDao = new CompanyTDao(companyTDaoConfig, this);
        companyUITDao = new CompanyUITDao(companyUITDaoConfig, this);
        concernUserTDao = new ConcernUserTDao(concernUserTDaoConfig, this);
        debugInfoTDao = new DebugInfoTDao(debugInfoTDaoConfig, this);
        deleteUserTDao = new DeleteUserTDao(deleteUserTDaoConfig, this);
        deptTDao = new DeptTDao(deptTDaoConfig, this);
        deptUserTDao = new DeptUserTDao(deptUserTDaoConfig, this);
        designColumnParamsTDao = new DesignColumnParamsTDao(designColumnParamsTDaoConfig, this);
        designFormTDao = new DesignFormTDao(designFormTDaoConfig, this);
        designFormatQueryTDao = new DesignFormatQueryTDao(designFormatQueryTDaoConfig, this);
        designProjectTDao = new DesignProjectTDao(designProjectTDaoConfig, this);
        draftBoxTDao = new DraftBoxTDao(draftBoxTDaoConfig, this);
        frequentGroupTDao = new FrequentGroupTDao(frequentGroupTDaoConfig, this);
        friendTDao = new FriendTDao(friendTDaoConfig, this);
        groupChatTDao = new GroupChatTDao(groupChatTDaoConfig, this);
        groupFriendTDao = new GroupFriendTDao(groupFriendTDaoConfig, this);
        htmlCodeTDao = new HtmlCodeTDao(htmlCodeTDaoConfig, this);
        iCQueryHistoryTDao = new ICQueryHistoryTDao(iCQueryHistoryTDaoConfig, this);
        iconTDao = new IconTDao(iconTDaoConfig, this);
        localCalendarTDao = new LocalCalendarTDao(localCalendarTDaoConfig, this);
        logCatTDao = new LogCatTDao(logCatTDaoConfig, this);
        memoTDao = new MemoTDao(memoTDaoConfig, this);
        newFriendTDao = new NewFriendTDao(newFriendTDaoConfig, this);
        partnerTDao = new PartnerTDao(partnerTDaoConfig, this);
        payStatusTDao = new PayStatusTDao(payStatusTDaoConfig, this);
        relatUserTDao = new RelatUserTDao(relatUserTDaoConfig, this);
        roleTDao = new RoleTDao(roleTDaoConfig, this);
        roleUserTDao = new RoleUserTDao(roleUserTDaoConfig, this);
        synRecordTDao = new SynRecordTDao(synRecordTDaoConfig, this);
        templateIconTDao = new TemplateIconTDao(templateIconTDaoConfig, this);
        unitGroupTDao = new UnitGroupTDao(unitGroupTDaoConfig, this);
        unitInfoTDao = new UnitInfoTDao(unitInfoTDaoConfig, this);
        userAuthTDao = new UserAuthTDao(userAuthTDaoConfig, this);
        userTDao = new UserTDao(userTDaoConfig, this);
        workHomeUITDao = new WorkHomeUITDao(workHomeUITDaoConfig, this);

        // registerDao maps each entity class to its DAO in the base class's registry. Generic
        // calls such as insert(entity) look the DAO up by the entity's class, so an entity class
        // left out here would make those calls throw a DaoException.
        registerDao(BlackListT.class, blackListTDao);
        registerDao(ChannelT.class, channelTDao);
        registerDao(ComapnyExpriedCheckT.class, comapnyExpriedCheckTDao);
        registerDao(CommonSelectT.class, commonSelectTDao);
        registerDao(CompanyT.class, companyTDao);
        registerDao(CompanyUIT.class, companyUITDao);
        registerDao(ConcernUserT.class, concernUserTDao);
        registerDao(DebugInfoT.class, debugInfoTDao);
        registerDao(DeleteUserT.class, deleteUserTDao);
        registerDao(DeptT.class, deptTDao);
        registerDao(DeptUserT.class, deptUserTDao);
        registerDao(DesignColumnParamsT.class, designColumnParamsTDao);
        registerDao(DesignFormT.class, designFormTDao);
        registerDao(DesignFormatQueryT.class, designFormatQueryTDao);
        registerDao(DesignProjectT.class, designProjectTDao);
        registerDao(DraftBoxT.class, draftBoxTDao);
        registerDao(FrequentGroupT.class, frequentGroupTDao);
        registerDao(FriendT.class, friendTDao);
        registerDao(GroupChatT.class, groupChatTDao);
        registerDao(GroupFriendT.class, groupFriendTDao);
        registerDao(HtmlCodeT.class, htmlCodeTDao);
        registerDao(ICQueryHistoryT.class, iCQueryHistoryTDao);
        registerDao(IconT.class, iconTDao);
        registerDao(LocalCalendarT.class, localCalendarTDao);
        registerDao(LogCatT.class, logCatTDao);
        registerDao(MemoT.class, memoTDao);
        registerDao(NewFriendT.class, newFriendTDao);
        registerDao(PartnerT.class, partnerTDao);
        registerDao(PayStatusT.class, payStatusTDao);
        registerDao(RelatUserT.class, relatUserTDao);
        registerDao(RoleT.class, roleTDao);
        registerDao(RoleUserT.class, roleUserTDao);
        registerDao(SynRecordT.class, synRecordTDao);
        registerDao(TemplateIconT.class, templateIconTDao);
        registerDao(UnitGroupT.class, unitGroupTDao);
        registerDao(UnitInfoT.class, unitInfoTDao);
        registerDao(UserAuthT.class, userAuthTDao);
        registerDao(UserT.class, userTDao);
        registerDao(WorkHomeUIT.class, workHomeUITDao);
    }
    
    /**
     * Drops the cached entities from every DAO's identity scope, so later loads reread rows from
     * the database and return new objects. Rows themselves are not changed, and objects already
     * handed out stay usable but are no longer the cached instances. A config scoped with
     * IdentityScopeType.None has no scope, and clearing it does nothing.
     */
    public void clear() {
        blackListTDaoConfig.clearIdentityScope();
        channelTDaoConfig.clearIdentityScope();
        comapnyExpriedCheckTDaoConfig.clearIdentityScope();
        commonSelectTDaoConfig.clearIdentityScope();
        companyTDaoConfig.clearIdentityScope();
        companyUITDaoConfig.clearIdentityScope();
        concernUserTDaoConfig.clearIdentityScope();
        debugInfoTDaoConfig.clearIdentityScope();
        deleteUserTDaoConfig.clearIdentityScope();
        deptTDaoConfig.clearIdentityScope();
        deptUserTDaoConfig.clearIdentityScope();
        designColumnParamsTDaoConfig.clearIdentityScope();
        designFormTDaoConfig.clearIdentityScope();
        designFormatQueryTDaoConfig.clearIdentityScope();
        designProjectTDaoConfig.clearIdentityScope();
        draftBoxTDaoConfig.clearIdentityScope();
        frequentGroupTDaoConfig.clearIdentityScope();
        friendTDaoConfig.clearIdentityScope();
        groupChatTDaoConfig.clearIdentityScope();
        groupFriendTDaoConfig.clearIdentityScope();
        htmlCodeTDaoConfig.clearIdentityScope();
        iCQueryHistoryTDaoConfig.clearIdentityScope();
        iconTDaoConfig.clearIdentityScope();
        localCalendarTDaoConfig.clearIdentityScope();
        logCatTDaoConfig.clearIdentityScope();
        memoTDaoConfig.clearIdentityScope();
        newFriendTDaoConfig.clearIdentityScope();
        partnerTDaoConfig.clearIdentityScope();
        payStatusTDaoConfig.clearIdentityScope();
        relatUserTDaoConfig.clearIdentityScope();
        roleTDaoConfig.clearIdentityScope();
        roleUserTDaoConfig.clearIdentityScope();
        synRecordTDaoConfig.clearIdentityScope();
        templateIconTDaoConfig.clearIdentityScope();
        unitGroupTDaoConfig.clearIdentityScope();
        unitInfoTDaoConfig.clearIdentityScope();
        userAuthTDaoConfig.clearIdentityScope();
        userTDaoConfig.clearIdentityScope();
        workHomeUITDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the one BlackListTDao built in the constructor. Repeated calls give the same object,
     * so all callers of this session share its identity scope.
     */
    public BlackListTDao getBlackListTDao() {
        return blackListTDao;
    }

    public ChannelTDao getChannelTDao() {
        return channelTDao;
    }

    public ComapnyExpriedCheckTDao getComapnyExpriedCheckTDao() {
        return comapnyExpriedCheckTDao;
    }

    public CommonSelectTDao getCommonSelectTDao() {
        return commonSelectTDao;
    }

    public CompanyTDao getCompanyTDao() {
        return companyTDao;
    }

    public CompanyUITDao getCompanyUITDao() {
        return companyUITDao;
    }

    public ConcernUserTDao getConcernUserTDao() {
        return concernUserTDao;
    }

    /**
     * The DebugInfoTDao mapping fills in the Long key after insert, so a stored DebugInfoT gets
     * its id without a reload.
     */
    public DebugInfoTDao getDebugInfoTDao() {
        return debugInfoTDao;
    }

    /**
     * DeleteUserTDao entities likewise get their id set from the SQLite row id when they are
     * inserted.
     */
    public DeleteUserTDao getDeleteUserTDao() {
        return deleteUserTDao;
    }

    public DeptTDao getDeptTDao() {
        return deptTDao;
    }

    public DeptUserTDao getDeptUserTDao() {
        return deptUserTDao;
    }

    public DesignColumnParamsTDao getDesignColumnParamsTDao() {
        return designColumnParamsTDao;
    }

    public DesignFormTDao getDesignFormTDao() {
        return designFormTDao;
    }

    public DesignFormatQueryTDao getDesignFormatQueryTDao() {
        return designFormatQueryTDao;
    }

    public DesignProjectTDao getDesignProjectTDao() {
        return designProjectTDao;
    }

    public DraftBoxTDao getDraftBoxTDao() {
        return draftBoxTDao;
    }

    public FrequentGroupTDao getFrequentGroupTDao() {
        return frequentGroupTDao;
    }

    public FriendTDao getFriendTDao() {
        return friendTDao;
    }

    public GroupChatTDao getGroupChatTDao() {
        return groupChatTDao;
    }

    public GroupFriendTDao getGroupFriendTDao() {
        return groupFriendTDao;
    }

    public HtmlCodeTDao getHtmlCodeTDao() {
        return htmlCodeTDao;
    }

    /**
     * The getter keeps the capital IC of the class name, while the field it returns starts with a
     * lower-case i.
     */
    public ICQueryHistoryTDao getICQueryHistoryTDao() {
        return iCQueryHistoryTDao;
    }

    public IconTDao getIconTDao() {
        return iconTDao;
    }

    public LocalCalendarTDao getLocalCalendarTDao() {
        return localCalendarTDao;
    }

    public LogCatTDao getLogCatTDao() {
        return logCatTDao;
    }

    public MemoTDao getMemoTDao() {
        return memoTDao;
    }

    public NewFriendTDao getNewFriendTDao() {
        return newFriendTDao;
    }

    public PartnerTDao getPartnerTDao() {
        return partnerTDao;
    }

    public PayStatusTDao getPayStatusTDao() {
        return payStatusTDao;
    }

    public RelatUserTDao getRelatUserTDao() {
        return relatUserTDao;
    }

    public RoleTDao getRoleTDao() {
        return roleTDao;
    }

    public RoleUserTDao getRoleUserTDao() {
        return roleUserTDao;
    }

    public SynRecordTDao getSynRecordTDao() {
        return synRecordTDao;
    }

    public TemplateIconTDao getTemplateIconTDao() {
        return templateIconTDao;
    }

    public UnitGroupTDao getUnitGroupTDao() {
        return unitGroupTDao;
    }

    public UnitInfoTDao getUnitInfoTDao() {
        return unitInfoTDao;
    }

    public UserAuthTDao getUserAuthTDao() {
        return userAuthTDao;
    }

    /**
     * The session holds this DAO for as long as the session lives. After clear(), it keeps
     * working, but its cache starts empty.
     */
    public UserTDao getUserTDao() {
        return userTDao;
    }

    /**
     * The same DAO can also be reached as getDao(WorkHomeUIT.class) on the base class, because the
     * constructor registered it under that entity class.
     */
    public WorkHomeUITDao getWorkHomeUITDao() {
        return workHomeUITDao;
    }
}
