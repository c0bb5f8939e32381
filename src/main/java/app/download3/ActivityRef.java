/*
 * Immutable holder for one VideoQualityBottomSheet, fixed at construction and never reassigned.
 */
package app.download3;

public final class ActivityRef
{
	public final VideoQualityBottomSheet activity;
	
	public ActivityRef(VideoQualityBottomSheet activity)
	{
		this.activity = activity;
	}
}
