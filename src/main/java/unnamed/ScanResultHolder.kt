/*
 * results and getLiveData expose the same LiveData, and @JvmField lets Java code read the field
 * without a getter.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

// The last security scan's rows, shared by SecurityResultActivity, its adapter and SecurityRiskDetailActivity.
object ScanResultHolder {
    @JvmField
    val results = MutableLiveData<List<RiskResult>>()

    @JvmStatic
    fun getLiveData(): MutableLiveData<List<RiskResult>> = results
}
