/*
 * Pairs a numeric risk type with an optional list of SecurityItem entries, and includes both in
 * toString.
 */
package unnamed

data class RiskResult(val riskType: Int, val riskInfo: List<SecurityItem>?){
    fun getRiskTypeValue(): Int {
        return riskType
    }

    override fun toString(): String {
        return StringDecoder.decode("", "") + riskType + StringDecoder.decode("", "") + riskInfo + ")"
    }

    companion object


}
