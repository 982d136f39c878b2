/*
 * Contract for building a public key from an encoded string and checking a signature over data
 * with that key.
 */
package ca.braretec.mob.fx.encryption.contracts;

import java.security.PublicKey;

public interface EncryptionServiceInterface {

	String RSA_ALGORITHIM_IMPLEMENTATION_NAME = "rsaencryption";

	public PublicKey generatePublicKey(String encodedKey);

	boolean verify(PublicKey publicKey, String data, String signature);
}
