/*
 * Throttles three kinds of repeated action (friend sync, company quit and company invite) by
 * remembering when each was last recorded and reporting whether 1500 ms have passed since then.
 */
package com.selrador.mobile.admin.control;

/**
 *         定制的间隔控制
 * 
 */
public class IntervalControl {
	private static IntervalControl Instance = null;

	public static IntervalControl getInstance() {
		if (Instance == null) {
			synchronized (IntervalControl.class) {
				Instance = new IntervalControl();
			}
		}
		return Instance;
	}

	private long friendSynTime = 0;
	private long quitCompanySyntime = 0;
	private long inviteCompanysyntime = 0;
	private int interval = 1500;

	public static final int FRIEND = 1001;
	public static final int QUITCOMPANY = 1002;
	public static final int INVITE = 1003;

	/**
	 * True when more than interval ms have passed since setSynTime for that type. Timestamps start
	 * at 0, so the first check passes, and unknown types always pass; for example, recorded at
	 * 10000, a check at 11200 gives false and one at 11501 gives true.
	 */
	public boolean checkInterval(int type) {
		boolean judge = true;
		long time = System.currentTimeMillis();
		switch (type) {
		case FRIEND:
			if (time - friendSynTime > interval) {
				judge = true;
			} else {
				judge = false;
			}
			break;
		case QUITCOMPANY:
			if (time - quitCompanySyntime > interval) {
				judge = true;
			} else {
				judge = false;
			}
			break;
		case INVITE:
			if (time - inviteCompanysyntime > interval) {
				judge = true;
			} else {
				judge = false;
			}
			break;

		default:
			break;
		}

		return judge;
	}

	/**
	 * checkInterval never updates the time, so callers must record it here after acting; unknown
	 * types are ignored.
	 */
	public void setSynTime(int type) {
		long time = System.currentTimeMillis();
		switch (type) {
		case FRIEND:
			friendSynTime = time;
			break;
		case QUITCOMPANY:
			quitCompanySyntime = time;
			break;
		case INVITE:
			inviteCompanysyntime = time;
			break;
		default:
			break;
		}
	}
}
