package androidx.lifecycle;

/**
 * MutableLiveData under the name the app's shrinker gave it: i posts a value (callers run on any
 * thread), j sets it on the main thread, f observes forever.
 */
public class g0_2<T> extends MutableLiveData<T> {

    public void i(T value) {
        postValue(value);
    }

    public void j(T value) {
        setValue(value);
    }

    public T d() {
        return getValue();
    }

    public void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    public void f(Observer<? super T> observer) {
        observeForever(observer);
    }
}
