/*
 * Passes a Class to DownloaderViewHolder and adds a zero flag constant.
 */
package tls;

public final class ClassSpecificAdapter extends DownloaderViewHolder {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    public ClassSpecificAdapter(Class clazz) {
        super(clazz);
    }
}
