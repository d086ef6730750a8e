/*
 * Supports an ECDH key exchange on curve secp256k1. generateKeyPair creates the local pair,
 * decodePublicKey turns the peer's encoded curve point into a PublicKey, and computeSharedSecret
 * combines the local private key with that public key. Each method creates its own BouncyCastle
 * provider instance and wraps any failure in IllegalArgumentException.
 */
package pl.miberen.sdk.ble.codec;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;

import javax.crypto.KeyAgreement;

import org.spongycastle.jce.ECNamedCurveTable;
import org.spongycastle.jce.ECPointUtil;
import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.jce.spec.ECNamedCurveSpec;
import org.spongycastle.jce.spec.ECParameterSpec;

public class EllipticCurveKeys {
    public static KeyPair generateKeyPair() {
        try {
            ECGenParameterSpec parameterSpec = new ECGenParameterSpec("secp256k1");
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("ECIES", new BouncyCastleProvider());
            keyPairGenerator.initialize(parameterSpec);
            return keyPairGenerator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static PublicKey decodePublicKey(byte[] publicKeyEncoded) {
        try {
            final ECParameterSpec ecSpec = ECNamedCurveTable.getParameterSpec("secp256k1");
            final KeyFactory keyFactory = KeyFactory.getInstance("ECDH", new BouncyCastleProvider());
            // The named-curve spec is converted into a java.security spec because
            // ECPointUtil.decodePoint and ECPublicKeySpec work with the JCE curve types.
            final java.security.spec.ECParameterSpec params = new ECNamedCurveSpec("secp256k1", ecSpec.getCurve(), ecSpec.getG(), ecSpec.getN());
            // Expects a SEC1-encoded point, in either compressed or uncompressed form.
            final ECPoint pointQ = ECPointUtil.decodePoint(params.getCurve(), publicKeyEncoded);
            final ECPublicKeySpec pubKeySpec = new ECPublicKeySpec(pointQ, params);
            return keyFactory.generatePublic(pubKeySpec);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static byte[] computeSharedSecret(PrivateKey privateKey, PublicKey publicKey) {
        try {
            final KeyAgreement keyAgreement = KeyAgreement.getInstance("ECDH", new BouncyCastleProvider());
            keyAgreement.init(privateKey);
            // A single phase with lastPhase set to true completes two-party ECDH, and
            // generateSecret then returns the x-coordinate of the shared point.
            keyAgreement.doPhase(publicKey, true);
            return keyAgreement.generateSecret();
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}
