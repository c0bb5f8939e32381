/*
 * Static helpers for an Android media downloader, covering input checks and lenient string
 * formatting, theme, typeface, animator and locale setup, turning Instagram links into a
 * shortcode, an info URL and a LinkType passed to a callback, and validating ad mediation IDs into
 * AdError values. Most methods stand alone. resolveMotionEasing builds on isFunctionExpression and
 * parseControlPoint, resolveInstagramLink on stripUrlParameters, and validateMintegralIds on
 * validateAdMobIds. The only shared mutable state is the static fields uiModeManager and refCount,
 * which have no synchronization.
 */
package me

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import com.bumptech.glide.d_2
import com.bumptech.glide.f_2
import com.bytedance.sdk.openadsdk.api.PAGRequest
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdConfiguration
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.ParserModels.LinkType
import app.download2.AppPrefs
import androidx.core.view.animation.PathInterpolatorCompat
import sc.MediaLinkCallback
import okhttp3.HttpUrl
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.HashMap
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger
import java.util.regex.Pattern
import kotlin.math.max

abstract class AppUtils {

    companion object{
        const val DEFAULT_INT = 0

        /**
         * Nullable static that no method in this object assigns or reads.
         */
        @JvmField
        var uiModeManager: UiModeManager? = null

        /**
         * Returns null when no handler is given. Otherwise it builds a dynamic proxy that
         * implements only the given type, using this class's loader, so the cast back to T
         * matches. Proxy.newProxyInstance accepts only interfaces, so a class type makes it throw.
         */
        @JvmStatic
        fun <T> newProxy(type: Class<T>, handler: InvocationHandler?): T? =
            if (handler == null) null else type.cast(Proxy.newProxyInstance(
                AppUtils::class.java.classLoader,
                kotlin.arrayOf<Class<*>>(type),
                handler
            ))


        /**
         * Checks only the first count entries. A count of zero or less checks nothing, and a count
         * larger than the array throws ArrayIndexOutOfBoundsException rather than the null
         * message.
         */
        @JvmStatic
        fun checkElementsNotNull(count: Int, array: kotlin.Array<*>) {
            for (index in 0..(count - 1)) {
                if (array[index] == null) {
                    // The message names the first null position found, such as "at index 2".
                    throw NullPointerException(StringBuilder(20).append("at index ").append(index).toString())
                }
            }
        }
        /**
         * Requires a strict order min < medium < original. Equal values also fail, so (1, 1, 3)
         * throws on the first check and (1, 3, 3) on the second.
         */
        @JvmStatic
        fun validateZoomLevels(min: Float, medium: Float, original: Float) {
            if (min >= medium)
                throw IllegalArgumentException("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value")
            if (medium >= original)
                throw IllegalArgumentException("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value")
        }
        /**
         * Negative values round toward zero after the 0.5 offset: -1.2 px becomes -0.7 and then 0.
         */
        @JvmStatic
        fun dpToPx(context: Context, dp: Float): Int {
            val resources = context.resources ?: return 0
            val metrics = resources.displayMetrics
            // The 0.5 is added after scaling, so toInt rounds to the nearest pixel. At density 2.0,
            // 10dp gives 10 * 2 = 20 px. A context without resources yields 0.
            return (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics) + 0.5f).toInt()
        }
        /**
         * Static counter shared by every caller; decrementRefCount is the only code here that
         * changes it.
         */
        @JvmField
        var refCount = 0
        @JvmStatic
        fun decrementRefCount() {
            // Stops at zero, so extra decrements leave the count at 0 instead of going negative.
            if (refCount > 0) refCount--
        }
        /**
         * A non-numeric entry throws NumberFormatException from toFloat. The inclusive range 0 to
         * 1 accepts 0.0 and 1.0 but rejects 1.2.
         */
        @JvmStatic
        fun parseControlPoint(i: Int, controlPoints: Array<kotlin.String>): Float {
            val parseFloat = controlPoints[i].toFloat()
            if (parseFloat < 0.0f || parseFloat > 1.0f) {
                throw java.lang.IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: " + parseFloat)
            }
            return parseFloat
        }
        /**
         * Returns true for null, blank strings, and empty maps, lists and object arrays. Anything
         * else returns false, including sets, numbers and primitive arrays, even when they are
         * empty.
         */
        @JvmStatic
        fun isEmptyValue(value: Any?): Boolean {
            if (value == null) return true
            // The trim drops every character up to and including space, so "  \t" counts as empty.
            if (value is String && (value as String).trim { it <= ' ' }.isEmpty()) return true
            if (value is Map<*, *>) return (value as Map<*, *>).isEmpty()
            if (value is List<*>) return (value as List<*>).isEmpty()
            if (value is Array<*>) return (value as Array<*>).size == 0
            return false
        }
        /**
         * Checks only the shape "name(...)", case-sensitively and without looking inside. "path()"
         * matches, but "cubic-bezier (0,0,1,1)" does not because of the space.
         */
        @JvmStatic
        fun isFunctionExpression(expression: String, functionName: String): Boolean {
            return expression.startsWith("$functionName(") && expression.endsWith(")")
        }
        /**
         * Substitutes each %s in order with the string form of the matching argument. If there are
         * more arguments than placeholders, the extras go in square brackets at the end. If there
         * are fewer, the remaining %s stay literal. So ("x=%s", 1, 2) gives "x=1 [2]" and ("a=%s
         * b=%s", 1) gives "a=1 b=%s".
         */
        @JvmStatic
        fun formatLenient(template: String, vararg args: Any?): String {
            // Each argument's string form is written back into the same array before the template
            // pass.
            @Suppress("UNCHECKED_CAST")
            val formattedArgs = args as Array<Any?>
            for (index in formattedArgs.indices) {
                val arg = formattedArgs[index]
                formattedArgs[index] = if (arg == null) {
                    "null"
                } else {
                    try {
                        // A toString that throws is replaced by a marker holding the class name
                        // and identity hash, and the exception is logged as a warning so
                        // formatting never fails because of an argument.
                        arg.toString()
                    } catch (e: Exception) {
                        // Handle toString exceptions
                        val objectToString = arg.javaClass.name +
                                '@' +
                                Integer.toHexString(System.identityHashCode(arg))
                        val errorMessage = "Exception during lenientFormat for $objectToString"
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, errorMessage, e)
                        "<$objectToString threw ${e.javaClass.name}>"
                    }
                }
            }
            val source = template
            // Reserves room for the template plus about 16 characters per argument.
            val builder = StringBuilder(source.length + (formattedArgs.size * 16))
            var templateStart = 0
            var i = 0

