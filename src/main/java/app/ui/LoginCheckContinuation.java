/*
 * Runs the logout work for a SettingsFragment inside the coroutine scope it is created with.
 * create stores that scope in L$0, and invokeSuspend later uses it as the launch target for
 * LogoutSuspend. The database and preference work runs directly in this body before the
 * main-thread step is launched.
 */
package app.ui;


import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import androidx.room.RoomDatabase;
import app.download2.AppPrefs;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.dao.DownloadDao;
import continuations.SuspendLambda2;
import app.download.DownloadViewModel;

/**
 * Logs the user out: deletes every stored user, resets the logged-in flag, then launches the
 * logout step on the main thread (it shows a toast and updates the list).
 */
public final class LoginCheckContinuation extends SuspendLambda2 implements Function2 {
    public Object L$0;
    public final SettingsFragment this$0;

    public LoginCheckContinuation(SettingsFragment settingsFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = settingsFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LoginCheckContinuation continuation2 = new LoginCheckContinuation(this.this$0, continuation);
        // Keeps the scope, so invokeSuspend can launch the main-thread step within it.
        continuation2.L$0 = obj;
        return continuation2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LoginCheckContinuation) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.L$0;
        SettingsFragment fragment = this.this$0;
        DownloadDao dao = fragment.getSettingsViewModel().repository.database.downloadDao();
        // Deletes all stored users in one transaction.
        RoomDatabase roomDatabase = dao.db;
        // Room throws here if this blocking work is called from inside a suspending transaction.
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement deleteStatement = dao.deleteAllStatement;
        // The statement is acquired once and released in the finally block, so it goes back to the
        // shared statement even when the delete throws.
        SupportSQLiteStatement statement = deleteStatement.acquire();
        roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Without this call, endTransaction rolls the delete back.
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            deleteStatement.release(statement);
        }
        AppPrefs appPrefs = new AppPrefs(fragment.requireContext());
        // Runs only after the delete has committed; an exception in the delete skips both this
        // flag change and the launch below.
        appPrefs.putBoolean2("islogedin", false);
        kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getMain();
        LogoutSuspend logoutSuspend = new LogoutSuspend(fragment, null);
        com.bumptech.glide.e_2.X(scope, dispatcher, null, logoutSuspend, 2);
        return Unit.INSTANCE;
    }
}
