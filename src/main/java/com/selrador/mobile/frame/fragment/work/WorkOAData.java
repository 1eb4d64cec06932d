/*
 * Keeps the current company's work-module data in one lazily created, process-wide CurrOAData. It
 * answers lookups over work-module items by OA order type, by form ID and by template ID. Searches
 * run over either the in-memory workModuleBean list or the module list stored in the local
 * database for a given company. In both cases, each top-level item is checked first, and an item
 * with ItemType 1 acts as a folder whose FolderItems are searched before moving on to the next
 * top-level item. workModuleBean starts empty, so in-memory lookups return null until items are
 * added.
 */
package com.selrador.mobile.frame.fragment.work;

import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.OACommentBean;
import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import java.util.ArrayList;
import java.util.List;

public class WorkOAData {
    private CurrOAData currOAData = new CurrOAData();
    /**
     * Because the field is public and static, code can read or replace the instance directly
     * without going through inc().
     */
    public static WorkOAData data;

    public static CurrOAData get(){
        return inc().currOAData;
    }

    /**
     * Creating the instance under the class lock means it is created only once, even when several
     * threads make their first call at the same time.
     */
    private static WorkOAData inc(){
        synchronized (WorkOAData.class){
            if(data == null){
                data = new WorkOAData();
            }
            return data;
        }
    }

        public class CurrOAData{
        public List<BaseOABean> oaList;
        public OACommentBean commentBean;

        public List<WorkHomeUIBean.WorkModuleBean> workModuleBean = new ArrayList<>();

        /**
         * Reads the list through WorkOAData.get(), the shared instance, not through this object's
         * own field. The first match in search order wins. For example, searching 2 in [folder A
         * whose child has OAOrderType 2, item B with OAOrderType 2] returns A's child. Returns
         * null when nothing matches.
         */
        public WorkHomeUIBean.WorkModuleBean getOABean(int order_id){
            WorkHomeUIBean.WorkModuleBean oaBean = null;
            for (WorkHomeUIBean.WorkModuleBean bean : WorkOAData.get().workModuleBean){
                if(bean.OAOrderType == order_id){
                    oaBean = bean;
                    break;
                }
                if(bean.ItemType == 1){
                    for (WorkHomeUIBean.WorkModuleBean workModuleBean : bean.FolderItems){
                        if(workModuleBean.OAOrderType == order_id){
                            oaBean = workModuleBean;
                            break;
                        }
                    }
                    if(oaBean != null){
                        break;
                    }
                }
            }
            return oaBean;
        }

            /**
             * Runs the same search as getOABean, but over the modules stored for the given company
             * ID. Returns null when the query yields null or nothing matches.
             */
            public WorkHomeUIBean.WorkModuleBean getOABeanByCompanyOrderType(int company,int order_id){
                List<WorkHomeUIBean.WorkModuleBean> oaBeans = DbUtils.query_WorkHomeUITS_By_CompanyID(company);
                WorkHomeUIBean.WorkModuleBean oaBean = null;
                if(oaBeans != null){
                    for (WorkHomeUIBean.WorkModuleBean bean : oaBeans){
                        if(bean.OAOrderType == order_id){
                            oaBean = bean;
                            break;
                        }
                        if(bean.ItemType == 1){
                            for (WorkHomeUIBean.WorkModuleBean workModuleBean : bean.FolderItems){
                                if(workModuleBean.OAOrderType == order_id){
                                    oaBean = workModuleBean;
                                    break;
                                }
                            }
                            if(oaBean != null){
                                break;
                            }
                        }
                    }
                }
                return oaBean;
            }

            /**
             * Returns 0 unless FormID is one of the five IDs that getTemplateID maps. The mapped
             * value itself is only a gate. Past that gate, the result is the TemplateID of the
             * first template on the company's order-type-2 module whose ProjectFormID equals
             * FormID, or 0 if there is none. FormID must be numeric text, or Integer.parseInt
             * throws NumberFormatException.
             */
            public int getTemplateIDByFormId(int companyID,String FormID){
                int instanceTemplateID = 0;
                int TemplateID = getTemplateID(Integer.parseInt(FormID));
                if(TemplateID != 0){
                    WorkHomeUIBean.WorkModuleBean projectBean = getOABeanByCompanyOrderType(companyID,2);
                    if(projectBean != null && projectBean.TemplateList != null){
                        for (WorkHomeUIBean.WorkModuleTempLateBean workModuleTempLateBean : projectBean.TemplateList){
                            if(workModuleTempLateBean.ProjectFormID.equals(FormID)){
                                instanceTemplateID = workModuleTempLateBean.TemplateID;
                                break;
                            }
                        }
                    }
                }
                return instanceTemplateID;
            }

        /**
         * Maps five fixed form IDs to negative template IDs and every other ID to 0, which
         * getTemplateIDByFormId reads as no mapping.
         */
        private int getTemplateID(int FormID) {
            int templateID = 0;
            switch (FormID) {
                case 29012:
                    templateID = -100001;
                    break;
                case 29008:
                    templateID = -100000;
                    break;
                case 29014:
                    templateID = -100004;
                    break;
                case 29013:
                    templateID = -100003;
                    break;
                case 29009:
                    templateID = -100002;
                    break;

                default:
                    break;
            }

            return templateID;
        }

        /**
         * For the logged-in company the in-memory list is searched. For any other company the
         * stored list is queried. Items are matched by comparing FormID strings with equals, in
         * the same folder-aware order as the order-type search.
         */
        public WorkHomeUIBean.WorkModuleBean getTemplateByFormID(int company,int orderType,String FormID){
            List<WorkHomeUIBean.WorkModuleBean> oaBeans;
            if(company == UserConfig.getInstance().getCompanyConfig().CompanyID){
                oaBeans = workModuleBean;
            }else {
                oaBeans = DbUtils.query_WorkHomeUITS_By_CompanyID(company);
            }
            WorkHomeUIBean.WorkModuleBean oaBean = null;
            if(oaBeans != null){
                for (WorkHomeUIBean.WorkModuleBean bean : oaBeans){
                    if(bean.FormID.equals(FormID)){
                        oaBean = bean;
                        break;
                    }
                    if(bean.ItemType == 1){
                        for (WorkHomeUIBean.WorkModuleBean workModuleBean : bean.FolderItems){
                            if(workModuleBean.FormID.equals(FormID)){
                                oaBean = workModuleBean;
                                break;
                            }
                        }
                        if(oaBean != null){
                            break;
                        }
                    }
                }
            }
            return oaBean;
        }

        /**
         * Returns null when no module has that order type. Otherwise it returns the module's
         * TemplateList, which may itself be null.
         */
        public List<WorkHomeUIBean.WorkModuleTempLateBean> getTemplates(int companyID,int orderType){
            WorkHomeUIBean.WorkModuleBean workModuleBean = getOABeanByCompanyOrderType(companyID,orderType);
            return workModuleBean == null ? null :workModuleBean.TemplateList;
        }

        /**
         * True only when that template list exists and contains a template with an equal
         * TemplateID. Both a missing module and a null list give false.
         */
        public boolean isTemplateExist(int companyID,int orderType,int TemplateID){
            boolean isHaveTemplate = false;
            List<WorkHomeUIBean.WorkModuleTempLateBean> templateBeans = getTemplates(companyID, orderType);
            if(templateBeans != null){
                for (WorkHomeUIBean.WorkModuleTempLateBean templateBean : templateBeans){
                    if(templateBean.TemplateID == TemplateID){
                        isHaveTemplate =true;
                        break;
                    }
                }
            }
            return isHaveTemplate;
        }
    }
}
