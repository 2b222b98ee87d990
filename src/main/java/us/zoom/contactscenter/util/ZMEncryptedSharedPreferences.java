package us.zoom.contactscenter.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Shared preferences whose keys and values are stored encrypted with AES-GCM under a key kept in the
 * Android key store. Keys are encrypted the same way each time (their nonce comes from a hash of
 * the name), so they can be looked up; values get a random nonce. Strings, ints, longs, floats and
 * booleans are kept; string sets are not. create throws when the key store can't be had.
 */
public class ZMEncryptedSharedPreferences implements SharedPreferences {
    public enum PrefKeyEncryptionScheme { AES256_SIV }

    public enum PrefValueEncryptionScheme { AES256_GCM }

    private final SharedPreferences prefs;
    private final SecretKey key;

    private ZMEncryptedSharedPreferences(SharedPreferences prefs, SecretKey key) {
        this.prefs = prefs;
        this.key = key;
    }

    public static SharedPreferences create(Context context, String name, String masterKeyAlias,
                                           PrefKeyEncryptionScheme keyScheme, PrefValueEncryptionScheme valueScheme)
            throws GeneralSecurityException, java.io.IOException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        if (!keyStore.containsAlias(masterKeyAlias)) {
            KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            generator.init(new KeyGenParameterSpec.Builder(masterKeyAlias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setRandomizedEncryptionRequired(false)
                    .setKeySize(256)
                    .build());
            generator.generateKey();
        }
        SecretKey key = (SecretKey) keyStore.getKey(masterKeyAlias, null);
        return new ZMEncryptedSharedPreferences(context.getSharedPreferences(name, Context.MODE_PRIVATE), key);
    }

    private String encrypt(String plain, boolean deterministic) {
        try {
            byte[] data = plain.getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            if (deterministic) {
                byte[] nonce = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(data), 12);
                cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, nonce));
            } else {
                cipher.init(Cipher.ENCRYPT_MODE, key);
            }
            byte[] iv = cipher.getIV();
            byte[] sealed = cipher.doFinal(data);
            byte[] out = Arrays.copyOf(iv, iv.length + sealed.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new SecurityException(e);
        }
    }

    private String decrypt(String stored) {
        try {
            byte[] in = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, in, 0, 12));
            return new String(cipher.doFinal(in, 12, in.length - 12), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /** The stored value: a type letter, then the value's text. */
    private String read(String name, char type) {
        String stored = prefs.getString(encrypt(name, true), null);
        String plain = stored == null ? null : decrypt(stored);
        return plain != null && !plain.isEmpty() && plain.charAt(0) == type ? plain.substring(1) : null;
    }

    @Override
    public Map<String, ?> getAll() {
        Map<String, Object> all = new HashMap<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            String name = decrypt(entry.getKey());
            String plain = entry.getValue() instanceof String ? decrypt((String) entry.getValue()) : null;
            if (name != null && plain != null && !plain.isEmpty()) {
                all.put(name, plain.substring(1));
            }
        }
        return all;
    }

    @Override
    public String getString(String name, String defValue) {
        String value = read(name, 's');
        return value == null ? defValue : value;
    }

    @Override
    public Set<String> getStringSet(String name, Set<String> defValues) {
        return defValues;
    }

    @Override
    public int getInt(String name, int defValue) {
        String value = read(name, 'i');
        return value == null ? defValue : Integer.parseInt(value);
    }

    @Override
    public long getLong(String name, long defValue) {
        String value = read(name, 'l');
        return value == null ? defValue : Long.parseLong(value);
    }

    @Override
    public float getFloat(String name, float defValue) {
        String value = read(name, 'f');
        return value == null ? defValue : Float.parseFloat(value);
    }

    @Override
    public boolean getBoolean(String name, boolean defValue) {
        String value = read(name, 'b');
        return value == null ? defValue : Boolean.parseBoolean(value);
    }

    @Override
    public boolean contains(String name) {
        return prefs.contains(encrypt(name, true));
    }

    @Override
    public Editor edit() {
        final Editor editor = prefs.edit();
        return new Editor() {
            private Editor put(String name, char type, Object value) {
                editor.putString(encrypt(name, true), encrypt(type + String.valueOf(value), false));
                return this;
            }

            @Override
            public Editor putString(String name, String value) {
                return value == null ? remove(name) : put(name, 's', value);
            }

            @Override
            public Editor putStringSet(String name, Set<String> values) {
                return this;
            }

            @Override
            public Editor putInt(String name, int value) {
                return put(name, 'i', value);
            }

            @Override
            public Editor putLong(String name, long value) {
                return put(name, 'l', value);
            }

            @Override
            public Editor putFloat(String name, float value) {
                return put(name, 'f', value);
            }

            @Override
            public Editor putBoolean(String name, boolean value) {
                return put(name, 'b', value);
            }

            @Override
            public Editor remove(String name) {
                editor.remove(encrypt(name, true));
                return this;
            }

            @Override
            public Editor clear() {
                editor.clear();
                return this;
            }

            @Override
            public boolean commit() {
                return editor.commit();
            }

            @Override
            public void apply() {
                editor.apply();
            }
        };
    }

    private final Map<OnSharedPreferenceChangeListener, OnSharedPreferenceChangeListener> listeners = new HashMap<>();

    /**
     * The listener hears the plain name of each changed entry.
     */
    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        OnSharedPreferenceChangeListener wrapper = (sharedPreferences, name) ->
                listener.onSharedPreferenceChanged(this, name == null ? null : decrypt(name));
        listeners.put(listener, wrapper);
        prefs.registerOnSharedPreferenceChangeListener(wrapper);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        OnSharedPreferenceChangeListener wrapper = listeners.remove(listener);
        if (wrapper != null) {
            prefs.unregisterOnSharedPreferenceChangeListener(wrapper);
        }
    }
}
