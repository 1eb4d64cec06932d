/*
 * Simulates field attendance without a server. It keeps one shift bean per user sign in an
 * in-memory map and posts EventBus responses shaped like the server's. sendRecord posts a shift
 * lookup result, first rebuilding the bean as a simulated shift when it is not yet one or dates
 * from another day. checkIn appends a record, flips the to-work state and posts a success
 * response. Nothing is persisted, so the state lasts only as long as the process.
 */
package com.selrador.mobile.admin.control;

import com.selrador.mobile.module.entity.OAOutSignRecordBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.outsign.AddShiftRecord;
import com.selrador.mobile.module.internet.outsign.LookShiftByUserSign;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 外勤签到模拟功能
 */
public class WorkOAOutSignSimulatControl {

    /**
     * Marks a bean as already set up for simulation, so sendRecord can skip rebuilding it on the
     * same day.
     */
    private static int SimulatGroupID = 10001;

    private Map<Long, LookShiftByUserSign.Bean> beans;

    private static WorkOAOutSignSimulatControl Instance;
    public static WorkOAOutSignSimulatControl getInstance() {
        if (Instance == null) {
            synchronized (WorkOAOutSignSimulatControl.class) {
                Instance = new WorkOAOutSignSimulatControl();
            }
        }
        return Instance;
    }

    /**
     * Creates the map and the current user's bean on first use. It never returns null.
     */
    private LookShiftByUserSign.Bean getBean() {
        LookShiftByUserSign.Bean bean;
        if (beans == null) {
            beans = new HashMap<>();
            bean = new LookShiftByUserSign.Bean();
            beans.put(UserConfig.getInstance().getUserSign(), bean);
        }
        else {
            bean = beans.get(UserConfig.getInstance().getUserSign());
            if (bean == null) {
                bean = new LookShiftByUserSign.Bean();
                beans.put(UserConfig.getInstance().getUserSign(), bean);
            }
        }
        return bean;
    }

    private void setBean(LookShiftByUserSign.Bean bean) {
        beans.put(UserConfig.getInstance().getUserSign(), bean);
    }

    /**
     * Each check-in records the current direction and then flips IsToWork between 1 and 0, so
     * check-ins alternate. It also posts a success response with Code 0.
     */
    public void checkIn(String WifiName, String Address) {
        LookShiftByUserSign.Bean bean = getBean();
        if (bean != null) {
            if (bean.RecordItem == null) {
                bean.RecordItem = new ArrayList<>();
            }
            OAOutSignRecordBean record = new OAOutSignRecordBean();
            record.IsToWork = bean.IsToWork;
            record.Status = 1;
            record.Time = DateFormatUtils.getCurUTCDate();
            record.WifiName = WifiName;
            record.Address = Address;
            bean.RecordItem.add(record);
            bean.IsToWork = (bean.IsToWork == 1 ? 0 : 1);
            bean.SimulatTime = DateFormatUtils.getCurUTCDate();
            setBean(bean);
            AddShiftRecord.Response response = new AddShiftRecord.Response();
            response.Code = 0;
            EventBus.getDefault().post(response);
        }
    }

    public void sendRecord() {
        LookShiftByUserSign.Bean bean = getBean();
        // Records from an earlier day are dropped.
        if (!DateFormatUtils.checkIsToday(bean.SimulatTime)) {
            bean.RecordItem = null;
        }
        // Rebuilds the bean when it is not a simulated one yet or was last touched on another day.
        // A same-day simulated bean keeps its records and IsToWork.
        if (bean.GroupID != SimulatGroupID || !DateFormatUtils.checkIsToday(bean.SimulatTime)) {
            bean.GroupID = SimulatGroupID;
            bean.SimulatTime = DateFormatUtils.getCurUTCDate();
            // isLocalRange treats Accuracy as metres, so this admits positions up to 8000 km from
            // the single configured point.
            bean.Accuracy = 8000000;
            bean.IsToWork = 1;
            bean.IsRecord = 1;
            bean.IsSchedu = 1;
            bean.Info = "现在为模拟打卡，数据不做记录";
            bean.SimulatTime = DateFormatUtils.getCurUTCDate();
            bean.isSimulat = true;
            List<LookShiftByUserSign.GPSItemBean> GPSItems = new ArrayList<>();
            LookShiftByUserSign.GPSItemBean GPSItem = new LookShiftByUserSign.GPSItemBean();
            GPSItem.Lng = 116.410768;
            GPSItem.Lat = 39.909685;
            GPSItems.add(GPSItem);
            bean.GPSItem = GPSItems;
        }
        LookShiftByUserSign.Response response = new LookShiftByUserSign.Response();
        response.Code = 0;
        response.Result = bean;
        EventBus.getDefault().post(response);
    }

}
