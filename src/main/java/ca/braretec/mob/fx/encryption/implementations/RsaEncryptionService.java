package ca.braretec.mob.fx.encryption.implementations;

import ca.braretec.mob.fx.encryption.abstracts.AbstractEncryptionService;
import ca.braretec.mob.fx.encryption.contracts.EncryptionServiceInterface;
import ca.braretec.mob.fx.utilities.log.LogEventType;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

/**
 * The RSA implementation of EncryptionServiceInterface, bound under
 * EncryptionServiceInterface.RSA_ALGORITHIM_IMPLEMENTATION_NAME. Keys and signatures are Base64 text.
 */
public class RsaEncryptionService extends AbstractEncryptionService implements EncryptionServiceInterface {

	private static final String KEY_ALGORITHM = "RSA";
	private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";

	/**
	 * Builds the PublicKey of the Base64 text of an X.509-encoded RSA key.
	 *
	 * @throws IllegalArgumentException when the text is not such a key; the error is logged
	 */
	@Override
	public PublicKey generatePublicKey(String encodedKey) {
		try {
			return KeyFactory.getInstance(KEY_ALGORITHM).generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(encodedKey)));
		} catch (IllegalArgumentException | GeneralSecurityException exception) {
			log(LogEventType.ERROR, String.format("Invalid public key: %s", exception.getMessage()));
			throw new IllegalArgumentException(exception);
		}
	}

	/**
	 * Answers whether signature, the Base64 text of a SHA1withRSA signature, signs the UTF-8 bytes
	 * of data. A signature that can't be decoded or checked is logged and answers false.
	 */
	@Override
	public boolean verify(PublicKey publicKey, String data, String signature) {
		try {
			Signature verifier = Signature.getInstance(SIGNATURE_ALGORITHM);
			verifier.initVerify(publicKey);
			verifier.update(data.getBytes(StandardCharsets.UTF_8));
			return verifier.verify(Base64.getDecoder().decode(signature));
		} catch (IllegalArgumentException | GeneralSecurityException exception) {
			log(LogEventType.ERROR, String.format("Signature verification failed: %s", exception.getMessage()));
			return false;
		}
	}
}
