/*
 * Parcelable saved state that carries a SideSheetBehavior's h value alongside the parent view
 * state.
 */
package app.sidesheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.sidesheet.SideSheetBehavior;

import app.ui3.ParcelableCreator;
import savedstate.ParcelableSavedState;

public final class SavedState extends ParcelableSavedState
{
	public static final Parcelable.Creator<SavedState> CREATOR = new ParcelableCreator(11);
	public final int state;
	
	public SavedState(Parcel parcel, ClassLoader classLoader)
	{
		super(parcel, classLoader);
		// Reads in the same order writeToParcel writes, parent state first and then this int;
		// changing one side alone breaks restore.
		state = parcel.readInt();
	}
	
	@Override
	public final void writeToParcel(Parcel dest, int flags)
	{
		dest.writeParcelable(superState, flags);
		dest.writeInt(state);
	}
	
	public SavedState(AbsSavedState superState, SideSheetBehavior behavior)
	{
		super(superState);
		state = behavior.h;
	}
}
