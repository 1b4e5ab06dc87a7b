/*
 * Keeps a static list of recent names, newest first, alongside an AccountStore holding name and
 * password pairs that saveAccounts writes out. Add and remove calls update the list and the store
 * together, and save the store only when it reports a change. Suggestions merge an optional typed
 * keyword, the recent names and the stored account names into at most ten entries. All state is
 * static and the list and store are created lazily on first use, so every caller shares them.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class SearchHistory {
    /**
     * Newest name at index 0; null until one of the methods below creates it.
     */
    private static ArrayList history;
    private static AccountStore store;
    /**
     * Set only by setHistory and never reset.
     */
    private static boolean loaded = false;

    /**
     * Returns the zero-based position of the first entry equal to text, or -1; for ["b","a"] and
     * "a" the result is 1. text must not be null.
     */
    private static int indexOfHistory(String text) {
        int index;
        if (history == null) {
            history = new ArrayList();
        }
        Iterator it = history.iterator();
        int i = -1;
        while (true) {
            if (it.hasNext()) {
                i++;
                if (text.equals((String) it.next())) {
                    index = i;
                    break;
                }
            } else {
                index = -1;
                break;
            }
        }
        // When a match ends the loop, index and i are equal, so i is the match position.
        return index != -1 ? i : -1;
    }

    public static AccountStore getStore(Context context) {
        // The store is built once from the first context given; later contexts are ignored.
        if (store == null) {
            store = new AccountStore(context);
        }
        return store;
    }

    /**
     * The argument's elements are copied in, so later changes to that list do not reach the
     * history; list must not be null.
     */
    public static void setHistory(ArrayList list) {
        if (history == null) {
            history = new ArrayList();
        }
        history.clear();
        history.addAll(list);
        loaded = true;
    }

    public static boolean isLoaded() {
        return loaded;
    }

    /**
     * Returns true only when the store accepted the pair and was saved; the history list changes
     * whenever name is non-empty, whatever the store says.
     */
    public static boolean addRecord(Context context, String name, String pwd) {
        boolean flag = false;
        if (!TextUtils.isEmpty(name)) {
            int index = indexOfHistory(name);
            if (index >= 0) {
                // Removing an earlier copy keeps names unique and moves a repeat to the front:
                // adding "a" to ["b","a"] gives ["a","b"].
                history.remove(index);
            }
            history.add(0, name);
            AccountStore store = getStore(context);
            // A null password is stored as an empty string.
            if (pwd == null) {
                pwd = "";
            }
            if (store.putAccount(name, pwd)) {
                flag = true;
                store.saveAccounts(context);
            }
        }
        return flag;
    }

    /**
     * The boolean chooses whether the in-memory list is also trimmed; the store entry is removed
     * either way.
     */
    public static boolean removeRecord(Context context, String name, boolean history) {
        boolean flag = false;
        if (!TextUtils.isEmpty(name)) {
            if (history) {
                int index = indexOfHistory(name);
                if (index >= 0) {
                    // Qualified with the class name because the boolean parameter hides the static
                    // field.
                    SearchHistory.history.remove(index);
                }
            }
            AccountStore store = getStore(context);
            if (store.removeAccount(name)) {
                flag = true;
                store.saveAccounts(context);
            }
        }
        return flag;
    }

    /**
     * The shared list itself is returned, not a copy.
     */
    public static List getHistory() {
        if (history == null) {
            history = new ArrayList();
        }
        return history;
    }

    /**
     * Order is the keyword (when append is true and it is non-empty), then recent names, then
     * stored account names, stopping at ten, and the keyword appears at most once. For keyword
     * "c", history ["a","c"] and accounts ["c","d","a"], append true gives ["c","a","d"].
     */
    public static List getSuggestions(Context context, String keyword, boolean append) {
        Vector suggestions = new Vector(10);
        if (append) {
            if (!TextUtils.isEmpty(keyword)) {
                suggestions.add(keyword);
            }
        }
        Iterator it = getHistory().iterator();
        while (it.hasNext()) {
            String item = (String) it.next();
            // With a null keyword nothing equals it, so every history entry is taken.
            if (!item.equals(keyword)) {
                suggestions.add(item);
                if (suggestions.size() >= 10) {
                    return suggestions;
                }
            }
        }
        List accountList = getStore(context).getAccounts();
        int i = 0;
        while (i < accountList.size()) {
            Account account = (Account) accountList.get(i);
            if (account.getName().equals(keyword)) {
                i++;
            } else {
                boolean found = false;
                // Linear check against what has been gathered, so a name already taken from
                // history is not repeated.
                Iterator accountIt = suggestions.iterator();
                while (accountIt.hasNext()) {
                    if (((String) accountIt.next()).equals(account.getName())) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    suggestions.add(account.getName());
                    if (suggestions.size() >= 10) {
                        return suggestions;
                    }
                }
                i++;
            }
        }
        return suggestions;
    }

    /**
     * The in-memory list is always emptied; the return value and the save reflect only whether the
     * store reported clearing.
     */
    public static boolean clearHistory(Context context) {
        if (history == null) {
            history = new ArrayList();
        }
        history.clear();
        AccountStore store = getStore(context);
        boolean cleared = store.clearAccounts();
        if (cleared) {
            store.saveAccounts(context);
        }
        return cleared;
    }
}
