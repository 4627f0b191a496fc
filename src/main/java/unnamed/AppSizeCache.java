/*
 * Keeps an in-memory list of installed applications with their labels, icons and storage sizes,
 * and builds it in the background on the looper passed to the constructor. start() loads the
 * application list and posts message 2 to CacheHandler, which chains 2 (create entries), 3 (load
 * icons) and 4 (query sizes one package at a time), and reports progress to WorkHandler through
 * message codes. loadEntries() queues a filtered, sorted request, which CacheHandler runs through
 * processRequest() before it handles any message, and the caller waits up to 500 ms for it on the
 * lock object. While started, PackageReceiver keeps applications and entriesByPackage in step with
 * package broadcasts. The entriesByPackage monitor is held around applications, the map,
 * currentPackage and the build steps, and entries has its own monitor so getEntries() can copy it.
 */
package unnamed;

import android.app.usage.StorageStats;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.os.UserHandle;
import android.text.format.Formatter;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * The context, package manager and query flags are static, so each new instance overwrites them
 * and all instances share the ones set last.
 */
public class AppSizeCache {

    private static final String TAG = StringDecoder.decode("", "");
    /**
     * Runs on the looper given to the constructor, and every message it handles first drains
     * pendingRequests.
     */
    final AppSizeCache.CacheHandler cacheHandler;
    /**
     * Holds the caches whose loadEntries() request is waiting to be processed; loadEntries() adds
     * this instance, and CacheHandler copies and clears the list under its monitor.
     */
    final ArrayList<AppSizeCache> pendingRequests = new ArrayList();
    /**
     * Holds the same AppEntry objects as entriesByPackage, in creation order; its own monitor
     * guards copying and adding, and CacheHandler scans it in this order for icons and sizes.
     */
    final ArrayList<AppEntry> entries;
    /**
     * pending, filter, comparator and result are read and written under lock; pending true means
     * processRequest() has not yet taken a loadEntries() request.
     */
    boolean pending;
    AppFilter filter;
    Comparator<AppEntry> comparator;
    /**
     * Set only while the caller is still waiting inside loadEntries(); null means no answer yet,
     * which loadEntries() treats as a timeout.
     */
    ArrayList<AppEntry> result;
    /**
     * Keyed by package name, with one AppEntry per package, created lazily by obtainEntry() or
     * createEntry() while the caller holds this map's monitor.
     */
    final HashMap<String, AppEntry> entriesByPackage;
    /**
     * Source list of ApplicationInfo for everything else: entries are built from it, and
     * removeEntry() and addPackage() edit it in place.
     */
    List<ApplicationInfo> applications;
    static Context appContext;
    /**
     * Id for the next AppEntry; it starts at 1 and goes up by one for each entry created.
     */
    long nextId;
    final Object lock;
    PackageReceiver receiver;
    public WeakReference<SizeListener> sizeRef;
    /**
     * Set once loadEntries() stops waiting; after that, processRequest() hands its list to
     * WorkHandler instead of waking the caller.
     */
    boolean waiting;
    final ResourceWatcher resourceWatcher;
    /**
     * Latest filtered list produced by processRequest(), set whether or not a caller was still
     * waiting.
     */
    public ArrayList<AppEntry> sortedEntries;
    /**
     * Package whose size query is in progress; while it is non-null, message 4 returns without
     * starting another query, so only one query runs at a time.
     */
    String currentPackage;
    /**
     * True when at least one listed application is disabled; start() and removeEntry() rebuild it,
     * and addPackage() sets it.
     */
    boolean hasDisabled;
    static PackageManager packageManager;
    static int flags;
    /**
     * addPackage() does nothing while this is false; start() and stop() flip it.
     */
    public boolean started;
    /**
     * Receives progress messages from CacheHandler, and also the results that arrive after
     * loadEntries() has stopped waiting.
     */
    final WorkHandler workHandler;

    /**
     * The listener is held only through a WeakReference, so the cache does not keep it alive.
     */
    AppSizeCache(SizeListener listener, Context context, Looper looper, int queryFlags) {
        this.resourceWatcher = new ResourceWatcher();
        this.entriesByPackage = new HashMap();
        this.entries = new ArrayList();
        this.applications = new ArrayList();
        this.nextId = 1L;
        this.lock = new Object();
        this.started = false;
        this.workHandler = new WorkHandler();
        this.sizeRef = new WeakReference(listener);
        appContext = context;
        packageManager = context.getPackageManager();
        flags = queryFlags;
        this.cacheHandler = new CacheHandler(looper);
        synchronized (this.entriesByPackage) {
            try {
                this.entriesByPackage.wait(1L);
            } catch (InterruptedException e) {
            }

        }

    }

