/*
 * Holds an account's name and sign and moves them to and from JSON, where both fields are stored
 * encrypted with SymmetricCipher and then written as Base64 text. toJson sends each field through
 * encryptField, and the JSONObject constructor sends each stored string back through decryptField.
 * The two paths mirror each other: encrypt then Base64 on the way out, Base64 decode then decrypt
 * on the way in. A field that is empty, or that fails either step, becomes an empty string rather
 * than an exception.
 */
package com.nd.commplatform.request;

import android.text.TextUtils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

public final class Account {
    private String name;
    private String sign;

    public Account(String str, String str2) {
        this.name = str;
        this.sign = str2;
    }

    /**
     * Missing keys default to empty text, which decryptField returns as empty without touching the
     * cipher.
     */
    public Account(JSONObject jSONObject) {
        this.name = decryptField(jSONObject.optString("name", ""));
        this.sign = decryptField(jSONObject.optString("sign", ""));
    }

    private static String encryptField(String target) {
        String string;
        if (TextUtils.isEmpty(target)) {
            string = "";
        } else {
            SymmetricCipher symmetricCipher = new SymmetricCipher("CIPHER_KEY_PLACEHOLDER");
            try {
                // getBytes here and the String constructor in decryptField both use the platform
                // default charset, so both ends must share it for non-ASCII text to come back
                // unchanged.
                string = Base64Codec.encode(symmetricCipher.encrypt(target.getBytes()));
            } catch (InvalidKeyException invalidKeyException) {
                invalidKeyException.printStackTrace();
                string = "";
            } catch (NoSuchPaddingException noSuchPaddingException) {
                noSuchPaddingException.printStackTrace();
                string = "";
            } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
                noSuchAlgorithmException.printStackTrace();
                string = "";
            } catch (BadPaddingException badPaddingException) {
                badPaddingException.printStackTrace();
                string = "";
            } catch (IllegalBlockSizeException illegalBlockSizeException) {
                illegalBlockSizeException.printStackTrace();
                string = "";
            } catch (Exception exception) {
                exception.printStackTrace();
                string = "";
            }
        }
        return string;
    }

    private static String decryptField(String target) {
        String string;
        if (TextUtils.isEmpty(target)) {
            string = "";
        } else {
            SymmetricCipher symmetricCipher = new SymmetricCipher("CIPHER_KEY_PLACEHOLDER");
            try {
                // A malformed Base64 string or a ciphertext that does not decrypt ends in a catch
                // block and yields an empty field instead of throwing.
                string = new String(symmetricCipher.decrypt(Base64Codec.decode(target)));
            } catch (IllegalArgumentException illegalArgumentException) {
                illegalArgumentException.printStackTrace();
                string = "";
            } catch (Exception exception) {
                exception.printStackTrace();
                string = "";
            }
        }
        return string;
    }

    /**
     * Returns this account when its name equals str and null otherwise. name must be non-null: the
     * JSON constructor always sets a string, but the two-string constructor stores whatever it is
     * given.
     */
    public final Account matchName(String str) {
        return !this.name.equals(str) ? null : this;
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("name", encryptField(this.name));
        jSONObject.put("sign", encryptField(this.sign));
        return jSONObject;
    }

    public final String getName() {
        return this.name;
    }

    public final String getSign() {
        return this.sign;
    }

    @Override
    public final String toString() {
        return "Account [mName=" + this.name + ", mSign=" + this.sign + "]";
    }
}
