package kf;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.ViewModelOwner;
import org.koin.androidx.viewmodel.ext.android.GetViewModelFactoryKt;

/**
 * R8's name for Koin's fragment view-model lookup: a(fragment, ViewModel::class) returns the
 * fragment's view model of that class, made by Koin's factory in the fragment's Koin scope.
 */
public final class a_2 {
    private a_2() {
    }

    public static <T extends ViewModel> T a(Fragment fragment, KClass<T> clazz) {
        ViewModelProvider.Factory factory = GetViewModelFactoryKt.getViewModelFactory(
                () -> ViewModelOwner.Companion.from(fragment, fragment), clazz, null, null, null,
                AndroidKoinScopeExtKt.getKoinScope(fragment));
        return new ViewModelProvider(fragment, factory).get(JvmClassMappingKt.getJavaClass(clazz));
    }
}
