package net.torvaza

import okhttp3.internal.publicsuffix.PublicSuffixDatabase

// Bound reference to the database's publicSuffixListBytes property, which the library keeps private.
class PublicSuffixBytesProperty(
    private val database: PublicSuffixDatabase,
) {
    private val field = PublicSuffixDatabase::class.java.getDeclaredField("publicSuffixListBytes").apply { isAccessible = true }

    /**
     * Reads and writes go straight to the database property on every call; nothing is cached here.
     */
    fun get(): ByteArray {
        return field.get(database) as ByteArray
    }

    fun set(value: ByteArray) {
        field.set(database, value)
    }

}