            // Stops when the arguments run out or no further %s exists after templateStart.
            while (i < formattedArgs.size) {
                val placeholderStart = source.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(source, templateStart, placeholderStart)
                builder.append(formattedArgs[i])
                // Skips the two characters of the consumed "%s".
                templateStart = placeholderStart + 2
                i++
            }

            // Copies whatever template text follows the last substituted placeholder.
            builder.append(source, templateStart, source.length)

            if (i < formattedArgs.size) {
                builder.append(" [")
                builder.append(formattedArgs[i])
                var extra = i + 1
                while (extra < formattedArgs.size) {
                    builder.append(", ")
                    builder.append(formattedArgs[extra])
                    extra++
                }
                builder.append(']')
            }

            return builder.toString()
        }


        /**
         * Returns null below Android S, when the configuration's font weight adjustment is
         * undefined or zero, or when no typeface is given. Otherwise it returns a typeface with
         * the same italic style and the adjusted weight.
         */
        @JvmStatic
        fun adjustTypefaceWeight(configuration: Configuration, typeface: Typeface?): Typeface? {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                return null
            }

            if (configuration.fontWeightAdjustment != Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED &&
                configuration.fontWeightAdjustment != 0 && typeface != null
            ) {

                // The adjustment is added to the typeface weight, and the sum is passed with 1 and
                // 1000 to d_2.T; for example 400 plus 300 passes 700.
                val adjustedWeight = d_2.T(configuration.fontWeightAdjustment + typeface.weight, 1, 1000)
                return Typeface.create(typeface, adjustedWeight, typeface.isItalic)
            }

            return null
        }



        /**
         * After trimming, only links that start with the Instagram host, with or without www, are
         * handled, and only over https. Branches are tried in the order /s/, /stories/, /p/,
         * /reel/, /tv/, and the first path marker found wins. Any exception is logged and
         * swallowed, so for those inputs, as for unmatched links, the callback is never invoked.
         */
        @JvmStatic
        fun resolveInstagramLink(link: String, callBack: MediaLinkCallback) {
            try {
                println("normalizeLinkForDownloadInstagram: $link")
                val trimmedLink = link.trim()
                if (trimmedLink.indexOf("https://www.instagram.com/") == 0 || trimmedLink.indexOf("https://instagram.com/") == 0) {
                    val shortLinkIndex = trimmedLink.indexOf("/s/")
                    val storiesIndex = trimmedLink.indexOf("/stories/")
                    val postIndex = trimmedLink.indexOf("/p/")
                    val reelIndex = trimmedLink.indexOf("/reel/")
                    val tvIndex = trimmedLink.indexOf("/tv/")
                    if (shortLinkIndex > -1) {
                        // Searches only after the "/s/" marker. The 15 skipped characters are the
                        // length of "story_media_id=".
                        val mediaIdIndex = trimmedLink.indexOf("story_media_id=", shortLinkIndex + 3)
                        if (mediaIdIndex > -1) {
                            val mediaIdPart = trimmedLink.substring(mediaIdIndex + 15)
                            // Cuts trailing parameters, so "story_media_id=123_456&utm=x" yields
                            // "123_456". A /s/ link without that parameter leaves the method with
                            // no callback.
                            val mediaId = stripUrlParameters(mediaIdPart)
                            callBack.invoke(
                                mediaId,
                                "https://i.instagram.com/api/v1/media/$mediaId/info",
                                LinkType.PRIVATE_STORY
                            )
                            return
                        }
                    } else if (storiesIndex > -1) {
                        // Takes the last path segment before "?" from the untrimmed link. Without
                        // a "?", substring gets -1 and throws, which yields an empty id. When the
                        // segment ends in a slash, such as "/stories/user/31/?x", the id is also
                        // empty.
                        val storyId = try {
                            val queryIndex = link.indexOf("?")
                            val beforeQuery = link.substring(0, queryIndex)
                            val idStart = beforeQuery.lastIndexOf('/') + 1
                            beforeQuery.substring(idStart, queryIndex)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        }
                        // An empty id returns without invoking the callback.
                        if (storyId.isNotEmpty()) {
                            val storyMediaId = stripUrlParameters(storyId).replace("/", "")
                            callBack.invoke(
                                storyMediaId,
                                "https://i.instagram.com/api/v1/media/$storyMediaId/info",
                                LinkType.PUBLIC_STORY
                            )
                        }
                        return
                    } else if (postIndex > -1) {
                        // 3 is the length of "/p/". The shortcode ends at the next slash. With no
                        // slash after it, indexOf returns -1 and substring throws into the outer
                        // catch.
                        val codeStart = postIndex + 3
                        val codeEnd = trimmedLink.indexOf('/', codeStart)
                        val shortcode = stripUrlParameters(trimmedLink.substring(codeStart, codeEnd))
                        // Everything before the last slash. For "/p/ABC123/?igsh=1" this ends in
                        // "/p/ABC123", and jsonUrl then appends its own query to it.
                        val baseUrl = trimmedLink.substring(0, trimmedLink.lastIndexOf('/'))
                        // The shortcode is inserted into the already percent-encoded variables of
                        // the query.
                        val graphqlUrl =
                            "https://www.instagram.com/graphql/query/?query_hash=9f8827793ef34641b2fb195d4d41151c&variables=%7B%22shortcode%22%3A%22$shortcode%22%2C%22child_comment_count%22%3A3%2C%22fetch_comment_count%22%3A40%2C%22parent_comment_count%22%3A24%2C%22has_threaded_comments%22%3Atrue%7D"
                        val jsonUrl = "$baseUrl/?__a=1&__d=dis"
                        // Shortcodes of 14 or more characters are treated as private media
                        if (shortcode.length < 14) {
                            callBack.invoke(shortcode, graphqlUrl, LinkType.PUBLIC_PHOTO_VIDEO)
                            return
                        } else {
                            callBack.invoke(shortcode, jsonUrl, LinkType.PRIVATE_PHOTO_VIDEO)
                            return
                        }
                    } else if (reelIndex > -1) {
                        // 6 is the length of "/reel/". Shortcodes under 14 characters get the
                        // graphql URL and PUBLIC_PHOTO_VIDEO. Longer ones are used directly as the
                        // media id in the info endpoint and get PRIVATE_PHOTO_VIDEO.
                        val codeStart = reelIndex + 6
                        val codeEnd = trimmedLink.indexOf('/', codeStart)
                        val shortcode = stripUrlParameters(trimmedLink.substring(codeStart, codeEnd))
                        val baseUrl = trimmedLink.substring(0, trimmedLink.lastIndexOf('/'))
                        val infoUrl: String
                        if (shortcode.length < 14) {
                            infoUrl =
                                "https://www.instagram.com/graphql/query/?query_hash=9f8827793ef34641b2fb195d4d41151c&variables=%7B%22shortcode%22%3A%22$shortcode%22%2C%22child_comment_count%22%3A3%2C%22fetch_comment_count%22%3A40%2C%22parent_comment_count%22%3A24%2C%22has_threaded_comments%22%3Atrue%7D"
                        } else {
                            infoUrl = "https://i.instagram.com/api/v1/media/$shortcode/info/"
                        }
                        if (shortcode.length < 14) {
                            callBack.invoke(
                                shortcode,
                                infoUrl,
                                LinkType.PUBLIC_PHOTO_VIDEO
                            )
                            return
                        } else {
                            callBack.invoke(
                                shortcode,
                                infoUrl,
                                LinkType.PRIVATE_PHOTO_VIDEO
                            )
                            return
                        }
                    } else if (tvIndex > -1) {
                        val baseUrl = trimmedLink.substring(0, trimmedLink.lastIndexOf('/'))
                        // 4 is the length of "/tv/". From here on the handling matches the reel
                        // branch, with the same 14-character split between the public and private
                        // URL and type.
                        val codeStart = tvIndex + 4
                        val codeEnd = trimmedLink.indexOf('/', codeStart)
                        val shortcode = stripUrlParameters(trimmedLink.substring(codeStart, codeEnd))
                        val infoUrl: String
                        if (shortcode.length < 14) {
                            infoUrl =
                                "https://www.instagram.com/graphql/query/?query_hash=9f8827793ef34641b2fb195d4d41151c&variables=%7B%22shortcode%22%3A%22$shortcode%22%2C%22child_comment_count%22%3A3%2C%22fetch_comment_count%22%3A40%2C%22parent_comment_count%22%3A24%2C%22has_threaded_comments%22%3Atrue%7D"
                        } else {
                            infoUrl = "https://i.instagram.com/api/v1/media/$shortcode/info/"
                        }
                        if (shortcode.length < 14) {
                            callBack.invoke(
                                shortcode,
                                infoUrl,
                                LinkType.PUBLIC_PHOTO_VIDEO
                            )
                            return
                        } else {
                            callBack.invoke(
                                shortcode,
                                infoUrl,
                                LinkType.PRIVATE_PHOTO_VIDEO
                            )
                            return
                        }
                    }
                }
            } catch (ex: Exception) {
                Log.e("CHECK_INSTA_GRAM", "ex: " + ex.message)
                return
            }
        }

        /**
         * Cuts at the first '&', then at the first '?'. So "abc?x=1&y=2" becomes "abc?x=1" and
         * then "abc", and a value with neither character is returned unchanged.
         */
        @JvmStatic
        fun stripUrlParameters(value: String): String {
            var str = value
            if (str.contains("&")) {
                str = str.split("&")[0]
            }
            if (str.contains("?")) {
                str = str.split("?")[0]
            }
            return str
        }

        /**
         * Returns only the encoded path and query, with no scheme or host. For example, path
         * "/a/b" with query "x=1" gives "/a/b?x=1".
         */
        @JvmStatic
        fun toFullUrl(url: HttpUrl): String {
            val base = url.encodedPath
            val query = url.encodedQuery
            // "?" is added only when encodedQuery is non-null. An empty query still leaves a trailing
            // '?'.
            return if (query != null) {
                "$base?$query"
            } else {
                base
            }
        }

        /**
         * Resolves the attribute through references. The result is used only when it is a decimal
         * integer; an unresolved attribute or any other type, hex integers included, gives
         * defaultValue.
         */
        @JvmStatic
        fun resolveIntAttr(context: Context, attrRes: Int, defaultValue: Int): Int {
            val tv = TypedValue().takeIf { context.theme.resolveAttribute(attrRes, it, true) }
            return if (tv != null && tv.type == TypedValue.TYPE_INT_DEC) tv.data else defaultValue
        }
        /**
         * An unresolved attribute returns defaultValue, which may be null. A value that is not a
         * string throws. Strings written as cubic-bezier(...) or path(...) are parsed inline, and
         * any other string is loaded as an interpolator resource through tv.resourceId.
         */
        @JvmStatic
        fun resolveMotionEasing(
            context: Context,
            attrRes: Int,
            defaultValue: Interpolator?
        ): TimeInterpolator? {
            val tv = TypedValue()
            if (!context.theme.resolveAttribute(attrRes, tv, true)) {
                return defaultValue
            }

            if (tv.type != TypedValue.TYPE_STRING) {
                throw IllegalArgumentException(
                    "Motion easing theme attribute must be an "
                            + "@interpolator resource for ?attr/motionEasing*Interpolator attributes or a string "
                            + "for ?attr/motionEasing* attributes."
                )
            }

            // A null string becomes "null", which matches neither function form and so falls
            // through to the resource load.
            val easing = tv.string?.toString() ?: "null"
            if (isFunctionExpression(easing, "cubic-bezier") || isFunctionExpression(easing, "path")) {
                return when {
                    isFunctionExpression(easing, "cubic-bezier") -> {
                        // Splits the text between the parentheses on commas, so
                        // "cubic-bezier(0.2,0,0,1)" yields the four points "0.2", "0", "0", "1".
                        val controlPoints = Pattern.compile(",").split(
                            easing.substring(
                                "cubic-bezier".length + 1,
                                easing.length - 1
                            )
                        )

                        if (controlPoints.size != 4) {
                            throw IllegalArgumentException(
                                "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: "
                                        + controlPoints.size
                            )
                        }

                        // Arguments follow PathInterpolatorCompat's order x1, y1, x2, y2, and
                        // parseControlPoint rejects any of them outside 0 to 1.
                        PathInterpolatorCompat.create(
                            parseControlPoint(0, controlPoints),
                            parseControlPoint(1, controlPoints),
                            parseControlPoint(2, controlPoints),
                            parseControlPoint(3, controlPoints)
                        )
                    }
                    isFunctionExpression(easing, "path") -> {
                        // The text between the parentheses of path(...) is passed to f_2.g, and
                        // its result goes to PathInterpolatorCompat.create.
                        PathInterpolatorCompat.create(
                            f_2.g(easing.substring("path".length + 1, easing.length - 1))
                        )
                    }
                    else -> throw IllegalArgumentException("Invalid motion easing type: $easing")
                }
            }

            return AnimationUtils.loadInterpolator(context, tv.resourceId)
        }

        /**
         * Finds the longest startDelay plus duration among the animators; delay 100 with duration
         * 300 beats duration 350 alone, giving 400. This changes the caller's list by inserting a
         * dummy at index 0, so each call on the same list adds another one.
         */
        @JvmStatic
        fun playAnimatorsTogether(animatorSet: AnimatorSet, animators: ArrayList<Animator>) {
            var profileDuration: Long = 0
            val numAnimators = animators.size
            for (i in 0 until numAnimators) {
                val current: Animator = animators[i]
                val startDelay = current.startDelay
                val duration = current.duration
                profileDuration = max(profileDuration, duration + startDelay)
            }

            // A no-op animator spanning the longest child keeps the set running for its full length
            val dummy: Animator = ValueAnimator.ofInt(0, 0)
            dummy.duration = profileDuration.toLong()
            animators.add(0, dummy)
            animatorSet.playTogether(animators)
        }

        /**
         * Returns and removes the next element, or null when none is left. A stored null element
         * looks the same as exhaustion. Iterators that do not support remove throw.
         */
        @JvmStatic
        fun takeNext(iterator: MutableIterator<*>): Any? {
            return if (iterator.hasNext()) {
                val next = iterator.next()
                iterator.remove()
                next
            } else {
                null
            }
        }

        /**
         * The code is saved to prefs before the configuration change, so it persists even when the
         * update fails and the exception is only logged. The JVM default locale is changed too,
         * and the shared resources configuration is changed in place.
         */
        @SuppressLint("RestrictedApi")
        @JvmStatic
        fun setAppLocale(context: Context, localeCode: String, tinyDB: AppPrefs) {
            tinyDB.putString2("Locale.Helper.Selected.Language", localeCode)
            Log.e("localecode", "setAppLocale $localeCode")
            try {
                val res = context.resources
                val dm = res.displayMetrics
                val conf = res.configuration
                // Lowercased with the default locale from before the switch, so "EN" becomes "en".
                conf.setLocale(Locale(localeCode.lowercase(Locale.getDefault())))
                Locale.setDefault(conf.locale)
                res.updateConfiguration(conf, dm)
            }catch (e: Exception) {
                Log.e("exception", "ExLanguageSet $e")
            }
        }

        /**
         * Keeps only the language of the current default, so en_US becomes "en"; nothing is saved
         * to prefs.
         */
        @JvmStatic
        fun applyDefaultLocale(context: Context) {
            val res = context.resources
            val dm = res.displayMetrics
            val conf = res.configuration
            conf.setLocale(Locale(Locale.getDefault().language))
            res.updateConfiguration(conf, dm)
        }

        /**
         * Does nothing unless both the ad string and the configuration watermark are non-empty.
         * Otherwise it stores the watermark under "admob_watermark" in the request's extra info,
         * creating a new map when the request has none.
         */
        @JvmStatic
        fun addWatermarkExtra(
            request: PAGRequest,
            adString: String?,
            mediationAdConfiguration: MediationAdConfiguration
        ) {
            if (TextUtils.isEmpty(adString)) {
                return
            }
            val watermarkString = mediationAdConfiguration.watermark
            if (TextUtils.isEmpty(watermarkString)) {
                return
            }
            var extraInfo: MutableMap<String, Any>? = request.extraInfo
            if (extraInfo == null) {
                extraInfo = HashMap()
            }
            // The !! holds because TextUtils.isEmpty returned false, which rules out null.
            extraInfo.put("admob_watermark", watermarkString!!)
            request.extraInfo = extraInfo
        }

        /**
         * The ad string is checked before the placement ID, so only the first missing value is
         * reported. Both failures use code 101 in the mediation domain, and null means both values
         * are present.
         */
        @JvmStatic
        fun validateAdMobIds(adString: String?, placementId: String?): AdError? {
            if (TextUtils.isEmpty(adString)) {
                val adData = "Missing or invalid ad Unit ID configured for this ad source instance in the AdMob or Ad Manager UI."
                val error = AdError(101, adData, "com.google.ads.mediation")
                Log.e("b", error.toString())
                return error
            }
            if (TextUtils.isEmpty(placementId)) {
                val adData = "Missing or invalid Placement ID configured for this ad source instance in the AdMob or Ad Manager UI."
                val error = AdError(101, adData, "com.google.ads.mediation")
                Log.e("b", error.toString())
                return error
            }
            return null
        }

        /**
         * The ID checks run first and their error is returned unchanged. Only when they pass is a
         * missing bidding signal checked, giving code 103, which is logged as a warning rather
         * than an error.
         */
        @JvmStatic
        fun validateMintegralIds(
            adString: String?,
            placementString: String?,
            bidResponse: String?
        ): AdError? {
            val error = validateAdMobIds(adString, placementString)
            if (error != null) return error

            if (TextUtils.isEmpty(bidResponse)) {
                val adData = "Missing or invalid Mintegral bidding signal in this ad request."
                val mediationError = AdError(103, adData, "com.google.ads.mediation")
                Log.w("b", mediationError.toString())
                return mediationError
            }

            return null
        }

    }
}
