/*
 * Performs two Koin setup steps as a function of one untyped argument, the step chosen by the
 * index given at construction. With index 0 the argument must be a Module, which receives every
 * view model and singleton definition, taking the lambdas from DefinitionFactory and
 * SingleDefinitionFactory. Any other index expects a KoinApplication, binds the application as the
 * Android context and loads app.appModule. Passing the wrong argument type for the index fails
 * with a ClassCastException.
 */
package di

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.ApplicationClass
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.AppDatabase

import app.download.DownloadViewModel
import app.download.DownloadViewModel2
import app.download.BillingViewModel
import app.download.DownloadViewModel3
import app.download.DailyMotionViewModel

import app.download2.DownloadRepository
import app.download2.ClientHolder
import app.download2.AppPrefs

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.KoinApplication
import org.koin.core.definition.Definition
import org.koin.core.module.Module

// Index 0 declares the app's Koin module; any other index configures Koin at startup
class KoinSetup(private val app: ApplicationClass, private val index: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        when (index) {
            0 -> {
                // Definitions may be added in any order, since Koin only runs them when an
                // instance is first requested.
                val module = arg as Module

                module.viewModel<BillingViewModel>(
                    definition = DefinitionFactory.VsViewModel
                )

                module.viewModel<DownloadViewModel>(
                    definition = DefinitionFactory.SharedViewModel
                )


                // Declared single so every lookup shares one database, alongside the INSTANCE
                // check inside the factory.
                module.single<AppDatabase>(
                    definition = DefinitionFactory.appDatabaseFactory
                )


                module.viewModel<DailyMotionViewModel>(definition = DefinitionFactory.dailyMotionViewModelFactory)

                module.viewModel<DownloadViewModel2>(
                    definition = DefinitionFactory.downloadViewModel2Factory
                )

                module.single<ClientHolder>(
                    definition = DefinitionFactory.clientHolderFactory
                )


                // Index 1 builds the repository from the database, prefs, analytics and remote
                // config, so those four must all be registered in this module.
                module.single<DownloadRepository>(
                    definition = SingleDefinitionFactory(app, 1) as Definition<DownloadRepository>
                )


                // Index 2 falls into the factory's else branch, which returns
                // FirebaseAnalytics.getInstance.
                module.single<FirebaseAnalytics>(
                    definition = SingleDefinitionFactory(app, 2) as Definition<FirebaseAnalytics>
                )

                module.single<FirebaseRemoteConfig>(definition = DefinitionFactory.remoteConfigFactory)



                module.viewModel<DownloadViewModel3>(
                    definition = DefinitionFactory.downloadViewModel3Factory
                )

                // Index 0 yields AppPrefs; the cast only retypes the lambda, so the index must
                // match the registered type.
                module.single<AppPrefs>(definition = SingleDefinitionFactory(app, 0) as Definition<AppPrefs>)
            }

            else -> {
                val koinApplication = arg as KoinApplication
                // Registering the application here is what lets Context and Application lookups in
                // the definitions resolve.
                koinApplication.androidContext(app)
                koinApplication.modules(listOf(app.appModule))
            }
        }
    }
}
