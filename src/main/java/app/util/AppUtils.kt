/*
 * Small standalone helpers used across the app: log wrappers that tag a message made of text plus
 * a number, lookups that turn integer codes into names or sizes, string and StringBuilder
 * concatenation shortcuts, map and iterator helpers, and a preference write for the guide screen.
 * The functions keep no state and do not call each other, so they can be used in any order.
 */
package app.util

import android.net.Uri
import android.util.Log
import app.download2.AppPrefs
import app.values.ByteValue
import app.values.IntValue
import app.values.LongValue
import app.values.ShortValue
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.DownloadGuideActivity
import kotlin.jvm.internal.Intrinsics
import org.jsoup.parser.HtmlTreeBuilder

/**
 * Compares the normalName of the a() result with tagName by exact, case-sensitive equality.
 */
fun HtmlTreeBuilder.hasTagName(tagName: String) = a().normalName().equals(tagName)

fun logDebug(prefix: String, value: Int, token: String) {
    // token is the log tag and the message is prefix followed by the number, so prefix "size="
    // with 4 logs "size=4".
    Log.d(token, prefix + value)
}

/**
 * Unknown codes, 0 included, yield the literal text "null" rather than a null reference, and the
 * three lookups below behave the same way.
 */
fun describeSourceType(value: Int) = when (value) {
    1 -> "SOURCE"
    2 -> "TRANSFORMED"
    3 -> "NONE"
    else -> "null"
}

fun describeRunStage(value: Int) = when (value) {
    1 -> "INITIALIZE"
    2 -> "SWITCH_TO_SOURCE_SERVICE"
    3 -> "DECODE_DATA"
    else -> "null"
}

fun describeStage(value: Int) = when (value) {
    1 -> "INITIALIZE"
    2 -> "RESOURCE_CACHE"
    3 -> "DATA_CACHE"
    4 -> "SOURCE"
    5 -> "ENCODE"
    6 -> "FINISHED"
    else -> "null"
}

fun describeStatus(value: Int) = when (value) {
    1 -> "OK"
    2 -> "TRANSIENT_ERROR"
    3 -> "FATAL_ERROR"
    4 -> "INVALID_PAYLOAD"
    else -> "null"
}

/**
 * Rotates codes 1, 2 and 3 to 3, 1 and 2; any other code throws NullPointerException, as in both
 * size lookups below.
 */
fun remapFlag(value: Int) = when (value) {
    1 -> 3
    2 -> 1
    3 -> 2
    else -> throw NullPointerException()
}

fun getMediumSize(value: Int) = when (value) {
    1 -> 96
    2 -> 384
    // Code 3 yields -1 in both size lookups and code 1 yields 96 in both, while code 2 differs:
    // 384 here and 512 in getLargeSize.
    3 -> -1
    else -> throw NullPointerException()
}

fun getLargeSize(value: Int) = when (value) {
    1 -> 96
    2 -> 512
    3 -> -1
    else -> throw NullPointerException()
}

/**
 * Attaches a Protobuf tag property to the descriptor builder and builds it, so the field is
 * encoded under that tag number.
 */
fun withProtoTag(tag: Int, descriptor: FieldDescriptor.Builder) =
    descriptor.withProperty(AtProtobuf.builder().tag(tag).build()).build()

inline fun <T> Byte.invokeWithByte(invoker: (ByteValue) -> T) = invoker(ByteValue(this))

inline fun <T> Int.invokeWithInt(invoker: (IntValue) -> T) = invoker(IntValue(this))

inline fun <T> Long.invokeWithLong(invoker: (LongValue) -> T) = invoker(LongValue(this))

/**
 * lastIndex - value + 1 equals size - value, so both overloads agree: value 1 is the last element
 * and 2 the one before it, while 0 or anything above size throws IndexOutOfBoundsException.
 */
inline fun <T> ArrayList<T>.getFromEnd(value: Int) = this[this.lastIndex - value + 1]

inline fun <T> List<T>.getFromEnd(value: Int) = this[size - value]

inline fun <T> Short.invokeWithShort(invoker: (ShortValue) -> T) = invoker(ShortValue(this))

infix fun String.concatInt(value: Int) = StringBuilder(this).append(value).toString()

fun String.concatWithIntAndSuffix(value: Int, suffix: String) = StringBuilder(this)
    .append(value)
    .append(suffix)
    .toString()

infix fun String.concatLong(value: Long) = StringBuilder(this)
    .append(value)
    .toString()

infix fun String.concatUri(value: Uri) = StringBuilder(this).append(value).toString()

infix fun String.concatStrings(value: String) = this + value

fun String.concatFour(first: String, second: String, third: String) = StringBuilder(this)
    .append(first)
    .append(second)
    .append(third)
    .toString()

fun String.beginBuilder(value: Int, suffix: String) = StringBuilder(this).append(value).append(suffix)

infix fun String.newBuilderOf(value: String) = StringBuilder().append(this).append(value)

// Appends the value, copies the whole builder into target and starts a fresh builder with text.
fun StringBuilder.flushAndStart(value: Int, target: StringBuilder, text: String): StringBuilder {
    this.append(value)
    target.append(this.toString())
    // The receiver keeps its contents, so callers must carry on with the returned builder.
    return StringBuilder(text)
}

/**
 * Puts a new empty list under key, replacing any earlier value, and returns that list so the
 * caller can fill it in place.
 */
fun <K> LinkedHashMap<K, Any?>.putNewListLinked(key: K) =
    ArrayList<Any?>().also { put(key, it) }

fun <K> MutableMap<K, Any?>.putNewList(key: K) =
    ArrayList<Any?>().also { put(key, it) }

// Null checks report the given parameter names before iterating.
fun <T, R> Iterable<T>.iteratorChecked(
    iterableName: String,
    predicateUseLocation: (T) -> R,
    predicateName: String
): Iterator<T> {
    // Each check throws NullPointerException naming iterableName or predicateName when the
    // argument is null.
    Intrinsics.checkNotNullParameter(this, iterableName)
    Intrinsics.checkNotNullParameter(predicateUseLocation, predicateName)
    return iterator()
}

/**
 * Counts from rangeStart toward rangeEnd inclusive: (0, 10, 3) yields 0, 3, 6, 9, a negative step
 * counts down, and a step of 0 throws IllegalArgumentException.
 */
fun rangeIterator(rangeStart: Int, rangeEnd: Int, rangeStep: Int) =
    IntProgression.fromClosedRange(rangeStart, rangeEnd, rangeStep).iterator()

fun DownloadGuideActivity.openGuide(key: String, value: Boolean) {
    // A new AppPrefs is built on this activity for every write.
    AppPrefs(this@openGuide).putBoolean2(key, value)
}

fun logWarning(message: String, value: Int, token: String) {
    Log.w(token, message + value)
}

/**
 * Booleans are appended as "true" or "false", so (true, ":", false, ";") adds "true:false;".
 */
fun StringBuilder.appendFlags(text1: Boolean, text2: String, text3: Boolean, text4: String) {
    this.append(text1)
    this.append(text2)
    this.append(text3)
    this.append(text4)
}
