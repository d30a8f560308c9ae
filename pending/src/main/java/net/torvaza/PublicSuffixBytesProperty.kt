package net.torvaza

import okhttp3.internal.publicsuffix.PublicSuffixDatabase

// Bound reference to the database's publicSuffixListBytes property.
class PublicSuffixBytesProperty(
    private val database: PublicSuffixDatabase,
) {

    /**
     * Reads and writes go straight to the database property on every call; nothing is cached here.
     */
    fun get(): ByteArray {
        return database.publicSuffixListBytes
    }

    fun set(value: ByteArray) {
        database.publicSuffixListBytes = value
    }

}
