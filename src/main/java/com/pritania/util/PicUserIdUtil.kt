/*
 * Turns a URL into a six-character code drawn from a 62-letter alphabet and shows it inside a
 * fixed caption on a TextView. The URL is hashed with SHA-256, reduced modulo 62^6, and written
 * out as six base-62 digits. A given non-empty URL always yields the same code. A null or empty
 * URL is first replaced by a timestamped string, so its code changes from call to call.
 */
package com.pritania.util

import android.widget.TextView

import java.math.BigInteger
import java.security.MessageDigest

object PicUserIdUtil {
    private const val CODE_LENGTH = 6
    private const val DEFAULT_INPUT = "default"
    private const val NULL_PREFIX = "null_"
    private const val EMPTY_PREFIX = "empty_"
    private const val CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"

    @JvmStatic
    fun initPicUserId(url: String?, tvPhotoUserId: TextView) {
        tvPhotoUserId.text = String.format("皮肤展示图由用户[%s]在心愿单提交生成", genNewUid(url))
    }

    @JvmStatic
    private fun genNewUid(url: String?): String {
        val input: String = when {
            url == null -> NULL_PREFIX + System.currentTimeMillis()
            url.isEmpty() -> EMPTY_PREFIX + System.currentTimeMillis()
            else -> url
        }

        val hash = getSha256Hash(input)

        // Signum 1 makes the hash a non-negative number, and the modulo keeps it below 62^6, which
        // is six digits.
        val number = BigInteger(1, hash)

        val base = BigInteger.valueOf(62)
        val maxInput = base.pow(CODE_LENGTH)
        val normalizedNum = number.mod(maxInput)

        return generateCode(normalizedNum)
    }

    private fun getSha256Hash(input: String): ByteArray {
        return try {
            val digest = MessageDigest.getInstance("SHA-256")
            digest.digest(input.toByteArray())
        } catch (e: Exception) {
            // If SHA-256 is unavailable, the raw input bytes are used as the number instead.
            input.toByteArray()
        }
    }

    private fun generateCode(value: BigInteger): String {
        val result = StringBuilder(CODE_LENGTH)
        var remaining = value

        for (i in 0 until CODE_LENGTH) {
            try {
                val basePower = BigInteger.valueOf(62).pow(CODE_LENGTH - 1 - i)

                if (basePower == BigInteger.ZERO) {
                    result.append('A')
                    continue
                }

                // The most significant digit comes first; for example, 62 gives 0,0,0,0,1,0, which
                // maps to "AAAABA".
                var index = (remaining / basePower).toInt()

                if (index < 0) {
                    index = 0
                }

                result.append(CHARACTERS[index % CHARACTERS.length])

                remaining %= basePower
            } catch (e: Exception) {
                result.append('A')
            }
        }

        return result.toString()
    }
}
