/*
 * Reads reminder options from the JSON config in RemindSettings, with each helper parsing the JSON
 * afresh and returning a fixed fallback when parsing throws. Subclasses use them to decide button
 * visibility, whether a countdown runs and for how long, and which layout to use, and there is
 * also a shared slide-in animation.
 */
package com.bravotix.variation.activity

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import java.util.Random
import org.json.JSONObject
import unnamed.PrefsStore
import unnamed.RemindSettings
import unnamed.StringDecoder

open class NotifyRemindBaseActivity : _BaseActivity() {

    /**
     * Parse failure gives true; a missing key gives false through optBoolean.
     */
    protected fun shouldShowLaterButton(): Boolean {
        return try {
            JSONObject(RemindSettings.getConfigJson()).optBoolean(StringDecoder.decode("", ""))
        } catch (e: Exception) {
            true
        }
    }

    /**
     * Due only if the interval has passed since first run and a random roll hits, e.g. interval 30
     * needs 1,800,000 ms elapsed and probability 40 succeeds on rolls 0 to 39.
     */
    protected fun isRemindDue(context: Context): Boolean {
        return try {
            val cfg = JSONObject(RemindSettings.getConfigJson())
            val intervalMinutes = cfg.optLong(StringDecoder.decode("", ""))
            val elapsed = System.currentTimeMillis() - PrefsStore.getInstance().getFirstRunTime()
            val eligible = elapsed >= intervalMinutes * 60 * 1000
            val probability = cfg.optInt(StringDecoder.decode("", ""))
            // Probability 0 is never due and 100 or more is always due; a missing key reads as 0.
            val chance = probability > Random().nextInt(100)
            eligible && chance
        } catch (e: Exception) {
            false
        }
    }

    protected fun getCountdownMillis(): Long {
        return try {
            JSONObject(RemindSettings.getConfigJson()).optLong(StringDecoder.decode("", ""))
        } catch (e: Exception) {
            // The 3000 ms fallback only applies when parsing fails; a missing key returns 0.
            3000L
        }
    }

    protected fun isAltLayoutEnabled(): Boolean {
        return try {
            JSONObject(RemindSettings.getConfigJson()).optBoolean(StringDecoder.decode("", ""))
        } catch (e: Exception) {
            false
        }
    }

    protected fun playSlideInAnimation(target: View) {
        // Starts one full own height below its place and slides up into position.
        val slide = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f
        )
        slide.duration = 500L
        target.startAnimation(slide)
    }

    companion object {
        val showCountdownExtra: String = StringDecoder.decode("", "")
    }
}
