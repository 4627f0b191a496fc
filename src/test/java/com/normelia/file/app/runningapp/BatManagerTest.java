package com.normelia.file.app.runningapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.BatteryManager;

import com.sweep.ease.app.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import unnamed.BatteryInfo;
import unnamed.StringDecoder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BatManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theRegisteredReceiverReadsABatteryBroadcast() {
        List<BatteryInfo> seen = new ArrayList<>();
        BatManager.register(app, seen::add);
        BroadcastReceiver receiver = null;
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.getBroadcastReceiver() instanceof BatManager.BatteryChangeReceiver) {
                receiver = w.getBroadcastReceiver();
            }
        }
        assertNotNull(receiver);
        // The extra keys are hidden strings (all the same here), so level, scale, status and health
        // read one value: the level is that value in percent of itself.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(StringDecoder.decode("", ""), BatteryManager.BATTERY_HEALTH_OVERHEAT);
        receiver.onReceive(app, battery);
        assertEquals(1, seen.size());
        BatteryInfo info = seen.get(0);
        assertEquals(100, info.getLevel());
        assertEquals(BatteryManager.BATTERY_HEALTH_OVERHEAT, info.getHealth());
        assertEquals(R.string.ol, BatManager.INSTANCE.getHealthStringId(info.getHealth()));
    }

    @Test
    public void healthMapsToItsText() {
        assertEquals(R.string.ep, BatManager.INSTANCE.getHealthStringId(BatteryManager.BATTERY_HEALTH_COLD));
        assertEquals(R.string.fh, BatManager.INSTANCE.getHealthStringId(BatteryManager.BATTERY_HEALTH_DEAD));
        assertEquals(R.string.fh, BatManager.INSTANCE.getHealthStringId(BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE));
        assertEquals(R.string.j8, BatManager.INSTANCE.getHealthStringId(BatteryManager.BATTERY_HEALTH_GOOD));
    }

    @Test
    public void capacityFallsBackWhenThePowerProfileCannotBeRead() {
        assertEquals(3400f, BatManager.INSTANCE.getBatteryCapacity(app), 0f);
    }
}
