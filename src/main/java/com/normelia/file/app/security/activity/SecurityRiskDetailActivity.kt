/*
 * Shows the SecurityItems of one RiskResult, taken from ScanResultHolder's live data at the
 * position passed in the intent. It finishes at once if that row is gone. The adapter reports an
 * item through onUninstallRequested. On the next activity result the package is looked up; if it
 * is gone, it is removed from the list, and the changed row is written back or dropped when empty.
 * RESULT_OK is then set.
 */
package com.normelia.file.app.security.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sweep.ease.app.R
import unnamed.RiskResult
import unnamed.ScanResultHolder
import unnamed.SecurityDataManager
import unnamed.SecurityItem
import unnamed.ThreatListAdapter

// The apps of one row of the security scan's result (the row's position comes as SecurityDataManager.KEY_EXTRA).
// An app uninstalled from here leaves the row, and the row leaves the result once it is empty (RESULT_OK).
class SecurityRiskDetailActivity : AppCompatActivity(), ThreatListAdapter.OnUninstallListener {
    private var position = 0
    private var riskType = 0
    private val items: MutableList<SecurityItem> = ArrayList()
    private lateinit var adapter: ThreatListAdapter
    /**
     * The one item whose uninstall result is awaited. It is cleared on the first result, so a
     * later result is not applied to it.
     */
    private var pendingItem: SecurityItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        position = intent.getIntExtra(SecurityDataManager.KEY_EXTRA, 0)
        // getOrNull covers both a position past the end and a missing value, and either one
        // finishes the screen before any view is set.
        val result = ScanResultHolder.getLiveData().value?.getOrNull(position)
        if (result == null) {
            finish()
            return
        }
        riskType = result.riskType
        // A copy of the row's items. The list can shrink here without touching the RiskResult
        // until it is written back.
        items.addAll(result.riskInfo.orEmpty())
        setContentView(R.layout.d_security_risk_detail)
        setSupportActionBar(findViewById(R.id.d_toolbar))
        supportActionBar?.setTitle(R.string.ca)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        adapter = ThreatListAdapter(this, riskType, items, this)
        val list = findViewById<RecyclerView>(R.id.d_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
    }

    override fun onUninstallRequested(item: SecurityItem, position: Int) {
        pendingItem = item
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any request or result code is accepted; whether the uninstall happened is judged only by
        // looking the package up.
        val item = pendingItem ?: return
        pendingItem = null
        try {
            // If the package is still installed the lookup succeeds and nothing changes.
            // NameNotFoundException means it is gone.
            packageManager.getPackageInfo(item.packageName, 0)
            return
        } catch (e: PackageManager.NameNotFoundException) {
            adapter.removeItem(item, items.indexOf(item))
        }
        // The cast succeeds only when the live data holds a mutable list. Otherwise the removal
        // stays local and no result is set.
        val rows = ScanResultHolder.getLiveData().value as? MutableList<RiskResult> ?: return
        // An emptied row is removed, which shifts the rows after it. Otherwise it is replaced by a
        // RiskResult with a copy of the remaining items, so 3 items with one uninstalled becomes a
        // row of 2.
        if (items.isEmpty()) rows.removeAt(position) else rows[position] = RiskResult(riskType, ArrayList(items))
        // Setting the value again, even with the same list object, notifies the live data's
        // observers.
        ScanResultHolder.getLiveData().value = rows
        setResult(RESULT_OK)
        if (items.isEmpty()) finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
