/*
 * Encrypts and decrypts UTF-8 strings with DES/ECB/PKCS5 padding under a key made from the MD5
 * digest of the package name, and passes the ciphertext as unwrapped Base64.
 */
package app.core

import android.content.Context
import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec

/**
 * DES 加解密（密钥取自包名的摘要），结果为 Base64 文本
 */
class DesCipher(context: Context) {
    /**
     * DESKeySpec takes the first 8 of the 16 digest bytes.
     */
    private val key = SecretKeyFactory.getInstance("DES").generateSecret(
        DESKeySpec(MessageDigest.getInstance("MD5").digest(context.packageName.toByteArray(Charsets.UTF_8)))
    )

    /**
     * A new Cipher is built on each call, so concurrent calls share no cipher state.
     */
    private fun cipher(mode: Int) = Cipher.getInstance("DES/ECB/PKCS5Padding").apply { init(mode, key) }

    fun encryptString(text: String): String =
        Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)

    fun decryptString(text: String): String =
        String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP)), Charsets.UTF_8)
}
