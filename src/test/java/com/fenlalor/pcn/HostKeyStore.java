/*
 * Registers a JCA provider under the name "AndroidKeyStore" that offers a KeyStore of that type
 * and an AES KeyGenerator, both backed by one static map from alias to secret key. The generator
 * must be initialised with a KeyGenParameterSpec, whose alias it keeps; generating a key makes a
 * random 128-bit AES key and puts it under that alias, replacing any earlier key. The store reads,
 * lists, counts and deletes those entries but refuses keys or certificates set on it directly.
 * Building a new provider instance empties the map, so keys last until the next one is made.
 */
package com.fenlalor.pcn;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the device's "AndroidKeyStore" provider, which the Robolectric host lacks: an AES
 * KeyGenerator that keeps each key under its KeyGenParameterSpec's alias, and a KeyStore that hands
 * it back. Keys live in memory for one test; nothing is bound to the fingerprint sensor.
 */
public class HostKeyStore extends Provider {
    /**
     * Static, because JCA creates the Generator and the Store as separate instances from their
     * class names, and they can only share keys through this map.
     */
    private static final Map<String, SecretKey> keys = new HashMap<>();

    HostKeyStore() {
        super("AndroidKeyStore", "1.0", "the host's stand-in for the device key store");
        // Each new provider starts with no keys, so keys from an earlier instance are not carried
        // over.
        keys.clear();
        // Provider properties map a service "Type.algorithm" to a class name;
        // KeyStore.getInstance("AndroidKeyStore") then builds Store by reflection, which is why
        // both nested classes are public and static.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", Generator.class.getName());
    }

    public static class Generator extends KeyGeneratorSpi {
        private String alias;

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // Any spec other than a KeyGenParameterSpec fails here with a ClassCastException.
            alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
        }

        @Override
        protected void engineInit(SecureRandom random) {
            throw new UnsupportedOperationException("a KeyGenParameterSpec names the key");
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            // Initialising by key size alone is refused the same way as initialising with a random
            // source only, since neither names an alias.
            engineInit(random);
        }

        @Override
        protected SecretKey engineGenerateKey() {
            // 16 random bytes make a 128-bit AES key.
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // The alias is the one set by the last engineInit; a later key under the same alias
            // replaces the earlier one in the map.
            keys.put(alias, key);
            return key;
        }
    }

    public static class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            // The password is ignored; an unknown alias gives null.
            return keys.get(alias);
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return keys.containsKey(alias);
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            // Every entry is a secret key, so any alias present is a key entry.
            return keys.containsKey(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(keys.keySet());
        }

        @Override
        public int engineSize() {
            return keys.size();
        }

        @Override
        public void engineDeleteEntry(String alias) {
            keys.remove(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            // No entry is ever a certificate, so certificate queries return false or null.
            return false;
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            // No creation date is kept for the keys.
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // Keys can only enter the store through the generator; setting one directly is
            // refused.
            throw new UnsupportedOperationException("keys come from the KeyGenerator");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("keys come from the KeyGenerator");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException("no certificates");
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("kept in memory");
        }
    }
}
