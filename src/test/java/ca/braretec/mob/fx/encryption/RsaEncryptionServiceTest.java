/*
 * Checks the RSA service the locator injects against a signature made once per class with a fresh
 * key pair, and checks which failures it logs through the recording service.
 */
package ca.braretec.mob.fx.encryption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ca.braretec.mob.fx.LocatorTestCase;
import ca.braretec.mob.fx.TestModule;
import ca.braretec.mob.fx.encryption.contracts.EncryptionServiceInterface;
import ca.braretec.mob.fx.utilities.log.LogEventType;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.Signature;
import java.util.Base64;

import org.junit.BeforeClass;
import org.junit.Test;

public class RsaEncryptionServiceTest extends LocatorTestCase {

	private static final String DATA = "order=42";
	private static KeyPair sKeyPair;
	private static String sSignature;

	/**
	 * Runs once before all tests, so both tests share the key pair and the Base64 signature of
	 * DATA.
	 */
	@BeforeClass
	public static void signData() throws GeneralSecurityException {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		sKeyPair = generator.generateKeyPair();
		Signature signer = Signature.getInstance("SHA1withRSA");
		signer.initSign(sKeyPair.getPrivate());
		signer.update(DATA.getBytes(StandardCharsets.UTF_8));
		sSignature = Base64.getEncoder().encodeToString(signer.sign());
	}

	private EncryptionServiceInterface resolveEncryption() {
		// Resolves the service through the named field of TestModule.Client, the same route an
		// app's injected field takes.
		return mLocator.injectDependencies(new TestModule.Client()).mEncryptionService;
	}

	private PublicKey publicKey(EncryptionServiceInterface encryption) {
		return encryption.generatePublicKey(Base64.getEncoder().encodeToString(sKeyPair.getPublic().getEncoded()));
	}

	@Test
	public void verifiesDataSignedWithTheKeyGivenAsText() {
		EncryptionServiceInterface encryption = resolveEncryption();
		assertTrue(encryption.verify(publicKey(encryption), DATA, sSignature));
	}

	@Test
	public void refusesAlteredDataUndecodableSignaturesAndKeyTextThatIsNoKey() {
		EncryptionServiceInterface encryption = resolveEncryption();
		PublicKey key = publicKey(encryption);
		// A valid signature over different bytes answers false and logs nothing, as the next
		// assertion checks.
		assertFalse(encryption.verify(key, "order=43", sSignature));
		assertTrue(mEvents.isEmpty());

		// Space and '!' are not Base64 characters, so decoding fails and verify logs one ERROR
		// tagged with the service's class name before answering false.
		assertFalse(encryption.verify(key, DATA, "not base64!"));
		assertEquals(1, mEvents.size());
		assertEquals(LogEventType.ERROR, mEvents.get(0).getType());
		assertEquals("RsaEncryptionService", mEvents.get(0).getTag());

		try {
			encryption.generatePublicKey("bm90IGEga2V5");
			fail("text that is no key was accepted");
		} catch (IllegalArgumentException expected) {
			// The rejected key text adds the second event, and the call throws instead of
			// answering.
			assertEquals(2, mEvents.size());
		}
	}
}
