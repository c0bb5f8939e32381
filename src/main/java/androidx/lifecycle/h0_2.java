package androidx.lifecycle;

/** Observer under the name the app's shrinker gave it: a receives each changed value. */
public interface h0_2<T> extends Observer<T> {

    void a(T value);

    @Override
    default void onChanged(T value) {
        a(value);
    }
}
