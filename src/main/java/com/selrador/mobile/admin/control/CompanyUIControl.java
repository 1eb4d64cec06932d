/*
 * Supplies per-company display text and visibility flags for the send-range picker and the company
 * management list, falling back to built-in labels when no configuration is found. One shared
 * instance serves every company: getInstance records the company ID in a static field, and each
 * later getter works on whichever company was named last, so callers must call getInstance with
 * the right ID before reading. Getters go through notEmpty, which loads the company's
 * CompanyUIBean from DbUtils on first use, caches it in a map keyed by company ID, and keeps the
 * last one in curbean. refreshCache reloads a company that is already cached.
 */
package com.selrador.mobile.admin.control;

import com.selrador.mobile.module.entity.CompanyUIBean;
import com.selrador.mobile.module.entity.CompanyUIBean.ColleagueButtonsBean;
import com.selrador.mobile.module.entity.CompanyUIBean.CommonButtonsBean;
import com.selrador.mobile.module.entity.CompanyUIBean.CompanyManageItemsBean;
import com.selrador.mobile.module.entity.CompanyUIBean.OALinkObjectBean;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyUIControl
{
	/**
	 * Default send-range labels, indexed 0 to 6 in the order the getters below read them: common,
	 * colleague, two common items, then three colleague items.
	 */
	String[] OASendRange=new String[]{"常用","同事","全公司","我所在的部门","按组织架构查看","按职位查看","按联系人查看"};
	/**
	 * Default management item names; getItemViewText reads entry ButtonType-1, so the accepted
	 * ButtonType range is 1 to 11.
	 */
	String[] ManageItems=new String[]{"部门管理","职位管理","员工管理","基本信息","设置负责人","设置管理员","费用","客户组","字段设置","创建标签","关联同事"};
	/**
	 * Only five built-in hints exist: getItemViewTextHint maps ButtonType 1 to 4 onto entries 0 to
	 * 3, and ButtonType 11 onto entry 4.
	 */
	String[] ManageItemHints=new String[]{"部门的添加和删除","职位的添加和删除","员工的添加和删除","基本信息的维护和修改","关联同事,用于开通跨部门和层级的信息查看权限,比如设置甲关联乙和丙,则乙和丙所创建的相关数据甲能够看到。常见案例为：总经理助理查看其它同事的数据权限。"};
	
	
	private static CompanyUIControl Instance=null;
	/**
	 * Static and shared by all callers, and every getter reads it, so a later getInstance call
	 * with another ID redirects all later reads.
	 */
	private static int curCompanyID=0;
	/**
	 * Bean of the company last resolved; its CompanyID is compared with curCompanyID to decide
	 * whether a new lookup is needed.
	 */
	private CompanyUIBean curbean;
	private Map<Integer,CompanyUIBean> beans;
	
	public static CompanyUIControl getInstance(int companyID)
	{
		// The company is set on every call, even when the instance already exists, and the same
		// object is returned each time.
		curCompanyID=companyID;
		if (Instance==null)
		{
			synchronized (CompanyUIControl.class) 
			{
				Instance=new CompanyUIControl();
			}
			
		}
		return Instance;
	}
	
	/**
	 * Resolves the bean for the current company first, so true means a configuration exists for it
	 * in the cache or the database.
	 */
	private boolean notEmpty()
	{
		setCompanyUIBean();
		return curbean != null;
	}
	
	private void setCompanyUIBean()
	{
		if (beans == null)
			beans = new HashMap<Integer, CompanyUIBean>();
		// Looks up again only when no bean is held or the held one belongs to another company; a
		// null database result is not cached, so the next call queries again.
		if (curbean == null || curbean.CompanyID != curCompanyID)
		{
			curbean = beans.get(curCompanyID);
			if (curbean == null)
			{
				curbean = DbUtils.query_CompanyUIBean_By_CompanyID(curCompanyID);
				if (curbean != null)
				{
					// Stamps the ID onto the bean so the CompanyID check above recognises it on
					// later calls without another map lookup.
					curbean.CompanyID = curCompanyID;
					beans.put(curCompanyID, curbean);
				}
			}
		}
	}
	
	/** 刷新当前公司的配置信息缓存 */
	public void refreshCache()
	{
		if (beans == null)
			beans = new HashMap<Integer, CompanyUIBean>();
		CompanyUIBean bean = beans.get(curCompanyID);
		// 曾经查过,则去数据库重新查，替换掉内存中的配置信息
		if (bean != null)
		{
			// Only companies already in the cache are reloaded; if the reload returns null the old
			// bean stays in place.
			CompanyUIBean newBean = DbUtils.query_CompanyUIBean_By_CompanyID(curCompanyID);
			if (newBean != null)
			{
				beans.remove(curCompanyID);
				beans.put(curCompanyID, newBean);
				// curbean is swapped only when it belongs to this company, so later getters see
				// the new data at once.
				if (curbean != null && curbean.CompanyID == curCompanyID)
				{
					curbean = newBean;
				}
			}
		}
	}
	
	/**
	 * 常用
	 * @return
	 */
	public String getCommonText()
	{
		String text=OASendRange[0];
		if (notEmpty()) 
		{
			text=curbean.OASendRange.CommonlyUsedText;
		}
		
		return text;
	}
	
	/**
	 * 同事
	 * @return
	 */
	public String getColleagueText()
	{
		String text=OASendRange[1];
		if (notEmpty()) 
		{
			text=curbean.OASendRange.ColleagueText;
		}
		return text;
	}
	
	public String getCommonItem1()
	{
		String text=OASendRange[2];
		if (notEmpty()) 
		{
			// There is no break, so if several buttons have type 0 the last one's text wins; with
			// none, the default label stays.
			for (CommonButtonsBean buttonsBean : curbean.OASendRange.CommonButtons) 
			{
				if (buttonsBean.ButtonType==0) 
				{
					text=buttonsBean.Text;
				}
			}
		}
		return text;
	}
	
	public String getCommonItem2()
	{
		String text=OASendRange[3];
		if (notEmpty()) 
		{
			for (CommonButtonsBean buttonsBean : curbean.OASendRange.CommonButtons) 
			{
				if (buttonsBean.ButtonType==1) 
				{
					text=buttonsBean.Text;
				}
			}
		}
		return text;
	}
	
	public String getColleagueItem1()
	{
		String text=OASendRange[4];
		if (notEmpty()) 
		{
			for (ColleagueButtonsBean buttonsBean : curbean.OASendRange.ColleagueButtons) 
			{
				//ButtonType(int):按钮类型(0:隐藏,1:按组织架构查看,2:按职位查看,3:按联系人查看)
				if (buttonsBean.ButtonType==1) 
				{
					text=buttonsBean.Text;
				}
			}
		}
		return text;
	}
	
	public String getColleagueItem2()
	{
		String text=OASendRange[5];
		if (notEmpty()) 
		{
			for (ColleagueButtonsBean buttonsBean : curbean.OASendRange.ColleagueButtons) 
			{
				//ButtonType(int):按钮类型(0:隐藏,1:按组织架构查看,2:按职位查看,3:按联系人查看)
				if (buttonsBean.ButtonType==2) 
				{
					text=buttonsBean.Text;
				}
			}
		}
		return text;
	}
	
	
	public String getColleagueItem3()
	{
		String text=OASendRange[6];
		if (notEmpty()) 
		{
			for (ColleagueButtonsBean buttonsBean : curbean.OASendRange.ColleagueButtons) 
			{
				//ButtonType(int):按钮类型(0:隐藏,1:按组织架构查看,2:按职位查看,3:按联系人查看)
				if (buttonsBean.ButtonType==3) 
				{
					text=buttonsBean.Text;
				}
			}
		}
		return text;
	}
	
	public boolean isHideByDept()
	{
		// Only the value 1 means hidden; without a configuration the result is false, i.e. shown.
		// The three methods below follow the same rule.
		boolean result=true;
		if (notEmpty()) 
		{
			result=curbean.OASendRange.HideByDept==1? true:false;
		}
		else 
		{
			result=false;
		}
		return result;
	}
	
	
	public boolean isHideByRole()
	{
		boolean result=true;
		if (notEmpty()) 
		{
			result=curbean.OASendRange.HideByRole==1? true:false;
		}
		else 
		{
			result=false;
		}
		return result;
	}
	
	
	public boolean isHideContacts()
	{
		boolean result=true;
		if (notEmpty()) 
		{
			result=curbean.OASendRange.HideContacts==1? true:false;
		}
		else 
		{
			result=false;
		}
		return result;
	}
	
	//隐藏目标明细
	public boolean isHideTargetTab()
	{
		boolean result=true;
		if (notEmpty()) 
		{
			result=curbean.HideTargetTab==1? true:false;
		}
		else 
		{
			result=false;
		}
		return result;
	}
	
	/**
	 * 获取条目显示名字
	 * @param buttonType
	 * @return
	 */
	public String getItemViewText(int buttonType)
	{
		String text=null;
		// Outside 1 to 11 the result is null. Inside, a configured item with the same ButtonType
		// overrides the default and the first match wins; for example, buttonType 2 with no
		// matching item returns ManageItems[1].
		if (buttonType>0&&buttonType<=ManageItems.length) 
		{
			text=ManageItems[buttonType-1];
			if (notEmpty()) 
			{
				for (CompanyManageItemsBean ItemBean: curbean.CompanyManageItems) 
				{
					if (ItemBean.ButtonType==buttonType) 
					{
						text=ItemBean.Text;
						break;
					}
				}
			}
			return text;
		}
		return text;
	}
	/**
	 * 获取条目显示提示文字
	 * @param buttonType
	 * @return
	 */
	public String getItemViewTextHint(int buttonType)
	{
		String text=null;
		if (buttonType>0&&buttonType<=ManageItems.length) 
		{
			//由于提示文字都写死了，所以就放在这里
			text="";
			switch (buttonType) 
			{
			case 1:
				text=ManageItemHints[0];
				break;
			case 2:
				text=ManageItemHints[1];
				break;
			case 3:
				text=ManageItemHints[2];
				break;
			case 4:
				text=ManageItemHints[3];
				break;
			case 11:
				text=ManageItemHints[4];
				break;

			default:
				break;
			}
			if (notEmpty()) 
			{
				for (CompanyManageItemsBean ItemBean: curbean.CompanyManageItems) 
				{
					if (ItemBean.ButtonType==buttonType) 
					{
						text=ItemBean.Hint;
						break;
					}
				}
			}
			return text;
		}
		return text;
	}

	/**
	 * 设置对应条目分割线
	 * @param Position
	 * @return
	 */
	public boolean getItemUpSpit(int Position)
	{
		if (notEmpty()) 
		{
			// Position is 1-based here and must lie between 1 and the list size; a ButtonType of 0
			// marks a divider row.
			CompanyManageItemsBean ItemBean= curbean.CompanyManageItems.get(Position-1);
			//ButtonType  0:大分割线 (只有上分割线和上条目隔开)，1：部门管理，2，职位管理，3：员工管理，4，基本信息，5，设置负责人
			if (ItemBean.ButtonType==0) 
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 设置对应条目是否是下面紧接下一个分割线
	 * @param Position
	 * @return
	 */
	public boolean isItemDownShotSplit(int Position)
	{
		if (notEmpty()) 
		{
			// Reads the item at index Position+1, and the guard keeps that index in range: with 5
			// items, Position 3 passes (5<=5) and reads index 4, while Position 4 returns false.
			// True means that row is not a divider.
			if (Position+2<=curbean.CompanyManageItems.size()) 
			{
				CompanyManageItemsBean ItemBean= curbean.CompanyManageItems.get(Position+1);
				//ButtonType  0:大分割线 (只有上分割线和上条目隔开)，1：部门管理，2，职位管理，3：员工管理，4，基本信息，5，设置负责人
				if (ItemBean.ButtonType!=0) 
				{
					return true;
				}

			}
		}
		return false;
	}
	
	public List<CompanyManageItemsBean> getManageItems()
	{
		if (notEmpty()) 
		{
			// Returns the cached list itself, so changes made by the caller show up in later
			// reads; without a configuration the result is null.
			return curbean.CompanyManageItems;
		}
		return null;
	}
	
	public List<OALinkObjectBean> getOALinkObjectItem()
	{
		if (notEmpty()) 
		{
			return curbean.OALinkObject;
		}
		return null;
	}
}
