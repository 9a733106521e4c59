/*
 * Per-order flags, last point and status kept by the tracker; statuses compare by rank, not by
 * number.
 */
package app.tracking;

import app.model4.GeoPoint2;

public final class OrderTrackState
{
	public boolean confirmationSent;
	public GeoPoint2 lastPoint;
	public boolean leaveNotified;
	public boolean suggestSent;
	
	public int status;
	
	public static final int[] statusRank = new int[] { 0, 1, 3, 4, 5, 6, 7, 8, 2 };
	
	/**
	 * Status 8 has rank 2, below status 2 (rank 3), so compareStatus(8, 2) returns -1.
	 */
	public static int compareStatus(int o1, int o2)
	{
		if(o1 == o2)
			return 0;
		if(statusRank[o1] > statusRank[o2])
			return 1;
		return -1;
	}
}
