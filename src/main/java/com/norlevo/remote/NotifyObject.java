package com.norlevo.remote;

public class NotifyObject {

	public int mID = 0;
	public int mStart = 0;
	public int mEnd = 0;
	public String mContent = null;
	
	/**
	 * Holds the earliest time the next notification may fire, not the time of the last one.
	 */
	private long mLastNotifytime = 0;	
	private static final long offset24Hour = 24*3600*1000L;
	
	public NotifyObject(int InID, int InStart, int InEnd, String InContent) {
		mID = InID;
		mStart = InStart;
		mEnd = InEnd;
		mContent = InContent;
		mLastNotifytime = 0;
	}

	public boolean notifyThis(long currentTMs, int nowHour) {
		
		/*
		 * only notify once a "day"
		 * it may be larger the 24hour interval, 
		 * but do not care for the periodical offset 
		 */
		boolean result = false;
		if( currentTMs > mLastNotifytime && mStart == nowHour ) {
			// Example: fired at 09:02 with mStart 9, it is blocked until 09:02 the next day; the
			// first tick after that within hour 9 fires again.
			mLastNotifytime = currentTMs + offset24Hour;
			result = true;
		}
		return result;
	}
	
}
