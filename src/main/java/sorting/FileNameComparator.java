package sorting;

import java.io.File;
import java.util.Comparator;

/** Orders files by name, as the status folders are listed. */
public final class FileNameComparator implements Comparator<File> {
    public static final FileNameComparator INSTANCE = new FileNameComparator();

    @Override
    public int compare(File a, File b) {
        return a.getName().compareTo(b.getName());
    }
}
