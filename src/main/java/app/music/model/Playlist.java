/*
 * Holds a named list of items plus two integer counters, and writes them into a Parcel for Android
 * to pass around.
 */
package app.music.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.ParcelableCreator;

import java.util.ArrayList;

public final class Playlist implements Parcelable {
    public static final Creator<Playlist> CREATOR = new ParcelableCreator(25);
    public String name;
    public ArrayList items;
    public int position;
    public int total;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Name, item list, position and total are written in that fixed order, which a reader must
        // mirror.
        parcel.writeString(name);
        parcel.writeTypedList(items);
        parcel.writeInt(position);
        parcel.writeInt(total);
    }
}
