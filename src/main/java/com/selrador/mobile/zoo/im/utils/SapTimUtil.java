package com.selrador.mobile.zoo.im.utils;

import com.selrador.mobile.admin.control.NetCustomServiceControl;
import com.selrador.mobile.module.internet.customerservice.CustomerServiceGetServiceUserList;
import com.tencent.imsdk.TIMManager;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * What the chat screens need to know about the IM: its version, and which accounts are customer
 * service (loaded from the server after the IM sign-in).
 */
public class SapTimUtil {

    private static SapTimUtil instance;

    private final Set<String> customerServices = new HashSet<>();

    public static synchronized SapTimUtil getInstance() {
        if (instance == null) {
            instance = new SapTimUtil();
        }
        return instance;
    }

    private SapTimUtil() {
    }

    /**
     * Version 3 of the IM revokes messages itself; older ones need the revoke notice message.
     */
    public boolean isTimV3() {
        return TIMManager.getInstance().getVersion().startsWith("3");
    }

    public boolean isCustomerService(String identify) {
        synchronized (customerServices) {
            return identify != null && customerServices.contains(identify);
        }
    }

    /**
     * Asks the server for the customer-service accounts; the answer arrives by EventBus.
     */
    void loadCustomerServices() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        NetCustomServiceControl.GET_CUSTOMER_SERVICE_GET_SERVICE_USER_LIST();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CustomerServiceGetServiceUserList.Response response) {
        if (response == null || response.Code != 0 || response.Result == null) {
            return;
        }
        synchronized (customerServices) {
            customerServices.clear();
            for (CustomerServiceGetServiceUserList.Result item : response.Result) {
                customerServices.add(String.valueOf(item.UserSign));
            }
        }
    }
}
