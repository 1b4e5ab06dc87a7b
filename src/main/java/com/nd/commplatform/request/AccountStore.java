/*
 * Keeps an ordered in-memory list of Account entries, loaded from and saved to the app-private
 * file "nd_pref_account_140211". That file holds a JSON object whose "array" contains each
 * account's JSON. The constructor reads the file, while put, remove and clear change only memory,
 * so saveAccounts must be called to persist them. putAccount inserts at index 0, so the newest
 * name comes first. Read and write errors are swallowed, so a missing or bad file leaves the list
 * empty or partly loaded.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AccountStore
{
  /**
   * Initial capacity 11; no size limit is enforced here.
   */
  private Vector<Account> accounts;
  
  public AccountStore(Context context)
  {
    super();
    this.accounts = new Vector<Account>(11);
    try
    {
      this.accounts.clear();
      FileInputStream input = context.openFileInput("nd_pref_account_140211");
      String content = readStream(input);
      input.close();
      // A JSONException partway through the array keeps the accounts already added.
      loadAccounts(new JSONObject(content));
    }
    catch (FileNotFoundException e)
    {
    }
    catch (IOException e)
    {
    }
    catch (JSONException e)
    {}
  }
  
  /**
   * Reads to end of stream, growing the buffer by 1024 bytes whenever it fills, then decodes the
   * bytes read as UTF-8. For 2500 bytes the buffer grows 1024→2048→3072, and 2500 bytes are
   * decoded.
   */
  private static String readStream(InputStream inputStream)
    throws IOException
  {
    byte[] buffer = new byte[1024];
    int bytesRead = 0;
    while (true) {
      int read = inputStream.read(buffer, bytesRead, buffer.length - bytesRead);
      if (read == -1) {
        return new String(buffer, 0, bytesRead, "UTF-8");
      }
      bytesRead += read;
      // Growing when full keeps the next read from asking for zero bytes, which returns 0 rather
      // than -1 and would loop forever.
      if (buffer.length == bytesRead) {
        byte[] grown = new byte[(buffer.length + 1024)];
        System.arraycopy(buffer, 0, grown, 0, buffer.length);
        buffer = grown;
      }
    }
  }
  
  /**
   * Returns the first account whose matchName result is non-null, or null if none matches.
   */
  public final Account findAccount(String userName)
  {
    for (Account account : this.accounts) {
      if (account.matchName(userName) != null) {
        return account;
      }
    }
    return null;
  }
  
  /**
   * Returns the live vector rather than a copy, so caller changes alter the store.
   */
  public final List getAccounts()
  {
    return this.accounts;
  }
  
  /**
   * A missing or non-array "array" key loads nothing.
   */
  private void loadAccounts(JSONObject json) throws JSONException {
    JSONArray array = json.optJSONArray("array");
    if (array != null) {
      int length = array.length();
      for (int i = 0; i < length; i++) {
        JSONObject accountJson = array.getJSONObject(i);
        Account account = new Account(accountJson);
        this.accounts.add(account);
      }
    }
  }
  
  /**
   * Writes all accounts in list order, overwriting the file with mode 0 (private). Failures are
   * ignored, so the caller cannot tell whether the save worked.
   */
  public final void saveAccounts(Context context)
  {
    FileOutputStream output;
    try
    {
      JSONArray array = new JSONArray();
      for (Iterator it = accounts.iterator(); it.hasNext();) {
    	  Account account = (Account)it.next();
        array.put(account.toJson());
      }
      JSONObject json = new JSONObject();
      json.put("array", array);
      String content = json.toString();
      output = context.openFileOutput("nd_pref_account_140211", 0);
      output.write(content.getBytes("UTF-8"));
      output.close();
    }
    catch (FileNotFoundException e)
    {
    }
    catch (UnsupportedEncodingException e)
    {
   }
    catch (IOException e)
    {
    }
    catch (JSONException e)
    {
    }
  }
  
  /**
   * Rejects a null or empty name with false and stores a null ticket as "". Any existing match is
   * removed before inserting at index 0, so no duplicate remains; for example, [a, b] with b put
   * becomes [b, a].
   */
  public final boolean putAccount(String userName, String ticket)
  {
    if (TextUtils.isEmpty(userName)) {
      return false;
    }
    if (ticket == null) {
      ticket = "";
    }
    Account account = findAccount(userName);
    if (account != null) {
      this.accounts.remove(account);
    }
    this.accounts.add(0, new Account(userName, ticket));
    return true;
  }
  
  /**
   * Returns false only when the list is already empty.
   */
  public final boolean clearAccounts()
  {
    if (this.accounts.size() == 0) {
      return false;
    }
    this.accounts.clear();
    return true;
  }
  
  /**
   * Returns false when no account matches; otherwise returns the result of the vector removal.
   */
  public final boolean removeAccount(String userName)
  {
    Account account = findAccount(userName);
    if (account == null) {
      return false;
    }
    return this.accounts.remove(account);
  }
}