    /**
     * Drops queued message-1 items whose object is this cache, then unregisters the package
     * receiver; a call while already stopped does only the first part.
     */
    void stop() {
        this.cacheHandler.removeMessages(1, this);
        if (this.started) {
            this.started = false;
            if (this.receiver != null) {
                this.receiver.unregister();
                this.receiver = null;
            }

        }
    }

    /**
     * A second call while started only logs a warning. The first call registers the receiver,
     * reloads the installed applications with the stored flags (an empty list if the package
     * manager returns null), then reconciles the existing entries.
     */
    void start() {
        if (this.started) {
            AdLog.warn(TAG, StringDecoder.decode("", ""));
        } else {
            AdLog.info(TAG, StringDecoder.decode("", ""));
            this.started = true;
            if (this.receiver == null) {
                this.receiver = new PackageReceiver();
                this.receiver.register();
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && this.applications != null && this.applications.size() == 0) {
                Intent launcherIntent = new Intent(StringDecoder.decode("", ""), null);
                launcherIntent.addCategory(StringDecoder.decode("", ""));
                for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(launcherIntent, 0)) {
                    if (!resolveInfo.activityInfo.packageName.equals(appContext.getPackageName()) && !resolveInfo.activityInfo.packageName.equals(StringDecoder.decode("", ""))) {
                        try {
                            ApplicationInfo info = packageManager.getApplicationInfo(resolveInfo.activityInfo.packageName, 0);
                            this.applications.add(info);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            this.applications = packageManager.getInstalledApplications(flags);
            if (this.applications == null) {
                this.applications = new ArrayList();
            }

            Log.d(TAG, StringDecoder.decode("", "") + this.applications.size());
            synchronized (this.entriesByPackage) {
                // When the watched resources have changed since the last start, every entry is
                // dropped so labels and icons are rebuilt; otherwise entries are kept and only
                // flagged so that message 4 queries their sizes again.
                if (this.resourceWatcher.hasChanged(appContext.getResources())) {
                    this.entriesByPackage.clear();
                    this.entries.clear();
                } else {
                    for (int index = 0; index < this.entries.size(); ++index) {
                        this.entries.get(index).sizeStale = true;
                    }
                }

                // hasDisabled is recomputed from scratch: it starts false and becomes true as soon
                // as any disabled application appears in the new list.
                this.hasDisabled = false;

                for (int index = 0; index < this.applications.size(); ++index) {
                    ApplicationInfo info = this.applications.get(index);
                    if (!info.enabled) {
                        this.hasDisabled = true;
                    }

                    // Existing entries get the fresh ApplicationInfo; applications without an
                    // entry get one later from message 2.
                    AppEntry entry = this.entriesByPackage.get(info.packageName);
                    if (entry != null) {
                        entry.info = info;
                    }
                }
            }

            // Clearing currentPackage lets message 4 start a new size query, even if one was still
            // marked in progress before the restart.
            this.currentPackage = null;
            // Posts message 2 only if none is queued, which starts the 2, 3, 4 build chain.
            if (!this.cacheHandler.hasMessages(2)) {
                AdLog.verbose(TAG, StringDecoder.decode("", ""));
                Log.d(TAG, StringDecoder.decode("", ""));
                this.cacheHandler.sendEmptyMessage(2);
            }

        }
    }

    /**
     * Returns a snapshot copy, so callers can iterate it while CacheHandler keeps adding entries;
     * the log measures how long the entries monitor took to acquire.
     */
    public ArrayList<AppEntry> getEntries() {
        AdLog.info(TAG, StringDecoder.decode("", "") + Thread.currentThread().getName());
        long startTime = System.currentTimeMillis();
        synchronized (this.entries) {
            AdLog.info(TAG, StringDecoder.decode("", "") + Thread.currentThread().getName() + StringDecoder.decode("", "") + (System.currentTimeMillis() - startTime));
            return new ArrayList(this.entries);
        }
    }

    /**
     * The caller must hold entriesByPackage's monitor, as processRequest() does. Returns the
     * existing entry for the package, replacing its ApplicationInfo when a different object is
     * passed, or creates one with the next id and adds it to both collections.
     */
    AppEntry obtainEntry(ApplicationInfo info) {
        AppEntry entry = this.entriesByPackage.get(info.packageName);
        AdLog.verbose(TAG, StringDecoder.decode("", "") + info.packageName + StringDecoder.decode("", "") + entry);
        if (entry == null) {
            AdLog.debug(TAG, StringDecoder.decode("", "") + info.packageName);
            entry = new AppEntry(appContext, info, this.nextId++);
            this.entriesByPackage.put(info.packageName, entry);
            synchronized (this.entries) {
                this.entries.add(entry);
            }
        } else if (entry.info != info) {
            entry.info = info;
        }

        return entry;
    }

    /**
     * Runs on the CacheHandler thread. It takes the request parameters under lock and clears them
     * so the same request is not run twice, and returns at once if no request is pending.
     */
    public void processRequest() {
        AdLog.info(TAG, StringDecoder.decode("", "") + Thread.currentThread().getName());
        AppFilter activeFilter;
        Comparator<AppEntry> activeComparator;
        synchronized (this.lock) {
            if (!this.pending) {
                return;
            }

            activeFilter = this.filter;
            activeComparator = this.comparator;
            this.pending = false;
            this.filter = null;
            this.comparator = null;
        }

        // init() is called once per request, before the filter is asked about each application.
        if (activeFilter != null) {
            activeFilter.init();
        }

        List<ApplicationInfo> apps;
        // Works on a copy of applications, so package broadcasts can change the list while the
        // loop runs.
        synchronized (this.entriesByPackage) {
            apps = new ArrayList(this.applications);
        }

        ArrayList<AppEntry> filtered = new ArrayList<>();

        AdLog.debug(TAG, StringDecoder.decode("", ""));
        for (int index = 0; index < apps.size(); ++index) {
            ApplicationInfo info = apps.get(index);
            // A null filter accepts every application. Each accepted one gets an entry with its
            // label and details loaded, all under the map's monitor, but this app's own package is
            // never put in the result.
            if (activeFilter == null || activeFilter.filterApp(info)) {
                synchronized (this.entriesByPackage) {
                    AdLog.verbose(TAG, StringDecoder.decode("", "") + Thread.currentThread().getName());
                    AdLog.verbose(TAG, StringDecoder.decode("", ""));
                    AppEntry entry = this.obtainEntry(info);
                    entry.ensureLabel(appContext);
                    entry.ensureDetails(appContext);
                    AdLog.verbose(TAG, StringDecoder.decode("", "") + info.packageName + StringDecoder.decode("", "") + entry);
                    if (!info.packageName.equals(appContext.getPackageName())) {
                        filtered.add(entry);
                    }

                    AdLog.verbose(TAG, StringDecoder.decode("", ""));
                }
            }
        }

        Collections.sort(filtered, activeComparator);
        // If pending was set again while this request ran, a newer loadEntries() call is waiting,
        // so this result is dropped and the newer request is handled on a later message.
        synchronized (this.lock) {
            AdLog.info(TAG, StringDecoder.decode("", "") + Thread.currentThread().getName());
            if (!this.pending) {
                this.sortedEntries = filtered;
                if (this.waiting) {
                    // The caller stopped waiting, so the result is delivered asynchronously
                    if (!this.workHandler.hasMessages(1, this)) {
                        Message resultMessage = this.workHandler.obtainMessage(1, this);
                        this.workHandler.sendMessage(resultMessage);
                    }
                } else {
                    Log.d(TAG, StringDecoder.decode("", ""));
                    // Hands the list to the caller blocked in loadEntries(); notifyAll wakes it
                    // because it waits on lock.
                    this.result = filtered;
                    this.lock.notifyAll();
                }
            }
        }

        // Leaves the CacheHandler thread at background priority for the build work it does next.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
    }

    /**
     * Scans applications linearly from the end and returns -1 when the package is not listed;
     * callers hold entriesByPackage's monitor.
     */
    int indexOfPackage(String packageName) {
        for (int index = this.applications.size() - 1; index >= 0; --index) {
            if (this.applications.get(index).packageName.equals(packageName)) {
                return index;
            }
        }

        return -1;
    }

    /**
     * Removes and re-adds the package so its ApplicationInfo and entry are rebuilt. While the
     * cache is stopped, addPackage() returns early, so the package ends up removed.
     */
    void refreshPackage(String packageName) {
        this.removeEntry(packageName);
        this.addPackage(packageName);
    }

    /**
     * Called from a caller thread and blocks for about 500 ms at most. For example, if
     * processRequest() finishes after 120 ms, result is set and returned; if it takes 800 ms, null
     * is returned and the list reaches WorkHandler later as message 1, with sortedEntries set.
     */
    public ArrayList<AppEntry> loadEntries(AppFilter requestFilter, Comparator<AppEntry> requestComparator) {
        AdLog.info(TAG, StringDecoder.decode("", "") + Thread.currentThread().getName());
        synchronized (this.lock) {
            AdLog.info(TAG, StringDecoder.decode("", ""));
            synchronized (this.pendingRequests) {
                AdLog.info(TAG, StringDecoder.decode("", ""));
                // Queues this instance and posts one message 1 only if none is already queued;
                // whatever message CacheHandler handles next drains the queue, and message 1
                // itself falls to the default case.
                this.pendingRequests.add(this);
                this.pending = true;
                this.waiting = false;
                this.filter = requestFilter;
                this.comparator = requestComparator;
                // Clearing result means the wait loop cannot return an answer left over from an
                // earlier request.
                this.result = null;
                if (!this.cacheHandler.hasMessages(1)) {
                    Message requestMessage = this.cacheHandler.obtainMessage(1);
                    this.cacheHandler.sendMessage(requestMessage);
                }
            }

            // Wait up to 500 ms for the background thread to deliver the result
            long deadline = SystemClock.uptimeMillis() + 500L;

            while (this.result == null) {
                long now = SystemClock.uptimeMillis();
                if (now >= deadline) {
                    break;
                }

                try {
                    // wait releases lock, which lets processRequest() take it to publish the
                    // result; after each wake-up, spurious ones and interrupts included, the loop
                    // re-checks result and the time left.
                    this.lock.wait(deadline - now);
                } catch (InterruptedException e) {
                }
            }

            // From here on, processRequest() posts the result instead of setting result, so an
            // answer that arrives late is not lost.
            this.waiting = true;
            AdLog.info(TAG, StringDecoder.decode("", "") + (this.result == null ? true : false));
            if (this.result != null) {
                Log.d(TAG, StringDecoder.decode("", "") + this.result.size());
            }

            return this.result;
        }
    }

    /**
     * Does nothing when the package is not in applications. Otherwise it removes the entry from
     * both collections (if there is one) and the ApplicationInfo, then posts message 2 to
     * WorkHandler.
     */
    void removeEntry(String packageName) {
        synchronized (this.entriesByPackage) {
            Log.v(TAG, StringDecoder.decode("", ""));
            int index = this.indexOfPackage(packageName);
            new StringBuilder().append(StringDecoder.decode("", "")).append(packageName).append(StringDecoder.decode("", "")).append(index);
            if (index >= 0) {
                AppEntry entry = this.entriesByPackage.get(packageName);
                new StringBuilder().append(StringDecoder.decode("", "")).append(entry);
                if (entry != null) {
                    this.entriesByPackage.remove(packageName);
                    synchronized (this.entries) {
                        this.entries.remove(entry);
                    }
                }

                ApplicationInfo info = this.applications.get(index);
                this.applications.remove(index);
                // hasDisabled needs a rescan only when the removed application was disabled. For
                // example, with two disabled apps, removing one leaves the scan finding the other,
                // so the flag stays true; with only one, it becomes false.
                if (!info.enabled) {
                    this.hasDisabled = false;

                    for (int position = 0; position < this.applications.size(); ++position) {
                        if (!this.applications.get(position).enabled) {
                            this.hasDisabled = true;
                            break;
                        }
                    }
                }

                if (!this.workHandler.hasMessages(2)) {
                    this.workHandler.sendEmptyMessage(2);
                }
            }

            Log.v(TAG, StringDecoder.decode("", ""));
        }
    }

    /**
     * Forwards the flag and this cache to WorkHandler.update().
     */
    public void setAutoUpdate(boolean enabled) {
        WorkHandler handler = this.workHandler;
        if (handler != null) {
            handler.update(this, enabled);
        }

    }

    /**
     * start() and stop() already set started; the final assignment makes it match the argument in
     * either case.
     */
    public void setStarted(boolean start) {
        if (start) {
            this.start();
        } else {
            this.stop();
        }

        this.started = start;
    }

    /**
     * Ignored while stopped or when the package is already listed; a package that the package
     * manager cannot find is skipped without notice.
     */
    void addPackage(String packageName) {
        try {
            synchronized (this.entriesByPackage) {
                Log.v(TAG, StringDecoder.decode("", ""));
                new StringBuilder().append(StringDecoder.decode("", "")).append(packageName);
                if (!this.started) {
                    Log.v(TAG, StringDecoder.decode("", ""));
                    return;
                }

                if (this.indexOfPackage(packageName) >= 0) {
                    StringDecoder.decode("", "");
                    Log.v(TAG, StringDecoder.decode("", ""));
                    return;
                }

                // Uses the stored query flags, the same ones start() passes to
                // getInstalledApplications.
                ApplicationInfo info = packageManager.getApplicationInfo(packageName, flags);
                if (!info.enabled) {
                    this.hasDisabled = true;
                }

                this.applications.add(info);
                // Message 2 creates the new entry and carries on through icons and sizes;
                // WorkHandler gets message 2, as it does from removeEntry().
                if (!this.cacheHandler.hasMessages(2)) {
                    Log.d(TAG, StringDecoder.decode("", ""));
                    this.cacheHandler.sendEmptyMessage(2);
                }

                if (!this.workHandler.hasMessages(2)) {
                    this.workHandler.sendEmptyMessage(2);
                }

                Log.v(TAG, StringDecoder.decode("", ""));
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

    }

    /**
     * busy records whether WorkHandler has been sent message 6 with argument 1; message 4 resets
     * it and sends argument 0 once every entry has a size.
     */
    class CacheHandler extends Handler {
        boolean busy;
        /**
         * Callback for the reflective size query used before Android O. It can run on a binder
         * thread, so it takes the map's monitor and then the entry's monitor before writing size
         * fields.
         */
        public final IPackageStatsObserver.Stub statsObserver = new IPackageStatsObserver.Stub() {
            @Override
            public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
                synchronized (entriesByPackage) {
                    Log.v(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    AppEntry entry = entriesByPackage.get(stats.packageName);
                    if (entry != null) {
                        boolean changed = false;
                        synchronized (entry) {
                            entry.sizeStale = false;
                            entry.sizeLoadStart = 0L;
                            // Example: external code 40 plus obb 10 gives 50, external data 30
                            // plus media 20 gives 50, internal code plus data is 100 and cache is
                            // 5, so total = 50 + 50 + 100 + 5 = 205.
                            long externalCode = stats.externalCodeSize + stats.externalObbSize;
                            long externalData = stats.externalDataSize + stats.externalMediaSize;
                            long cacheSize = stats.cacheSize;
                            long totalSize = externalCode + externalData + CacheHandler.this.internalSize(stats) + cacheSize;
                            // Fields and display strings are rewritten, and WorkHandler told, only
                            // when some size differs from what the entry already holds.
                            if (entry.size != totalSize || entry.cacheSize != stats.cacheSize || entry.codeSize != stats.codeSize || entry.dataSize != stats.dataSize || entry.externalCodeSize != externalCode || entry.externalDataSize != externalData || entry.externalCacheSize != stats.externalCacheSize) {
                                entry.size = totalSize;
                                entry.cacheSize = stats.cacheSize;
                                entry.codeSize = stats.codeSize;
                                entry.dataSize = stats.dataSize;
                                entry.externalCodeSize = externalCode;
                                entry.externalDataSize = externalData;
                                entry.externalCacheSize = stats.externalCacheSize;
                                entry.sizeStr = CacheHandler.this.formatSize(entry.size);
                                entry.internalSize = CacheHandler.this.internalSize(stats);
                                entry.internalSizeStr = CacheHandler.this.formatSize(entry.internalSize);
                                entry.externalSize = CacheHandler.this.externalSize(stats);
                                entry.externalSizeStr = CacheHandler.this.formatSize(entry.externalSize);
                                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + entry.label + " " + entry + StringDecoder.decode("", "") + entry.sizeStr);
                                changed = true;
                            }
                        }

                        if (changed) {
                            Message sizeMessage = workHandler.obtainMessage(4, stats.packageName);
                            workHandler.sendMessage(sizeMessage);
                        }
                    }

                    // Clearing currentPackage and posting message 4 moves on to the next entry
                    // that needs a size; a callback for a package other than the current one does
                    // not advance the chain.
                    if (currentPackage == null || currentPackage.equals(stats.packageName)) {
                        currentPackage = null;
                        CacheHandler.this.sendEmptyMessage(4);
                    }

                    Log.v(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }
            }
        };

        public CacheHandler(Looper looper) {
            super(looper);
        }

        /**
         * Follows the same lookup-or-create rule as obtainEntry() and is used from message 2, with
         * the map's monitor already held.
         */
        AppEntry createEntry(ApplicationInfo info) {
            AppEntry entry = entriesByPackage.get(info.packageName);
            Log.v(StringDecoder.decode("", ""), StringDecoder.decode("", "") + info.packageName + StringDecoder.decode("", "") + entry);
            if (entry == null) {
                StringDecoder.decode("", "");
                new StringBuilder().append(StringDecoder.decode("", "")).append(info.packageName);
                entry = new AppEntry(appContext, info, nextId++);
                entriesByPackage.put(info.packageName, entry);
                synchronized (entries) {
                    entries.add(entry);
                }
            } else if (entry.info != info) {
                entry.info = info;
            }

            return entry;
        }

        // 2: creates missing entries six at a time, 3: loads icons two at a time,
        // 4: starts the size query for the next entry whose size is missing or stale
        @Override
        public void handleMessage(Message message) {
            // Every message, including message 1, which has no case of its own, first runs all
            // queued loadEntries() requests.
            ArrayList<AppSizeCache> requests;
            synchronized (pendingRequests) {
                if (pendingRequests.size() > 0) {
                    requests = new ArrayList(pendingRequests);
                    pendingRequests.clear();
                } else {
                    requests = null;
                }
            }

            if (requests != null) {
                Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + requests.size());

                for (int index = 0; index < requests.size(); ++index) {
                    requests.get(index).processRequest();
                }
            }

            int count;
            switch (message.what) {
                case 2:
                    System.currentTimeMillis();
                    synchronized (entriesByPackage) {
                        Log.v(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        count = 0;

                        // Scans applications from the start each time and stops after six new
                        // entries. Example: 14 missing entries take three messages (6, 6, then 2)
                        // before the chain moves on to icons; with exactly 6 missing, one extra
                        // message 2 finds none and moves on.
                        for (int index = 0; index < applications.size() && count < 6; ++index) {
                            // WorkHandler gets message 6 with argument 1 the first time work
                            // starts after the last idle report.
                            if (!busy) {
                                busy = true;
                                Message busyMessage = workHandler.obtainMessage(6, 1);
                                workHandler.sendMessage(busyMessage);
                            }

                            ApplicationInfo info = applications.get(index);
                            if (entriesByPackage.get(info.packageName) == null) {
                                ++count;
                                this.createEntry(info);
                            }
                        }

                        Log.v(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    }

                    if (count >= 6) {
                        Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        this.sendEmptyMessage(2);
                    } else {
                        // Message 7 is posted after each completed creation pass, unless one is
                        // already queued.
                        if (!workHandler.hasMessages(7)) {
                            workHandler.sendEmptyMessage(7);
                        }

                        this.sendEmptyMessage(3);
                    }
                    break;
                case 3:
                    synchronized (entriesByPackage) {
                        Log.v(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        count = 0;

                        // Picks entries that have no icon or are not mounted, and counts those for
                        // which ensureIcon() returns true, up to two per message.
                        for (int index = 0; index < entries.size() && count < 2; ++index) {
                            AppEntry entry = entries.get(index);
                            if (entry.icon == null || !entry.mounted) {
                                synchronized (entry) {
                                    if (entry.ensureIcon(appContext, packageManager)) {
                                        if (!busy) {
                                            busy = true;
                                            Message busyMessage = workHandler.obtainMessage(6, 1);
                                            workHandler.sendMessage(busyMessage);
                                        }

                                        ++count;
                                    }
                                }
                            }
                        }

                        Log.v(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    }

                    // WorkHandler gets message 3 when at least one icon was loaded in this pass;
                    // two loads repost message 3, and fewer move on to sizes.
                    if (count > 0 && !workHandler.hasMessages(3)) {
                        workHandler.sendEmptyMessage(3);
                    }

                    if (count >= 2) {
                        this.sendEmptyMessage(3);
                    } else {
                        this.sendEmptyMessage(4);
                    }
                    break;
                case 4:
                    synchronized (entriesByPackage) {
                        Log.v(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        // A query is still marked in progress, so this message ends here; its
                        // completion posts message 4 again.
                        if (currentPackage != null) {
                            Log.v(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                            return;
                        }

                        long now = SystemClock.uptimeMillis();
                        int index = 0;

                        while (index < entries.size()) {
                            AppEntry entry = entries.get(index);
                            // A size of -1 means never loaded; entries that have a size and are
                            // not stale are skipped. The first entry that needs a size ends the
                            // scan through the return below, whether or not a query is started for
                            // it.
                            if (entry.size != -1L && !entry.sizeStale) {
                                ++index;
                                continue;
                            }

                            // A query started less than 20 s ago is still considered in progress
                            if (entry.sizeLoadStart == 0L || entry.sizeLoadStart < now - 20000L) {
                                if (!busy) {
                                    busy = true;
                                    Message busyMessage = workHandler.obtainMessage(6, 1);
                                    workHandler.sendMessage(busyMessage);
                                }

                                // Example: with now at 100000 and sizeLoadStart at 70000, 70000 <
                                // 80000, so the query restarts; with 85000 the entry is left alone
                                // and the message returns without moving past it.
                                entry.sizeLoadStart = now;
                                String packageName = currentPackage = entry.info.packageName;
                                int sdkInt = Build.VERSION.SDK_INT;
                                if (packageName != null) {
                                    try {
                                        Class managerClass = packageManager.getClass();
                                        // From Android O, StorageStatsQuery.query() supplies the
                                        // size inside this message; older versions use a
                                        // reflective package manager call whose answer arrives
                                        // later through statsObserver.
                                        if (sdkInt >= Build.VERSION_CODES.O) {
                                            List<StorageStats> statsList = StorageStatsQuery.query(appContext, currentPackage);
                                            if (statsList != null && statsList.size() > 0) {
                                                StorageStats stats = statsList.get(0);
                                                stats.getAppBytes();
                                                stats.getCacheBytes();
                                                stats.getDataBytes();
                                                entry.sizeStale = false;
                                                entry.sizeLoadStart = 0L;
                                                long appBytes = stats.getAppBytes();
                                                long dataBytes = stats.getDataBytes();
                                                long cacheBytes = stats.getCacheBytes();
                                                // Example: app 30 MB, data 12 MB and cache 3 MB give
                                                // a total of 45 MB and an internal size of 42 MB.
                                                long totalSize = appBytes + dataBytes + cacheBytes;
                                                boolean changed = false;
                                                if (entry.size != totalSize || entry.cacheSize != stats.getCacheBytes() || entry.codeSize != stats.getAppBytes() || entry.dataSize != stats.getDataBytes() || entry.externalCodeSize != appBytes || entry.externalDataSize != dataBytes || entry.externalCacheSize != cacheBytes) {
                                                    entry.size = totalSize;
                                                    entry.cacheSize = stats.getCacheBytes();
                                                    entry.codeSize = stats.getAppBytes();
                                                    entry.dataSize = stats.getDataBytes();
                                                    entry.externalCodeSize = appBytes;
                                                    entry.externalDataSize = dataBytes;
                                                    entry.externalCacheSize = cacheBytes;
                                                    entry.sizeStr = this.formatSize(entry.size);
                                                    entry.internalSize = stats.getAppBytes() + stats.getDataBytes();
                                                    entry.internalSizeStr = this.formatSize(entry.internalSize);
                                                    entry.externalSize = stats.getAppBytes() + stats.getDataBytes();
                                                    entry.externalSizeStr = this.formatSize(entry.externalSize);
                                                    Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + entry.label + " " + entry + StringDecoder.decode("", "") + entry.sizeStr);
                                                    changed = true;
                                                }

                                                if (changed) {
                                                    Message sizeMessage = workHandler.obtainMessage(4, currentPackage);
                                                    workHandler.sendMessage(sizeMessage);
                                                }

                                                // currentPackage was just set to packageName, so the
                                                // chain goes straight on to the next entry.
                                                if (currentPackage == null || currentPackage.equals(packageName)) {
                                                    currentPackage = null;
                                                    this.sendEmptyMessage(4);
                                                }
                                            } else {
                                                // A null or empty list marks the entry unreadable
                                                // and moves on.
                                                this.sizeUnreadable(entry);
                                            }
                                        } else if (sdkInt >= Build.VERSION_CODES.N) {
                                            // The user id is obtained by reflection and passed
                                            // with currentPackage and statsObserver;
                                            // currentPackage stays set until the callback arrives.
                                            int userId = (Integer) UserHandle.class.getDeclaredMethod(StringDecoder.decode("", "")).invoke(packageManager);
                                            managerClass.getDeclaredMethod(StringDecoder.decode("", ""), String.class, int.class, IPackageStatsObserver.class).invoke(packageManager, currentPackage, userId, this.statsObserver);
                                        } else {
                                            int userId = (Integer) UserHandle.class.getDeclaredMethod(StringDecoder.decode("", "")).invoke(packageManager);
                                            managerClass.getDeclaredMethod(StringDecoder.decode("", ""), String.class, int.class, IPackageStatsObserver.class).invoke(packageManager, currentPackage, userId, this.statsObserver);
                                        }
                                    } catch (Exception e) {
                                        Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                                        e.printStackTrace();
                                        // Any failure, a missing method included, marks the entry
                                        // unreadable so the scan does not stall on it.
                                        this.sizeUnreadable(entry);
                                    }
                                }
                            }

                            Log.v(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                            return;
                        }

                        // Reached only when no entry needs a size: unless message 5 is already
                        // queued, WorkHandler gets message 5 and an idle message 6 with argument
                        // 0.
                        if (!workHandler.hasMessages(5)) {
                            workHandler.sendEmptyMessage(5);
                            busy = false;
                            Message idleMessage = workHandler.obtainMessage(6, 0);
                            workHandler.sendMessage(idleMessage);
                        }

                        Log.v(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    }
                    break;
                default:
                    break;
            }

        }

        // No size comes for this entry: it keeps the size it had (-2 if it had none) and the next entry's size loads
        private void sizeUnreadable(AppEntry entry) {
            // Because the size is no longer -1 and sizeStale is false, message 4 skips this entry
            // until start() marks it stale again.
            entry.sizeStale = false;
            entry.sizeLoadStart = 0L;
            if (entry.size == -1L) {
                entry.size = -2L;
            }
            currentPackage = null;
            this.sendEmptyMessage(4);
        }

        private String formatSize(long size) {
            // Negative sizes, such as -1 for unknown and -2 for unreadable, give a null string.
            return size >= 0L ? Formatter.formatFileSize(appContext, size) : null;
        }

        private long externalSize(PackageStats stats) {
            // Sums every external component, or returns -2 when no stats are given; unlike the
            // total, it includes externalCacheSize.
            return null != stats ? stats.externalCodeSize + stats.externalDataSize + stats.externalCacheSize + stats.externalMediaSize + stats.externalObbSize : -2L;
        }

        private long internalSize(PackageStats stats) {
            // Code plus data only, with cache excluded; returns -2 when no stats are given.
            return null != stats ? stats.codeSize + stats.dataSize : -2L;
        }
    }

    /**
     * start() registers it and stop() unregisters it; each broadcast calls into the cache, which
     * takes the entriesByPackage monitor inside each call.
     */
    private class PackageReceiver extends BroadcastReceiver {

        /**
         * Registers this receiver twice: the first filter has a data scheme, so its broadcasts
         * carry the package name in their data, and the second has none and serves the broadcasts
         * read through a string-array extra.
         */
        void register() {
            IntentFilter packageFilter = new IntentFilter(StringDecoder.decode("", ""));
            packageFilter.addAction(StringDecoder.decode("", ""));
            packageFilter.addAction(StringDecoder.decode("", ""));
            packageFilter.addDataScheme(StringDecoder.decode("", ""));
            appContext.registerReceiver(this, packageFilter);
            IntentFilter externalFilter = new IntentFilter();
            externalFilter.addAction(StringDecoder.decode("", ""));
            externalFilter.addAction(StringDecoder.decode("", ""));
            appContext.registerReceiver(this, externalFilter);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            AdLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + action);
            if (StringDecoder.decode("", "").equals(action)) {
                // The package name is the scheme-specific part of the data URI.
                String packageName = intent.getData().getEncodedSchemeSpecificPart();
                AppSizeCache.this.addPackage(packageName);
            } else if (StringDecoder.decode("", "").equals(action)) {
                String packageName = intent.getData().getEncodedSchemeSpecificPart();
                AppSizeCache.this.removeEntry(packageName);
            } else if (StringDecoder.decode("", "").equals(action)) {
                String packageName = intent.getData().getEncodedSchemeSpecificPart();
                AppSizeCache.this.refreshPackage(packageName);
            } else if (StringDecoder.decode("", "").equals(action) || StringDecoder.decode("", "").equals(action)) {
                // For the last pair of actions, the package names come from an extra; only the
                // first of the two actions refreshes them, and the other is accepted with no
                // effect.
                String[] packageNames = intent.getStringArrayExtra(StringDecoder.decode("", ""));
                if (packageNames != null && packageNames.length != 0 && StringDecoder.decode("", "").equals(action)) {
                    for (String packageName : packageNames) {
                        AppSizeCache.this.refreshPackage(packageName);
                    }
                }
            }

        }

        void unregister() {
            // A single call removes both registrations made in register().
            appContext.unregisterReceiver(this);
        }
    }
}
