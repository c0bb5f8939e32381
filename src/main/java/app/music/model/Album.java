/*
 * Carries an album's title, year, artist, optional duration and track list, and flattens them into
 * a Parcel so Android can pass them between components. The static CREATOR is the factory Android
 * looks up to read them back.
 */
package app.music.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.ParcelableCreator;

import java.util.ArrayList;

public final class Album implements Parcelable {
    public static final Creator<Album> CREATOR = new ParcelableCreator(24);
    public String title;
    public String year;
    public String artist;
    public Long duration;
    public ArrayList music;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "Album{" +
                "title='" + title + '\'' +
                ", year='" + year + '\'' +
                ", artist='" + artist + '\'' +
                ", duration=" + duration +
                ", music=" + music +
                '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order is the wire format: a reader must take title, year, artist, the track
        // list, then duration in exactly this sequence.
        parcel.writeString(title);
        parcel.writeString(year);
        parcel.writeString(artist);
        parcel.writeTypedList(music);
        // Duration is a nullable Long, so a presence byte comes first: null writes only byte 0,
        // while 180000 writes byte 1 and then 180000, and a reader must check the byte before
        // reading a long.
        if (duration == null)
            parcel.writeByte((byte) 0);
        else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(duration);
        }
    }
}
