/*
 * Finds files that belong to a fixed set of known apps on shared external storage, sorts each file
 * into one of five type buckets, and offers helpers to list, open, delete and total those files.
 * collectInstalledApps walks APP_DIRS, keeps the entries whose package is installed, and builds
 * list items from name and icon tables keyed by the same app key. startScan turns one app key into
 * root paths with buildCandidatePaths, then scanDirectory recurses through each root and hands
 * every regular file to classifyFile, which groups it into a map keyed by type label.
 * summarizeType, openFile and deleteFile then work on that map and its FileItem entries.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import androidx.core.content.FileProvider
import com.normelia.file.app.appspecialoptimize.activity.TCApplicationClearActivity
import com.normelia.file.app.dupicatephoto.TCSimilarPhotoDetailActivity
import com.normelia.file.data.largefile.base.BaseLargeFile
import com.sweep.ease.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Keeps no per-scan state: each startScan call builds and returns its own result map, so results
 * from two scans never mix.
 */
object AppJunkCleaner {

    /**
     * The app keys are exposed as plain static fields for Java callers; they are the same strings
     * used as keys in APP_DIRS and the name and icon tables.
     */
    @JvmField
    val firstAppKey = StringDecoder.decode("", "")

    @JvmField
    val secondAppKey = StringDecoder.decode("", "")

    @JvmField
    val thirdAppKey = StringDecoder.decode("", "")

    @JvmField
    val fourthAppKey = StringDecoder.decode("", "")

    @JvmField
    val fifthAppKey = StringDecoder.decode("", "")

    @JvmField
    val sixthAppKey = StringDecoder.decode("", "")

    @JvmField
    val seventhAppKey = StringDecoder.decode("", "")

    @JvmField
    val eighthAppKey = StringDecoder.decode("", "")

    /**
     * Compared in buildCandidatePaths; when the scanned app key equals this value, one extra root
     * path is added.
     */
    @JvmField
    val downloadDirName = StringDecoder.decode("", "")

    /**
     * Like downloadDirName, this key adds its own extra root when it is the one being scanned.
     */
    @JvmField
    val sdcardRootName = StringDecoder.decode("", "")

    /**
     * The five type labels are the keys of the map startScan returns and the value stored in
     * FileItem.type; openFile also uses them to look up a MIME type.
     */
    private val OTHER_TYPE = StringDecoder.decode("", "")
    private val APK_TYPE = StringDecoder.decode("", "")
    private val CACHE_TYPE = StringDecoder.decode("", "")
    private val AD_TYPE = StringDecoder.decode("", "")
    private val LOG_TYPE = StringDecoder.decode("", "")

    /**
     * Maps each app key to its package name; its key set drives both the installed-app list and
     * path building, and a key absent here yields no paths at all.
     */
    private val APP_DIRS = hashMapOf(
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", "")
    )

    /**
     * Every key in APP_DIRS needs an entry here and in APP_ICON_RES, because collectInstalledApps
     * dereferences both lookups with !!; a missing entry throws inside its try, and that app is
     * silently left out of the list.
     */
    private val APP_NAME_RES = hashMapOf(
        StringDecoder.decode("", "") to R.string.s5,
        StringDecoder.decode("", "") to R.string.i_,
        StringDecoder.decode("", "") to R.string.jo,
        StringDecoder.decode("", "") to R.string.s_,
        StringDecoder.decode("", "") to R.string.kh,
        StringDecoder.decode("", "") to R.string.r4,
        StringDecoder.decode("", "") to R.string.ru,
        StringDecoder.decode("", "") to R.string.rp,
        StringDecoder.decode("", "") to R.string.k6,
        StringDecoder.decode("", "") to R.string.s6
    )

    private val APP_ICON_RES = hashMapOf(
        StringDecoder.decode("", "") to R.drawable.o6,
        StringDecoder.decode("", "") to R.drawable.lo,
        StringDecoder.decode("", "") to R.drawable.m_,
        StringDecoder.decode("", "") to R.drawable.o9,
        StringDecoder.decode("", "") to R.drawable.mh,
        StringDecoder.decode("", "") to R.drawable.o1,
        StringDecoder.decode("", "") to R.drawable.o4,
        StringDecoder.decode("", "") to R.drawable.o2,
        StringDecoder.decode("", "") to R.drawable.mg,
        StringDecoder.decode("", "") to R.drawable.o7
    )

