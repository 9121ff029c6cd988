/*
 * Tests the two helpers behind the session token. Encryption is checked by decrypting with the
 * JDK's own DES/CBC/PKCS5Padding cipher and the same key and IV, and the encoder's padding and
 * line spacing are checked against java.util.Base64.
 */
package cn.rentafen.kuaixiyi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

/** The session token the app sends rests on these two: DES/CBC with the fixed IV, then Base64. */
public class DesUtilTest {
	@Test
	public void encryptsWithTheKeyAndDecryptsBack() throws Exception {
		// The result is not compared with a fixed string. Round-tripping through the standard
		// cipher shows the output is plain DES/CBC wrapped in Base64.
		String sent = DesUtil.encrypt("token-42", "kxy20160");
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("kxy20160".getBytes(), "DES"),
				new IvParameterSpec(new byte[] {1, 2, 3, 4, 5, 6, 7, 8}));
		assertEquals("token-42", new String(cipher.doFinal(Base64.getDecoder().decode(sent))));
	}

	@Test
	public void base64PadsAndSpacesEverySixtyCharacters() {
		// One input byte gives two '=' and two bytes give one.
		assertEquals("YQ==", Base64Encoder.encode("a".getBytes()));
		assertEquals("YWI=", Base64Encoder.encode("ab".getBytes()));
		byte[] data = new byte[50];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) (i * 7);
		}
		String encoded = Base64Encoder.encode(data);
		// 50 bytes encode to 68 characters, so index 60 is the only break. With the spaces
		// removed, the text must be standard Base64.
		assertEquals(' ', encoded.charAt(60));
		assertArrayEquals(data, Base64.getDecoder().decode(encoded.replace(" ", "")));
	}
}
