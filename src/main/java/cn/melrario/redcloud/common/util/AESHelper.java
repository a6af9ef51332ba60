/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS5 padding, carrying ciphertext as
 * Base64 strings. The byte-level encrypt and decrypt build the key from the key string's bytes and
 * the IV from a fixed string. The string overloads wrap them with UTF-8 conversion and Base64. The
 * aes-prefixed methods also swap "%2B" for "+", and on decryption "%2f" and backslashes, so
 * escaped ciphertext is restored before decoding.
 */
package cn.melrario.redcloud.common.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.springframework.util.Base64Utils;

public class AESHelper {
	private static final String CIPHER_MODE = "AES/CBC/PKCS5Padding";
	private static final String DEFAULT_KEY = "YOUR_AES_KEY_16B";
	private static final String IV_STRING = "16-Bytes--String";

	/**
	 * Key bytes come from the platform default charset, so the key string must encode to 16, 24 or
	 * 32 bytes for AES; any failure returns null.
	 */
	public static byte[] encrypt(byte[] origin_bytes, String key) {
		try {
			byte[] keyBytes = key.getBytes();

			SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");
			byte[] ivByte = IV_STRING.getBytes();
			IvParameterSpec IV = new IvParameterSpec(ivByte);

			Cipher cipher = Cipher.getInstance(CIPHER_MODE);
			cipher.init(Cipher.ENCRYPT_MODE, secretKey, IV);
			return cipher.doFinal(origin_bytes);
		} catch (Exception e) {
		}
		return null;
	}
    
	public static String encrypt(String source, String key) {
		byte[] sourceBytes = null;
		try {
			sourceBytes = source.getBytes("UTF-8");
		} catch (Exception e) {
		}
		byte[] destBytes = encrypt(sourceBytes, key);
		// A null from encryption stays null instead of being Base64-encoded.
		return destBytes == null ? null : new String(Base64Utils.encode(destBytes));
	}

	public static String encrypt(String source) {
		byte[] sourceBytes = null;
		try {
			sourceBytes = source.getBytes("UTF-8");
		} catch (Exception e) {
		}
		byte[] destBytes = encrypt(sourceBytes, DEFAULT_KEY);
		return new String(Base64Utils.encode(destBytes));
	}
	
	/**
	 * Needs the same key and IV used to encrypt; bad padding or key errors reach the caller as
	 * exceptions.
	 */
	public static byte[] decrypt(byte[] source, String key) throws Exception {
		byte[] keyBytes = key.getBytes();

		SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");
		byte[] ivByte = IV_STRING.getBytes();
		IvParameterSpec IV = new IvParameterSpec(ivByte);

		Cipher cipher = Cipher.getInstance(CIPHER_MODE);
		cipher.init(Cipher.DECRYPT_MODE, secretKey, IV);
		return cipher.doFinal(source);
	}
	public static String decrypt(String source) throws Exception {
		return byteToString(decrypt(Base64Utils.decode(source.getBytes()), DEFAULT_KEY));
	}
	/**
	 * Null passes through as null; otherwise the bytes are read as UTF-8, matching how encrypt
	 * produced them.
	 */
	private static String byteToString(byte[] source)throws Exception {
		return source==null?null:new String(source,"UTF-8");
	}
	
	public static String decrypt(String source, String key) throws Exception {
		return byteToString(decrypt(Base64Utils.decode(source.getBytes()), key));
	}

	public static String aesEncrypt(String content) {
		String result = null;
		if (content != null) {
			try {
				result = encrypt(content, DEFAULT_KEY);
				result = result.replaceAll("%2B", "+");

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public static String aesDecrypt(String content) {
		String result = null;
		if (content != null) {
			try {
				// First "%2B" becomes "+", then lowercase "%2f" becomes "/", then every single
				// backslash is removed, so "a\/b" becomes "a/b".
				result = decrypt(content.replaceAll("%2B", "+")
						.replaceAll("%2f", "/")
						.replaceAll("\\\\", ""), DEFAULT_KEY);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public static String aesEncryptWithKey(String content, String key) {
		byte[] sourceBytes = null;
		if (content != null) {
			try {
				sourceBytes = content.getBytes("UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		byte[] destBytes = encrypt(sourceBytes, key);
		// Escapes "+" as "%2B" after Base64 so that aesDecryptWithKey can reverse it; "/" is left
		// unchanged.
		return destBytes == null ? null : new String(Base64Utils.encode(destBytes)).replace("+", "%2B");
	}

    public static String aesDecryptWithKey(String content, String key) {
		// Null content returns an empty string, whereas a decryption failure returns null.
		String result ="";
		if (content != null) {
			try {
				result = byteToString(decrypt(Base64Utils.decode(content.replaceAll("%2B", "+")
						.replaceAll("\\\\", "").getBytes()), key));
			} catch (Exception e) {
				result = null;
			}
		}
		return result;
	}
    
	public static void main(String[] args) throws Exception {
		// Decrypts a backslash-escaped sample with the default key and prints the plaintext, or
		// null on failure.
		System.out.println(aesDecrypt(
				"UpAMMQCVdXCNGUznuth6XtBYqrv+k+pe5YxZtwlCIy+RNwqa3\\\\/kv62TikiurYzmJ"));
		
	}
}
