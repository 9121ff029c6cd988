package cn.rentafen.kuaixiyi.alipay;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * Signs the Alipay order string with the merchant's RSA private key (SHA1withRSA).
 */
public class SignUtil {

	/**
	 * @param content    the order string
	 * @param privateKey the merchant's private key, PKCS8, Base64
	 * @return the signature in Base64; "" when the key cannot be used (for example an empty key),
	 *         in which case nothing is signed
	 */
	public static String sign(String content, String privateKey) {
		try {
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(key);
			// UTF-8 must match the bytes the verifier hashes; another charset signs different
			// bytes for non-ASCII text.
			signature.update(content.getBytes("UTF-8"));
			// NO_WRAP keeps the signature on one line; DEFAULT would insert line breaks every 76
			// characters.
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached on any failure, such as bad Base64, a key that is not PKCS8 RSA, or a null
		// argument.
		return "";
	}
}
