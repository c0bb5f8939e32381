/*
 * Holds the creation lambdas that the Koin module registers, each taking the resolving Scope and
 * ignoring the parameters. Most pull their dependencies from that scope with scope.get, so the
 * repository, billing manager, context or application must be registered in the same Koin graph by
 * the time a definition is first resolved. The database lambda keeps one Room instance in
 * AppDatabase.INSTANCE and reuses it.
 */
package di

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.room.Room

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Firebase.FirebaseRemoteConfigData
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.AppDatabase

import app.download.DownloadViewModel
import app.download.DownloadViewModel2
import app.download.BillingViewModel
import app.download.DownloadViewModel3
import app.download.DailyMotionViewModel

import app.download2.DownloadRepository
import app.download2.ClientHolder

import app.download4.BillingManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Top-level object to hold all DSL definitions (lambdas)
object DefinitionFactory {

    /**
     * Fields are set after construction. stories, pageCount and pageIndex start at -1 and
     * currentUrl starts empty.
     */
    val downloadViewModel3Factory: (Scope, ParametersHolder) -> DownloadViewModel3 = { scope, _ ->
        DownloadViewModel3().apply {
            repository = scope.get<DownloadRepository>()
            stories = MutableLiveData<Int>(-1)
            downloadStatus = MutableLiveData<String>()
            pageCount = -1
            pageIndex = -1
            currentUrl = ""
            errorMessage = MutableLiveData<String>()
        }
    }

    val downloadViewModel2Factory: (Scope, ParametersHolder) -> DownloadViewModel2 = { scope, _ ->
        DownloadViewModel2(
            scope.get<DownloadRepository>()
        )
    }

    /**
     * The remote config instance returned here is whatever FirebaseRemoteConfigData.init gives
     * back.
     */
    val remoteConfigFactory: (Scope, ParametersHolder) -> FirebaseRemoteConfig = { _, _ ->
        FirebaseRemoteConfigData().init()
    }

    val appDatabaseFactory: (Scope, ParametersHolder) -> AppDatabase = { scope, _ ->
        val context = scope.get<Context>()
        // Reuses the shared instance, building it once under the companion lock
        AppDatabase.INSTANCE ?: synchronized(AppDatabase) {
            // Uses the application context so the database holds no activity, and registers both
            // migrations so a database file at an older schema version can be upgraded by them.
            val database = Room.databaseBuilder(
                context.applicationContext,
                AppDatabase::class.java,
                "instagramStorySaverDb"
            )
                .addMigrations(AppDatabase.firstMigration, AppDatabase.secondMigration)
                .build()
            // Storing the instance lets later resolutions return it through the elvis check above.
            AppDatabase.INSTANCE = database
            database
        }
    }

    /**
     * Resolution throws if no BillingManager is registered in the graph.
     */
    val clientHolderFactory: (Scope, ParametersHolder) -> ClientHolder = { scope, _ ->
        ClientHolder(
            scope.get<BillingManager>()
        )
    }

    val dailyMotionViewModelFactory: (Scope, ParametersHolder) -> DailyMotionViewModel = { scope, _ ->
        DailyMotionViewModel(
            scope.get<DownloadRepository>()
        )
    }

    /**
     * Shares the DownloadRepository singleton with the other download view models.
     */
    val SharedViewModel: (Scope, ParametersHolder) -> DownloadViewModel = { scope, _ ->
        DownloadViewModel(
            scope.get<DownloadRepository>()
        )
    }

    /**
     * The Application resolves because KoinSetup passes the ApplicationClass to androidContext.
     */
    val VsViewModel: (Scope, ParametersHolder) -> BillingViewModel = { scope, _ ->
        BillingViewModel(
            scope.get<Application>()
        )
    }

}
