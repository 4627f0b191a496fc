package unnamed

// One app that the security scan reports: its label, its package and what was found.
data class SecurityItem(val title: String, val packageName: String, val subtitle: String)
