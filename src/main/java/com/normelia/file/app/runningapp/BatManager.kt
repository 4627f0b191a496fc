/*
 * Turns battery broadcasts into BatteryInfo objects for a single listener. register stores the
 * listener and registers a BatteryChangeReceiver for two actions. Each broadcast that is not
 * ignored is read for level, scale, status and health, combined with the capacity from
 * getBatteryCapacity, and passed to the stored listener. The listener and receiver are shared
 * object state, so a later register call replaces both. getHealthStringId maps a health code to a
 * string resource id.
 */
package com.normelia.file.app.runningapp

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.sweep.ease.app.R
import unnamed.BatteryInfo
import unnamed.StringDecoder

object BatManager {
    private var receiver: BatteryChangeReceiver? = null
    /**
     * Read by every receiver when a broadcast arrives, so updates go to whichever listener was
     * registered last.
     */
    private var listener: BatteryInfoListener? = null

    @JvmStatic
    fun register(context: Context?, listener: BatteryInfoListener) {
        this.listener = listener
        receiver = BatteryChangeReceiver()
        val filter = IntentFilter().apply {
            addAction(StringDecoder.decode("", ""))
            addAction(StringDecoder.decode("", ""))
        }
        // With a null context nothing is registered, but both fields above have already been
        // replaced.
        context?.registerReceiver(receiver, filter)
    }

    class BatteryChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                // This action is ignored; every other one is treated as a battery update.
                StringDecoder.decode("", "") -> {
                }

                else -> {
                    val level = intent.getIntExtra(StringDecoder.decode("", ""), -1)
                    val scale = intent.getIntExtra(StringDecoder.decode("", ""), -1)
                    // Integer percentage: level 37 with scale 50 gives 3700 / 50 = 74.
                    val batteryLevel: Int = level * 100 / scale

                    // Defaults to the charging status when the extra is absent.
                    val status = intent.getIntExtra(StringDecoder.decode("", ""), BatteryManager.BATTERY_STATUS_CHARGING)

                    // A missing extra gives 0, which matches no health constant and so takes the
                    // else branch in getHealthStringId.
                    val health = intent.getIntExtra(StringDecoder.decode("", ""), 0)

                    val bean = BatteryInfo().apply {
                        setStatus(status)
                        setHealth(health)
                        val capacity = getBatteryCapacity(context)
                        // Scales the total by the percentage in float arithmetic: 3400 * 74 / 100
                        // = 2516.0.
                        setCurrentCapacity(String.format(StringDecoder.decode("", ""), capacity * batteryLevel / 100))
                        setLevel(batteryLevel)
                        setTotalCapacity(String.format(StringDecoder.decode("", ""), capacity))
                    }

                    // Skipped when no listener is stored.
                    listener?.onBatteryInfo(bean)
                }

            }
        }

    }

    /** Reads the battery capacity through reflection; falls back to 3400 when it is unavailable. */
    @SuppressLint("PrivateApi")
    fun getBatteryCapacity(context: Context?): Float {
        var batteryCapacity = 0.0
        var powerProfile: Any? = null
        val powerProfileClassName = StringDecoder.decode("", "")
        try {
            powerProfile = Class.forName(powerProfileClassName).getConstructor(
                Context::class.java
            ).newInstance(context)
            // A missing class or method, or a result that is not a Double, throws and lands in the
            // catch below.
            batteryCapacity = Class.forName(powerProfileClassName).getMethod(StringDecoder.decode("", "")).invoke(
                powerProfile
            ) as Double
        } catch (e: Exception) {
            e.printStackTrace()
            batteryCapacity = 0.0
        }
        // Covers both the catch path and a device that reports zero or a negative value.
        if (batteryCapacity <= 0) {
            batteryCapacity = 3400.0
        }
        return batteryCapacity.toFloat()
    }

    interface BatteryInfoListener {
        fun onBatteryInfo(info: BatteryInfo?)
    }

    @JvmStatic
    fun getListener() = listener

    fun getHealthStringId(health: Int): Int {
        return when (health) {
            BatteryManager.BATTERY_HEALTH_COLD -> {
                R.string.ep
            }
            // DEAD and OVER_VOLTAGE share one resource id.
            BatteryManager.BATTERY_HEALTH_DEAD -> {
                R.string.fh
            }
            BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> {
                R.string.fh
            }
            BatteryManager.BATTERY_HEALTH_OVERHEAT -> {
                R.string.ol
            }
            // UNKNOWN, UNSPECIFIED_FAILURE and every other code, including GOOD and the 0 default
            // from onReceive, share one id.
            BatteryManager.BATTERY_HEALTH_UNKNOWN -> {
                R.string.j8
            }
            BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> {
                R.string.j8
            }
            else -> {
                R.string.j8
            }
        }
    }
}
