/*
 * Encrypts text with DES in CBC mode under a fixed eight-byte IV and returns the result
 * Base64-encoded. It also posts a user id to the server's token endpoint, leaving the response to
 * TokenCallback, which encrypts and stores the token.
 */
package cn.rentafen.kuaixiyi;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import cn.rentafen.kuaixiyi.config.ServerConfig;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class DesUtil {
	private static byte[] IV = {1, 2, 3, 4, 5, 6, 7, 8} ;
	
	public static String encrypt(String text, String key) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		
		IvParameterSpec ivParameterSpec = new IvParameterSpec(IV) ;
		// key.getBytes() uses the platform default charset. DES needs eight key bytes, so a
		// shorter key makes init throw InvalidKeyException.
		SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "DES") ;
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding") ;
		
		cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParameterSpec) ;
		// PKCS5 padding always adds one to eight bytes. A 5-byte text yields 8 cipher bytes and 12
		// characters; an 8-byte text yields 16 cipher bytes and 24 characters.
		return Base64Encoder.encode(cipher.doFinal(text.getBytes())) ;
	}
	public static void fetchToken(String userId) {
		FinalHttp fh = new FinalHttp() ;
		// The endpoint is appended directly to ServerConfig.baseUrl, so that value must end with a
		// path separator.
		String url = new StringBuilder(String.valueOf(ServerConfig.baseUrl)).append("app/getTokenByUserId.do?").toString() ;
		AjaxParams params = new AjaxParams() ;
		params.put("userId", userId) ;
		fh.post(url, params, new TokenCallback()) ;
	}
}
