package app.support

import app.callbacks.CompleteHandler
import app.callbacks.CompletionCallback
import app.callbacks.ConsumeLoop
import app.callbacks.Message
import app.callbacks.MessageConsumer
import app.callbacks.UndeliveredHandler

import a2.AppDatabase
import a2.InsertionAdapter

import a3.DaoInsertAdapter
import a3.DaoStatement
import a3.RecordEntity

import af.DefinitionOverrideError

import android.content.Context
import android.graphics.Typeface
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import bd.Checks
import bd.CoroutineJob
import bd.JobKey
import bd.Scope

import bf.SingleInstanceFactory

import app.logging.KoinLogger
import app.logging.LogLevel

import com.google.android.material.card.MaterialCardView
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R

import d3.TaskRunner

import app.binding.PropertyRegistry

import dd.ChannelClosedException
import dd.ClosedResult
import dd.FailedResult
import dd.MessageChannel

import request.KoinModule

import sqlite.SqlStatement

import ef.DefinitionParameters

import app.nav.ScopeQualifier

import app.emoji.EmojiEntry
import app.emoji.EmojiNode

import h1.EmojiMetadataList

import hf.KoinScope
import hf.ScopeDefinition

import app.audio.PlaybackOwner

import java.util.ArrayDeque
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import k0.CompatMenuItem

import m.ActionModeCallback
import m.ActionModeWrapper
import m.CompatActionMode

import app.data.CompatMenu
import app.data.MenuItemWrapper
import app.data.MenuWrapper
import app.data.SharedStatement

import app.download2.Repository

import u3.ScopeStore

import v.KeyedMap
import v.LongMap
import v.SimpleMap

import app.pool.ObjectPool
import app.pool.Variable

import app.di.BeanDefinition

/**
 * Multi-purpose holder: [kind] tells which role the instance plays and
 * what the four generic slots contain.
 */
class ComponentHolder : ActionModeCallback {
    /**
     * Each call is forwarded to the platform callback in primary, with the compat mode and menu
     * swapped for cached wrappers so repeated calls receive the same wrapper objects.
     */
    override fun onPrepareActionMode(actionMode: CompatActionMode?, menu: CompatMenu?): Boolean {
        return (primary as ActionMode.Callback).onPrepareActionMode(
            getActionModeItem(actionMode),
            getMenu(menu)
        )
    }

    override fun onDestroyActionMode(actionMode: CompatActionMode?) {
        (primary as ActionMode.Callback).onDestroyActionMode(getActionModeItem(actionMode))
    }

    /**
     * Menu items are not cached; a new wrapper is made on every click.
     */
    override fun onActionItemClicked(actionMode: CompatActionMode?, menuItem: MenuItem?): Boolean {
        return (primary as ActionMode.Callback).onActionItemClicked(
            getActionModeItem(actionMode),
            MenuItemWrapper(secondary as Context?, menuItem as CompatMenuItem?)
        )
    }

    override fun onCreateActionMode(actionMode: CompatActionMode?, menu: CompatMenu?): Boolean {
        return (primary as ActionMode.Callback).onCreateActionMode(
            getActionModeItem(actionMode),
            getMenu(menu)
        )
    }

    /**
     * kind picks the role, and each constructor fills the four slots for that role. Methods cast
     * the slots without checking kind, so calling one on a holder of another kind throws
     * ClassCastException.
     */
    @JvmField
    var kind: Int = 0

    @JvmField
    var primary: Any? = null

    @JvmField
    val secondary: Any?

    @JvmField
    var tertiary: Any? = null

    @JvmField
    var quaternary: Any? = null


