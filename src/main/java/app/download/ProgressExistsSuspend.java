package app.download;

import android.database.Cursor;

import app.dao.DownloadDao;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import continuations.SuspendLambda;

public final class ProgressExistsSuspend extends SuspendLambda implements Function2 {
    public final String shortCode;

    public final DownloadViewModel viewModel;

    public ProgressExistsSuspend(DownloadViewModel viewModel, String shortCode, Continuation completion) {
        this.viewModel = viewModel;
        this.shortCode = shortCode;
        super(2, completion);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ProgressExistsSuspend(this.viewModel, this.shortCode, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProgressExistsSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        DownloadDao dao = viewModel.repository.database.downloadDao();
        String code = shortCode.toString();

        a2.g0_2 query = a2.g0_2.a(1, "Select EXISTS(SELECT * FROM UpdateProgressModel WHERE  shortCode= ? )");
        if (code == null) {
            query.t(1);
        } else {
            query.m(1, code);
        }
        a2.c0_2 db = dao.database;
        db.b();
        Cursor cursor = androidx.room.util.DBUtil.query(db, query, false, null);
        boolean exists;
        try {
            exists = cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
        return exists;
    }
}
