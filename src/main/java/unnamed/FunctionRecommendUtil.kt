/*
 * Reads a JSON list of recommendation items from settings and parses it with Gson. It then either
 * launches FunctionRecommendActivity with the first name not yet marked as recommended, or closes
 * the calling activity. Other methods mark a name as recommended by rewriting the stored list,
 * open the feature screen that matches a name, or pick a random candidate name. All the readers
 * share loadRecommendList, whose default list depends on ATTUtil.isAttOpened(). Work runs in
 * coroutines on background dispatchers and does not report back to the caller.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log

import androidx.fragment.app.FragmentActivity

import com.android.optimise.go.activity.JMOptimizeActivity
import com.normelia.file.app.fileclean.activity.DeepCleanAct
import com.normelia.file.app.fileclean.activity.FileCleanAct
import com.normelia.file.app.runningapp.activity.BatteryInfoAct
import com.normelia.file.app.runningapp.activity.RunningAppManageAct
import com.normelia.file.app.security.activity.SecurityResultActivity
import com.normelia.file.app.sp.FunctionRecommendActivity
import com.normelia.file.utils.ATTUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sweep.ease.app.R

import java.util.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 功能推荐页面的跳转，以及推荐列表的读取与标记。
 */
object FunctionRecommendUtil {

    private val ENABLED_PREF_KEY =
        StringDecoder.decode("","")

    /**
     * Settings key that loadRecommendList reads the stored JSON list from.
     */
    private val RECOMMEND_CACHE_KEY =
        StringDecoder.decode("","")

    /**
     * getRecommendKey uses one of these two values as the fallback JSON when nothing is stored:
     * the first when ATTUtil.isAttOpened() is true, the second otherwise.
     */
    private val RECOMMEND_KEY_NEW =
        StringDecoder.decode("","")

    private val RECOMMEND_KEY_OLD =
        StringDecoder.decode("","")

    /**
     * Both showing and marking recommendations are gated by this flag, which defaults to true when
     * it was never written.
     */
    private fun isRecommendEnabled(): Boolean {
        return PrefsUtil.getBoolean(
            StringDecoder.decode("",""), true
        )
    }

    private fun getRecommendKey(): String {
        return if (ATTUtil.isAttOpened()) RECOMMEND_KEY_NEW else RECOMMEND_KEY_OLD
    }

    /**
     * Reads the cached string, falling back to getRecommendKey(), so callers always get a non-null
     * list.
     */
    private fun loadRecommendList(): List<RecommendItem> {
        val cache = SettingsHolder.getInstance().getString(RECOMMEND_CACHE_KEY, getRecommendKey())
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds RecommendItem objects instead of maps.
        val type = object : TypeToken<List<RecommendItem>>() {}.type
        // the stored list and its default are hidden values: an empty one parses to null
        return Gson().fromJson<List<RecommendItem>>(cache, type) ?: emptyList()
    }

    @JvmStatic
    fun showRecommendActivity(activity: FragmentActivity, fromLauncher: Boolean) {
        // The new scope is not tied to the activity's lifecycle, so validity is checked again
        // before each finish.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                if (ActivityChecker.isInvalid(activity)) {
                    return@launch
                }

                // When PrefsUtil reports disabled, the activity closes without logging, and any
                // failure from finish is swallowed.
                if (!PrefsUtil.isEnabled()) {
                    try { activity.finish() } catch (ignore: Exception) {}
                    return@launch
                }

                // This is "" when the list is empty or every item is marked. An empty name or a
                // disabled flag closes the caller here, and it is logged only when the launch came
                // from the launcher.
                val recommendedName = fetchRecommendName()
                if (TextUtils.isEmpty(recommendedName) || !isRecommendEnabled()) {
                    if (fromLauncher) {
                        ActionLogger.log(
                            activity, StringDecoder.decode("","")
                        )
                    }
                    activity.finish()
                    return@launch
                }