    companion object {
        @JvmField
        var instance: ComponentHolder? = null

        /**
         * quaternary records every module passed, including ones already loaded.
         */
        @JvmStatic
        fun loadModules(cn: ComponentHolder, p1: List<*>) {
            (cn.quaternary as HashSet<Any?>).addAll(p1)
            val b = cn.primary as ScopeStore
            for (module in p1 as Iterable<KoinModule>) {
                // Modules that are already loaded are only logged, so loading the same list twice
                // changes nothing else.
                if (!module.loaded) {
                    for (qualifier in module.scopes as ArrayList<ScopeQualifier>) {
                        val definition = ScopeDefinition(qualifier, false)
                        val key = qualifier.value
                        // A qualifier already declared keeps its first ScopeDefinition; later
                        // modules only add definitions to it.
                        if ((b.scopeDefinitions as HashMap<Any?, Any?>)[key] == null) {
                            (b.scopeDefinitions as HashMap<Any?, Any?>)[key] = definition
                        }
                    }
                    for (bean in module.definitions as HashSet<BeanDefinition>) {
                        // A bean whose scope was never declared fails the load with
                        // IllegalStateException; modules handled earlier in the loop stay loaded.
                        val parentHierarchy =
                            (b.scopeDefinitions as HashMap<Any?, Any?>)[bean.scopeQualifier.value] as ScopeDefinition?
                                ?: throw IllegalStateException("Undeclared scope definition for definition: $bean")
                        val definitions = parentHierarchy.definitions as HashSet<Any?>
                        val options = bean.options
                        // An equal definition is replaced only when the new one allows override;
                        // otherwise the error names both definitions.
                        if (definitions.contains(bean)) {
                            if (!options.allowOverride) {
                                val existing = definitions.firstOrNull { it == bean }
                                throw DefinitionOverrideError(
                                    "Definition '" + bean +
                                        "' try to override existing definition. Please use override option or check for definition '" +
                                        existing + "'",
                                    0
                                )
                            }
                            // Removed first because HashSet.add keeps the existing equal element
                            // and would drop the new one.
                            definitions.remove(bean)
                        }
                        definitions.add(bean)
                        // Scopes already created from this definition get the bean too, so they
                        // can resolve it without being rebuilt.
                        val matchingScopes = (b.scopes as HashMap<Any?, Any?>).values
                            .filter { (it as KoinScope).definition == parentHierarchy }
                        for (x in matchingScopes) {
                            (x as KoinScope).instanceRegistry.saveDefinition(bean, options.allowOverride)
                        }
                    }
                    // Set only after every definition succeeded, so a module that threw is
                    // processed again on the next load.
                    module.loaded = true
                    continue
                }
                val logger = (b.koin as ComponentHolder).tertiary as KoinLogger
                logger.log(LogLevel.ERROR, "module '$module' already loaded!")
            }
        }

        @JvmStatic
        fun bind(p0: View): ComponentHolder {
            // id always holds the last view looked up, so the exception names the first missing
            // child.
            var id = R.id.containerItem
            val layout = com.bumptech.glide.e_2.v(R.id.containerItem, p0) as ConstraintLayout?
            if (layout != null) {
                id = R.id.selectedLanguageCheck
                val check = com.bumptech.glide.e_2.v(R.id.selectedLanguageCheck, p0) as ImageView?
                if (check != null) {
                    id = R.id.txtLangName
                    val name = com.bumptech.glide.e_2.v(R.id.txtLangName, p0) as TextView?
                    if (name != null) {
                        // Kind 18: primary is the root FrameLayout that getRoot returns, followed
                        // by the container, the check icon and the name text.
                        return ComponentHolder(18, p0 as FrameLayout, layout, check, name)
                    }
                }
            }
            val resourceName: String = p0.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        @JvmStatic
        fun inflateErrorItem(p0: LayoutInflater): ComponentHolder {
            // Inflated without a parent, so the caller must attach the view.
            val view: View = p0.inflate(R.layout.adapter_popupwindow_error_item, null, false)
            var id = R.id.btnDelete
            val deleteButton = com.bumptech.glide.e_2.v(R.id.btnDelete, view) as TextView?
            if (deleteButton != null) {
                id = R.id.btnRetry
                val retryButton = com.bumptech.glide.e_2.v(R.id.btnRetry, view) as TextView?
                if (retryButton != null) {
                    id = R.id.view23
                    val divider = com.bumptech.glide.e_2.v(R.id.view23, view) as View?
                    if (divider != null) {
                        return ComponentHolder(15, view as MaterialCardView, deleteButton, retryButton, divider)
                    }
                }
            }
            val resourceName: String = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        @JvmStatic
        fun inflateDialog(p0: LayoutInflater): ComponentHolder {
            val view: View = p0.inflate(R.layout.dialog, null, false)
            var id = R.id.cv_btn_no
            val noButton = com.bumptech.glide.e_2.v(R.id.cv_btn_no, view) as CardView?
            if (noButton != null) {
                id = R.id.cv_btn_yes
                val yesButton = com.bumptech.glide.e_2.v(R.id.cv_btn_yes, view) as CardView?
                if (yesButton != null) {
                    id = R.id.tv_confirm_to_del
                    val confirmText = com.bumptech.glide.e_2.v(R.id.tv_confirm_to_del, view) as TextView?
                    if (confirmText != null) {
                        return ComponentHolder(16, view as CardView, noButton, yesButton, confirmText)
                    }
                }
            }
            val resourceName: String = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        /**
         * Synchronized so concurrent first calls create one instance. Later calls ignore their
         * arguments and return that first instance.
         */
        @Synchronized
        @JvmStatic
        fun getInstance(p1: Context, p2: TaskRunner): ComponentHolder? {
            if (instance == null) {
                instance = ComponentHolder(p1, p2)
            }
            return instance
        }

    }

    constructor(c2: Int, t: Any?, a: Any?, b: Any?, l: Any?) {
        kind = c2
        this.primary = t
        this.secondary = a
        this.tertiary = b
        this.quaternary = l
    }

    // Action mode callback wrapper
    constructor(context: Context, callback: ActionMode.Callback) {
        kind = 1
        secondary = context
        primary = callback
        tertiary = ArrayList<Any?>()
        quaternary = SimpleMap()
    }

    // Constraint trackers
    constructor(context: Context, executor: TaskRunner) {
        kind = 0
        // Trackers receive the application context, so they hold no reference to the caller's
        // context.
        val appContext = context.applicationContext
        primary = ChargingTracker(appContext, executor)
        secondary = BatteryLevelTracker(appContext, executor)
        tertiary = NetworkTracker(appContext, executor)
        quaternary = StorageTracker(appContext, executor)
    }

    constructor(tag: String, repository: Repository) {
        kind = 14
        primary = tag
        secondary = repository
        tertiary = tag
    }

    // Database access: insert adapter and two delete statements
    constructor(database: AppDatabase) {
        // Kind 8: tertiary backs deleteByTag and quaternary backs deleteAll.
        kind = 8
        primary = database
        secondary = DaoInsertAdapter(this, database, 4)
        tertiary = DaoStatement(this, database, 0)
        quaternary = DaoStatement(this, database, 1)
    }

    constructor(e: Int) {
        kind = e
        when (e) {
            // Kind 19: the store points back to this holder, and logging starts silenced at NONE.
            19 -> {
                val registry = ScopeStore()
                registry.koin = this
                registry.scopeDefinitions = HashMap<Any?, Any?>()
                registry.scopes = HashMap<Any?, Any?>()
                primary = registry
                secondary = PropertyRegistry(this)
                val logger = KoinLogger()
                logger.level = LogLevel.NONE
                tertiary = logger
                quaternary = HashSet<Any?>()
            }
            3 -> {
                primary = ObjectPool(10, 1)
                secondary = SimpleMap()
                tertiary = ArrayList<Any?>()
                quaternary = HashSet<Any?>()
            }

            7 -> {
                primary = KeyedMap()
                secondary = SparseArray<Any?>()
                tertiary = LongMap()
                quaternary = KeyedMap()
            }

            11 -> {
                primary = null
                secondary = ArrayList<Any?>()
                tertiary = null
                quaternary = ""
            }

            // Kinds 12 and 13 use one worker over an unbounded queue. tertiary holds pending
            // tasks, and quaternary holds the running one or null when idle.
            12 -> {
                tertiary = ArrayDeque<Any?>()
                quaternary = null
                val queue = LinkedBlockingQueue<Runnable>()
                primary = queue
                secondary = ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, queue)
            }

            13 -> {
                tertiary = ArrayDeque<Any?>()
                quaternary = null
                val queue = LinkedBlockingQueue<Runnable>()
                primary = queue
                secondary = ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, queue)
            }

            else -> {
                primary = ObjectPool(256, 0)
                secondary = ObjectPool(256, 0)
                tertiary = ObjectPool(256, 0)
                quaternary = arrayOfNulls<Variable>(32)
            }
        }
    }

    // Message actor: queued messages are consumed by a single coroutine
    constructor(t: Scope, p8: CompleteHandler, viewModel: UndeliveredHandler, p9: MessageConsumer) {
        kind = 4
        this.primary = t
        this.secondary = p9
        tertiary = com.bumptech.glide.d_2.H(Int.MAX_VALUE, null, 6)
        // Counts received messages; receiveMessage starts the consumer only when the count moves
        // from 0 to 1.
        quaternary = AtomicInteger(0)
        // The completion callback is registered only when the scope's context carries a job.
        val job = (this.primary as Scope).coroutineContext().get(JobKey.KEY) as CoroutineJob?
        job?.onCompletion(CompletionCallback(p8, this, viewModel, 0))
    }

    constructor(koin: ComponentHolder, scope: KoinScope) : this(koin, scope, null)

    // Instance context: koin, scope and definition parameters
    constructor(koin: ComponentHolder, scope: KoinScope, parameters: (() -> Any?)?) {
        kind = 20
        primary = koin
        secondary = scope
        tertiary = parameters
        // The lambda is invoked once, here. A null lambda or null result yields empty
        // DefinitionParameters.
        val provided = if (parameters == null) null else parameters.invoke() as DefinitionParameters?
        quaternary = provided ?: DefinitionParameters()
    }

    // Emoji metadata: code point characters and lookup tree
    constructor(typeface: Typeface, metadataList: EmojiMetadataList) {
        kind = 6
        quaternary = typeface
        primary = metadataList
        tertiary = EmojiNode(1024)
        // Two chars per entry, enough for a surrogate pair; entry i writes from index 2i. For
        // example, 3 entries need 6 chars.
        secondary = CharArray((primary as EmojiMetadataList).listLength() * 2)
        val length = (primary as EmojiMetadataList).listLength()
        for (i in 0 until length) {
            val entry = EmojiEntry(this, i)
            Character.toChars(entry.codepoint(), secondary as CharArray, i * 2)
            // An entry with no code points fails the constructor, and entries before it are
            // already in the tree.
            Checks.checkArgument(entry.codepointsLength() > 0, "invalid metadata codepoint length")
            (tertiary as EmojiNode).put(entry, 0, entry.codepointsLength() - 1)
        }
    }

    constructor(owner: PlaybackOwner, player: MediaPlayer) {
        kind = 10
        quaternary = owner
        primary = player
        secondary = Handler(Looper.getMainLooper())
        tertiary = AtomicBoolean(false)
    }

    /**
     * The task runs at once only when nothing is running. Otherwise it waits in the deque until
     * runNextTask is called again.
     */
    fun enqueueTask(task: app.task.SerialTask) {
        task.queue = this

        (this.tertiary as ArrayDeque<Any?>).add(task)
        if ((quaternary as app.task.SerialTask?) == null) {
            runNextTask()
        }
    }

    fun runNextTask() {
        when (kind) {
            12 -> {
                val task = (this.tertiary as ArrayDeque<app.task.SerialTask?>).poll()
                // An empty deque stores null here, marking the queue idle so the next enqueue
                // starts its task directly.
                quaternary = task
                task?.executeOnExecutor(secondary as ThreadPoolExecutor)
            }
            else -> {
                val task = (this.tertiary as ArrayDeque<j9.SerialTask?>).poll()
                quaternary = task
                task?.executeOnExecutor(secondary as ThreadPoolExecutor)
            }
        }
    }

    fun enqueueTaskOfJob(task: j9.SerialTask) {
        task.queue = this

        (this.tertiary as ArrayDeque<Any?>).add(task)
        if ((quaternary as j9.SerialTask?) == null) {
            runNextTask()
        }
    }

    /**
     * Only createdAtStart singletons of a root scope are resolved, each with a fresh instance
     * context and no parameters.
     */
    fun createEagerInstances() {
        val rootScope = (primary as ScopeStore).rootScope()
        if (rootScope.definition.isRoot) {
            val registry = rootScope.instanceRegistry
            val eagerInstances =
                (registry.instances as HashMap<Any?, Any?>).values
                    .filterIsInstance<SingleInstanceFactory>()
                    .filter { it.beanDefinition.options.createdAtStart }
            eagerInstances.forEach { eagerInstance ->
                eagerInstance.get(
                    ComponentHolder(
                        registry.koin as ComponentHolder,
                        registry.scope as KoinScope
                    )
                )
            }
        }
    }

    fun deleteByTag(t: String?) {
        (this.primary as AppDatabase).assertNotMainThread()
        // The pooled statement is released in finally even if the delete throws. The transaction
        // rolls back unless setTransactionSuccessful was reached.
        val var2: SqlStatement = (this.tertiary as SharedStatement).acquire()
        if (t == null) {
            // A null tag is bound as SQL NULL rather than leaving the parameter unbound.
            var2.bindNull(1)
        } else {
            var2.bindString(1, t)
        }

        (this.primary as AppDatabase).beginTransaction()

        try {
            var2.executeUpdateDelete()
            (this.primary as AppDatabase).setTransactionSuccessful()
        } finally {
            (this.primary as AppDatabase).endTransaction()
            (this.tertiary as SharedStatement).release(var2)
        }
    }

    fun deleteAll() {
        (this.primary as AppDatabase).assertNotMainThread()
        val var2: SqlStatement = (this.quaternary as SharedStatement).acquire()
        (this.primary as AppDatabase).beginTransaction()

        try {
            var2.executeUpdateDelete()
            (this.primary as AppDatabase).setTransactionSuccessful()
        } finally {
            (this.primary as AppDatabase).endTransaction()
            (this.quaternary as SharedStatement).release(var2)
        }
    }

    // Depth-first topological sort step over the dependency map
    fun visit(addon: Any?, sorted: ArrayList<Any?>, visited: HashSet<Any?>) {
        // Nodes already sorted are skipped. A node still in visited is on the current path, so
        // meeting it again is a cycle. For example, a→b→a throws, while a→b plus c→b adds b once.
        if (sorted.contains(addon)) return
        if (visited.contains(addon)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }
        visited.add(addon)
        val deps = (this.secondary as SimpleMap).getOrDefault(addon, null) as ArrayList<Any?>?
        if (deps != null) {
            val size = deps.size
            for (i in 0 until size) {
                visit(deps[i], sorted, visited)
            }
        }
        // Cleared after the children, so visited holds only the current path and a dependency
        // shared by two branches is not taken for a cycle.
        visited.remove(addon)
        // Added after its dependencies, so sorted always lists a dependency before anything that
        // needs it.
        sorted.add(addon)
    }

    /**
     * Linear search by identity. Wrappers are never removed, so the list grows with each distinct
     * mode.
     */
    fun getActionModeItem(callback: CompatActionMode?): ActionModeWrapper {
        val size = (tertiary as ArrayList<*>).size
        for (i in 0 until size) {
            val item = (tertiary as ArrayList<*>)[i] as ActionModeWrapper?
            if (item != null && item.mode === callback) {
                return item
            }
        }
        val item = ActionModeWrapper(this.secondary as Context?, callback)
        (tertiary as ArrayList<Any?>).add(item)
        return item
    }

    fun getMenu(menu: CompatMenu?): Menu {
        // One wrapper per compat menu, created on first use and reused afterwards.
        var wrapper: Menu? = (this.quaternary as SimpleMap).getOrDefault(menu, null) as Menu?
        if (wrapper == null) {
            wrapper = MenuWrapper(this.secondary as Context?, menu)
            (this.quaternary as SimpleMap).put(menu, wrapper)
        }
        return wrapper
    }

    fun getRoot(): FrameLayout {
        return primary as FrameLayout
    }

    fun insert(appSession: RecordEntity) {
        (this.primary as AppDatabase).assertNotMainThread()
        (this.primary as AppDatabase).beginTransaction()

        try {
            (this.secondary as InsertionAdapter).insert(appSession)
            (this.primary as AppDatabase).setTransactionSuccessful()
        } finally {
            (this.primary as AppDatabase).endTransaction()
        }
    }

    // Queues the message and starts the consumer when it is not running yet
    fun receiveMessage(message: Message?) {
        val result = (tertiary as MessageChannel).trySend(message)
        if (result is ClosedResult) {
            val cause: Throwable? = result.cause
            // A closed channel rethrows its close cause, or ChannelClosedException when it closed
            // without one.
            throw cause ?: ChannelClosedException("Channel was closed normally")
        }
        // Any other failed send throws IllegalStateException.
        check(result !is FailedResult)
        // getAndIncrement returns the old count, so only the call that finds zero starts
        // ConsumeLoop on the scope in primary.
        if ((quaternary as AtomicInteger).getAndIncrement() == 0) {
            com.bumptech.glide.e_2.X(primary as Scope, null, 0, ConsumeLoop(this, null), 3)
        }
    }
}
