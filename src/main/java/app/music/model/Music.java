/*
 * Describes one audio track with its text tags, file paths, album art reference and numeric
 * metadata, and serializes it into a Parcel. The convenience constructor fills safe defaults for
 * everything it is not given, while the no-argument constructor leaves every field at its Java
 * default.
 */
package app.music.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.ParcelableCreator;

public final class Music implements Parcelable {
    public static final Creator<Music> CREATOR = new ParcelableCreator(26);

    public String artist;

    public String title;

    public String displayName;

    public String album;

    public String relativePath;

    public String absolutePath;

    public int year;

    public int track;

    public int startFrom;

    public long dateAdded;

    public long mediaId;

    public long duration;

    public long albumId;

    public String albumArt;

    /**
     * Strings stay null and numbers stay zero until a caller assigns them.
     */
    public Music() {

    }

    /**
     * Null text arguments become empty strings, so later string use does not meet null; albumArt,
     * however, must be non-null because its toString is called.
     */
    public Music(String artist, String title, String displayName, String album,
                 String absolutePath, long dateAdded, Uri albumArt) {
        this.artist = (artist == null ? "" : artist);
        this.title = (title == null ? "" : title);
        this.displayName = displayName == null ? "" : displayName;
        this.album = (album == null ? "" : album);
        // The relative path is always set to the constant "album" here, whatever absolutePath
        // holds.
        this.relativePath = "album";
        this.absolutePath = (absolutePath == null ? "" : absolutePath);
        // Year, track, start offset, media id, duration and album id all start at zero and are
        // only filled in by later assignment.
        this.year = 0;
        this.track = 0;
        this.startFrom = 0;
        this.dateAdded = dateAdded;
        this.mediaId = 0L;
        this.duration = 0L;
        this.albumId = 0L;
        this.albumArt = albumArt.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // The mediaId field is printed under the label "id".
        return "Music{" +
                "artist='" + artist + '\'' +
                ", title='" + title + '\'' +
                ", displayName='" + displayName + '\'' +
                ", album='" + album + '\'' +
                ", relativePath='" + relativePath + '\'' +
                ", absolutePath='" + absolutePath + '\'' +
                ", year=" + year +
                ", track=" + track +
                ", startFrom=" + startFrom +
                ", dateAdded=" + dateAdded +
                ", id=" + mediaId +
                ", duration=" + duration +
                ", albumId=" + albumId +
                ", albumArt=" + albumArt +
                '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The layout differs from the field declaration order: seven strings (albumArt last among
        // them), then three ints, then four longs, and a reader has to follow exactly this order.
        parcel.writeString(artist);
        parcel.writeString(title);
        parcel.writeString(displayName);
        parcel.writeString(album);
        parcel.writeString(relativePath);
        parcel.writeString(absolutePath);
        parcel.writeString(albumArt);
        parcel.writeInt(year);
        parcel.writeInt(track);
        parcel.writeInt(startFrom);
        parcel.writeLong(dateAdded);
        parcel.writeLong(mediaId);
        parcel.writeLong(duration);
        parcel.writeLong(albumId);
    }
}