                // The intent carries the recommended name and the fromLauncher flag under two
                // separate extra keys.
                val intent = Intent(activity, FunctionRecommendActivity::class.java)
                intent.putExtra(StringDecoder.decode("",""), recommendedName)
                intent.putExtra(StringDecoder.decode("",""), fromLauncher)
                activity.startActivity(intent)
                // After a 200 ms wait, the caller is closed only if it is still valid.
                delay(200)
                if (!ActivityChecker.isInvalid(activity)) {
                    activity.finish()
                }
            } catch (e: Exception) {
                // Any failure still closes the caller unless it is already invalid.
                if (ActivityChecker.isInvalid(activity)) {
                    return@launch
                }
                activity.finish()
            }
        }
    }

    @JvmStatic
    fun markRecommended(name: String) {
        // Returns at once, and any error inside is swallowed.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                if (!isRecommendEnabled()) {
                    return@launch
                }

                // Rebuilds the list in order, replacing each item whose name matches with a copy
                // flagged true. Every duplicate is flagged, and an unknown name leaves the list
                // unchanged. Example: [A false, B false] with name B gives [A false, B true].
                val recommendList = loadRecommendList()
                val updated = mutableListOf<RecommendItem>()
                for (index in recommendList.indices) {
                    val item = recommendList[index]
                    if (TextUtils.equals(name, item.name)) {
                        updated.add(RecommendItem(item.name, true))
                    } else {
                        updated.add(item)
                    }
                }

                // The rebuilt list is serialised, stored and logged.
                val json = Gson().toJson(updated)
                SettingsHolder.getInstance().putString(
                    StringDecoder.decode("",""), json
                )

                Log.d(
                    StringDecoder.decode("",""),
                    StringDecoder.decode("", "") + json
                )
            } catch (e: Exception) {
                // 忽略异常，不影响调用方
            }
        }
    }

    /**
     * Sets the intent target by name and opens it with custom animations. An empty or unmatched
     * name returns without starting anything, and two branches lead to JMOptimizeActivity.
     */
    fun openFunctionPage(activity: Activity, name: String) {
        val intent = Intent()
        if (TextUtils.isEmpty(name)) {
            return
        }

        when (name) {
            StringDecoder.decode("","") -> intent.setClass(activity, BatteryInfoAct::class.java)
            StringDecoder.decode("","") -> intent.setClass(activity, RunningAppManageAct::class.java)
            StringDecoder.decode("","") -> intent.setClass(activity, DeepCleanAct::class.java)
            StringDecoder.decode("","") -> intent.setClass(activity, JMOptimizeActivity::class.java)
            StringDecoder.decode("","") -> intent.setClass(activity, JMOptimizeActivity::class.java)
            StringDecoder.decode("","") -> intent.setClass(activity, SecurityResultActivity::class.java)
            StringDecoder.decode("","") -> intent.setClass(activity, FileCleanAct::class.java)
            else -> return
        }

        activity.startActivity(intent)
        // Called right after startActivity, so these enter and exit animations apply to the new
        // screen.
        activity.overridePendingTransition(
            R.anim.ap, R.anim.aa
        )
    }

    /**
     * Reads the list on the IO dispatcher and returns the first unmarked name in list order.
     */
    private suspend fun fetchRecommendName(): String {
        return withContext(Dispatchers.IO) {
            var result = ""
            val list = loadRecommendList()
            for (i in list.indices) {
                if (!list[i].isRecommended) {
                    result = list[i].name
                    break
                }
            }
            result
        }
    }

    @JvmStatic
    suspend fun pickRandomRecommend(exclude: String): String {
        return withContext(Dispatchers.Default) {
            val list = loadRecommendList()
            val pool = mutableListOf<String>()
            val fallback = mutableListOf<String>()
            for (i in list.indices) {
                val item = list[i]
                if (!item.isRecommended) {
                    pool.add(item.name)
                }
                if (!TextUtils.equals(item.name, exclude)) {
                    fallback.add(item.name)
                }
            }

            if (pool.isEmpty()) {
                // nothing to recommend when the (hidden) list is empty
                if (fallback.isEmpty()) "" else fallback[Random().nextInt(fallback.size)]
            } else {
                pool[Random().nextInt(pool.size)]
            }
        }
    }
}
