package strings

/** String comparisons for remote-config and favourite values. */
object StringChecks {
    /** Null-safe equals. */
    @JvmStatic
    fun isSame(a: String?, b: String?) = a == b

    /** Equals ignoring case; null equals only null. */
    @JvmStatic
    fun equalsText(a: String?, b: String?) = a.equals(b, ignoreCase = true)
}