    /**
     * File names matched exactly against the last segment of each found path; the HashSet copy
     * below gives a constant-time check per file.
     */
    private val CACHE_PATHS = listOf(
        StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""),
        StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""),
        StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""),
        StringDecoder.decode("", ""), StringDecoder.decode("", "")
    )

    private val cachePathSet = HashSet(CACHE_PATHS)

    /**
     * Checked second in classifyFile, so a name that also appears in the cache list is filed as
     * cache, never as APK.
     */
    private val APK_PATHS = listOf(
        StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""),
        StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""),
        StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""),
        StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""),
        StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""),
        StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""),
        StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")
    )

    private val apkPathSet = HashSet(APK_PATHS)

    /**
     * Checked third, after the cache and APK sets.
     */
    private val LOG_PATHS = listOf(
        StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""),
        StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
    )

    private val logPathSet = HashSet(LOG_PATHS)

    /**
     * Checked last of the four name sets; a file matching none of them and not carrying the
     * skipped suffix becomes OTHER_TYPE.
     */
    private val AD_PATHS = listOf(
        StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""),
        StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""),
        StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""),
        StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""),
        StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")
    )

    private val adPathSet = HashSet(AD_PATHS)

    private val APP_ALIASES = mapOf(
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", "")
    )

    /**
     * Each root is depth 0, so directories down to six levels below a root are listed; a
     * subdirectory reached at depth 7 returns at once without being read.
     */
    private val MAX_DEPTH = 6

    private var cacheDirName = StringDecoder.decode("", "")
    private var dataDirName = StringDecoder.decode("", "")
    private var mediaDirName = StringDecoder.decode("", "")
    val thumbDirName = StringDecoder.decode("", "")
    /**
     * Public read-only access to the private labels, so callers can pick a bucket out of the scan
     * result or pass it to summarizeType.
     */
    val otherType get() = OTHER_TYPE
    val apkType get() = APK_TYPE
    val cacheType get() = CACHE_TYPE
    val adType get() = AD_TYPE
    val logType get() = LOG_TYPE

    /**
     * Same as collectInstalledApps, starting from a new empty list.
     */
    @JvmStatic
    fun getInstalledApps(ctx: Context): List<ClearAppItem> {
        return collectInstalledApps(ctx, mutableListOf())
    }

    /**
     * An unknown key returns an empty list, which makes startScan return an empty map. The first
     * path uses the package name, the next five join the key to the storage root with different
     * fixed segments.
     */
    private fun buildCandidatePaths(appKey: String): List<String> {
        val packageName = APP_DIRS[appKey] ?: return emptyList()
        val out = mutableListOf<String>()
        val root = Environment.getExternalStorageDirectory().absoluteFile
        out.add("$root${StringDecoder.decode("", "")}$packageName")
        out.add("$root/$appKey")
        out.add("$root${StringDecoder.decode("", "")}$appKey")
        out.add("$root${StringDecoder.decode("", "")}$appKey")
        out.add("$root${StringDecoder.decode("", "")}$appKey")
        out.add("$root${StringDecoder.decode("", "")}$appKey")
        if (TextUtils.equals(appKey, sdcardRootName)) {
            out.add("$root${StringDecoder.decode("", "")}")
        }

        if (TextUtils.equals(appKey, downloadDirName)) {
            out.add("$root${StringDecoder.decode("", "")}")
        }
        return out
    }

    /**
     * Decides the bucket from the file name alone, not its folder, so identical names in different
     * folders always land in the same bucket.
     */
    private fun classifyFile(file: File, out: HashMap<String, MutableList<FileItem>>) {
        val absolute = file.absolutePath
        val abPath = extractFileName(absolute)
        val type = when {
            cachePathSet.contains(abPath) -> CACHE_TYPE
            apkPathSet.contains(abPath) -> APK_TYPE
            logPathSet.contains(abPath) -> LOG_TYPE
            adPathSet.contains(abPath) -> AD_TYPE
            // Files matching this suffix are skipped
            file.name.endsWith(StringDecoder.decode("", "")) -> null
            else -> OTHER_TYPE
        }
        // null marks a skipped file (the type names are hidden strings and may be empty)
        if (type == null) return
        // The bucket is created on the first file of its type and written back below, so the map
        // only ever holds types that have at least one file.
        val list = out[type] ?: mutableListOf()
        // Size and modification time are read at scan time and are not refreshed later; every item
        // starts unselected.
        list.add(
            FileItem(
                type = type,
                path = file.absolutePath,
                name = file.name,
                size = file.length(),
                lastModified = file.lastModified(),
                dir = abPath,
                isChecked = false
            )
        )
        out[type] = list
    }

    /**
     * Returns the text after the last marker. A null url and a url without the marker both give -1
     * and end in an empty result; for example, a marker found last at index 4 of a ten-character
     * path returns characters 5 to 9.
     */
    private fun extractFileName(url: String?): String {
        val lastSlashIndex = url?.lastIndexOf(StringDecoder.decode("", "")) ?: -1
        // the marker is a hidden string: when it is empty it is found at the very end, past the last character
        val fileName = if (url != null && lastSlashIndex != -1 && lastSlashIndex < url.length) {
            val startCount = lastSlashIndex + 1
            url.substring(startCount)
        } else {
            ""
        }
        return fileName
    }

    /**
     * Suspends the caller while the file walk runs on the IO dispatcher; all roots fill the same
     * map, so a type's files from several roots end up in one list.
     */
    suspend fun startScan(appKey: String): HashMap<String, MutableList<FileItem>> {
        val out = hashMapOf<String, MutableList<FileItem>>()
        withContext(Dispatchers.IO) {
            val roots = buildCandidatePaths(appKey)
            roots.forEach { root ->
                scanDirectory(File(root), 0, out)
            }
        }
        return out
    }

    /**
     * Appends to the caller's list and returns that same list. APP_DIRS is a HashMap, so the order
     * of added apps follows hash order, not declaration order.
     */
    @JvmStatic
    fun collectInstalledApps(
        ctx: Context, list: MutableList<ClearAppItem>
    ): List<ClearAppItem> {
        val pm = ctx.packageManager
        APP_DIRS.forEach { (appKey, packageName) ->
            if (PackageChecker.isInstalled(
                    packageName, pm
                )
            ) {
                // Any exception while resolving the name or icon drops just this app; the loop
                // carries on with the rest.
                try {
                    val display = ctx.getString(APP_NAME_RES[appKey]!!)
                    val icon = APP_ICON_RES[appKey]!!

                    list.add(
                        ClearAppItem(
                            appKey = appKey,
                            appName = display,
                            icon = icon,
                            target = arrayOf(
                                TCApplicationClearActivity::class.java
                            )
                        )
                    )
                } catch (e: Exception) {
                }
            }
        }
        return list
    }

    // Recursively classifies files, descending at most MAX_DEPTH levels.
    private fun scanDirectory(
        dir: File, depth: Int, out: HashMap<String, MutableList<FileItem>>
    ) {
        // A missing root from the candidate list is skipped quietly, which is the common case for
        // apps that never created that folder.
        if (!dir.exists() || depth > MAX_DEPTH) return
        // listFiles gives null for a non-directory or an unreadable one, which also ends the
        // branch.
        val files = dir.listFiles() ?: return
        if (files.isEmpty()) return

        for (f in files) {
            if (f.isFile) {
                classifyFile(f, out)
            } else {
                // Anything that is not a regular file is treated as a directory; if it cannot be
                // listed, the checks above return.
                scanDirectory(f, depth + 1, out)
            }
        }
    }

    /**
     * Passes the selected key to the detail screen under a fixed extra name.
     */
    fun openPhotoDetail(context: Context, selectKey: String) {
        val intent = Intent(context, TCSimilarPhotoDetailActivity::class.java)
        intent.putExtra(StringDecoder.decode("", ""), selectKey)
        context.startActivity(intent)
    }

    private fun toContentUri(file: File, context: Context): Uri {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(
                context, context.packageName + StringDecoder.decode("", ""), file
            )
        } else {
            Uri.fromFile(file)
        }
    }

    /**
     * The MIME type comes from the item's type label, falling back to a fixed default when the
     * table has no entry.
     */
    fun openFile(context: Context, item: FileItem) {
        val mime = BaseLargeFile.mimeTypes[item.type] ?: StringDecoder.decode("", "")

        val uri = toContentUri(File(item.path), context)
        val intent = Intent(StringDecoder.decode("", ""))
        // Without this grant the receiving app could not read the content URI built above.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(uri, mime)
        // If no app can handle the intent, or launching fails, the exception is dropped and
        // nothing opens.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
        }

    }

    /**
     * Short-circuits in order: a missing path or a directory returns false without trying to
     * delete, so folders are never removed.
     */
    fun deleteFile(path: String): Boolean {
        val file = File(path)
        return file.exists() && file.isFile && file.delete()
    }

    /**
     * Totals bytes and counts files for one type. For a bucket holding files of 100 and 250 bytes
     * the result is SizeSummary(350, 2); a null map or an absent type gives SizeSummary(0, 0).
     */
    fun summarizeType(
        type: String, totalData: HashMap<String, MutableList<FileItem>>?
    ): SizeSummary {
        val summaryMap = hashMapOf<String, SizeSummary>()
        totalData?.forEach { (key, items) ->
            if (TextUtils.equals(key, type)) {
                var size = 0L
                items.forEach { item -> size += item.size }
                summaryMap[type] = SizeSummary(size, items.size)
            }
        }
        return summaryMap[type] ?: SizeSummary(0L, 0)
    }

    // The intent extra that hands a detail page the type of files it lists.
    private const val TYPE_EXTRA_KEY = "clear_type"

    /**
     * Lets callers read the extra name without touching the private constant.
     */
    fun typeExtraKey(): String = TYPE_EXTRA_KEY
}
