/*
 * Filters one of five in-memory lists by a search string on a pool thread and reports the outcome
 * to a Handler as a Message. stateType picks the list and the fields to match, and it also sets
 * msg.what. The Message carries the matched items, or the original list itself when nothing
 * matched.
 */
package com.selrador.mobile.custom;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.selrador.mobile.bean.others.ExpenseDataItems;
import com.selrador.mobile.bean.others.ProjectDataItems;
import com.selrador.mobile.utils.ThreadPoolUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectSendScopeActivity06Assist {

	/**
	 * Filters the list selected by stateType in the background and posts the matches
	 * (or the full list when nothing matches) to serachHandler.
	 */
	public static void searchByEditText(final String str, final int stateType, final List<MasterDataContactsItems> masterDataContactsItems, final List<MasterDataPartnersItems> masterDataPartnersItems, final List<ExpenseDataItems> expenseDataItems, final List<ProjectDataItems> projectDataItems, final List<SelectSendScopeActivity03Data> list_colleagueList, final Handler serachHandler) {
		// stateType 9 searches contacts with what 1, 10 partners with 2, 11 expenses with 3 and 12
		// projects with 4. Any other value searches the colleague list with what 0.
		if (9 == stateType) {
			// A null or empty list returns at once and posts no message, so the handler hears
			// nothing for that search.
			if (masterDataContactsItems == null || masterDataContactsItems.isEmpty()) {
				return;
			}
			// The scan runs off the calling thread, and the handler delivers the result on its own
			// looper thread.
			ThreadPoolUtil.getInstance().execute(new Runnable() {
				
				@SuppressLint("DefaultLocale")
				@Override
				public void run() {
					List<MasterDataContactsItems> temp = new ArrayList<MasterDataContactsItems>();
					for (MasterDataContactsItems s : masterDataContactsItems) {
						String name = s.getName();
						String position = s.getPosition();
						String cardName = s.getCardName();
						try {
							// toLowerCase with no locale argument uses the default locale, and the
							// annotation silences the lint check for that. A null name, position
							// or card name throws here; the catch prints the error and skips that
							// item.
							name = name.toLowerCase();
							position = position.toLowerCase();
							cardName = cardName.toLowerCase();
							// With a null query, s1 stays null and contains(null) throws. Every
							// item is then skipped, and the full list is posted.
							String s1 = str == null ? str : str.toLowerCase();
							boolean contains = name.contains(s1) || position.contains(s1) || cardName.contains(s1);
							if (contains) {
								temp.add(s);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// With a null handler the scan still runs, but its result is dropped.
					if (serachHandler != null) {
						Message msg = serachHandler.obtainMessage();
						msg.what = 1;
						// An empty match list falls back to the caller's own list. For the query
						// "zz" over ["Li", "Wang"], nothing matches, so the receiver gets the
						// unfiltered list rather than an empty one.
						if (temp.size() == 0) {
							msg.obj = masterDataContactsItems;
						} else {
							msg.obj = temp;
						}
						serachHandler.sendMessage(msg);
					}
				}
			});
			
		} else if (10 == stateType) {
			if (masterDataPartnersItems == null || masterDataPartnersItems.isEmpty()) {
				return;
			}
			ThreadPoolUtil.getInstance().execute(new Runnable() {
				
				@SuppressLint("DefaultLocale")
				@Override
				public void run() {
					List<MasterDataPartnersItems> temp = new ArrayList<MasterDataPartnersItems>();
					for (MasterDataPartnersItems s : masterDataPartnersItems) {
						// Partners match on user name and card name only.
						String name = s.getUserName();
						String cardName = s.getCardName();
						try {
							name = name.toLowerCase();
							cardName = cardName.toLowerCase();
							String s1 = str == null ? str : str.toLowerCase();
							boolean contains = name.contains(s1) || cardName.contains(s1);
							if (contains) {
								temp.add(s);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					if (serachHandler != null) {
						Message msg = serachHandler.obtainMessage();
						msg.what = 2;
						if (temp.size() == 0) {
							msg.obj = masterDataPartnersItems;
						} else {
							msg.obj = temp;
						}
						serachHandler.sendMessage(msg);
					}
				}
			});
			
		} else if (11 == stateType) {
			if (expenseDataItems == null || expenseDataItems.isEmpty()) {
				return;
			}
			ThreadPoolUtil.getInstance().execute(new Runnable() {
				
				@SuppressLint("DefaultLocale")
				@Override
				public void run() {
					List<ExpenseDataItems> temp = new ArrayList<ExpenseDataItems>();
					for (ExpenseDataItems s : expenseDataItems) {
						// Expenses match on name alone.
						String name = s.getName();
						try {
							name = name.toLowerCase();
							String s1 = str == null ? str : str.toLowerCase();
							boolean contains = name.contains(s1);
							if (contains) {
								temp.add(s);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					if (serachHandler != null) {
						Message msg = serachHandler.obtainMessage();
						msg.what = 3;
						if (temp.size() == 0) {
							msg.obj = expenseDataItems;
						} else {
							msg.obj = temp;
						}
						serachHandler.sendMessage(msg);
					}
				}
			});
			
		} else if (12 == stateType) {
			if (projectDataItems == null || projectDataItems.isEmpty()) {
				return;
			}
			ThreadPoolUtil.getInstance().execute(new Runnable() {
				
				@SuppressLint("DefaultLocale")
				@Override
				public void run() {
					List<ProjectDataItems> temp = new ArrayList<ProjectDataItems>();
					for (ProjectDataItems s : projectDataItems) {
						// Projects match on project name, numAtCard and mangerName.
						String name = s.getPrjName();
						String numAtCard = s.getNumAtCard();
						String mangerName = s.getMangerName();
						try {
							name = name.toLowerCase();
							numAtCard = numAtCard.toLowerCase();
							mangerName = mangerName.toLowerCase();
							String s1 = str == null ? str : str.toLowerCase();
							boolean contains = name.contains(s1) || numAtCard.contains(s1) || mangerName.contains(s1);
							if (contains) {
								temp.add(s);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					if (serachHandler != null) {
						Message msg = serachHandler.obtainMessage();
						msg.what = 4;
						if (temp.size() == 0) {
							msg.obj = projectDataItems;
						} else {
							msg.obj = temp;
						}
						serachHandler.sendMessage(msg);
					}
				}
			});
		} else {
			// Any stateType outside 9 to 12 lands in this colleague branch.
			if (list_colleagueList == null || list_colleagueList.isEmpty()) {
				return;
			}
			ThreadPoolUtil.getInstance().execute(new Runnable() {
				
				@SuppressLint("DefaultLocale")
				@Override
				public void run() {
					List<SelectSendScopeActivity03Data> temp = new ArrayList<SelectSendScopeActivity03Data>();
					for (SelectSendScopeActivity03Data s : list_colleagueList) {
						String name = s.getName();
						String position = s.getPosition();
						String path = s.getPath();
						try {
							name = name.toLowerCase();
							position = position.toLowerCase();
							path = path.toLowerCase();
							String s1 = str == null ? str : str.toLowerCase();
							// Colleagues match on name, position or path. For the query "Li", "Li
							// Lei" matches because both sides are lower-cased to "li" and "li
							// lei".
							boolean contains = name.contains(s1) || position.contains(s1) || path.contains(s1);
							if (contains) {
								temp.add(s);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					if (serachHandler != null) {
						Message msg = serachHandler.obtainMessage();
						msg.what = 0;
						if (temp.size() == 0) {
							msg.obj = list_colleagueList;
						} else {
							msg.obj = temp;
						}
						serachHandler.sendMessage(msg);
					}
				}
			});
			
		}
	}

}
